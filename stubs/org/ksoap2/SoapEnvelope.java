// Stand-in for ksoap2's SoapEnvelope (org.ksoap2, not served): the SOAP frame, its namespaces and faults.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the envelope with the prefixes v (env), c (enc), d (xsd) and i (xsi), so an element name
 * such as "d:TAID" is qualified by xsd, and reads an answer's body into bodyIn.
 */
public class SoapEnvelope {

	public static final int VER10 = 100;
	public static final int VER11 = 110;

	public int version;
	public String env = "http://schemas.xmlsoap.org/soap/envelope/";
	public String enc = "http://schemas.xmlsoap.org/soap/encoding/";
	public String xsd = "http://www.w3.org/2001/XMLSchema";
	public String xsi = "http://www.w3.org/2001/XMLSchema-instance";
	/** Header elements; none is written when null. */
	public SoapObject[] headerOut;
	public Object bodyOut;
	/** The first element of the answer's body, or a SoapFault. */
	public Object bodyIn;

	/**
	 * The version is only stored and the namespace fields keep the values set above, whereas
	 * ksoap2's constructor picks them from the version, switching xsd and xsi to the 1999 XML
	 * Schema namespaces for VER10.
	 */
	public SoapEnvelope(int version) {
		this.version = version;
	}

	public String write() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(escape(xsi)).append("\" xmlns:d=\"").append(escape(xsd))
				.append("\" xmlns:c=\"").append(escape(enc)).append("\" xmlns:v=\"").append(escape(env)).append("\">");
		if (headerOut != null) {
			sb.append("<v:Header>");
			for (SoapObject h : headerOut) {
				writeElement(sb, h.getName(), h.getNamespace(), h);
			}
			sb.append("</v:Header>");
		}
		sb.append("<v:Body>");
		if (bodyOut instanceof SoapObject) {
			SoapObject body = (SoapObject) bodyOut;
			writeElement(sb, body.getName(), body.getNamespace(), body);
		}
		sb.append("</v:Body></v:Envelope>");
		return sb.toString();
	}

	protected void writeElement(StringBuilder sb, String name, String namespace, Object value) {
		sb.append('<').append(name);
		if (namespace != null && namespace.length() > 0) {
			sb.append(" xmlns=\"").append(escape(namespace)).append('"');
		}
		sb.append(value == null ? " i:nil=\"true\"/>" : ">");
		if (value != null) {
			sb.append(escape(value.toString())).append("</").append(name).append('>');
		}
	}

	public void parse(InputStream in) throws IOException {
		Element root;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(in);
			root = doc.getDocumentElement();
		} catch (Exception e) {
			throw new IOException("Not a SOAP answer: " + e.getMessage(), e);
		}
		Element body = firstChild(root, "Body");
		if (!"Envelope".equals(root.getLocalName()) || body == null) {
			throw new IOException("Not a SOAP envelope: " + root.getNodeName());
		}
		Element first = firstChild(body, null);
		if (first != null && "Fault".equals(first.getLocalName())) {
			bodyIn = new SoapFault(text(firstChild(first, "faultcode")), text(firstChild(first, "faultstring")));
		} else {
			// Only the text of the body's first element is kept, where ksoap2 reads the body into
			// a tree of nodes or objects.
			bodyIn = first == null ? null : read(first);
		}
	}

	protected Object read(Element e) {
		return text(e);
	}

	protected static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element e) {
		return e == null ? null : e.getTextContent();
	}

	protected static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
