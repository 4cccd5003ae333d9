package com.daltetra.nh.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.daltetra.nh.io.ConnectionClient;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Helpers shared by the screens: dates, texts, checks of the user's data, the loading dialog,
 * connectivity and location providers, and JSON downloads.
 */
public final class Util {

	private static final long MILLIS_DIA = 24L * 60 * 60 * 1000;

	/** The loading dialog on screen, if any; only one is shown at a time. */
	private static ProgressDialog dialogoCarga;

	private Util() {
	}

	// ---------------------------------------------------------------- fechas

	/**
	 * Calendar days from inicio to fin, whatever the hours of each: from Monday 23:00 to Tuesday
	 * 08:00 is 1. Negative when fin comes first.
	 */
	public static int daysBetween(Date inicio, Date fin) {
		return (int) (diaAbsoluto(fin) - diaAbsoluto(inicio));
	}

	/**
	 * Nights of a stay from the check-in to the check-out date.
	 */
	public static int getDiferenciaNoches(Date entrada, Date salida) {
		return daysBetween(entrada, salida);
	}

	/** Days since 1970-01-01 of the date's day in the default time zone. */
	private static long diaAbsoluto(Date date) {
		Calendar local = Calendar.getInstance();
		local.setTime(date);
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis() / MILLIS_DIA;
	}

	/**
	 * Calendar.DAY_OF_WEEK of the date: 1 for Sunday to 7 for Saturday.
	 */
	public static int getDayOfWeek(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Full years from a birth date written dd/MM/yyyy to today; the year counts once its birthday
	 * is reached. A missing or unreadable date gives -1.
	 */
	public static int getEdad(String fechaNacimiento) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
			sdf.setLenient(false);
			Calendar nacimiento = Calendar.getInstance();
			nacimiento.setTime(sdf.parse(fechaNacimiento));
			Calendar hoy = Calendar.getInstance();
			int edad = hoy.get(Calendar.YEAR) - nacimiento.get(Calendar.YEAR);
			if (hoy.get(Calendar.MONTH) < nacimiento.get(Calendar.MONTH)
					|| (hoy.get(Calendar.MONTH) == nacimiento.get(Calendar.MONTH)
					&& hoy.get(Calendar.DAY_OF_MONTH) < nacimiento.get(Calendar.DAY_OF_MONTH))) {
				edad--;
			}
			return edad;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * The date as DateFormater writes it (day name, day, month name), its first letter in upper
	 * case: "Lunes 5 marzo".
	 */
	public static String getStringFormatDateFirstLetterCapitalise(Date date) {
		return capitaliseFirstLetter(new SimpleDateFormat("EEEE d MMMM", Locale.getDefault()).format(date));
	}

	// ---------------------------------------------------------------- textos

	public static String capitaliseFirstLetter(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
	}

	public static String[] capitaliseFirstLetter(String[] texts) {
		String[] result = new String[texts.length];
		for (int i = 0; i < texts.length; i++) {
			result[i] = capitaliseFirstLetter(texts[i]);
		}
		return result;
	}

	/**
	 * Drops accents and other marks: "Málaga" gives "Malaga" and "España" gives "Espana".
	 */
	public static String quitarAcentos(String text) {
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * The text of an HTML fragment, without its tags and with its entities decoded.
	 */
	public static String textWithOutHtmlMarkers(String html) {
		if (html == null) {
			return "";
		}
		return Html.fromHtml(html).toString().trim();
	}

	/**
	 * File name of a hotel's images from its name: spaces become hyphens, lower case, accents
	 * dropped. "Hotel Ábaco Centro" gives "hotel-abaco-centro".
	 */
	public static String converHotelImageUrl(String name) {
		String url = name.replace(" ", "-").toLowerCase();
		url = Normalizer.normalize(url, Normalizer.Form.NFD);
		return url.replaceAll("[^\\p{ASCII}]", "");
	}

	/**
	 * Symbol of a currency code in the default locale ("EUR" gives "€" in Spain); the code itself
	 * when it is not a known currency.
	 */
	public static String getCurrencySymbol(String currencyCode) {
		try {
			return Currency.getInstance(currencyCode).getSymbol();
		} catch (Exception e) {
			return currencyCode != null ? currencyCode : "";
		}
	}

	/**
	 * SHA-1 of the UTF-8 text, as 40 lower-case hex digits.
	 */
	public static String sha1(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] hash = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : hash) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- validaciones

	/**
	 * Whether the text is a number, as Float.parseFloat reads it: "120.50" is, "120,50" and ""
	 * are not.
	 */
	public static boolean isNumeric(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Whether the address is an e-mail: name@domain.tld with no spaces. An empty address passes
	 * only when it is not obligatorio.
	 */
	public static boolean validEmail(String email, boolean obligatorio) {
		if (email == null || email.trim().length() == 0) {
			return !obligatorio;
		}
		return email.trim().matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}

	/**
	 * A user name of the loyalty programme: letters, digits and . _ - @ (an e-mail may be used),
	 * with no spaces or accents.
	 */
	public static boolean isUserName(String userName) {
		return userName != null && userName.matches("[A-Za-z0-9._@-]+");
	}

	/**
	 * Card type from the first digits of the number (spaces ignored): 0 Visa (4), 1 MasterCard
	 * (51 to 55, 2221 to 2720), 2 American Express (34, 37), -1 any other.
	 */
	public static int getCreditCardType(String numero) {
		if (numero == null) {
			return -1;
		}
		String n = numero.replace(" ", "");
		if (!n.matches("\\d+")) {
			return -1;
		}
		if (n.startsWith("4")) {
			return 0;
		}
		if (n.length() >= 2) {
			int dos = Integer.parseInt(n.substring(0, 2));
			if (dos >= 51 && dos <= 55) {
				return 1;
			}
			if (dos == 34 || dos == 37) {
				return 2;
			}
		}
		if (n.length() >= 4) {
			int cuatro = Integer.parseInt(n.substring(0, 4));
			if (cuatro >= 2221 && cuatro <= 2720) {
				return 1;
			}
		}
		return -1;
	}

	// ---------------------------------------------------------------- idioma

	/**
	 * Language of the device now, as its two-letter code ("es", "en"...).
	 */
	public static String getIdiomaInUse(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * Keeps the device's language as the one the app asks the servers for.
	 */
	public static void setIdioma(Context context) {
		MisPreferencias.setIdioma(context, getIdiomaInUse(context));
	}

	// ---------------------------------------------------------------- pantalla

	public static double getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static float parseDipToPixel(Context context, int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
	}

	/**
	 * Gives the list the height of all its rows and dividers, so that it shows whole inside a
	 * scrolling view.
	 */
	public static void setFullHeightListView(ListView listView, Context context) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// Before the first layout the list has no width yet, and rows are then measured unconstrained.
		int ancho = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
				listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
		int alto = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			if (item.getLayoutParams() == null) {
				item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			item.measure(ancho, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			alto += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = alto + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Opens the view by growing its height from 0 to the height its content needs.
	 */
	public static void expand(final View v) {
		int ancho = View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
		v.measure(ancho, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int alto = Math.max(1, v.getMeasuredHeight());
		v.getLayoutParams().height = 0;
		v.setVisibility(View.VISIBLE);
		animarAltura(v, 0, alto);
	}

	/**
	 * Closes the view by shrinking its height to 0.
	 */
	public static void collapse(final View v) {
		animarAltura(v, v.getMeasuredHeight(), 0);
	}

	private static void animarAltura(final View v, final int desde, final int hasta) {
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1 ? hasta
						: desde + (int) ((hasta - desde) * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// One millisecond for every pixel of height, at 1 dp per pixel.
		a.setDuration((int) (Math.abs(hasta - desde) / v.getContext().getResources().getDisplayMetrics().density));
		// The final height is set at once, so that a second tap sees the new state.
		v.getLayoutParams().height = hasta;
		v.startAnimation(a);
	}

	// ---------------------------------------------------------------- dialogo de carga

	public static void mostrarDialogoCarga(Context context) {
		mostrarDialogoCarga(context, null);
	}

	/**
	 * Shows a spinner with the message that the user cannot close; quitarDialogoCarga removes it.
	 * A dialog already on screen is replaced.
	 */
	public static void mostrarDialogoCarga(Context context, String mensaje) {
		quitarDialogoCarga();
		try {
			dialogoCarga = ProgressDialog.show(context, null, mensaje, true, false);
		} catch (Exception e) {
			// The window of a finished activity can no longer show it.
			Log.e("mostrarDialogoCarga", e);
			dialogoCarga = null;
		}
	}

	public static void quitarDialogoCarga() {
		try {
			if (dialogoCarga != null && dialogoCarga.isShowing()) {
				dialogoCarga.dismiss();
			}
		} catch (Exception e) {
			Log.e("quitarDialogoCarga", e);
		}
		dialogoCarga = null;
	}

	// ---------------------------------------------------------------- red y localizacion

	/**
	 * Whether the device has a network connection now.
	 */
	public static boolean hayConexion(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Whether the device has a GPS, switched on or not.
	 */
	public static boolean isGpsAvailable(Context context) {
		return hasProvider(context, LocationManager.GPS_PROVIDER)
				|| context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
	}

	/**
	 * Whether the device can be located by its network, switched on or not.
	 */
	public static boolean isNetworkProviderAvailable(Context context) {
		return hasProvider(context, LocationManager.NETWORK_PROVIDER)
				|| context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
	}

	private static boolean hasProvider(Context context, String provider) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm != null && lm.getAllProviders().contains(provider);
	}

	/**
	 * Fetches the URL (by POST with params as its form, or by GET with params in its query) and
	 * reads the answer as a JSON object; null when the request fails or the answer is no object.
	 */
	public static JSONObject getJSONObject(String url, boolean usePost, List<NameValuePair> params) {
		try {
			ConnectionClient cc = new ConnectionClient();
			InputStream is;
			if (usePost) {
				is = cc.getInputStreamFromURLByPost(url, params);
			} else {
				is = cc.getInputStreamFromURLWithTimeout(ConnectionClient.addParams(url, params), 60000);
			}
			return new JSONObject(ConnectionClient.readText(is));
		} catch (Exception e) {
			Log.e(e.toString() + ": " + url);
			return null;
		}
	}
}
