/*
 * Wraps a category's ID, its name and an array of InsiderContentSummary objects as a ksoap2
 * object. It declares three indexed properties to the serializer through the overridden count,
 * get, set and info methods.
 */
package com.fendario.content.api;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public final class InsiderCategory
  extends SoapObject
{
  private String ID;
  private InsiderContentSummary[] insiderContentSummaries;
  private String name;
  
  public InsiderCategory()
  {
    super("", "");
  }
  
  public void setID(String ID)
  {
    this.ID = ID;
  }
  
  public String getID(String ID)
  {
    return this.ID;
  }
  
  public void setInsiderContentSummaries(InsiderContentSummary[] insiderContentSummaries)
  {
    this.insiderContentSummaries = insiderContentSummaries;
  }
  
  public InsiderContentSummary[] getInsiderContentSummaries(InsiderContentSummary[] insiderContentSummaries)
  {
    return this.insiderContentSummaries;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public String getName(String name)
  {
    return this.name;
  }
  
  /**
   * Three indexes, 0 to 2, are declared, matching the cases in getPropertyInfo.
   */
  public int getPropertyCount()
  {
    return 3;
  }
  
  /**
   * Index 0 yields ID and index 2 yields name; any index without a case gives null.
   */
  public Object getProperty(int index)
  {
    Object result = null;
    switch (index)
    {
    default: 
      break;
    case 0: 
      result = this.ID;
      break;
    case 2: 
      result = this.name;
    }
    return result;
  }
  
  /**
   * Casts the incoming value to String, storing it in ID for index 0 or in name for index 2, so a
   * value of another type throws ClassCastException.
   */
  public void setProperty(int index, Object value)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      this.ID = ((String)value);
      break;
    case 2: 
      this.name = ((String)value);
    }
  }
  
  /**
   * Sets the element name and type for each index, and the order must stay aligned with
   * getProperty and setProperty.
   */
  public void getPropertyInfo(int index, Hashtable table, PropertyInfo info)
  {
    switch (index)
    {
    default: 
      break;
    case 0: 
      info.name = "ID";
      info.type = String.class;
      break;
    case 1: 
      info.name = "insiderContentSummaries";
      break;
    case 2: 
      info.name = "name";
      info.type = String.class;
    }
  }
}
