package stubserver;

import org.w3c.dom.Element;

import stubserver.Datos.Reserva;
import stubserver.StubServer.Peticion;

/**
 * Stand-in part of stubserver.StubServer (replaces the loyalty programme's server): login, member
 * data, credit overview, credit operations, a member's reservations, sign-up and password
 * recovery, in the SOAP envelopes the app's NHWorld parsers cut their body out of.
 * Result codes: 0000 done, 0001 unknown member or missing holder name, 0002 wrong password or user
 * name taken, 0003 e-mail taken, 0004 missing co-holder name, 0007 invalid holder data.
 */
final class ServicioFidelidad {

	private final Datos datos;

	ServicioFidelidad(Datos datos) {
		this.datos = datos;
	}

	/** /nhworld?action={login|getMemberData|getCreditOverview|getCreditOperationList|getReservations|newMember}, /nhworld/passwordRecovery */
	Object atender(Peticion pet) {
		if (pet.parte(1).equals("passwordRecovery"))
			return recuperarClave(pet);
		String accion = String.valueOf(pet.p.get("action"));
		synchronized (datos) {
			if (accion.equals("login"))
				return login(pet);
			if (accion.equals("newMember"))
				return alta(pet);
			Element socio = datos.socio(pet.p.get("partyId"));
			if (accion.equals("getMemberData"))
				return datosSocio(socio);
			if (accion.equals("getCreditOverview"))
				return saldo(socio);
			if (accion.equals("getCreditOperationList"))
				return operaciones(socio);
			if (accion.equals("getReservations"))
				return reservas(socio);
		}
		return null;
	}

	/** username (or e-mail) and password (SaxParserNHWorldLogin). */
	private Respuesta login(Peticion pet) {
		Respuesta r = new Respuesta("env", "nhssologinrs");
		Element s = datos.socioPorUsuario(pet.p.get("username"));
		if (s == null)
			return r.resultado("0001", "User not found");
		if (!s.getAttribute("password").equals(pet.p.get("password")))
			return r.resultado("0002", "Wrong password");
		Element d = r.hijo(r.raiz, "nhssodata");
		r.texto(d, "partyid", s.getAttribute("partyId"));
		r.texto(d, "bind", "uid=" + s.getAttribute("username"));
		r.texto(d, "tipousuario", "MEMBER");
		r.texto(d, "cnuser", s.getAttribute("username"));
		r.texto(d, "email", s.getAttribute("email"));
		Element atributos = r.hijo(r.hijo(r.hijo(d, "systems"), "system"), "attributes");
		String[][] pares = { { "name", "name" }, { "surname", "surname" }, { "gender", "gender" }, { "cardType", "cardType" },
				{ "cardLayout", "cardLayout" }, { "totalCredits", "credits" }, { "userName", "username" },
				{ "cardNumber", "cardNumber" }, { "status", "status" }, { "webStatus", "webStatus" } };
		for (String[] p : pares) {
			Element a = r.hijo(atributos, "attribute");
			r.texto(a, "name", p[0]);
			r.texto(a, "value", s.getAttribute(p[1]));
		}
		return r.resultado("0000", "OK");
	}

	/** SaxParserNHWorldMemberData */
	private Respuesta datosSocio(Element s) {
		Respuesta r = new Respuesta("env", "getMemberDataRS");
		if (s == null)
			return r.resultado("0001", "Member not found");
		Element m = r.hijo(r.raiz, "MemberData");
		Element u = r.hijo(m, "userData");
		r.texto(u, "email", s.getAttribute("email"));
		r.texto(u, "tarjeta", s.getAttribute("cardNumber"));
		r.texto(u, "username", s.getAttribute("username"));
		String[][] pares = { { "firstName", "name" }, { "lastName", "surname" }, { "dateOfBirth", "birth" }, { "gender", "gender" },
				{ "nationality", "nationality" }, { "address", "address" }, { "numberAddress", "number" }, { "postalCode", "postalCode" },
				{ "city", "city" }, { "country", "country" }, { "Mobile", "mobile" }, { "cardType", "cardType" },
				{ "typeAddress", "streetType" }, { "additionalAddress", "additional" }, { "nationalID", "nationalId" } };
		for (String[] p : pares)
			r.texto(m, p[0], s.getAttribute(p[1]));
		return r.resultado("0000", "OK");
	}

	/** Balance and credits to expire (SaxParserNHWorldCreditOverview). */
	private Respuesta saldo(Element s) {
		Respuesta r = new Respuesta("soapenv", "ser:getCreditOverviewResponse");
		if (s == null)
			return r.resultado("0001", "Member not found");
		Element ret = r.hijo(r.raiz, "return");
		r.texto(ret, "accountBalance", s.getAttribute("credits"));
		for (Element c : Datos.hijos(s, "caduca")) {
			Element e = r.hijo(ret, "creditsToExpire");
			r.texto(e, "creditsToExpire", c.getAttribute("amount"));
			r.texto(e, "dateToExpire", c.getAttribute("date") + "+01:00");
		}
		return r.resultado("0000", "OK");
	}

	/** SaxParserNHWorldOperationList */
	private Respuesta operaciones(Element s) {
		Respuesta r = new Respuesta("soapenv", "ser:getCreditOperationListResponse");
		if (s == null)
			return r.resultado("0001", "Member not found");
		Element ret = r.hijo(r.raiz, "return");
		for (Element o : Datos.hijos(s, "operacion")) {
			Element e = r.hijo(ret, "creditOperation");
			r.texto(e, "date", o.getAttribute("date") + "+01:00");
			String[][] pares = { { "ID", "id" }, { "subject", "subject" }, { "creditVariation", "credits" },
					{ "totalCreditsAfterOperation", "after" }, { "type", "type" }, { "nights", "nights" }, { "cuidad", "city" },
					{ "pais", "country" }, { "importe", "amount" }, { "invoice_id", "invoice" } };
			for (String[] p : pares)
				r.texto(e, p[0], o.getAttribute(p[1]));
		}
		return r.resultado("0000", "OK");
	}

	/** The member's reservations not cancelled, booked with their partyId (SaxParserNHWorldGetReservations). */
	private Respuesta reservas(Element s) {
		Respuesta r = new Respuesta("soap-env", "tns:getReservationsResponse");
		if (s == null)
			return r.resultado("0001", "Member not found");
		Element ret = r.hijo(r.raiz, "return");
		for (Reserva res : datos.reservas) {
			if (res.cancelada || !s.getAttribute("partyId").equals(res.partyId))
				continue;
			Element e = r.hijo(ret, "reservation");
			r.texto(e, "localizer", res.localizador);
			r.texto(e, "hotelId", res.hotel.getAttribute("id"));
			r.texto(e, "fechaLlegada", res.fini.toString());
			r.texto(e, "fechaSalida", res.fout.toString());
			r.texto(e, "surname", res.apellidos);
			r.texto(e, "givenname", res.nombre);
			r.texto(e, "Email", res.email);
		}
		return r.resultado("0000", "OK");
	}

	/** Sign-up from the applicantHolderData_* fields (SaxParserNHWorldSuscription). */
	private Respuesta alta(Peticion pet) {
		Respuesta r = new Respuesta("env", "NewConfirmationRS");
		String nombre = campo(pet, "applicantHolderData_name"), apellido = campo(pet, "applicantHolderData_surname");
		String usuario = campo(pet, "applicantHolderData_nickName"), email = campo(pet, "applicantHolderData_email");
		if (nombre.length() == 0 || apellido.length() == 0)
			return r.resultado("0001", "Holder name missing");
		if (usuario.length() == 0 || datos.socioPorUsuario(usuario) != null)
			return r.resultado("0002", "User name already in use");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || datos.socioPorUsuario(email) != null)
			return r.resultado("0003", "E-mail already registered or not valid");
		if (pet.p.containsKey("applicantCoholderData_name") && campo(pet, "applicantCoholderData_name").length() == 0)
			return r.resultado("0004", "Co-holder name missing");
		if (campo(pet, "applicantHolderData_password").length() < 6)
			return r.resultado("0007", "Password too short");
		Element s = datos.nuevoSocio();
		s.setAttribute("username", usuario);
		s.setAttribute("email", email);
		s.setAttribute("password", campo(pet, "applicantHolderData_password"));
		s.setAttribute("name", nombre);
		s.setAttribute("surname", apellido);
		s.setAttribute("gender", campo(pet, "applicantHolderData_gender"));
		s.setAttribute("birth", campo(pet, "applicantHolderData_dateOfBirth"));
		s.setAttribute("nationality", campo(pet, "applicantHolderData_nationality"));
		s.setAttribute("city", campo(pet, "applicantHolderData_city"));
		s.setAttribute("country", campo(pet, "applicantHolderData_country"));
		s.setAttribute("address", campo(pet, "applicantHolderData_streetName"));
		s.setAttribute("number", campo(pet, "applicantHolderData_streetNumber"));
		s.setAttribute("postalCode", campo(pet, "applicantHolderData_postalCode"));
		s.setAttribute("mobile", campo(pet, "applicantHolderData_contactPhone"));
		return r.resultado("0000", "Member " + s.getAttribute("partyId") + " created");
	}

	/** GET /nhworld/passwordRecovery?username=&amp;language= : JSON {"errors":{}} or {"errors":{"ERROR_002":..}}. */
	private String recuperarClave(Peticion pet) {
		boolean existe;
		synchronized (datos) {
			existe = datos.socioPorUsuario(String.valueOf(pet.p.get("username")).trim()) != null;
		}
		if (existe)
			return "{\"errors\":{}}";
		boolean es = "es".equals(pet.p.get("language"));
		return "{\"errors\":{\"ERROR_002\":\"" + (es ? "No hay ningún socio con ese usuario" : "No member has that user name") + "\"}}";
	}

	private static String campo(Peticion pet, String nombre) {
		String v = pet.p.get(nombre);
		return v == null ? "" : v.trim();
	}
}
