/*
 * Reads the app configuration XML into one DatosMO2O object: alert settings, share texts and URLs,
 * legal and loyalty links and the all-hotels address. The root start listener creates the object
 * and the root end listener appends it to the base class list. Each child listener writes one
 * value into it during the single Xml.parse call over the string from
 * getInfoFromSecureServer(null, null). The splashScreen date is kept apart in fechaImages and read
 * through getMO2OImagesDate, and on any exception the error is recorded and the object is still
 * appended.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.model.DatosMO2O;
import com.daltetra.nh.model.errors.ErrorParser;
import com.daltetra.nh.util.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SaxParserDatosMO2O extends SaxPadre {
	private ArrayList<String> mImages;
	private DatosMO2O datosMO2O;
	/**
	 * Text of splashScreen/date. It lives outside datosMO2O, so it is only available through
	 * getMO2OImagesDate on this parser, and it stays null when the element is absent.
	 */
	private String fechaImages;

	public SaxParserDatosMO2O(Context context, String URL) {
		super(context, URL);
	}

	public void parse() {
		setmError(null);
		RootElement raiz = new RootElement("app");

		raiz.setStartElementListener(new StartElementListener() {
			public void start(Attributes attributes) {
				// The object must exist before any child text arrives, because every child
				// listener below dereferences datosMO2O.
				datosMO2O = new DatosMO2O();
			}
		});

		raiz.setEndElementListener(new EndElementListener() {
			public void end() {
				// Appended when app closes, so a parse that reaches the end adds exactly one
				// entry.
				getmLista().add(datosMO2O);
			}
		});

		// Called after the root listeners are set and before any child listener is registered.
		super.parse(raiz);
		// ----->ETIQUETA <app>
		// Obtenemos la etiqueta <date>
		raiz.getChild(CAMPOS_MO2O.DATE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						// This is app/date, distinct from the splashScreen date kept in
						// fechaImages.
						datosMO2O.setFecha(body);
					}
				});

		// ----->ETIQUETA <alert>
		Element alert = raiz.getChild(CAMPOS_MO2O.ALERT);

		// Obtenemos la etiqueta <activeAlert>
		alert.getChild(CAMPOS_ALERT.ACTIVE_ALERT)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Only the exact text "1" turns the alert on; "true", "0" or an empty body
						// turn it off.
						if (body.equalsIgnoreCase("1")) {
							datosMO2O.getAlertMO2O().setActiveAlert(true);
						} else {
							datosMO2O.getAlertMO2O().setActiveAlert(false);
						}
					}
				});

		// Obtenemos la etiqueta <appVersion>
		alert.getChild(CAMPOS_ALERT.APP_VERSION)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Integer.parseInt throws NumberFormatException on empty or non-numeric
						// text such as "2.1". That exception leaves Xml.parse and reaches the
						// catch at the end of parse, which records the parser error.
						datosMO2O.getAlertMO2O().setAppVersion(
								Integer.parseInt(body));
					}
				});

		// Obtenemos la etiqueta <messageAlert>
		alert.getChild(CAMPOS_ALERT.MESSAGE_ALERT)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Stored as received; no trimming or decoding happens here.
						datosMO2O.getAlertMO2O().setMessageAlert(body);
					}
				});

		// Obtenemos la etiqueta <activeButtonContinue>
		alert.getChild(CAMPOS_ALERT.ACTIVE_BUTTON_CONTINUE)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Same "1"-only rule as activeAlert: any other text leaves the continue
						// button off.
						if (body.equalsIgnoreCase("1")) {
							datosMO2O.getAlertMO2O().setActiveButtonContinue(
									true);
						} else {
							datosMO2O.getAlertMO2O().setActiveButtonContinue(
									false);
						}
					}
				});

		// Obtenemos la etiqueta <activeButtonUpdate>
		alert.getChild(CAMPOS_ALERT.ACTIVE_BUTTON_UPDATE)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Same "1"-only rule for the update button.
						if (body.equalsIgnoreCase("1")) {
							datosMO2O.getAlertMO2O()
									.setActiveButtonUpdate(true);
						} else {
							datosMO2O.getAlertMO2O()
									.setActiveButtonUpdate(false);
						}
					}
				});

		// Obtenemos la etiqueta <urlUpdate>
		alert.getChild(CAMPOS_ALERT.URL_UPDATE)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Read from alert/urlUpdate, alongside the other alert settings.
						datosMO2O.getAlertMO2O().setUrlUpdate(body);
					}
				});

		// ----->ETIQUETA <splashScreen>
		Element splashImages = raiz.getChild(CAMPOS_MO2O.SPLASH_IMAGES);

		// Obtenemos la etiqueta <date>
		splashImages.getChild(CAMPOS_IMAGES.DATE).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						// splashScreen's own date child, separate from the date directly under
						// app.
						fechaImages = body;
					}
				});

		// ----->ETIQUETA <share>
		Element share = splashImages.getChild(CAMPOS_SPLASH.SHARE);

		// Obtenemos la etiqueta <shareAndroidUrl>
		share.getChild(CAMPOS_SHARE.SHARE_ANDROID_URL)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// share is nested inside splashScreen, so these four values are read only
						// from splashScreen/share and not from a share element under app.
						datosMO2O.setUrlCompartirAndroid(body);
					}
				});

		// Obtenemos la etiqueta <shareAndroidText>
		share.getChild(CAMPOS_SHARE.SHARE_ANDROID_TXT)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setTxtCompartirAndroid(body);
					}
				});

		// Obtenemos la etiqueta <shareAndroidSamsungAppsUrl>
		share.getChild(CAMPOS_SHARE.SHARE_SAMSUNG_URL)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Samsung values are kept in their own fields next to the Android ones.
						datosMO2O.setUrlCompartirSamsung(body);
					}
				});

		// Obtenemos la etiqueta <shareAndroidSamsungAppsText>
		share.getChild(CAMPOS_SHARE.SHARE_SAMSUNG_TXT)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setTxtCompartirSamsung(body);
					}
				});

		// ----->ETIQUETA <links>
		Element links = splashImages.getChild(CAMPOS_SPLASH.LINKS);

		// Obtenemos la etiqueta <legalUrl>
		links.getChild(CAMPOS_LINKS.LEGAL_URL).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						// links is also nested under splashScreen; a links element directly under
						// app is not read.
						datosMO2O.setUrlLegal(body);
					}
				});

		// Obtenemos la etiqueta <loyaltyWorldUrl>
		links.getChild(CAMPOS_LINKS.LOYALTY_WORLD).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlLoyaltyWorld(body);
					}
				});

		// Obtenemos la etiqueta <loyaltyYouUrl>
		links.getChild(CAMPOS_LINKS.LOYALTY_YOU).setEndTextElementListener(
				new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlLoyaltyYou(body);
					}
				});

		// Obtenemos la etiqueta <loyaltyEmployeeUrl>
		links.getChild(CAMPOS_LINKS.LOYALTY_EMPLOYEE)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// Each link element maps to its own setter, and a missing element leaves
						// its field as the object created it.
						datosMO2O.setUrlLoyaltyEmployee(body);
					}
				});

		// Obtenemos la etiqueta <conditionsUrl>
		links.getChild(CAMPOS_LINKS.GENERAL_CONDITIONS)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlGeneralConditions(body);
					}
				});

		// Obtenemos la etiqueta <NHWorldConditionsUrl>
		links.getChild(CAMPOS_LINKS.NHWORLD_CONDITIONS)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlNHWorldConditions(body);
					}
				});

		// Obtenemos la etiqueta <NHWorldProfitsUrl>
		links.getChild(CAMPOS_LINKS.NHWORLD_PROFITS)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlNHWorldProfits(body);
					}
				});

		// Obtenemos la etiqueta <NHCategories>
		links.getChild(CAMPOS_LINKS.NHWORLD_CATEGORIES)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						datosMO2O.setUrlNHWorldCategories(body);
					}
				});

		// Obtenemos la etiqueta <allHotels>
		splashImages.getChild(CAMPOS_SPLASH.ALL_HOTELS)
				.setEndTextElementListener(new EndTextElementListener() {
					@Override
					public void end(String allHotelsURL) {
						// allHotels is read directly under splashScreen, next to share and links.
						datosMO2O.setAllHotelsURL(allHotelsURL);
					}
				});

		try {
			// Listeners run only inside this call.
			Xml.parse(getInfoFromSecureServer(null, null), raiz.getContentHandler());
		} catch (Exception e) {
			Log.e("ERROR parseo datos MO2O");
			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));
			// The object is appended even on failure, so the list holds whatever was filled before
			// the exception; it is null if the app element never started.
			getmLista().add(datosMO2O);
		}
	}

	public String getMO2OImagesDate() {
		// Null until a parse has read splashScreen/date.
		return fechaImages;
	}

	/**
	 * Element names looked up directly under app.
	 */
	private interface CAMPOS_MO2O {
		public static final String ADV_TRACKING = "advTracking";
		public static final String DATE = "date";
		public static final String ALERT = "alert";
		public static final String SPLASH_IMAGES = "splashScreen";
	}

	/**
	 * Children of alert; the three flag elements use "1" for on.
	 */
	private interface CAMPOS_ALERT {
		public static final String ACTIVE_ALERT = "activeAlert";
		public static final String APP_VERSION = "appVersion";
		public static final String MESSAGE_ALERT = "messageAlert";
		public static final String ACTIVE_BUTTON_CONTINUE = "activeButtonContinue";
		public static final String ACTIVE_BUTTON_UPDATE = "activeButtonUpdate";
		public static final String URL_UPDATE = "urlUpdate";
	}

	/**
	 * Children of splashScreen that hold further groups or the all-hotels address.
	 */
	private interface CAMPOS_SPLASH {
		public static final String SHARE = "share";
		public static final String LINKS = "links";
		public static final String ALL_HOTELS = "allHotels";
	}

	/**
	 * Children of splashScreen/share.
	 */
	private interface CAMPOS_SHARE {
		public static final String SHARE_ANDROID_URL = "shareAndroidUrl";
		public static final String SHARE_ANDROID_TXT = "shareAndroidText";
		public static final String SHARE_SAMSUNG_URL = "shareAndroidSamsungAppsUrl";
		public static final String SHARE_SAMSUNG_TXT = "shareAndroidSamsungAppsText";
	}

	/**
	 * Children of splashScreen/links, each mapped to one URL setter.
	 */
	private interface CAMPOS_LINKS {
		public static final String LEGAL_URL = "legalUrl";
		public static final String LOYALTY_WORLD = "loyaltyWorldUrl";
		public static final String LOYALTY_YOU = "loyaltyYouUrl";
		public static final String LOYALTY_EMPLOYEE = "loyaltyEmployeeUrl";
		public static final String GENERAL_CONDITIONS = "conditionsUrl";
		public static final String NHWORLD_CONDITIONS = "NHWorldConditionsUrl";
		public static final String NHWORLD_PROFITS = "NHWorldProfitsUrl";
		public static final String NHWORLD_CATEGORIES = "NHCategories";
	}

	/**
	 * Names under splashScreen used for the splash date.
	 */
	private interface CAMPOS_IMAGES {
		public static final String IMAGES = "images";
		public static final String DATE = "date";
		public static final String IMAGE = "image";
	}

}
