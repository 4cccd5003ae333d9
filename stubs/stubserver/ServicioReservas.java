/*
 * Answers booking requests from the data held in Datos, and the steps must come in order: step one
 * registers a new ticket through Datos, step two records the room, bed, board and total on that
 * ticket, and step three books it and then removes it. Step three fails with error 700 if step two
 * has not run, and every step after the first fails with 700 once the ticket has been removed. Any
 * ErrorServicio from a step is answered with the error form of the same root element. Cancellation
 * checks and marks the reservation while holding the lock on datos, and wallet tickets are kept in
 * a map of their own.
 */
package stubserver;

import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

import stubserver.Datos.Busqueda;
import stubserver.Datos.ErrorServicio;
import stubserver.Datos.Reserva;
import stubserver.Datos.Ticket;
import stubserver.StubServer.Peticion;

/**
 * Stand-in part of stubserver.StubServer (replaces the app's booking server and the wallet ticket
 * service): booking steps one to three with a ticket handed from step to step, confirmation mail,
 * reservation detail, cancellation, and wallet tickets. Reservations live in memory (Datos).
 */
final class ServicioReservas {

	private static final DateTimeFormatter DD_MM_YYYY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	private final Datos datos;
	private final Map<String, String> billetes = new HashMap<String, String>();

	ServicioReservas(Datos datos) {
		this.datos = datos;
	}

	/**
	 * /booking/[nhworld/]{stepOne|stepTwo|stepThree|sendMail|detailReservation|cancelReservation}/{lang}/{id}
	 * where id is the hotel (step one), the ticket (steps two and three) or the localizer.
	 */
	Respuesta reserva(Peticion pet) {
		int i = pet.parte(1).equals("nhworld") ? 2 : 1;
		String paso = pet.parte(i), idioma = pet.parte(i + 1), id = pet.parte(i + 2);
		String raiz = paso.equals("stepOne") ? "dataForMakeReservationInRS" : paso.equals("stepTwo") ? "setRoomsInfo"
				: paso.equals("stepThree") ? "makeReservationRS" : paso.equals("sendMail") ? "mobilityEmailRS"
				: paso.equals("detailReservation") ? "detailReservationRS" : paso.equals("cancelReservation") ? "cancelReservationRS" : null;
		if (raiz == null)
			return null;
		Respuesta r = new Respuesta(raiz);
		if (paso.equals("cancelReservation"))
			return cancelar(r, idioma, id);
		try {
			datos.comprobarIdioma(idioma);
			if (paso.equals("stepOne"))
				pasoUno(r, pet, idioma, id);
			else if (paso.equals("stepTwo"))
				pasoDos(r, pet, id);
			else if (paso.equals("stepThree"))
				pasoTres(r, pet, id);
			else if (paso.equals("sendMail"))
				r.texto(r.raiz, "messageMail", (idioma.equals("es") ? "Confirmación enviada a " : "Confirmation sent to ") + reservaPedida(id).email);
			else
				detalle(r, pet, idioma, reservaPedida(id));
		} catch (ErrorServicio e) {
			r = new Respuesta(raiz).error(e.id, e.getMessage(), e.subId);
		}
		return r;
	}

	/** Rates with their rooms, beds, boards and prices for the search, and a new ticket (SaxParserReservationStepOne). */
	private void pasoUno(Respuesta r, Peticion pet, String idioma, String hotelId) throws ErrorServicio {
		Ticket t = new Ticket();
		t.hotel = datos.hotel(hotelId);
		if (t.hotel == null)
			throw new ErrorServicio(400, 401, "Unknown hotel " + hotelId);
		t.busqueda = Busqueda.leer(pet.p, "nadults");
		Busqueda b = t.busqueda;
		if (!datos.disponible(t.hotel, b.fini, b.fout, b.habitaciones))
			throw new ErrorServicio(350, 322, "No availability for these dates");
		if (Datos.habitacionesPara(t.hotel, b).isEmpty())
			throw new ErrorServicio(400, 402, "No room type for " + b.adultosPorHabitacion() + " guests");
		String moneda = t.hotel.getAttribute("currency");
		for (Element tarifa : Datos.hijos(datos.raiz, "tarifa")) {
			if (tarifa.getAttribute("rewards").equals("true") && !"1".equals(pet.p.get("clienteNHR")))
				continue;
			Element rate = r.hijo(r.raiz, "rate");
			r.texto(rate, "key", tarifa.getAttribute("key"));
			r.texto(rate, "name", Datos.texto(tarifa, "name", idioma));
			r.texto(rate, "description", Datos.texto(tarifa, "description", idioma));
			r.texto(rate, "nhRewards", tarifa.getAttribute("rewards").equals("true") ? "true" : "false");
			Element rooms = r.hijo(rate, "rooms");
			for (Element hab : Datos.habitacionesPara(t.hotel, b)) {
				Element room = r.hijo(rooms, "room");
				double total = datos.precio(hab, tarifa, null, b);
				r.texto(room, "key", tarifa.getAttribute("key") + "-" + hab.getAttribute("key"));
				r.texto(room, "name", Datos.texto(hab, "name", idioma));
				r.texto(room, "priceAfterTax", Datos.importe(total));
				r.texto(room, "priceBeforeTax", Datos.importe(total / 1.1));
				Element pref = r.hijo(room, "preferences");
				Element camas = r.hijo(pref, "beds"), regimenes = r.hijo(pref, "boards");
				for (Element cama : Datos.hijos(datos.raiz, "cama")) {
					if (cama.getAttribute("key").equals("T") && Datos.num(hab, "capacity") < 2)
						continue;
					Element e = r.hijo(camas, "bed");
					r.texto(e, "key", cama.getAttribute("key"));
					r.texto(e, "label", Datos.texto(cama, "label", idioma));
					r.texto(e, "otaCode", cama.getAttribute("otaCode"));
					r.texto(e, "priceAdd", cama.getAttribute("priceAdd"));
				}
				for (Element reg : Datos.hijos(datos.raiz, "regimen")) {
					Element e = r.hijo(regimenes, "board");
					r.texto(e, "key", reg.getAttribute("key"));
					r.texto(e, "label", Datos.texto(reg, "label", idioma));
					r.texto(e, "otaCode", reg.getAttribute("otaCode"));
				}
				r.texto(pref, "occupancy", b.adultosPorHabitacion());
				Element precios = r.hijo(pref, "prices");
				for (Element cama : Datos.hijos(camas, "bed"))
					for (Element reg : Datos.hijos(datos.raiz, "regimen")) {
						double p = datos.precio(hab, tarifa, reg, b) + Datos.num(Datos.hijo(datos.raiz, "cama", "key", cama.getFirstChild().getTextContent()), "priceAdd");
						Element e = r.hijo(precios, "price");
						r.texto(e, "bed", cama.getFirstChild().getTextContent());
						r.texto(e, "board", reg.getAttribute("key"));
						r.texto(e, "currencyCode", moneda);
						r.texto(e, "price", Datos.importe(p));
						r.texto(e, "priceAfterTax", Datos.importe(p));
						r.texto(e, "priceBeforeTax", Datos.importe(p / 1.1));
					}
			}
		}
		r.texto(r.raiz, "ticket", datos.nuevoTicket(t));
	}

	/** The room, bed and board chosen for the ticket: total and payment terms (SaxParserReservationStepTwo). */
	private void pasoDos(Respuesta r, Peticion pet, String ticket) throws ErrorServicio {
		Ticket t = ticket(ticket);
		String[] clave = String.valueOf(pet.p.get("roomTypeId")).split("-");
		Element tarifa = Datos.hijo(datos.raiz, "tarifa", "key", clave[0]);
		Element hab = clave.length < 2 ? null : Datos.hijo(t.hotel, "habitacion", "key", clave[1]);
		Element cama = Datos.hijo(datos.raiz, "cama", "key", pet.p.get("bedTypeId"));
		Element regimen = Datos.hijo(datos.raiz, "regimen", "key", pet.p.get("boarBasicId"));
		if (tarifa == null || hab == null || cama == null || regimen == null || !Datos.habitacionesPara(t.hotel, t.busqueda).contains(hab))
			throw new ErrorServicio(350, 351, "Unknown room, bed or board for this ticket");
		if (tarifa.getAttribute("rewards").equals("true") && datos.socio(pet.p.get("partyId")) == null)
			throw new ErrorServicio(350, 351, "The members rate needs a member login");
		if (pet.p.containsKey("partyId"))
			t.busqueda.partyId = pet.p.get("partyId");
		if (pet.p.containsKey("promotionId"))
			t.busqueda.oferta = pet.p.get("promotionId");
		if (!datos.disponible(t.hotel, t.busqueda.fini, t.busqueda.fout, t.busqueda.habitaciones))
			throw new ErrorServicio(350, 322, "No availability for these dates");
		t.tarifa = tarifa;
		t.habitacion = hab;
		t.cama = cama;
		t.regimen = regimen;
		t.total = datos.precio(hab, tarifa, regimen, t.busqueda) + Datos.num(cama, "priceAdd");
		boolean prepago = tarifa.getAttribute("prepaid").equals("true");
		r.texto(r.raiz, "currency", t.hotel.getAttribute("currency"));
		r.texto(r.raiz, "garanteed", String.valueOf(!prepago));
		for (String tipo : new String[] { "VI", "MC", "AX" })
			r.texto(r.raiz, "paymentChoicesGaranteedVoluntary", tipo);
		r.texto(r.raiz, "preLocalizer", "PRE" + ticket);
		r.texto(r.raiz, "prepago", String.valueOf(prepago));
		r.texto(r.raiz, "priceTotal", Datos.importe(t.total));
	}

	/** Books the ticket after checking the card (SaxParserReservationStepThree). */
	private void pasoTres(Respuesta r, Peticion pet, String ticket) throws ErrorServicio {
		Ticket t = ticket(ticket);
		if (t.habitacion == null)
			throw new ErrorServicio(700, 700, "Ticket " + ticket + " has no room chosen");
		boolean prepago = t.tarifa.getAttribute("prepaid").equals("true");
		if (prepago || "true".equals(pet.p.get("garanted")) || pet.p.containsKey("number")) {
			String fallo = tarjeta(pet.p, t.busqueda, prepago);
			if (fallo != null)
				throw new ErrorServicio(350, 351, "Credit card rejected: " + fallo);
		}
		Reserva reserva = datos.reservar(t);
		synchronized (datos) {
			datos.tickets.remove(ticket);
		}
		reserva.nombre = pet.p.get("name");
		reserva.apellidos = pet.p.get("lastNames");
		reserva.email = pet.p.get("email");
		reserva.telefono = pet.p.get("phone");
		reserva.comentarios = pet.p.get("comentaries");
		reserva.garantia = pet.p.containsKey("number");
		if (pet.p.containsKey("partyId"))
			reserva.partyId = pet.p.get("partyId");
		r.texto(r.raiz, "confirmation", "true");
		r.texto(r.raiz, "message", "Reservation " + reserva.localizador + " confirmed");
		r.texto(r.raiz, "reservation", reserva.localizador);
	}

	/**
	 * Why the card is refused, or null: type VI, MC or AX with its prefix and length, the Luhn check
	 * digit, the CVV length (asked for prepaid rates only, so checked when given) and an expiry
	 * (MM/YY) not before the month of arrival.
	 */
	static String tarjeta(Map<String, String> p, Busqueda b, boolean prepago) {
		String tipo = String.valueOf(p.get("creditCardType")), numero = String.valueOf(p.get("number")).replace(" ", "");
		String cvv = p.containsKey("cvv") ? p.get("cvv") : "", caducidad = String.valueOf(p.get("validDate"));
		boolean amex = tipo.equals("AX");
		if (!tipo.matches("VI|MC|AX"))
			return "unknown card type " + tipo;
		if (!numero.matches(amex ? "3[47]\\d{13}" : tipo.equals("VI") ? "4\\d{15}" : "5[1-5]\\d{14}"))
			return "number does not match the card type";
		int suma = 0;
		for (int i = 0; i < numero.length(); i++) {
			int d = numero.charAt(numero.length() - 1 - i) - '0';
			suma += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		if (suma % 10 != 0)
			return "invalid card number";
		if ((cvv.length() > 0 || prepago) && !cvv.matches(amex ? "\\d{4}" : "\\d{3}"))
			return "invalid CVV";
		if (!caducidad.matches("(0[1-9]|1[0-2])/\\d{2}"))
			return "invalid expiry date";
		int mes = Integer.parseInt(caducidad.substring(0, 2)), anio = 2000 + Integer.parseInt(caducidad.substring(3));
		if (anio * 12 + mes < b.fini.getYear() * 12 + b.fini.getMonthValue())
			return "card expires before arrival";
		return null;
	}

	/** Reservation detail (SaxParserDetailReservation). */
	private void detalle(Respuesta r, Peticion pet, String idioma, Reserva res) {
		boolean es = idioma.equals("es");
		Element ciudad = datos.ciudad(res.hotel.getAttribute("city"));
		String moneda = res.hotel.getAttribute("currency");
		Element details = r.hijo(r.raiz, "details");
		Element mensajes = r.hijo(details, "cancelationMessages");
		String[][] textos = {
				{ "condiciones_cancelacion_titulo", es ? "Condiciones de cancelación" : "Cancellation conditions" },
				{ "condiciones_cancelacion", Datos.texto(res.tarifa, "description", idioma) },
				{ "acepto_condiciones_cancelacion", (es ? "Acepto las " : "I accept the ") + "<a href=\"" + pet.base
						+ "/web/booking-conditions\" target=\"_new\">" + (es ? "condiciones generales" : "general conditions") + "</a>" },
				{ "cancelar_reserva", es ? "Cancelar reserva" : "Cancel reservation" },
				{ "cancelacion_reserva", es ? "Cancelación de la reserva" : "Reservation cancellation" },
				{ "numero_localizador", es ? "Número de localizador" : "Localizer number" },
				{ "confirmacion_cancelacion", (es ? "¿Cancelar la reserva " : "Cancel reservation ") + res.localizador + "?" } };
		for (String[] t : textos) {
			Element m = r.hijo(mensajes, "cancelationMessages");
			r.texto(m, "key", t[0]);
			r.texto(m, "text", t[1]);
		}
		Element tasa = r.hijo(details, "cityTax");
		r.texto(tasa, "excludedCityTax", "false");
		r.texto(tasa, "tax", "0.00");
		r.texto(tasa, "taxMessage", "");
		r.texto(details, "arrivalDate", res.fini.format(DD_MM_YYYY));
		r.texto(details, "endDate", res.fout.format(DD_MM_YYYY));
		r.texto(details, "currency", moneda);
		r.texto(details, "cancelable", String.valueOf(!res.cancelada && res.tarifa.getAttribute("cancelable").equals("true")));
		r.texto(details, "canceled", String.valueOf(res.cancelada));
		r.texto(details, "localizer", res.localizador);
		r.texto(details, "priceAfterTax", Datos.importe(res.total));
		r.texto(details, "priceBeforeTax", Datos.importe(res.total / 1.1));
		Element rooms = r.hijo(details, "rooms");
		for (int i = 0; i < res.habitaciones; i++) {
			Element room = r.hijo(rooms, "room");
			r.texto(room, "adults", (res.adultos + res.habitaciones - 1 - i) / res.habitaciones);
			r.texto(room, "beds", Datos.texto(res.cama, "label", idioma));
			r.texto(room, "category", Datos.texto(res.habitacion, "name", idioma));
			r.texto(room, "children", "0");
			r.texto(room, "currency", moneda);
			r.texto(room, "priceAfterTax", Datos.importe(res.total / res.habitaciones));
			r.texto(room, "priceBeforeTax", Datos.importe(res.total / res.habitaciones / 1.1));
			r.texto(room, "regimen", Datos.texto(res.regimen, "label", idioma));
			r.texto(room, "smoker", "false");
		}
		r.texto(details, "roomCount", res.habitaciones);
		Element info = r.hijo(r.raiz, "hotelInfo");
		r.texto(info, "name", res.hotel.getAttribute("name"));
		r.texto(info, "address", res.hotel.getAttribute("address"));
		r.texto(info, "locality", Datos.texto(ciudad, "name", idioma));
		r.texto(info, "latitude", res.hotel.getAttribute("lat"));
		r.texto(info, "longitude", res.hotel.getAttribute("lng"));
		r.texto(info, "distanceAirport", res.hotel.getAttribute("airport"));
		r.texto(info, "distanceCentre", String.format(java.util.Locale.US, "%.1f",
				ServicioHoteles.distancia(new double[] { Datos.num(ciudad, "lat"), Datos.num(ciudad, "lng") }, res.hotel)));
		r.texto(info, "distanceTrain", res.hotel.getAttribute("train"));
		r.texto(info, "fax", res.hotel.getAttribute("fax"));
		r.texto(info, "mail", res.hotel.getAttribute("mail"));
		r.texto(info, "phone", res.hotel.getAttribute("phone"));
		r.texto(info, "urlImage", pet.base + "/img/hotels/small/" + ServicioHoteles.slug(res.hotel.getAttribute("name")) + "-1.jpg");
		Element lugar = r.hijo(r.hijo(info, "localtions"), "location");
		r.texto(lugar, "description", res.hotel.getAttribute("airport") + " km");
		r.texto(lugar, "name", es ? "Aeropuerto" : "Airport");
		Element titular = r.hijo(r.raiz, "titular");
		r.texto(titular, "name", res.nombre);
		r.texto(titular, "surname", res.apellidos);
		r.texto(titular, "email", res.email);
		r.texto(titular, "phone", res.telefono);
		r.texto(titular, "conditionsAccepted", "true");
		r.texto(titular, "garantee", String.valueOf(res.garantia));
		r.texto(titular, "invoiceFiscalCodeNeccesary", "false");
		r.texto(titular, "paymentLevelRequired", res.tarifa.getAttribute("prepaid").equals("true") ? "PREPAID" : "GUARANTEE");
		r.texto(titular, "comments", res.comentarios);
	}

	/** Cancels once; a second time, or a non refundable rate, gets the error element (SaxParserCancelReservation). */
	private Respuesta cancelar(Respuesta r, String idioma, String localizador) {
		Reserva res = datos.reserva(localizador);
		String fallo = null;
		synchronized (datos) {
			if (res == null)
				fallo = "Reservation " + localizador + " not found";
			else if (res.cancelada)
				fallo = "Reservation " + localizador + " is already cancelled";
			else if (!res.tarifa.getAttribute("cancelable").equals("true"))
				fallo = "Reservation " + localizador + " has a non refundable rate";
			else
				res.cancelada = true;
		}
		r.texto(r.raiz, "reservationCancelled", String.valueOf(fallo == null));
		if (fallo != null) {
			r.texto(r.raiz, "error", fallo);
			return r;
		}
		Element label = r.hijo(r.hijo(r.raiz, "labels"), "label");
		r.texto(label, "key", "cancelacion_reserva");
		r.texto(label, "text", (idioma.equals("es") ? "Reserva cancelada: " : "Reservation cancelled: ") + localizador);
		r.texto(r.raiz, "messageMail", String.valueOf(res.email != null && res.email.length() > 0));
		return r;
	}

	/**
	 * /wallet/{lang}/booking/create?locator=..|cardNumber=.. makes a ticket once (a second call
	 * gives none); /wallet/{lang}/ticket/{locator or card} finds it. JSON {"tickets":[{"ticketId"}]}.
	 */
	String wallet(Peticion pet) {
		String clave;
		boolean crear = pet.parte(2).equals("booking") && pet.parte(3).equals("create");
		if (crear)
			clave = pet.p.containsKey("locator") ? pet.p.get("locator") : pet.p.get("cardNumber");
		else if (pet.parte(2).equals("ticket"))
			clave = pet.parte(3);
		else
			return null;
		boolean conocida = clave != null && (datos.reserva(clave) != null || Datos.hijo(datos.raiz, "socio", "cardNumber", clave) != null);
		if (!conocida)
			return "{\"tickets\":[],\"error\":\"unknown reservation or card\"}";
		synchronized (billetes) {
			String id = billetes.get(clave);
			if (crear) {
				if (id != null)
					return "{\"tickets\":[]}";
				id = "WT" + (billetes.size() + 1) + "-" + clave;
				billetes.put(clave, id);
			}
			return id == null ? "{\"tickets\":[]}" : "{\"tickets\":[{\"ticketId\":\"" + id + "\"}]}";
		}
	}

	private Ticket ticket(String id) throws ErrorServicio {
		synchronized (datos) {
			Ticket t = datos.tickets.get(id);
			if (t == null)
				throw new ErrorServicio(700, 700, "Ticket " + id + " does not exist");
			return t;
		}
	}

	private Reserva reservaPedida(String localizador) throws ErrorServicio {
		Reserva r = datos.reserva(localizador);
		if (r == null)
			throw new ErrorServicio(700, 700, "Reservation " + localizador + " not found");
		return r;
	}
}
