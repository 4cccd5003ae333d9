package stubserver;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stand-in part of stubserver.StubServer (replaces the XML writing of the app's servers): one XML
 * answer built with javax.xml, plain or wrapped in a SOAP envelope as the loyalty service answers.
 */
final class Respuesta {

	static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SERVICIO_NS = "urn:stubserver:services";

	final Document doc;
	final Element raiz;

	/** Plain document whose root is nombreRaiz. */
	Respuesta(String nombreRaiz) {
		doc = nuevoDocumento();
		raiz = doc.createElement(nombreRaiz);
		doc.appendChild(raiz);
	}

	/**
	 * SOAP answer: prefijoEnv:Envelope/prefijoEnv:Body/nombreRaiz. A prefixed nombreRaiz
	 * ("ser:x") takes a namespace declared on the envelope, so the body holds no declaration.
	 */
	Respuesta(String prefijoEnv, String nombreRaiz) {
		doc = nuevoDocumento();
		Element sobre = doc.createElementNS(SOAP_NS, prefijoEnv + ":Envelope");
		sobre.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + prefijoEnv, SOAP_NS);
		doc.appendChild(sobre);
		int dosPuntos = nombreRaiz.indexOf(':');
		if (dosPuntos > 0) {
			sobre.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + nombreRaiz.substring(0, dosPuntos), SERVICIO_NS);
			raiz = doc.createElementNS(SERVICIO_NS, nombreRaiz);
		} else {
			raiz = doc.createElement(nombreRaiz);
		}
		sobre.appendChild(doc.createElementNS(SOAP_NS, prefijoEnv + ":Header"));
		Element cuerpo = doc.createElementNS(SOAP_NS, prefijoEnv + ":Body");
		sobre.appendChild(cuerpo);
		cuerpo.appendChild(raiz);
	}

	private static Document nuevoDocumento() {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	Element hijo(Element padre, String nombre) {
		Element e = doc.createElement(nombre);
		padre.appendChild(e);
		return e;
	}

	/** Child holding the value as text ("" for null). */
	Element texto(Element padre, String nombre, Object valor) {
		Element e = hijo(padre, nombre);
		e.setTextContent(valor == null ? "" : String.valueOf(valor));
		return e;
	}

	/** The error block that SaxPadre.parse reads: id, message and subid under the root. */
	Respuesta error(int id, String mensaje, int subId) {
		Element e = hijo(raiz, "error");
		texto(e, "id", id);
		texto(e, "message", mensaje);
		texto(e, "subid", subId);
		return this;
	}

	/** loyalty result block: resultCode and resultDescription under the root. */
	Respuesta resultado(String codigo, String descripcion) {
		Element r = hijo(raiz, "result");
		texto(r, "resultCode", codigo);
		texto(r, "resultDescription", descripcion);
		return this;
	}

	@Override
	public String toString() {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.setOutputProperty(OutputKeys.INDENT, "no");
			StringWriter w = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(w));
			return w.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
