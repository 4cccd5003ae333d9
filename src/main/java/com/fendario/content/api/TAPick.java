package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * @(#)TAPick.java
 */
public final class TAPick extends SoapObject    
{
    /**
    * 
    * @field name java.lang.String
    */
    private  String name;

    /**
    * 
    * @field outOf java.lang.Integer
    */
    private  Integer outOf;

    /**
    * 
    * @field rank java.lang.Integer
    */
    private  Integer rank;

    /**
    * 
    * @constructor TAPick
    */
    public TAPick()
    {
        // There are three properties at indices 0 to 2: name, outOf and rank. getPropertyCount,
        // getProperty, setProperty and getPropertyInfo must all keep this same order and count.
        super("", "");
    }

    /**
    * 
    * @method setName
    *
    * @param __name java.lang.String
    */
    public void setName(String __name)
    {
        this.name = __name;
    }

    /**
    * 
    * @method getName
    *
    * @return name java.lang.String
    */
    public String getName(String name)
    {
        return this.name;
    }

    /**
    * 
    * @method setOutOf
    *
    * @param __outOf java.lang.Integer
    */
    public void setOutOf(Integer __outOf)
    {
        this.outOf = __outOf;
    }

    /**
    * 
    * @method getOutOf
    *
    * @return outOf java.lang.Integer
    */
    public Integer getOutOf(Integer outOf)
    {
        return this.outOf;
    }

    /**
    * 
    * @method setRank
    *
    * @param __rank java.lang.Integer
    */
    public void setRank(Integer __rank)
    {
        this.rank = __rank;
    }

    /**
    * 
    * @method getRank
    *
    * @return rank java.lang.Integer
    */
    public Integer getRank(Integer rank)
    {
        return this.rank;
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
                return this.name;
            case 1 : 
                return this.outOf;
            case 2 : 
                return this.rank;
        }
        // An index outside 0 to 2 returns null, and setProperty ignores such an index without
        // error.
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
                this.name = (String)__obj;
                break;
            case 1 : 
                // outOf and rank are cast to Integer, not parsed. A String value throws
                // ClassCastException, and null is stored as null.
                this.outOf = (Integer)__obj;
                break;
            case 2 : 
                this.rank = (Integer)__obj;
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
        // These names are the element names ksoap2 reads and writes. Renaming one breaks the match
        // with the service.
        switch (__index)
        {
            case 0 : 
                __info.name = "name";
                __info.type = String.class;
                break;
            case 1 : 
                __info.name = "outOf";
                __info.type = Integer.class;
                break;
            case 2 : 
                __info.name = "rank";
                __info.type = Integer.class;
                break;
        }
    }
}
