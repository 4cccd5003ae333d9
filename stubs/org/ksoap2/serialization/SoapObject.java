// Stand-in for ksoap2's SoapObject (org.ksoap2, not served): a named element with its properties in order.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Subclasses that keep their own fields override getPropertyCount, getProperty, setProperty and
 * getPropertyInfo; this class keeps the properties added to it, or read into it from an answer.
 */
public class SoapObject {

	protected String namespace;
	protected String name;
	private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNamespace() {
		return namespace;
	}

	public SoapObject addProperty(String name, Object value) {
		return add(name, null, value);
	}

	/** Adds the object as a property named after it, in its own namespace. */
	public SoapObject addSoapObject(SoapObject soapObject) {
		return add(soapObject.getName(), soapObject.getNamespace(), soapObject);
	}

	SoapObject add(String name, String namespace, Object value) {
		PropertyInfo p = new PropertyInfo();
		p.name = name;
		p.namespace = namespace;
		p.type = value == null ? null : value.getClass();
		p.value = value;
		properties.add(p);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).value;
	}

	public void setProperty(int index, Object value) {
		properties.get(index).value = value;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		PropertyInfo p = this.properties.get(index);
		info.name = p.name;
		info.namespace = p.namespace;
		info.type = p.type;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(String.valueOf(name)).append('{');
		for (PropertyInfo p : properties) {
			sb.append(p.name).append('=').append(p.value).append("; ");
		}
		return sb.append('}').toString();
	}
}
