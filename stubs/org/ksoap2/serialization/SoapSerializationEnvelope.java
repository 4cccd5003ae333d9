// Stand-in for ksoap2's SoapSerializationEnvelope (org.ksoap2, not served): SoapObjects to and from the body.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A SoapObject is written as an element holding one element per property, a Vector as one "item"
 * element per entry, anything else as its text. An answer is read back the same way: an element
 * with child elements becomes a SoapObject, a leaf its text, a nil element null.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	/** When false, simple values carry an xsi:type attribute. */
	public boolean implicitTypes;
	/** Kept for the callers; child elements are written unqualified either way. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The first property of the answer's body element. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		if (!(bodyIn instanceof SoapObject)) {
			return bodyIn;
		}
		SoapObject respuesta = (SoapObject) bodyIn;
		return respuesta.getPropertyCount() == 0 ? null : respuesta.getProperty(0);
	}

	@Override
	protected void writeElement(StringBuilder sb, String name, String namespace, Object value) {
		if (!(value instanceof SoapObject) && !(value instanceof Vector)) {
			if (implicitTypes || value == null) {
				super.writeElement(sb, name, namespace, value);
			} else {
				sb.append('<').append(name).append(" i:type=\"d:").append(tipo(value)).append("\">")
						.append(escape(value.toString())).append("</").append(name).append('>');
			}
			return;
		}
		sb.append('<').append(name);
		if (namespace != null && namespace.length() > 0) {
			sb.append(" xmlns=\"").append(escape(namespace)).append('"');
		}
		sb.append('>');
		if (value instanceof SoapObject) {
			SoapObject so = (SoapObject) value;
			for (int i = 0; i < so.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				so.getPropertyInfo(i, null, info);
				if (info.name != null) {
					writeElement(sb, info.name, info.namespace, so.getProperty(i));
				}
			}
		} else {
			for (Object item : (Vector<?>) value) {
				writeElement(sb, "item", null, item);
			}
		}
		sb.append("</").append(name).append('>');
	}

	private static String tipo(Object value) {
		if (value instanceof Integer) return "int";
		if (value instanceof Long) return "long";
		if (value instanceof Boolean) return "boolean";
		if (value instanceof Double) return "double";
		if (value instanceof Float) return "float";
		return "string";
	}

	@Override
	protected Object read(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			if ("nil".equals(a.getLocalName()) && "true".equals(a.getValue())) {
				return null;
			}
		}
		List<Element> hijos = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				hijos.add((Element) n);
			}
		}
		if (hijos.isEmpty()) {
			return e.getTextContent();
		}
		SoapObject so = new SoapObject(e.getNamespaceURI() == null ? "" : e.getNamespaceURI(), e.getLocalName());
		for (Element h : hijos) {
			so.add(h.getLocalName(), h.getNamespaceURI(), read(h));
		}
		return so;
	}
}
