/*
 * Loads the stub server's data file through cargar and answers lookups, prices, availability and
 * bookings from the parsed DOM and from lists kept in memory. The constructor turns each member's
 * reserva children into Reserva objects, so those nights count against a hotel's inventory
 * alongside new bookings. Busqueda.leer reads and range-checks a request, and precio, mejorPrecio
 * and disponible work on that search. nuevoTicket keeps it under a TK id, and reservar checks
 * availability again before adding a booking. Methods that touch reservations, tickets or members
 * are synchronized on the instance, so reservar's check and its add happen under one lock.
 */
package stubserver;

import java.io.File;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in part of stubserver.StubServer (replaces the app's back-end databases): the data file
 * (hotels, rates, offers, members, phones, app data) and what the server keeps in memory while it
 * runs: reservations, booking tickets and new members. Prices and availability are worked out here.
 *
 * The data file is, in this order: the file named by the system property stub.data,
 * stubs/stubserver/data.xml under the working directory (the project root), or the class path
 * resource /stubserver/data.xml.
 */
final class Datos {

	static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

	final Element raiz;
	final List<String> idiomas;
	final List<Reserva> reservas = new ArrayList<Reserva>();
	final Map<String, Ticket> tickets = new HashMap<String, Ticket>();
	private int contador = 0;

	private Datos(Document doc) {
		raiz = doc.getDocumentElement();
		idiomas = Arrays.asList(raiz.getAttribute("idiomas").split(","));
		for (Element socio : hijos(raiz, "socio")) {
			for (Element r : hijos(socio, "reserva")) {
				Reserva reserva = new Reserva();
				reserva.localizador = r.getAttribute("localizer");
				reserva.hotel = hotel(r.getAttribute("hotel"));
				reserva.fini = LocalDate.parse(r.getAttribute("from"));
				reserva.fout = LocalDate.parse(r.getAttribute("to"));
				reserva.habitaciones = Integer.parseInt(r.getAttribute("rooms"));
				reserva.adultos = Integer.parseInt(r.getAttribute("adults"));
				reserva.habitacion = hijo(reserva.hotel, "habitacion", "key", r.getAttribute("room"));
				reserva.tarifa = hijo(raiz, "tarifa", "key", r.getAttribute("rate"));
				reserva.regimen = hijo(raiz, "regimen", "key", r.getAttribute("board"));
				reserva.cama = hijo(raiz, "cama", "key", r.getAttribute("bed"));
				reserva.total = Double.parseDouble(r.getAttribute("total"));
				reserva.partyId = socio.getAttribute("partyId");
				reserva.nombre = socio.getAttribute("name");
				reserva.apellidos = socio.getAttribute("surname");
				reserva.email = socio.getAttribute("email");
				reserva.telefono = socio.getAttribute("mobile");
				reservas.add(reserva);
			}
		}
	}

	static Datos cargar() {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			String ruta = System.getProperty("stub.data", "stubs/stubserver/data.xml");
			File fichero = new File(ruta);
			if (fichero.isFile())
				return new Datos(f.newDocumentBuilder().parse(fichero));
			InputStream is = Datos.class.getResourceAsStream("/stubserver/data.xml");
			if (is == null)
				throw new IllegalStateException("data file not found: " + fichero.getAbsolutePath());
			try {
				return new Datos(f.newDocumentBuilder().parse(is));
			} finally {
				is.close();
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- lectura del fichero

	static List<Element> hijos(Element padre, String nombre) {
		List<Element> lista = new ArrayList<Element>();
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(nombre))
				lista.add((Element) n);
		return lista;
	}

	static Element hijo(Element padre, String nombre, String atributo, String valor) {
		for (Element e : hijos(padre, nombre))
			if (e.getAttribute(atributo).equalsIgnoreCase(valor == null ? "" : valor))
				return e;
		return null;
	}

	/** The attribute in the language (name_es), else the plain one. */
	static String texto(Element e, String atributo, String idioma) {
		String s = e.getAttribute(atributo + "_" + idioma);
		return s.length() > 0 ? s : e.getAttribute(atributo);
	}

	static double num(Element e, String atributo) {
		String s = e.getAttribute(atributo);
		return s.length() == 0 ? 0 : Double.parseDouble(s);
	}

	static String importe(double valor) {
		return String.format(Locale.US, "%.2f", valor);
	}

	List<Element> hoteles() {
		return hijos(raiz, "hotel");
	}

	Element hotel(String id) {
		return hijo(raiz, "hotel", "id", id);
	}

	Element ciudad(String codigo) {
		for (Element pais : hijos(raiz, "pais")) {
			Element c = hijo(pais, "ciudad", "code", codigo);
			if (c != null)
				return c;
		}
		return null;
	}

	/** The country of a city element. */
	static Element pais(Element ciudad) {
		return (Element) ciudad.getParentNode();
	}

	synchronized Element socio(String partyId) {
		return hijo(raiz, "socio", "partyId", partyId);
	}

	/** Member by user name or e-mail. */
	synchronized Element socioPorUsuario(String usuario) {
		Element s = hijo(raiz, "socio", "username", usuario);
		return s != null ? s : hijo(raiz, "socio", "email", usuario);
	}

	synchronized Element nuevoSocio() {
		Element s = raiz.getOwnerDocument().createElement("socio");
		int n = hijos(raiz, "socio").size() + 1001;
		s.setAttribute("partyId", "P" + n);
		s.setAttribute("cardNumber", "308" + (1000000 + n));
		s.setAttribute("cardType", "BLUE");
		s.setAttribute("cardLayout", "BLUE");
		s.setAttribute("credits", "0");
		s.setAttribute("status", "ACTIVE");
		s.setAttribute("webStatus", "PENDING");
		raiz.appendChild(s);
		return s;
	}

	void comprobarIdioma(String idioma) throws ErrorServicio {
		if (idioma == null || !idiomas.contains(idioma.toLowerCase(Locale.US)))
			throw new ErrorServicio(100, 101, "Language not found: " + idioma);
	}

	// ---- precios y disponibilidad

	/** Room types of the hotel that hold the adults of one room. */
	static List<Element> habitacionesPara(Element hotel, Busqueda b) {
		List<Element> lista = new ArrayList<Element>();
		for (Element h : hijos(hotel, "habitacion"))
			if (num(h, "capacity") >= b.adultosPorHabitacion())
				lista.add(h);
		return lista;
	}

	/** Offers whose conditions the search meets. */
	List<Element> ofertas(Busqueda b) {
		List<Element> lista = new ArrayList<Element>();
		for (Element o : hijos(raiz, "oferta"))
			if (b.noches() >= num(o, "minNights") && b.habitaciones >= num(o, "minRooms"))
				lista.add(o);
		return lista;
	}

	Element codigoPromocional(String codigo) {
		return codigo == null ? null : hijo(raiz, "codigoPromocional", "code", codigo.trim());
	}

	/**
	 * rate × nights × rooms × the rate's factor, less the promotional code's and the chosen offer's
	 * discounts, plus the board's price per person and night.
	 */
	double precio(Element habitacion, Element tarifa, Element regimen, Busqueda b) {
		double total = num(habitacion, "rate") * b.noches() * b.habitaciones * num(tarifa, "factor");
		Element promo = codigoPromocional(b.codigoPromocional);
		if (promo != null)
			total = total * (100 - num(promo, "discount")) / 100;
		Element oferta = b.oferta == null ? null : hijo(raiz, "oferta", "id", b.oferta);
		if (oferta != null && ofertas(b).contains(oferta))
			total = total * (100 - num(oferta, "discount")) / 100;
		if (regimen != null)
			total += num(regimen, "perPersonNight") * b.adultos * b.noches();
		return Math.round(total * 100) / 100.0;
	}

	/** Cheapest room-only price of the public rates, or -1 when no room type fits. */
	double mejorPrecio(Element hotel, Busqueda b) {
		double mejor = -1;
		for (Element tarifa : hijos(raiz, "tarifa")) {
			if (tarifa.getAttribute("rewards").equals("true"))
				continue;
			for (Element h : habitacionesPara(hotel, b)) {
				double p = precio(h, tarifa, null, b);
				if (mejor < 0 || p < mejor)
					mejor = p;
			}
		}
		return mejor;
	}

	/** False when a night is in a full period or the rooms left that night are too few. */
	synchronized boolean disponible(Element hotel, LocalDate fini, LocalDate fout, int habitaciones) {
		int inventario = (int) num(hotel, "inventory");
		for (LocalDate d = fini; d.isBefore(fout); d = d.plusDays(1)) {
			for (Element lleno : hijos(hotel, "lleno"))
				if (!d.isBefore(LocalDate.parse(lleno.getAttribute("from"))) && d.isBefore(LocalDate.parse(lleno.getAttribute("to"))))
					return false;
			int ocupadas = 0;
			for (Reserva r : reservas)
				if (!r.cancelada && r.hotel == hotel && !d.isBefore(r.fini) && d.isBefore(r.fout))
					ocupadas += r.habitaciones;
			if (ocupadas + habitaciones > inventario)
				return false;
		}
		return true;
	}

	// ---- reservas y tickets

	synchronized String nuevoTicket(Ticket t) {
		String id = "TK" + (++contador) + "X" + t.hotel.getAttribute("id");
		tickets.put(id, t);
		return id;
	}

	synchronized Reserva reserva(String localizador) {
		for (Reserva r : reservas)
			if (r.localizador.equalsIgnoreCase(localizador))
				return r;
		return null;
	}

	synchronized Reserva reservar(Ticket t) throws ErrorServicio {
		if (!disponible(t.hotel, t.busqueda.fini, t.busqueda.fout, t.busqueda.habitaciones))
			throw new ErrorServicio(350, 322, "No rooms left for these dates");
		Reserva r = new Reserva();
		r.localizador = "NH" + (200000 + reservas.size() + 1);
		r.hotel = t.hotel;
		r.fini = t.busqueda.fini;
		r.fout = t.busqueda.fout;
		r.habitaciones = t.busqueda.habitaciones;
		r.adultos = t.busqueda.adultos;
		r.habitacion = t.habitacion;
		r.tarifa = t.tarifa;
		r.cama = t.cama;
		r.regimen = t.regimen;
		r.total = t.total;
		r.partyId = t.busqueda.partyId;
		reservas.add(r);
		return r;
	}

	/** An error answer: category id, sub-code and message as the app's ErrorFactory reads them. */
	static final class ErrorServicio extends Exception {
		final int id;
		final int subId;

		ErrorServicio(int id, int subId, String mensaje) {
			super(mensaje);
			this.id = id;
			this.subId = subId;
		}
	}

	/** Dates, rooms, adults and discounts of one request. */
	static final class Busqueda {
		LocalDate fini;
		LocalDate fout;
		int habitaciones;
		int adultos;
		String codigoPromocional;
		String oferta;
		String partyId;

		static Busqueda leer(Map<String, String> p, String claveAdultos) throws ErrorServicio {
			Busqueda b = new Busqueda();
			b.fini = fecha(p.get("fini"), 102, "Start date not valid");
			b.fout = fecha(p.get("fout"), 103, "End date not valid");
			if (!b.fini.isBefore(b.fout))
				throw new ErrorServicio(100, 104, "Start date after end date");
			b.habitaciones = entero(p.get("rooms"), 106, "Number of rooms must be a number");
			if (b.habitaciones < 1 || b.habitaciones > 9)
				throw new ErrorServicio(100, 105, "Number of rooms out of range");
			b.adultos = entero(p.get(claveAdultos), 108, "Number of adults must be a number");
			if (b.adultos < b.habitaciones || b.adultos > 4 * b.habitaciones)
				throw new ErrorServicio(100, 109, "Number of guests out of range");
			b.codigoPromocional = p.get("promotionalCode");
			b.oferta = p.get("promotionId");
			b.partyId = p.get("partyId");
			return b;
		}

		private static LocalDate fecha(String s, int subId, String mensaje) throws ErrorServicio {
			try {
				return LocalDate.parse(s, DD_MM_YYYY);
			} catch (Exception e) {
				throw new ErrorServicio(100, subId, mensaje + ": " + s);
			}
		}

		private static int entero(String s, int subId, String mensaje) throws ErrorServicio {
			try {
				return Integer.parseInt(s.trim());
			} catch (Exception e) {
				throw new ErrorServicio(100, subId, mensaje + ": " + s);
			}
		}

		int noches() {
			return (int) (fout.toEpochDay() - fini.toEpochDay());
		}

		int adultosPorHabitacion() {
			return (adultos + habitaciones - 1) / habitaciones;
		}
	}

	/** A booking in progress: the search of step one, then the room chosen in step two. */
	static final class Ticket {
		Busqueda busqueda;
		Element hotel;
		Element habitacion;
		Element tarifa;
		Element cama;
		Element regimen;
		double total;
	}

	static final class Reserva {
		String localizador;
		Element hotel;
		LocalDate fini;
		LocalDate fout;
		int habitaciones;
		int adultos;
		Element habitacion;
		Element tarifa;
		Element cama;
		Element regimen;
		double total;
		String partyId;
		String nombre;
		String apellidos;
		String email;
		String telefono;
		String comentarios;
		boolean garantia;
		boolean cancelada;

		int noches() {
			return (int) (fout.toEpochDay() - fini.toEpochDay());
		}
	}
}
