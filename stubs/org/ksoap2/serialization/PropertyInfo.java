// Stand-in for ksoap2's PropertyInfo (org.ksoap2, not served): the name and type of one property.
package org.ksoap2.serialization;

public class PropertyInfo {

	public String name;
	public Object type;
	String namespace;
	Object value;
}
