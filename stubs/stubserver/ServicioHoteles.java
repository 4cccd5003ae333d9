package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

import stubserver.Datos.Busqueda;
import stubserver.Datos.ErrorServicio;
import stubserver.StubServer.Peticion;

/**
 * Stand-in part of stubserver.StubServer (replaces the app's hotel servers): hotel cache with
 * points of interest, hotel search and lite prices, hotel detail, offers, hotels by country,
 * contact phones and the MO2O app data, in the XML the app's Sax parsers read.
 */
final class ServicioHoteles {

	private final Datos datos;
	private final ContentServiceHandler opiniones;

	ServicioHoteles(Datos datos, ContentServiceHandler opiniones) {
		this.datos = datos;
		this.opiniones = opiniones;
	}

	/** GET /cache/allHotels?lang=xx : every hotel and point of interest (SaxParserAllHotels, SaxParserAllPois). */
	Respuesta cache(Peticion pet) {
		Respuesta r = new Respuesta("hotelsRS");
		String idioma = pet.p.get("lang");
		try {
			datos.comprobarIdioma(idioma);
		} catch (ErrorServicio e) {
			return r.error(e.id, e.getMessage(), e.subId);
		}
		for (Element h : datos.hoteles()) {
			Element e = datosHotel(r, h, idioma, null, pet.base);
			r.texto(e, "cityCode", h.getAttribute("city"));
			r.texto(e, "countryCode", Datos.pais(datos.ciudad(h.getAttribute("city"))).getAttribute("code"));
			r.texto(e, "wifree", h.getAttribute("wifree"));
			r.texto(e, "reserveAvail", "1");
		}
		for (Element poi : Datos.hijos(datos.raiz, "poi")) {
			Element ciudad = datos.ciudad(poi.getAttribute("city"));
			Element e = r.hijo(r.raiz, "poi");
			r.texto(e, "name", Datos.texto(poi, "name", idioma));
			r.texto(e, "address", poi.getAttribute("address"));
			r.texto(e, "category", "POI");
			r.texto(e, "city", Datos.texto(ciudad, "name", idioma));
			r.texto(e, "cityCode", ciudad.getAttribute("code"));
			r.texto(e, "country", Datos.texto(Datos.pais(ciudad), "name", idioma));
			r.texto(e, "countryCode", Datos.pais(ciudad).getAttribute("code"));
			r.texto(e, "latitude", poi.getAttribute("lat"));
			r.texto(e, "longitude", poi.getAttribute("lng"));
			r.texto(e, "dictionary", poi.getAttribute("dictionary"));
		}
		return r;
	}

	/**
	 * GET /hotels/lite?language&amp;fini&amp;fout&amp;rooms&amp;nadults1[&amp;promotionalCode] and one of
	 * hotelId (one hotel, URLManager.getInfoHotelUrl, SaxParserHotelLite), destination (city code
	 * or name, country code or hotel name) or lat&amp;lng[&amp;radius km] (SaxParserHoteles): prices
	 * for the dates; a hotel full for them is left out, or comes with reserveAvail 0 in a list.
	 */
	Respuesta lite(Peticion pet) {
		Respuesta r = new Respuesta("hotelsRS");
		try {
			String idioma = pet.p.get("language");
			datos.comprobarIdioma(idioma);
			Busqueda b = Busqueda.leer(pet.p, pet.p.containsKey("nadults1") ? "nadults1" : "nadults");
			String destino = pet.p.get("destination");
			final double[] punto = pet.p.containsKey("lat") ? new double[] { Double.parseDouble(pet.p.get("lat")), Double.parseDouble(pet.p.get("lng")) } : null;
			List<Element> lista = new ArrayList<Element>();
			if (pet.p.containsKey("hotelId")) {
				Element h = datos.hotel(pet.p.get("hotelId"));
				if (h != null)
					lista.add(h);
			} else {
				double radio = pet.p.containsKey("radius") ? Double.parseDouble(pet.p.get("radius")) : 25;
				for (Element h : datos.hoteles())
					if (punto != null ? distancia(punto, h) <= radio : destino != null && coincide(h, destino))
						lista.add(h);
			}
			if (lista.isEmpty())
				throw new ErrorServicio(400, 401, "No hotels for these search parameters");
			if (punto != null)
				Collections.sort(lista, new Comparator<Element>() {
					public int compare(Element a, Element c) {
						return Double.compare(distancia(punto, a), distancia(punto, c));
					}
				});
			int disponibles = 0;
			for (Element h : lista) {
				boolean libre = datos.disponible(h, b.fini, b.fout, b.habitaciones) && datos.mejorPrecio(h, b) > 0;
				if (libre)
					disponibles++;
				if (libre || lista.size() > 1)
					conPrecio(r, datosHotel(r, h, idioma, punto, pet.base), h, b, libre);
			}
			if (disponibles == 0)
				throw new ErrorServicio(400, 402, "No availability for these dates");
		} catch (ErrorServicio e) {
			r = new Respuesta("hotelsRS").error(e.id, e.getMessage(), e.subId);
		}
		return r;
	}

	/** /ws/hotelDetail/{lang}/{id}, /ws/offers/{lang}/{id}, /ws/contactPhones/{lang}, /ws/allHotelsByCountry/{lang} */
	Respuesta ws(Peticion pet) {
		String servicio = pet.parte(1), idioma = pet.parte(2);
		Respuesta r = new Respuesta(servicio.equals("offers") ? "offerts" : servicio.equals("contactPhones") ? "phoneResults"
				: servicio.equals("allHotelsByCountry") ? "countryResult" : "hotelsRS");
		try {
			datos.comprobarIdioma(idioma);
			if (servicio.equals("hotelDetail"))
				detalle(r, pet, idioma);
			else if (servicio.equals("offers"))
				ofertas(r, pet, idioma);
			else if (servicio.equals("contactPhones"))
				telefonos(r, idioma);
			else if (servicio.equals("allHotelsByCountry"))
				porPais(r, pet, idioma);
			else
				return null;
		} catch (ErrorServicio e) {
			r = new Respuesta(r.raiz.getTagName()).error(e.id, e.getMessage(), e.subId);
		}
		return r;
	}

	/** Hotel detail for the dates (SaxParserHotelDetail); available=0 asks for no prices. */
	private void detalle(Respuesta r, Peticion pet, String idioma) throws ErrorServicio {
		Element h = hotelPedido(pet);
		Busqueda b = Busqueda.leer(pet.p, "nadults");
		Element e = datosHotel(r, h, idioma, null, pet.base);
		boolean libre = !"0".equals(pet.p.get("available")) && datos.disponible(h, b.fini, b.fout, b.habitaciones)
				&& datos.mejorPrecio(h, b) > 0;
		conPrecio(r, e, h, b, libre);
		r.texto(e, "distanceAirport", h.getAttribute("airport"));
		r.texto(e, "distanceTrain", h.getAttribute("train"));
		r.texto(e, "fax", h.getAttribute("fax"));
		r.texto(e, "mail", h.getAttribute("mail"));
		r.texto(e, "phone", h.getAttribute("phone"));
		r.texto(e, "wifree", h.getAttribute("wifree"));
		r.texto(e, "shortDescription", Datos.texto(h, "short", idioma));
		r.texto(e, "longDescription", Datos.texto(h, "long", idioma));
		Element ofertas = r.hijo(e, "offers");
		if (libre)
			for (Element o : datos.ofertas(b))
				r.texto(r.hijo(ofertas, "offer"), "title", Datos.texto(o, "title", idioma));
		servicios(r, r.hijo(e, "hotelServices"), "hotelService", h, false);
		servicios(r, r.hijo(e, "roomServices"), "roomService", h, true);
		Element imagenes = r.hijo(e, "hotelImages");
		Map<String, Element> fotos = new LinkedHashMap<String, Element>();
		Element porCategoria = r.hijo(e, "photos");
		for (Element img : Datos.hijos(h, "imagen")) {
			imagen(r, r.hijo(imagenes, "image"), pet, h, img);
			String categoria = img.getAttribute("category");
			if (!fotos.containsKey(categoria)) {
				Element foto = r.hijo(porCategoria, "photo");
				r.texto(foto, "categoryId", categoria);
				fotos.put(categoria, foto);
			}
			imagen(r, r.hijo(fotos.get(categoria), "images"), pet, h, img);
		}
		Element restaurantes = r.hijo(e, "restaurants");
		for (Element res : Datos.hijos(h, "restaurante")) {
			Element x = r.hijo(restaurantes, "restaurant");
			r.texto(x, "name", res.getAttribute("name"));
			r.texto(x, "cuisineType", res.getAttribute("cuisine"));
			r.texto(x, "price", res.getAttribute("price"));
			r.texto(x, "services", res.getAttribute("services"));
			r.texto(x, "howToReserve", res.getAttribute("reserve"));
			r.texto(x, "urlImage", pet.base + "/img/restaurants/" + slug(res.getAttribute("name")) + ".jpg");
		}
		Element condiciones = r.hijo(e, "conditions");
		condiciones.setAttribute("name", idioma.equals("es") ? "Condiciones del hotel" : "Hotel conditions");
		String[][] filas = { { "1", "Check-in", "14:00" }, { "2", "Check-out", "12:00" },
				{ "3", idioma.equals("es") ? "Moneda" : "Currency", h.getAttribute("currency") } };
		for (String[] f : filas) {
			Element c = r.hijo(condiciones, "condition");
			r.texto(c, "id", f[0]);
			r.texto(c, "name", f[1]);
			r.texto(r.hijo(c, "values"), "value", f[2]);
		}
	}

	/** Offers for the dates with their room prices (SaxParserPromociones). */
	private void ofertas(Respuesta r, Peticion pet, String idioma) throws ErrorServicio {
		Element h = hotelPedido(pet);
		Busqueda b = Busqueda.leer(pet.p, "nadults");
		if (!datos.disponible(h, b.fini, b.fout, b.habitaciones))
			throw new ErrorServicio(400, 402, "No availability for these dates");
		Element flexible = Datos.hijo(datos.raiz, "tarifa", "key", "FLEX");
		for (Element o : datos.ofertas(b)) {
			b.oferta = o.getAttribute("id");
			Element e = r.hijo(r.raiz, "offer");
			r.texto(e, "id", b.oferta);
			r.texto(e, "title", Datos.texto(o, "title", idioma));
			r.texto(e, "longDescription", Datos.texto(o, "description", idioma));
			r.texto(e, "urlSmallImage", pet.base + "/img/offers/" + b.oferta.toLowerCase(Locale.US) + ".jpg");
			for (Element hab : Datos.habitacionesPara(h, b)) {
				double total = datos.precio(hab, flexible, null, b);
				Element room = r.hijo(r.hijo(e, "rooms"), "room");
				r.texto(room, "name", Datos.texto(hab, "name", idioma));
				r.texto(room, "currencyCode", h.getAttribute("currency"));
				r.texto(room, "priceAfterTax", Datos.importe(total / b.noches() / b.habitaciones));
				r.texto(room, "priceBeforeTax", Datos.importe(total / b.noches() / b.habitaciones / 1.1));
				r.texto(room, "totalAfterTax", Datos.importe(total));
			}
		}
	}

	/** Contact phone of every country, with the country named in the language (SaxParserContacto). */
	private void telefonos(Respuesta r, String idioma) {
		for (Element pais : Datos.hijos(datos.raiz, "pais")) {
			Element u = r.hijo(r.raiz, "units");
			r.texto(u, "nameCountry", Datos.texto(pais, "name", idioma));
			r.texto(u, "phone", pais.getAttribute("phone"));
		}
	}

	/** Countries and cities with their number of hotels (SaxParserHotelesListadoTotal). */
	private void porPais(Respuesta r, Peticion pet, String idioma) {
		for (Element pais : Datos.hijos(datos.raiz, "pais")) {
			Element e = r.hijo(r.raiz, "hotels");
			r.texto(e, "code", pais.getAttribute("code"));
			r.texto(e, "name", Datos.texto(pais, "name", idioma));
			r.texto(e, "urlFlagImage", pet.base + "/img/flags/" + pais.getAttribute("code").toLowerCase(Locale.US) + ".png");
			for (Element ciudad : Datos.hijos(pais, "ciudad")) {
				Element c = r.hijo(e, "cities");
				r.texto(c, "cityCode", ciudad.getAttribute("code"));
				r.texto(c, "name", Datos.texto(ciudad, "name", idioma));
				r.texto(c, "numHotels", hotelesEn(ciudad));
			}
		}
	}

	private int hotelesEn(Element ciudad) {
		int n = 0;
		for (Element h : datos.hoteles())
			if (h.getAttribute("city").equals(ciudad.getAttribute("code")))
				n++;
		return n;
	}

	/**
	 * GET /mo2o/app?id&amp;appVersion&amp;lang... (SaxParserDatosMO2O): the alert is on when appVersion
	 * is older than the data file's version; continuing is allowed down to its minVersion.
	 */
	Respuesta mo2o(Peticion pet) {
		Respuesta r = new Respuesta("app");
		String id = pet.p.get("id");
		if (id == null || id.trim().length() == 0)
			return r.error(100, "Unknown application id", 0);
		String idioma = pet.p.containsKey("lang") ? pet.p.get("lang") : "en";
		Element app = Datos.hijos(datos.raiz, "app").get(0);
		String version = app.getAttribute("version"), suya = pet.p.get("appVersion");
		boolean antigua = suya != null && suya.length() > 0 && compararVersiones(suya, version) < 0;
		r.texto(r.raiz, "date", app.getAttribute("date"));
		Element alerta = r.hijo(r.raiz, "alert");
		r.texto(alerta, "activeAlert", antigua ? "1" : "0");
		r.texto(alerta, "appVersion", version.replace(".", ""));
		r.texto(alerta, "messageAlert", String.format(Datos.texto(app, "message", idioma), version));
		r.texto(alerta, "activeButtonContinue", antigua && compararVersiones(suya, app.getAttribute("minVersion")) < 0 ? "0" : "1");
		r.texto(alerta, "activeButtonUpdate", antigua ? "1" : "0");
		r.texto(alerta, "urlUpdate", pet.base + "/web/update");
		Element splash = r.hijo(r.raiz, "splashScreen");
		r.texto(splash, "date", app.getAttribute("date"));
		Element compartir = r.hijo(splash, "share");
		r.texto(compartir, "shareAndroidUrl", pet.base + "/web/share-android");
		r.texto(compartir, "shareAndroidText", Datos.texto(app, "shareText", idioma));
		r.texto(compartir, "shareAndroidSamsungAppsUrl", pet.base + "/web/share-samsung");
		r.texto(compartir, "shareAndroidSamsungAppsText", Datos.texto(app, "shareText", idioma));
		Element enlaces = r.hijo(splash, "links");
		String[][] paginas = { { "legalUrl", "legal" }, { "loyaltyWorldUrl", "loyalty-world" }, { "loyaltyYouUrl", "loyalty-you" },
				{ "loyaltyEmployeeUrl", "loyalty-employee" }, { "conditionsUrl", "conditions" }, { "NHWorldConditionsUrl", "rewards-conditions" },
				{ "NHWorldProfitsUrl", "rewards-advantages" }, { "NHCategories", "rewards-categories" } };
		for (String[] p : paginas)
			r.texto(enlaces, p[0], pet.base + "/web/" + p[1] + "?lang=" + idioma);
		r.texto(splash, "allHotels", pet.base + "/ws/allHotelsByCountry/");
		return r;
	}

	// ---- piezas comunes

	private Element hotelPedido(Peticion pet) throws ErrorServicio {
		Element h = datos.hotel(pet.parte(3));
		if (h == null)
			throw new ErrorServicio(400, 401, "Unknown hotel " + pet.parte(3));
		return h;
	}

	/** The hotel's fixed fields; distanceFromCenter from the point given, else from its city centre. */
	private Element datosHotel(Respuesta r, Element h, String idioma, double[] punto, String base) {
		Element ciudad = datos.ciudad(h.getAttribute("city"));
		Element e = r.hijo(r.raiz, "hotels");
		r.texto(e, "id", h.getAttribute("id"));
		r.texto(e, "name", h.getAttribute("name"));
		r.texto(e, "address", h.getAttribute("address"));
		r.texto(e, "category", h.getAttribute("category"));
		r.texto(e, "city", Datos.texto(ciudad, "name", idioma));
		r.texto(e, "country", Datos.texto(Datos.pais(ciudad), "name", idioma));
		r.texto(e, "latitude", h.getAttribute("lat"));
		r.texto(e, "longitude", h.getAttribute("lng"));
		r.texto(e, "stars", h.getAttribute("stars"));
		double[] centro = punto != null ? punto : new double[] { Datos.num(ciudad, "lat"), Datos.num(ciudad, "lng") };
		r.texto(e, "distanceFromCenter", String.format(Locale.US, "%.1f", distancia(centro, h)));
		r.texto(e, "tripAdvisorId", h.getAttribute("tripAdvisorId"));
		r.texto(e, "urlPhotoSmall", base + "/img/hotels/small/" + slug(h.getAttribute("name")) + "-1.jpg");
		r.texto(e, "breakfastIncluded", h.getAttribute("breakfast"));
		r.texto(e, "mobileOffering", "0");
		r.texto(e, "recommended", Datos.num(h, "stars") >= 5 ? "1" : "0");
		r.texto(e, "lastMinute", "0");
		r.texto(e, "withTaxes", "1");
		r.texto(e, "excludedCityTax", "false");
		r.texto(e, "reserveUrl", "0");
		r.texto(e, "icono", h.getAttribute("category").toLowerCase(Locale.US));
		return e;
	}

	/**
	 * bestPrice: cheapest room-only price of the public rates with the request's discounts;
	 * barPrice: the same without them; strike when they differ; tripAdvisor: the share that
	 * recommend the hotel in the content service's review data, when it has any.
	 */
	private void conPrecio(Respuesta r, Element e, Element h, Busqueda b, boolean libre) {
		r.texto(e, "currencyCode", h.getAttribute("currency"));
		r.texto(e, "reserveAvail", libre ? "1" : "0");
		if (!libre) {
			r.texto(e, "bestPrice", "");
			return;
		}
		double mejor = datos.mejorPrecio(h, b);
		Busqueda sinDescuento = new Busqueda();
		sinDescuento.fini = b.fini;
		sinDescuento.fout = b.fout;
		sinDescuento.habitaciones = b.habitaciones;
		sinDescuento.adultos = b.adultos;
		double bar = datos.mejorPrecio(h, sinDescuento);
		r.texto(e, "bestPrice", Datos.importe(mejor));
		r.texto(e, "barPrice", Datos.importe(bar));
		r.texto(e, "totalAmountBeforeTax", Datos.importe(mejor / 1.1));
		r.texto(e, "strike", mejor < bar ? "1" : "0");
		Element resenas = opiniones.hotel(h.getAttribute("tripAdvisorId"));
		if (resenas != null && resenas.getAttribute("recomendado").length() > 0)
			r.texto(e, "tripAdvisor", resenas.getAttribute("recomendado"));
	}

	private void servicios(Respuesta r, Element padre, String nombre, Element h, boolean deHabitacion) {
		Map<String, Element> grupos = new LinkedHashMap<String, Element>();
		for (Element s : Datos.hijos(h, "servicio")) {
			if (s.getAttribute("room").equals("true") != deHabitacion)
				continue;
			String grupo = s.getAttribute("group");
			if (!grupos.containsKey(grupo)) {
				Element g = r.hijo(padre, nombre);
				r.texto(g, "id", s.getAttribute("groupId"));
				r.texto(g, "name", grupo);
				grupos.put(grupo, r.hijo(g, "subservices"));
			}
			Element servicio = r.hijo(grupos.get(grupo), "service");
			servicio.setAttribute("id", s.getAttribute("id"));
			servicio.setAttribute("name", s.getAttribute("name"));
		}
	}

	private void imagen(Respuesta r, Element e, Peticion pet, Element h, Element img) {
		String nombre = slug(h.getAttribute("name")) + "-" + img.getAttribute("name");
		r.texto(e, "name", img.getAttribute("name"));
		r.texto(e, "urlBig", pet.base + "/img/hotels/big/" + nombre + ".jpg");
		r.texto(e, "urlSmall", pet.base + "/img/hotels/small/" + nombre + ".jpg");
	}

	private boolean coincide(Element h, String destino) {
		Element ciudad = datos.ciudad(h.getAttribute("city"));
		String d = destino.trim();
		return ciudad.getAttribute("code").equalsIgnoreCase(d) || ciudad.getAttribute("name").equalsIgnoreCase(d)
				|| ciudad.getAttribute("name_es").equalsIgnoreCase(d) || Datos.pais(ciudad).getAttribute("code").equalsIgnoreCase(d)
				|| h.getAttribute("name").toLowerCase(Locale.US).contains(d.toLowerCase(Locale.US));
	}

	static String slug(String nombre) {
		return java.text.Normalizer.normalize(nombre.toLowerCase(Locale.US), java.text.Normalizer.Form.NFD)
				.replaceAll("\\p{M}", "").replaceAll("[^a-z0-9]+", "-");
	}

	/** Kilometres between a point and a hotel (haversine). */
	static double distancia(double[] p, Element h) {
		return ServicioRutas.metros(p[0], p[1], Datos.num(h, "lat"), Datos.num(h, "lng")) / 1000;
	}

	/** Compares dotted versions number by number: "3.1" &lt; "3.2.0". */
	static int compararVersiones(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int m = i < x.length ? numero(x[i]) : 0, n = i < y.length ? numero(y[i]) : 0;
			if (m != n)
				return m < n ? -1 : 1;
		}
		return 0;
	}

	private static int numero(String s) {
		String d = s.replaceAll("\\D.*$", "");
		return d.length() == 0 ? 0 : Integer.parseInt(d);
	}
}
