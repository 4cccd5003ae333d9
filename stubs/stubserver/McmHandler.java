// Stand-in for the MCM SDK's servers (the SDK vendor's mobilemetrics and api3 hosts): tracking,
// exception reports, device registration for push and the app config with its new-version alert.
// The tracker's proxy setting (res/values/mcm.xml) requests each https URL of the SDK here as
// "/https://host/path?query".
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Element;

/**
 * Stand-in part of stubserver.StubServer (replaces the MCM SDK's tracking, push and config servers).
 * Answers the MCM endpoints from what they are sent and remembers every request received.
 * Tracking and registration requests tell which version of each app is in use; the config of an
 * app whose version in use is older than the current one (the data file's app element) carries an
 * active new-version alert.
 */
public class McmHandler implements HttpHandler {

	/** The context to register: every proxied https URL. */
	public static final String CONTEXTO = "/https:";

	private static final Map<String, String> VERSION_POR_APP = new HashMap<String, String>();
	private static final Map<String, String> TOKEN_POR_UDID = new HashMap<String, String>();

	private final Datos datos;

	McmHandler(Datos datos) {
		this.datos = datos;
	}

	/**
	 * Every request received so far, as "host/path?query" with the query decoded (and those that
	 * StubServer answers: the app's own, as "localhost/path?query", and the fixed statistics and ad
	 * hosts' through the proxy setting). The list is kept in the system properties, so a test
	 * loaded by another class loader (a Robolectric sandbox) than the running server's reads it too.
	 */
	public static List<String> recibidas() {
		List<String> lista = lista();
		synchronized (lista) {
			return new ArrayList<String>(lista);
		}
	}

	@SuppressWarnings("unchecked")
	static List<String> lista() {
		Properties props = System.getProperties();
		synchronized (props) {
			List<String> lista = (List<String>) props.get("stubserver.mcm.recibidas");
			if (lista == null) {
				lista = Collections.synchronizedList(new ArrayList<String>());
				props.put("stubserver.mcm.recibidas", lista);
			}
			return lista;
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String ruta = ex.getRequestURI().getPath().substring(CONTEXTO.length()).replaceFirst("^/+", "");
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> p = new HashMap<String, String>();
		StringBuilder decodificada = new StringBuilder();
		if (query != null) {
			for (String par : query.split("&")) {
				int i = par.indexOf('=');
				String k = URLDecoder.decode(i < 0 ? par : par.substring(0, i), "UTF-8");
				String v = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), "UTF-8");
				p.put(k, v);
				decodificada.append(decodificada.length() > 0 ? "&" : "").append(k).append('=').append(v);
			}
		}
		lista().add(ruta + "?" + decodificada);
		int codigo = 200;
		String cuerpo = "";
		synchronized (McmHandler.class) {
			if (ruta.startsWith("mobilemetrics.sdkvendor.example/app/")) {
				if (falta(p, "id", "status")) {
					codigo = 400;
				} else {
					recordarVersion(p.get("id"), p.get("appVersion"));
				}
			} else if (ruta.startsWith("api3.sdkvendor.example/apps/exceptions/")) {
				codigo = falta(p, "e") ? 400 : 200;
			} else if (ruta.startsWith("api3.sdkvendor.example/appPushNotifications/register-device.php")) {
				if (falta(p, "udid", "token", "appId")) {
					codigo = 400;
				} else {
					TOKEN_POR_UDID.put(p.get("udid"), p.get("token"));
					recordarVersion(p.get("appId"), p.get("appVersion"));
				}
			} else if (ruta.startsWith("api3.sdkvendor.example/apps/config/")) {
				if (falta(p, "id")) {
					codigo = 400;
				} else {
					cuerpo = config(VERSION_POR_APP.get(p.get("id")), p.get("language"),
							"http://localhost:" + ex.getLocalAddress().getPort() + "/web/update");
				}
			} else {
				codigo = 404;
			}
		}
		byte[] bytes = cuerpo.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(codigo, bytes.length == 0 ? -1 : bytes.length);
		OutputStream os = ex.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private static boolean falta(Map<String, String> p, String... claves) {
		for (String c : claves) {
			if (p.get(c) == null || p.get(c).length() == 0) {
				return true;
			}
		}
		return false;
	}

	private static void recordarVersion(String app, String version) {
		if (version != null && version.length() > 0) {
			VERSION_POR_APP.put(app, version);
		}
	}

	/**
	 * The config of an app whose version in use is given (null when none was reported yet: then
	 * the alert is off), from the data file's app element: its current version, the oldest one
	 * that may go on without updating and the alert's text in the language; the update page is
	 * the one the MO2O answer names.
	 */
	private String config(String versionEnUso, String idioma, String urlActualizacion) {
		Element app = Datos.hijos(datos.raiz, "app").get(0);
		String version = app.getAttribute("version");
		boolean antigua = versionEnUso != null && ServicioHoteles.compararVersiones(versionEnUso, version) < 0;
		boolean puedeSeguir = versionEnUso == null || ServicioHoteles.compararVersiones(versionEnUso, app.getAttribute("minVersion")) >= 0;
		String mensaje = String.format(Datos.texto(app, "message", idioma == null ? "" : idioma.toLowerCase(Locale.US)), version);
		return "{\"app\":{\"alert\":{\"activeAlert\":" + (antigua ? 1 : 0)
				+ ",\"appVersion\":\"" + version + "\""
				+ ",\"messageAlert\":\"" + mensaje + "\""
				+ ",\"activeButtonContinue\":" + (puedeSeguir ? 1 : 0)
				+ ",\"activeButtonUpdate\":1"
				+ ",\"urlUpdate\":\"" + urlActualizacion + "\"}}}";
	}
}
