package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @(#)TopHotels.java
 */
public final class TopHotels extends SoapObject    
{
    /**
    * 
    * @field hotelType java.lang.Integer
    */
    private  Integer hotelType;

    /**
    * 
    * @field hotelTypeStr java.lang.String
    */
    private  String hotelTypeStr;

    /**
    * 
    * @field hotels com.fendario.content.api.Hotel[]
    */
    private  Hotel[] hotels;

    /**
    * 
    * @constructor TopHotels
    */
    public TopHotels()
    {
        // getPropertyCount reports 3, covering hotelType, hotelTypeStr and hotels at indices 0 to
        // 2. That index order must stay the same in every switch below, or values land under the
        // wrong element names.
        super("", "");
    }

    /**
    * 
    * @method setHotelType
    *
    * @param __hotelType java.lang.Integer
    */
    public void setHotelType(Integer __hotelType)
    {
        this.hotelType = __hotelType;
    }

    /**
    * 
    * @method getHotelType
    *
    * @return hotelType java.lang.Integer
    */
    public Integer getHotelType(Integer hotelType)
    {
        return this.hotelType;
    }

    /**
    * 
    * @method setHotelTypeStr
    *
    * @param __hotelTypeStr java.lang.String
    */
    public void setHotelTypeStr(String __hotelTypeStr)
    {
        this.hotelTypeStr = __hotelTypeStr;
    }

    /**
    * 
    * @method getHotelTypeStr
    *
    * @return hotelTypeStr java.lang.String
    */
    public String getHotelTypeStr(String hotelTypeStr)
    {
        return this.hotelTypeStr;
    }

    /**
    * 
    * @method setHotels
    *
    * @param __hotels com.fendario.content.api.Hotel[]
    */
    public void setHotels(Hotel[] __hotels)
    {
        this.hotels = __hotels;
    }

    /**
    * 
    * @method getHotels
    *
    * @return hotels com.fendario.content.api.Hotel[]
    */
    public Hotel[] getHotels(Hotel[] hotels)
    {
        return this.hotels;
    }

    /**
    * 
    * @method getPropertyCount
    *
    * @return int
    */
    public int getPropertyCount()
    {
        return 3;
    }

    /**
    * 
    * @method getProperty
    *
    * @param __index int
    * @return java.lang.Object
    */
    public Object getProperty(int __index)
    {
        switch (__index)
        {
            case 0 : 
                return this.hotelType;
            case 1 : 
                return this.hotelTypeStr;
            case 2 : 
                return this.hotels;
        }
        return null;
    }

    /**
    * 
    * @method setProperty
    *
    * @param __index int
    * @param __obj java.lang.Object
    */
    public void setProperty(int __index, Object __obj)
    {
        switch (__index)
        {
            case 0 : 
                // Cast, not parsed: hotelType must arrive as an Integer or null, otherwise a
                // ClassCastException is thrown and the field keeps its previous value.
                this.hotelType = (Integer)__obj;
                break;
            case 1 : 
                this.hotelTypeStr = (String)__obj;
                break;
            case 2 : 
                this.hotels = (Hotel[])__obj;
                break;
        }
    }

    /**
    * 
    * @method getPropertyInfo
    *
    * @param __index int
    * @param __table java.util.Hashtable
    * @param __info org.ksoap2.serialization.PropertyInfo
    */
    public void getPropertyInfo(int __index, Hashtable __table, PropertyInfo __info)
    {
        // The names here are the element names ksoap2 reads and writes, and each one's position
        // fixes that field's index for getProperty and setProperty.
        switch (__index)
        {
            case 0 : 
                __info.name = "hotelType";
                __info.type = Integer.class;
                break;
            case 1 : 
                __info.name = "hotelTypeStr";
                __info.type = String.class;
                break;
            case 2 : 
                __info.name = "hotels";
                break;
        }
    }
}
