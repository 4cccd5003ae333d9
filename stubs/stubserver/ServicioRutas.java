package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import stubserver.StubServer.Peticion;

/**
 * Stand-in part of stubserver.StubServer (replaces the directions service that
 * LocationServicesManager.createUrlRoute asks): GET /route?origin=LAT,LNG&amp;destination=LAT,LNG
 * &amp;mode=driving|walking answers one leg of at most two steps, first north or south along the
 * origin's meridian, then east or west along the destination's parallel, with an encoded overview
 * polyline. Walking goes at 5 km/h, driving at 30 km/h. A missing or bad point gives ZERO_RESULTS.
 */
final class ServicioRutas {

	private ServicioRutas() {
	}

	static String ruta(Peticion pet, Datos datos) {
		double[] o = punto(pet.p.get("origin")), d = punto(pet.p.get("destination"));
		if (o == null || d == null)
			return "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}";
		boolean andando = "walking".equals(pet.p.get("mode"));
		double velocidad = andando ? 5 / 3.6 : 30 / 3.6;
		double[] esquina = { d[0], o[1] };
		List<String> pasos = new ArrayList<String>();
		double metrosNS = metros(o[0], o[1], esquina[0], esquina[1]), metrosEO = metros(esquina[0], esquina[1], d[0], d[1]);
		String verbo = andando ? "Walk" : "Drive";
		String ns = d[0] >= o[0] ? "north" : "south", eo = d[1] >= o[1] ? "east" : "west";
		if (metrosNS >= 1)
			pasos.add(paso(verbo + " <b>" + ns + "</b>", metrosNS, velocidad, o, esquina));
		if (metrosEO >= 1) {
			String giro = ns.equals("north") == eo.equals("east") ? "right" : "left";
			pasos.add(paso((pasos.isEmpty() ? verbo + " <b>" : "Turn <b>" + giro + "</b> and head <b>") + eo + "</b>", metrosEO, velocidad, esquina, d));
		}
		double total = metrosNS + metrosEO;
		StringBuilder json = new StringBuilder("{\"status\":\"OK\",\"routes\":[{\"legs\":[{");
		json.append("\"distance\":").append(medida(total, texto(total))).append(',');
		json.append("\"duration\":").append(medida(total / velocidad, duracion(total / velocidad))).append(',');
		json.append("\"start_address\":\"").append(direccion(o, datos)).append("\",");
		json.append("\"end_address\":\"").append(direccion(d, datos)).append("\",");
		json.append("\"steps\":[");
		for (int i = 0; i < pasos.size(); i++)
			json.append(i > 0 ? "," : "").append(pasos.get(i));
		json.append("]}],\"overview_polyline\":{\"points\":\"").append(polilinea(o, esquina, d).replace("\\", "\\\\")).append("\"}}]}");
		return json.toString();
	}

	private static String paso(String instruccion, double metros, double velocidad, double[] desde, double[] hasta) {
		return "{\"html_instructions\":\"" + instruccion + "\",\"distance\":" + medida(metros, texto(metros)) + ",\"duration\":"
				+ medida(metros / velocidad, duracion(metros / velocidad)) + ",\"start_location\":" + lugar(desde) + ",\"end_location\":"
				+ lugar(hasta) + "}";
	}

	private static String medida(double valor, String texto) {
		return "{\"text\":\"" + texto + "\",\"value\":" + Math.round(valor) + "}";
	}

	private static String lugar(double[] p) {
		return String.format(Locale.US, "{\"lat\":%.6f,\"lng\":%.6f}", p[0], p[1]);
	}

	private static String texto(double metros) {
		return metros < 1000 ? Math.round(metros) + " m" : String.format(Locale.US, "%.1f km", metros / 1000);
	}

	private static String duracion(double segundos) {
		long min = Math.max(1, Math.round(segundos / 60));
		return min < 60 ? min + (min == 1 ? " min" : " mins") : min / 60 + (min / 60 == 1 ? " hour " : " hours ") + min % 60 + " mins";
	}

	/** The hotel within 150 m of the point, else the coordinates. */
	private static String direccion(double[] p, Datos datos) {
		for (Element h : datos.hoteles())
			if (metros(p[0], p[1], Datos.num(h, "lat"), Datos.num(h, "lng")) < 150)
				return (h.getAttribute("name") + ", " + h.getAttribute("address")).replace("\"", "'");
		return String.format(Locale.US, "%.5f,%.5f", p[0], p[1]);
	}

	/**
	 * Only a "lat,lng" pair is read here, so a place name or address gives null and then
	 * ZERO_RESULTS. The public directions web service whose JSON layout this answer copies
	 * geocodes such text instead, and answers NOT_FOUND when it cannot.
	 */
	private static double[] punto(String s) {
		try {
			String[] p = s.split(",");
			double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
			return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[] { lat, lng } : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** Great-circle distance in metres. */
	static double metros(double lat1, double lng1, double lat2, double lng2) {
		double f1 = Math.toRadians(lat1), f2 = Math.toRadians(lat2);
		double df = f2 - f1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(df / 2) * Math.sin(df / 2) + Math.cos(f1) * Math.cos(f2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Encoded polyline: each coordinate ×1e5 as a delta from the previous one, in 5-bit chunks. */
	static String polilinea(double[]... puntos) {
		StringBuilder s = new StringBuilder();
		long lat0 = 0, lng0 = 0;
		for (double[] p : puntos) {
			long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
			codificar(lat - lat0, s);
			codificar(lng - lng0, s);
			lat0 = lat;
			lng0 = lng;
		}
		return s.toString();
	}

	private static void codificar(long v, StringBuilder s) {
		long n = v < 0 ? ~(v << 1) : v << 1;
		while (n >= 0x20) {
			s.append((char) ((0x20 | (n & 0x1f)) + 63));
			n >>= 5;
		}
		s.append((char) (n + 63));
	}
}
