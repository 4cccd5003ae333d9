/*
 * Reads the hotel endpoints of StubServer through URLManager and the app's SAX parsers: the hotel
 * and point-of-interest cache, prices for a search, search by position, hotel detail, phone
 * contacts, hotels per country and the new-version alert. Some URLs and results depend on the
 * static fields NHApplication.mBusquedaPadre and mHotel, so tests set them before building each
 * URL and parser. Failures come back through getError() with an id or subId instead of data.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.Contacto;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.HotelListadoPais;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.model.hoteldetails.HotelDetail;
import com.daltetra.nh.parser.SaxParserAllHotels;
import com.daltetra.nh.parser.SaxParserAllPois;
import com.daltetra.nh.parser.SaxParserContacto;
import com.daltetra.nh.parser.SaxParserDatosMO2O;
import com.daltetra.nh.parser.SaxParserHotelDetail;
import com.daltetra.nh.parser.SaxParserHotelLite;
import com.daltetra.nh.parser.SaxParserHoteles;
import com.daltetra.nh.parser.SaxParserHotelesListadoTotal;
import com.daltetra.nh.model.DatosMO2O;
import com.daltetra.nh.util.url.URLManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Hotel services of the server stand-in, read through the app's URLManager and parsers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowXmlSax.class)
public class HotelesTest {

	private Context ctx;

	@Before
	public void setUp() {
		StubServer.start();
		ctx = RuntimeEnvironment.getApplication();
	}

	/** The search of the app: dates dd-MM-yyyy, rooms, guests, promotional code. */
	static BusquedaPadre busqueda(String fini, String fout, String habitaciones, String huespedes, String promo) throws Exception {
		// Dates are parsed as dd-MM-yyyy. The constructor takes guests before rooms, so the helper
		// passes them in that order whatever its own parameter order, and leaves the other
		// arguments null.
		SimpleDateFormat f = new SimpleDateFormat("dd-MM-yyyy");
		return new BusquedaPadre(f.parse(fini), f.parse(fout), null, huespedes, habitaciones, promo, null, null, null, null) {
			// The overrides return empty values. These tests rely on the search's dates, rooms,
			// guests and promotional code.
			public String getCiudadPais(Context c) {
				return "";
			}

			public String getResumen(NHApplication c) {
				return "";
			}

			public int getTipoBusqueda() {
				return 0;
			}
		};
	}

	@Test
	public void cacheConHotelesYPuntosDeInteres() {
		SaxParserAllHotels hoteles = new SaxParserAllHotels(ctx, URLManager.getUrlCacheAllHotels(ctx));
		// Both parsers read the same cache URL. That one document yields 12 hotels and 5 points of
		// interest.
		SaxParserAllPois pois = new SaxParserAllPois(ctx, URLManager.getUrlCacheAllHotels(ctx));
		hoteles.parse();
		pois.parse();
		assertNull(hoteles.getError());
		assertEquals(12, hoteles.getDatos().size());
		assertEquals(5, pois.getDatos().size());
		Hotel h = (Hotel) hoteles.getDatos().get(0);
		assertEquals("101", h.getId());
		assertEquals("Madrid", h.getCity());
		assertEquals("ES", h.getCountryCode());

		// An unsupported language in the cache URL yields an error with subId 101 instead of a
		// list.
		SaxParserAllHotels malo = new SaxParserAllHotels(ctx, ctx.getString(R.string.url_cache_base_all_hotel) + "?lang=xx");
		malo.parse();
		assertEquals(101, malo.getError().getSubId());
	}

	/** rate × nights × rooms; the promotional code lowers it; a full hotel has no availability. */
	@Test
	public void precioSegunFechasHabitacionesYCodigo() throws Exception {
		// The search is set before the URL and parser are built, because the price depends on it.
		// Here it is two rooms for three nights.
		NHApplication.mBusquedaPadre = busqueda("10-06-2031", "13-06-2031", "2", "3", null);
		SaxParserHotelLite lite = new SaxParserHotelLite(ctx, URLManager.getInfoHotelUrl(ctx, "101"));
		lite.parse();
		// cheapest: Standard 110 × 3 nights × 2 rooms × 0.85 (non refundable)
		assertEquals("561.00", ((Hotel) lite.getDatos().get(0)).getBestPrice());

		NHApplication.mBusquedaPadre = busqueda("10-06-2031", "12-06-2031", "1", "2", "SPRING15");
		lite = new SaxParserHotelLite(ctx, URLManager.getInfoHotelUrl(ctx, "101"));
		lite.parse();
		Hotel h = (Hotel) lite.getDatos().get(0);
		assertEquals("158.95", h.getBestPrice());
		// With the promotional code, getStrike gives "1" along with the lowered price.
		assertEquals("1", h.getStrike());

		// These dates have no availability: getDatos is null and subId 402 reports why.
		NHApplication.mBusquedaPadre = busqueda("01-08-2030", "03-08-2030", "1", "2", null);
		lite = new SaxParserHotelLite(ctx, URLManager.getInfoHotelUrl(ctx, "101"));
		lite.parse();
		assertNull(lite.getDatos());
		assertEquals(402, lite.getError().getSubId());
	}

	@Test
	public void busquedaPorPosicionOrdenadaPorDistancia() {
		// The position search is built by hand from latitude, longitude and a radius of 10. Of the
		// two hotels found, 501 comes first.
		SaxParserHoteles sax = new SaxParserHoteles(ctx, ctx.getString(R.string.url_busqueda_hotel_lite)
				+ "?language=en&lat=52.37&lng=4.89&radius=10&fini=01-03-2031&fout=02-03-2031&rooms=1&nadults1=1");
		sax.parse();
		ArrayList<?> lista = sax.getDatos();
		assertEquals(2, lista.size());
		assertEquals("501", ((Hotel) lista.get(0)).getId());
	}

	@Test
	public void detalleConOfertasSegunNoches() throws Exception {
		// The detail URL takes its hotel from NHApplication.mHotel and its stay from
		// mBusquedaPadre, so both are set before the URL is built.
		NHApplication.mHotel = new Hotel();
		NHApplication.mHotel.setId("101");
		NHApplication.mBusquedaPadre = busqueda("10-06-2031", "14-06-2031", "1", "2", null);
		SaxParserHotelDetail sax = new SaxParserHotelDetail(ctx, URLManager.getUrlBusquedaInfoHotel(ctx));
		sax.parse();
		HotelDetail d = sax.getHotelDetails();
		assertEquals("Hotel Prado Central", d.getName());
		assertEquals(3, d.getHotelImages().size());
		assertEquals(2, d.getHotelServices().size());
		assertEquals(1, d.getOffers().size()); // four nights: long stay

		// A new id, a new URL and a new parser are enough to ask for an unknown hotel, which gives
		// subId 401.
		NHApplication.mHotel.setId("999");
		sax = new SaxParserHotelDetail(ctx, URLManager.getUrlBusquedaInfoHotel(ctx));
		sax.parse();
		assertEquals(401, sax.getError().getSubId());
	}

	@Test
	public void telefonosPorIdioma() {
		// The language in the URL chooses the country names. An unknown language gives an error
		// whose id, not subId, is 100.
		SaxParserContacto sax = new SaxParserContacto(ctx, URLManager.getPhonesURL("es", ctx));
		sax.parse();
		assertEquals("España", ((Contacto) sax.getDatos().get(0)).getNameCountry());
		sax = new SaxParserContacto(ctx, URLManager.getPhonesURL("en", ctx));
		sax.parse();
		assertEquals("Spain", ((Contacto) sax.getDatos().get(0)).getNameCountry());
		sax = new SaxParserContacto(ctx, URLManager.getPhonesURL("xx", ctx));
		sax.parse();
		assertEquals(100, sax.getError().getId());
	}

	@Test
	public void hotelesPorPais() {
		// The language code is appended straight to the base URL, and the city's hotel count comes
		// back as a string.
		SaxParserHotelesListadoTotal sax = new SaxParserHotelesListadoTotal(ctx, ctx.getString(R.string.url_base_listado_todos_hoteles) + "es");
		sax.parse();
		HotelListadoPais espana = (HotelListadoPais) sax.getDatos().get(0);
		assertEquals("España", espana.getName());
		assertEquals("3", espana.getCities().get(0).getNumHoteles());
	}

	/** The new-version alert is on only for an app older than the data file's version. */
	@Test
	public void avisoDeNuevaVersion() {
		String url = ctx.getString(R.string.url_datos_mo2o) + "?id=k&lang=en&appVersion=";
		// Version 3.1 counts as older than 3.2.0, and the alert's message names the newer version.
		// An equal version turns the alert off.
		SaxParserDatosMO2O sax = new SaxParserDatosMO2O(ctx, url + "3.1");
		sax.parse();
		DatosMO2O vieja = (DatosMO2O) sax.getDatos().get(0);
		assertTrue(vieja.getAlertMO2O().isActiveAlert());
		assertTrue(vieja.getAlertMO2O().getMessageAlert().contains("3.2.0"));
		sax = new SaxParserDatosMO2O(ctx, url + "3.2.0");
		sax.parse();
		assertEquals(false, ((DatosMO2O) sax.getDatos().get(0)).getAlertMO2O().isActiveAlert());
		// Without id and appVersion, the request fails with error id 100.
		sax = new SaxParserDatosMO2O(ctx, ctx.getString(R.string.url_datos_mo2o) + "?lang=en");
		sax.parse();
		assertEquals(100, sax.getError().getId());
	}
}
