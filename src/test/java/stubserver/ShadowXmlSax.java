package stubserver;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Stand-in for the native Expat parser behind android.util.Xml.parse(String, ContentHandler),
 * which the JVM does not have: the JDK's namespace-aware SAX parser feeds the same handler.
 */
@Implements(Xml.class)
public class ShadowXmlSax {

	@Implementation
	protected static void parse(String xml, ContentHandler contentHandler) throws SAXException {
		try {
			SAXParserFactory f = SAXParserFactory.newInstance();
			f.setNamespaceAware(true);
			XMLReader lector = f.newSAXParser().getXMLReader();
			lector.setContentHandler(contentHandler);
			lector.parse(new InputSource(new StringReader(xml)));
		} catch (IOException e) {
			throw new SAXException(e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new SAXException(e);
		}
	}
}
