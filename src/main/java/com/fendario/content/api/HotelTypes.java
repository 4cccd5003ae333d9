/*
 * Models a hotel-type value as a ksoap2 object with twelve indexed properties: a _value_ string, a
 * HashMap in _table_, five string fields and five fields that hold further HotelTypes objects.
 * Plain setters and getters store each field. The getPropertyCount, getProperty, setProperty and
 * getPropertyInfo overrides expose the fields to the serializer in a fixed index order. Indexes 0
 * to 6 are the string and map entries and 7 to 11 are the nested HotelTypes, and all three
 * switches must keep that order.
 */
package com.fendario.content.api;

import java.util.HashMap;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class HotelTypes
  extends SoapObject
{
  /**
   * These five fields hold HotelTypes objects of their own, which getProperty hands to the
   * serializer as nested objects. All of them start as null.
   */
  public HotelTypes ALL_TYPES;
  public HotelTypes BB_ONLY;
  public HotelTypes HOTELS_NO_GROUP;
  public HotelTypes HOTELS_ONLY;
  public HotelTypes SPECIALTY_ONLY;
  public String _ALL_TYPES;
  public String _BB_ONLY;
  public String _HOTELS_NO_GROUP;
  public String _HOTELS_ONLY;
  public String _SPECIALTY_ONLY;
  /**
   * Public, like the fields above, so it can be changed directly as well as through set_table_ or
   * setProperty with index 1.
   */
  public HashMap _table_;
  private String _value_;
  
  public HotelTypes()
  {
    super("", "");
  }
  
  public void set_value_(String _value_)
  {
    this._value_ = _value_;
  }
  
  public String get_value_(String _value_)
  {
    return this._value_;
  }
  
  public void set_table_(HashMap _table_)
  {
    this._table_ = _table_;
  }
  
  public HashMap get_table_(HashMap _table_)
  {
    return this._table_;
  }
  
  public void set_HOTELS_ONLY(String _HOTELS_ONLY)
  {
    this._HOTELS_ONLY = _HOTELS_ONLY;
  }
  
  public String get_HOTELS_ONLY(String _HOTELS_ONLY)
  {
    return this._HOTELS_ONLY;
  }
  
  public void set_BB_ONLY(String _BB_ONLY)
  {
    this._BB_ONLY = _BB_ONLY;
  }
  
  public String get_BB_ONLY(String _BB_ONLY)
  {
    return this._BB_ONLY;
  }
  
  public void set_SPECIALTY_ONLY(String _SPECIALTY_ONLY)
  {
    this._SPECIALTY_ONLY = _SPECIALTY_ONLY;
  }
  
  public String get_SPECIALTY_ONLY(String _SPECIALTY_ONLY)
  {
    return this._SPECIALTY_ONLY;
  }
  
  public void set_ALL_TYPES(String _ALL_TYPES)
  {
    this._ALL_TYPES = _ALL_TYPES;
  }
  
  public String get_ALL_TYPES(String _ALL_TYPES)
  {
    return this._ALL_TYPES;
  }
  
  public void set_HOTELS_NO_GROUP(String _HOTELS_NO_GROUP)
  {
    this._HOTELS_NO_GROUP = _HOTELS_NO_GROUP;
  }
  
  public String get_HOTELS_NO_GROUP(String _HOTELS_NO_GROUP)
  {
    return this._HOTELS_NO_GROUP;
  }
  
  public void setHOTELS_ONLY(HotelTypes HOTELS_ONLY)
  {
    this.HOTELS_ONLY = HOTELS_ONLY;
  }
  
  public HotelTypes getHOTELS_ONLY(HotelTypes HOTELS_ONLY)
  {
    return this.HOTELS_ONLY;
  }
  
  public void setBB_ONLY(HotelTypes BB_ONLY)
  {
    this.BB_ONLY = BB_ONLY;
  }
  
  public HotelTypes getBB_ONLY(HotelTypes BB_ONLY)
  {
    return this.BB_ONLY;
  }
  
  public void setSPECIALTY_ONLY(HotelTypes SPECIALTY_ONLY)
  {
    this.SPECIALTY_ONLY = SPECIALTY_ONLY;
  }
  
  public HotelTypes getSPECIALTY_ONLY(HotelTypes SPECIALTY_ONLY)
  {
    return this.SPECIALTY_ONLY;
  }
  
  public void setALL_TYPES(HotelTypes ALL_TYPES)
  {
    this.ALL_TYPES = ALL_TYPES;
  }
  
  public HotelTypes getALL_TYPES(HotelTypes ALL_TYPES)
  {
    return this.ALL_TYPES;
  }
  
  public void setHOTELS_NO_GROUP(HotelTypes HOTELS_NO_GROUP)
  {
    this.HOTELS_NO_GROUP = HOTELS_NO_GROUP;
  }
  
  public HotelTypes getHOTELS_NO_GROUP(HotelTypes HOTELS_NO_GROUP)
  {
    return this.HOTELS_NO_GROUP;
  }
  
  /**
   * Twelve matches cases 0 to 11 in each switch below. Changing the property set means changing
   * this count and all three switches together.
   */
  public int getPropertyCount()
  {
    return 12;
  }
  
  /**
   * Index 0 is _value_ and 1 is _table_. Indexes 2 to 6 are the string fields and 7 to 11 the
   * HotelTypes fields; for example, index 8 gives BB_ONLY. Unset fields and indexes outside 0 to
   * 11 give null.
   */
  public Object getProperty(int index)
  {
    Object result = null;
    switch (index)
    {
    default: 
      break;
    case 0: 
      result = this._value_;
      break;
    case 1: 
      result = this._table_;
      break;
    case 2: 
      result = this._HOTELS_ONLY;
      break;
    case 3: 
      result = this._BB_ONLY;
      break;
    case 4: 
      result = this._SPECIALTY_ONLY;
      break;
    case 5: 
      result = this._ALL_TYPES;
      break;
    case 6: 
      result = this._HOTELS_NO_GROUP;
      break;
    case 7: 
      result = this.HOTELS_ONLY;
      break;
    case 8: 
      result = this.BB_ONLY;
      break;
    case 9: 
      result = this.SPECIALTY_ONLY;
      break;
    case 10: 
      result = this.ALL_TYPES;
      break;
    case 11: 
      result = this.HOTELS_NO_GROUP;
    }
    return result;
  }
  
  /**
   * Every case casts, so the value must already have the field's type: a String at index 7 throws
   * ClassCastException, while a null is stored as null without error. Indexes outside 0 to 11 are
   * ignored.
   */
  public void setProperty(int index, Object value)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      this._value_ = ((String)value);
      break;
    case 1: 
      this._table_ = ((HashMap)value);
      break;
    case 2: 
      this._HOTELS_ONLY = ((String)value);
      break;
    case 3: 
      this._BB_ONLY = ((String)value);
      break;
    case 4: 
      this._SPECIALTY_ONLY = ((String)value);
      break;
    case 5: 
      this._ALL_TYPES = ((String)value);
      break;
    case 6: 
      this._HOTELS_NO_GROUP = ((String)value);
      break;
    case 7: 
      this.HOTELS_ONLY = ((HotelTypes)value);
      break;
    case 8: 
      this.BB_ONLY = ((HotelTypes)value);
      break;
    case 9: 
      this.SPECIALTY_ONLY = ((HotelTypes)value);
      break;
    case 10: 
      this.ALL_TYPES = ((HotelTypes)value);
      break;
    case 11: 
      this.HOTELS_NO_GROUP = ((HotelTypes)value);
    }
  }
  
  /**
   * Reports the name and type for each index to the serializer, with the names repeating the field
   * names exactly. The types must agree with the casts in setProperty, for example HashMap at
   * index 1 and HotelTypes at 7 to 11.
   */
  public void getPropertyInfo(int index, Hashtable table, PropertyInfo info)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      info.name = "_value_";
      info.type = String.class;
      break;
    case 1: 
      info.name = "_table_";
      info.type = HashMap.class;
      break;
    case 2: 
      info.name = "_HOTELS_ONLY";
      info.type = String.class;
      break;
    case 3: 
      info.name = "_BB_ONLY";
      info.type = String.class;
      break;
    case 4: 
      info.name = "_SPECIALTY_ONLY";
      info.type = String.class;
      break;
    case 5: 
      info.name = "_ALL_TYPES";
      info.type = String.class;
      break;
    case 6: 
      info.name = "_HOTELS_NO_GROUP";
      info.type = String.class;
      break;
    case 7: 
      info.name = "HOTELS_ONLY";
      info.type = HotelTypes.class;
      break;
    case 8: 
      info.name = "BB_ONLY";
      info.type = HotelTypes.class;
      break;
    case 9: 
      info.name = "SPECIALTY_ONLY";
      info.type = HotelTypes.class;
      break;
    case 10: 
      info.name = "ALL_TYPES";
      info.type = HotelTypes.class;
      break;
    case 11: 
      info.name = "HOTELS_NO_GROUP";
      info.type = HotelTypes.class;
    }
  }
}
