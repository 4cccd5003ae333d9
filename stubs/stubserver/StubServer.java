package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's servers (hotel search and detail, booking, loyalty, contact phones, MO2O
 * app data, route service, images) and, as the JVM's http proxy, for the fixed hosts the code
 * names (statistics, ad tracking, images). One HTTP server on localhost, port from the system
 * property stub.port (default 18089); the src/main/res/values/urls.xml strings point at it.
 * Answers are worked out from the request and from the data file (see Datos).
 *
 * Started by the tests and the start command through start(), or alone:
 *   java -cp target/classes stubserver.StubServer   (from the project root)
 */
public class StubServer implements HttpHandler {

	private static HttpServer servidor;

	private final Datos datos = Datos.cargar();
	private final ContentServiceHandler opiniones = new ContentServiceHandler();
	private final ServicioHoteles hoteles = new ServicioHoteles(datos, opiniones);
	private final ServicioReservas reservas = new ServicioReservas(datos);
	private final ServicioFidelidad fidelidad = new ServicioFidelidad(datos);

	/**
	 * Starts the server once per JVM. The flag is a system property so that code loaded again by
	 * another class loader (a Robolectric sandbox) finds the server already running.
	 */
	public static synchronized void start() {
		if (servidor != null || System.getProperty("stubserver.running") != null)
			return;
		try {
			servidor = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("stub.port", 18089)), 50);
		} catch (IOException e) {
			throw new IllegalStateException("stub server: " + e, e);
		}
		servidor.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "stubserver");
				t.setDaemon(true);
				return t;
			}
		}));
		StubServer principal = new StubServer();
		servidor.createContext("/", principal);
		servidor.createContext("/ContentService", principal.opiniones);
		// Other services register their own context here, one line each.
		servidor.createContext(McmHandler.CONTEXTO, new McmHandler(principal.datos));
		servidor.start();
		System.setProperty("stubserver.running", String.valueOf(servidor.getAddress().getPort()));
	}

	public static void main(String[] args) {
		start();
		System.out.println("stub server on http://localhost:" + servidor.getAddress().getPort() + "/");
	}

	/** One request: path pieces, query and form parameters, and the base URL for links. */
	static final class Peticion {
		String ruta;
		String[] partes;
		final Map<String, String> p = new HashMap<String, String>();
		String base;

		String parte(int i) {
			return i < partes.length ? partes[i] : "";
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String hostCabecera = ex.getRequestHeaders().getFirst("Host");
			String host = uri.getHost() != null ? uri.getHost() : hostCabecera == null ? "localhost" : hostCabecera.replaceAll(":\\d+$", "");
			Peticion pet = new Peticion();
			pet.ruta = uri.getPath() == null ? "/" : uri.getPath();
			pet.partes = pet.ruta.replaceFirst("^/", "").split("/");
			pet.base = "http://localhost:" + servidor.getAddress().getPort();
			leerParametros(uri.getRawQuery(), pet.p);
			leerParametros(new String(leer(ex.getRequestBody()), "UTF-8"), pet.p);
			McmHandler.lista().add(host + pet.ruta + "?" + URLDecoder.decode(String.valueOf(ex.getRequestURI().getRawQuery()), "UTF-8"));
			if (!host.equals("localhost") && !host.equals("127.0.0.1")) {
				hostFijo(ex, host, pet);
				return;
			}
			Object r = atender(pet);
			if (r == null)
				enviar(ex, 404, "text/plain", "no stand-in for " + pet.ruta);
			else if (r instanceof byte[])
				enviar(ex, 200, "image/png", (byte[]) r);
			else if (r instanceof Respuesta)
				enviar(ex, 200, "text/xml; charset=UTF-8", r.toString());
			else if (pet.ruta.startsWith("/web/"))
				enviar(ex, 200, "text/html; charset=UTF-8", (String) r);
			else if (pet.ruta.startsWith("/mo2o/tracking") || pet.ruta.startsWith("/selligent"))
				enviar(ex, 200, "text/plain", (String) r);
			else
				enviar(ex, 200, "application/json; charset=UTF-8", (String) r);
		} catch (Throwable e) {
			e.printStackTrace();
			enviar(ex, 500, "text/plain", "stub server error: " + e);
		}
	}

	private Object atender(Peticion pet) throws Exception {
		String primera = pet.parte(0);
		if (primera.equals("cache") && pet.parte(1).equals("allHotels"))
			return hoteles.cache(pet);
		if (primera.equals("hotels") && pet.parte(1).equals("lite"))
			return hoteles.lite(pet);
		if (primera.equals("ws"))
			return hoteles.ws(pet);
		if (primera.equals("mo2o"))
			return pet.parte(1).equals("app") ? hoteles.mo2o(pet) : "OK";
		if (primera.equals("booking"))
			return reservas.reserva(pet);
		if (primera.equals("wallet"))
			return reservas.wallet(pet);
		if (primera.equals("nhworld"))
			return fidelidad.atender(pet);
		if (primera.equals("route"))
			return ServicioRutas.ruta(pet, datos);
		if (primera.equals("img"))
			return png(pet.ruta);
		if (primera.equals("web"))
			return "<html><head><title>" + pet.parte(1) + "</title></head><body><h1>" + pet.parte(1).replace('-', ' ')
					+ "</h1></body></html>";
		if (primera.equals("selligent"))
			return "OK";
		return null;
	}

	/**
	 * Absolute-URI requests that came through the proxy setting: statistics and ad hosts get a
	 * plain answer (the ad-tracking configuration line turns every ad network off), image paths a
	 * PNG.
	 */
	private void hostFijo(HttpExchange ex, String host, Peticion pet) throws IOException {
		String ruta = pet.ruta.toLowerCase();
		if (ruta.matches(".*\\.(jpg|jpeg|png|gif)$") || host.startsWith("www.images-base"))
			enviar(ex, 200, "image/png", png(host + pet.ruta));
		else if (host.equals("www.adtrack.example") && ruta.startsWith("/campaigns/cpd/"))
			enviar(ex, 200, "text/plain", "N:N:N:N:N:N");
		else if (host.equals("www.adtrack.example") || host.equals("stats.example") || host.equals("soma.smaato.net")
				|| host.equals("ws.tapjoyads.com"))
			enviar(ex, 200, "text/plain", "");
		else
			enviar(ex, 404, "text/plain", "no stand-in for host " + host);
	}

	// ---- utilidades

	private static void leerParametros(String s, Map<String, String> p) throws IOException {
		if (s == null || s.length() == 0)
			return;
		for (String par : s.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0)
				p.put(URLDecoder.decode(par.substring(0, igual), "UTF-8"), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
		}
	}

	private static byte[] leer(InputStream is) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) > 0;)
			b.write(buf, 0, n);
		return b.toByteArray();
	}

	private static void enviar(HttpExchange ex, int codigo, String tipo, String cuerpo) throws IOException {
		enviar(ex, codigo, tipo, cuerpo.getBytes("UTF-8"));
	}

	private static void enviar(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
		ex.getResponseHeaders().set("Content-Type", tipo);
		ex.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
		OutputStream os = ex.getResponseBody();
		os.write(cuerpo);
		os.close();
	}

	/** A 64×48 PNG of one colour taken from the path, so each image has its own. */
	static byte[] png(String ruta) throws IOException {
		int w = 64, h = 48, color = ruta.hashCode() & 0x7f7f7f | 0x404040;
		byte[] filas = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			filas[i++] = 0;
			for (int x = 0; x < w; x++) {
				filas[i++] = (byte) (color >> 16);
				filas[i++] = (byte) (color >> 8);
				filas[i++] = (byte) color;
			}
		}
		Deflater d = new Deflater();
		d.setInput(filas);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished())
			z.write(buf, 0, d.deflate(buf));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
		byte[] ihdr = { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 };
		bloque(png, "IHDR", ihdr);
		bloque(png, "IDAT", z.toByteArray());
		bloque(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void bloque(ByteArrayOutputStream png, String tipo, byte[] datos) throws IOException {
		png.write(new byte[] { (byte) (datos.length >> 24), (byte) (datos.length >> 16), (byte) (datos.length >> 8), (byte) datos.length });
		byte[] t = tipo.getBytes("US-ASCII");
		png.write(t);
		png.write(datos);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(datos);
		long c = crc.getValue();
		png.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}
}
