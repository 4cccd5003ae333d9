// Stand-in for the hotel-review content service (SOAP at /ContentService): getHotel2 answered from reviews.xml.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in part of stubserver.StubServer (replaces the hotel-review content service's SOAP endpoint).
 * POST: a SOAP request; the operation is the SOAPAction, or the body's first element when the
 * action is empty. getHotel2 answers the hotel whose TAID is asked for, with its reviews newest
 * first, as many as maxUserReviews / maxUserReviewSummaries allow. The answer's elements follow
 * the index order of the client's Hotel2, UserReview and UserReviewSummary. Anything else is a
 * SOAP fault. GET ?hotel=TAID: the hotel's reviews as a web page (its hotelDetailUrl).
 */
public class ContentServiceHandler implements HttpHandler {

	private static final String HOTEL2 = "TAID accommodationType address amenities awardInfo childGeoCount clientIDs description email fax geoUrl hotelDetailUrl locationLatitude locationLongitude logoImageUrl medianUserRating name numRooms officialUrl ownerResponseUrl partnerId percentRecommended photoUrl postPhotosUrl postalCode rankDetails ratingBreakDown ratingDetails ratingImage recommendations street1 street2 telephone totalUserReviewCount typeID typeName userReviewRecentTitles userReviewSummaries userReviews viewPhotosUrl writeReviewURL";
	private static final String REVIEW = "TAID author authorID authorLocation content contentSummary isMachineTranslation lang location locationLatitude locationLongitude managementResponse publishedDate ratingDetails ratingImage reviewDetails title url userPhotoCount userPhotos userRating";
	private static final String SUMMARY = "TAID author authorID authorLocation contentSummary isMachineTranslation lang locationLatitude locationLongitude publishedDate ratingImage title url userPhotoCount userRating";
	private static final String NUMERIC = " TAID childGeoCount numRooms typeID userPhotoCount locationLatitude locationLongitude ";

	private final Element datos;

	public ContentServiceHandler() {
		try {
			InputStream in = ContentServiceHandler.class.getResourceAsStream("reviews.xml");
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			datos = (in != null ? f.newDocumentBuilder().parse(in)
					: f.newDocumentBuilder().parse(new File("stubs/stubserver/reviews.xml"))).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("reviews.xml", e);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			if ("GET".equals(ex.getRequestMethod())) {
				String q = ex.getRequestURI().getQuery();
				Element hotel = hotel(q == null ? "" : q.replaceFirst("^hotel=", ""));
				if (hotel == null) {
					send(ex, 404, "text/plain", "No such hotel");
				} else {
					StringBuilder html = new StringBuilder("<html><body><h1>").append(esc(hotel.getAttribute("nombre"))).append("</h1>");
					for (Element o : opiniones(hotel)) {
						html.append("<h2>").append(esc(texto(o, "titulo"))).append(" (").append(o.getAttribute("puntuacion")).append("/5)</h2><p>")
								.append(esc(o.getAttribute("autor"))).append(", ").append(o.getAttribute("fecha")).append("</p><p>")
								.append(esc(texto(o, "texto"))).append("</p>");
					}
					send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
				}
				return;
			}
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document peticion = f.newDocumentBuilder().parse(ex.getRequestBody());
			Element cuerpo = primero(peticion.getDocumentElement(), "Body");
			Element op = cuerpo == null ? null : primero(cuerpo, null);
			String accion = ex.getRequestHeaders().getFirst("SOAPAction");
			accion = accion == null ? "" : accion.replace("\"", "").trim();
			String operacion = accion.length() > 0 ? accion : op == null ? "" : op.getLocalName();
			if (!"getHotel2".equals(operacion)) {
				fault(ex, "Client", "Unknown operation: " + operacion);
				return;
			}
			String taid = valor(op, "TAID");
			Element hotel = hotel(taid);
			if (hotel == null) {
				fault(ex, "Client", "No hotel with TAID " + taid);
				return;
			}
			send(ex, 200, "text/xml; charset=utf-8", envelope("<getHotel2Response xmlns=\"http://content.fendario.com\"><out>"
					+ hotel2(hotel, limite(op, "maxUserReviews"), limite(op, "maxUserReviewSummaries"),
							"http://" + ex.getRequestHeaders().getFirst("Host") + ex.getHttpContext().getPath())
					+ "</out></getHotel2Response>"));
		} catch (Exception e) {
			fault(ex, "Client", "Bad request: " + e);
		}
	}

	private String hotel2(Element hotel, int maxReviews, int maxSummaries, String base) {
		List<Element> opiniones = opiniones(hotel);
		StringBuilder titulos = new StringBuilder();
		for (int i = 0; i < Math.min(3, opiniones.size()); i++) {
			titulos.append(i > 0 ? "|" : "").append(texto(opiniones.get(i), "titulo"));
		}
		StringBuilder sb = new StringBuilder();
		for (String campo : HOTEL2.split(" ")) {
			String v = "";
			if (campo.equals("TAID")) v = hotel.getAttribute("taid");
			else if (campo.equals("name")) v = hotel.getAttribute("nombre");
			else if (campo.equals("medianUserRating")) v = hotel.getAttribute("puntuacion");
			else if (campo.equals("percentRecommended")) v = hotel.getAttribute("recomendado");
			else if (campo.equals("totalUserReviewCount")) v = hotel.getAttribute("total");
			else if (campo.equals("telephone")) v = hotel.getAttribute("telefono");
			else if (campo.equals("numRooms")) v = hotel.getAttribute("habitaciones");
			else if (campo.equals("accommodationType") || campo.equals("typeName")) v = "hotel";
			else if (campo.equals("hotelDetailUrl")) v = base + "?hotel=" + hotel.getAttribute("taid");
			else if (campo.equals("userReviewRecentTitles")) v = titulos.toString();
			else if (NUMERIC.contains(" " + campo + " ")) v = "0";
			if (campo.equals("userReviews") || campo.equals("userReviewSummaries")) {
				boolean resumen = campo.equals("userReviewSummaries");
				sb.append('<').append(campo).append('>');
				for (Element o : opiniones.subList(0, Math.min(resumen ? maxSummaries : maxReviews, opiniones.size()))) {
					sb.append(resumen ? "<UserReviewSummary>" : "<UserReview>").append(opinion(o, resumen ? SUMMARY : REVIEW))
							.append(resumen ? "</UserReviewSummary>" : "</UserReview>");
				}
				sb.append("</").append(campo).append('>');
			} else {
				sb.append('<').append(campo).append('>').append(esc(v)).append("</").append(campo).append('>');
			}
		}
		return sb.toString();
	}

	private String opinion(Element o, String campos) {
		String contenido = texto(o, "texto");
		StringBuilder sb = new StringBuilder();
		for (String campo : campos.split(" ")) {
			String v = "";
			if (campo.equals("TAID")) v = o.getAttribute("id");
			else if (campo.equals("author")) v = o.getAttribute("autor");
			else if (campo.equals("authorID")) v = o.getAttribute("autor").replaceAll("\\W", "").toLowerCase();
			else if (campo.equals("authorLocation")) v = o.getAttribute("lugar");
			else if (campo.equals("content")) v = contenido;
			else if (campo.equals("contentSummary")) v = contenido.length() > 80 ? contenido.substring(0, 80) + "..." : contenido;
			else if (campo.equals("isMachineTranslation")) v = "false";
			else if (campo.equals("lang")) v = o.getAttribute("idioma");
			else if (campo.equals("publishedDate")) v = o.getAttribute("fecha") + "T12:00:00";
			else if (campo.equals("title")) v = texto(o, "titulo");
			else if (campo.equals("userRating")) v = o.getAttribute("puntuacion");
			else if (NUMERIC.contains(" " + campo + " ")) v = "0";
			sb.append('<').append(campo).append('>').append(esc(v)).append("</").append(campo).append('>');
		}
		return sb.toString();
	}

	/** The hotel's reviews, newest first. */
	private List<Element> opiniones(Element hotel) {
		List<Element> lista = new ArrayList<Element>();
		NodeList nl = hotel.getElementsByTagName("opinion");
		for (int i = 0; i < nl.getLength(); i++) {
			lista.add((Element) nl.item(i));
		}
		Collections.sort(lista, new Comparator<Element>() {
			@Override
			public int compare(Element a, Element b) {
				return b.getAttribute("fecha").compareTo(a.getAttribute("fecha"));
			}
		});
		return lista;
	}

	/** The review data of the hotel with that TAID, or null. */
	synchronized Element hotel(String taid) {
		NodeList nl = datos.getElementsByTagName("hotel");
		for (int i = 0; i < nl.getLength(); i++) {
			if (((Element) nl.item(i)).getAttribute("taid").equals(taid)) {
				return (Element) nl.item(i);
			}
		}
		return null;
	}

	/** The text of the first element named so (local name) under e, or null. */
	private static String valor(Element e, String nombre) {
		NodeList nl = e == null ? null : e.getElementsByTagNameNS("*", nombre);
		return nl == null || nl.getLength() == 0 ? null : nl.item(0).getTextContent().trim();
	}

	/** A count asked for in the request; when it is missing or not positive, no limit. */
	private static int limite(Element op, String nombre) {
		try {
			int n = Integer.parseInt(valor(op, nombre));
			return n > 0 ? n : Integer.MAX_VALUE;
		} catch (Exception e) {
			return Integer.MAX_VALUE;
		}
	}

	private static Element primero(Element padre, String localName) {
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String texto(Element o, String hijo) {
		NodeList nl = o.getElementsByTagName(hijo);
		return nl.getLength() == 0 ? "" : nl.item(0).getTextContent().trim();
	}

	private static String envelope(String cuerpo) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ cuerpo + "</soap:Body></soap:Envelope>";
	}

	private static void fault(HttpExchange ex, String codigo, String mensaje) throws IOException {
		send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:" + codigo + "</faultcode><faultstring>"
				+ esc(mensaje) + "</faultstring></soap:Fault>"));
	}

	private static void send(HttpExchange ex, int estado, String tipo, String cuerpo) throws IOException {
		byte[] b = cuerpo.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(estado, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
