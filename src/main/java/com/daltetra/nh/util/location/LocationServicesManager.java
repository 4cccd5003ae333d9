package com.daltetra.nh.util.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.util.Log;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Posicion del usuario y ruta hasta un hotel. turnGPSOn escucha los proveedores GPS y de red que
 * esten activos (y toma su ultima posicion conocida); turnGPSOff deja de escucharlos, pero la
 * ultima posicion se conserva hasta resetLocation. NHApplication.gpsOn dice si se esta
 * escuchando. La ruta se pide al servicio de rutas (createUrlRoute) y drawPath la dibuja en el
 * mapa y guarda sus pasos para getDirections.
 */
public class LocationServicesManager {

	/** Tiempo y distancia minimos entre dos posiciones */
	private static final long INTERVALO = 10000;
	private static final float DISTANCIA = 10;
	/** Grosor y color de la ruta */
	private static final float GROSOR_RUTA = 8;
	private static final int COLOR_RUTA = 0xCC1E64C8;

	private static Location location;
	private static List<JSONObject> directions = new ArrayList<JSONObject>();

	private static final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location loc) {
			location = loc;
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	/**
	 * Ultima posicion conocida, o null si aun no hay ninguna.
	 */
	public static Location getLocation() {
		return location;
	}

	public static void resetLocation() {
		location = null;
	}

	public static void turnGPSOn(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(listener);
		try {
			for (String proveedor : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				if (manager.isProviderEnabled(proveedor)) {
					Location ultima = manager.getLastKnownLocation(proveedor);
					if (ultima != null && (location == null || ultima.getTime() > location.getTime())) {
						location = ultima;
					}
					manager.requestLocationUpdates(proveedor, INTERVALO, DISTANCIA, listener);
				}
			}
			NHApplication.gpsOn = true;
		} catch (SecurityException e) {
			Log.e("LocationServicesManager: sin permiso de localizacion");
		}
	}

	public static void turnGPSOff(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(listener);
		NHApplication.gpsOn = false;
	}

	/**
	 * URL del servicio de rutas entre los dos puntos; mode es "driving" o "walking".
	 */
	public static String createUrlRoute(Context context, double latOrigen, double lngOrigen,
			double latDestino, double lngDestino, String mode) {
		return context.getString(R.string.url_route) + "?origin=" + latOrigen + "," + lngOrigen
				+ "&destination=" + latDestino + "," + lngDestino + "&mode=" + mode;
	}

	/**
	 * Dibuja en el mapa la primera ruta de la respuesta del servicio de rutas y guarda sus pasos.
	 * Devuelve false, sin tocar el mapa ni los pasos, si la respuesta no trae una ruta ("status"
	 * distinto de "OK" o JSON incompleto).
	 */
	public static boolean drawPath(GoogleMap map, JSONObject json) {
		try {
			if (!"OK".equals(json.getString("status"))) {
				return false;
			}
			JSONObject ruta = json.getJSONArray("routes").getJSONObject(0);
			List<JSONObject> pasos = new ArrayList<JSONObject>();
			JSONArray tramos = ruta.getJSONArray("legs");
			for (int i = 0; i < tramos.length(); i++) {
				JSONArray pasosTramo = tramos.getJSONObject(i).getJSONArray("steps");
				for (int j = 0; j < pasosTramo.length(); j++) {
					pasos.add(pasosTramo.getJSONObject(j));
				}
			}
			List<LatLng> puntos = decodePolyline(ruta.getJSONObject("overview_polyline").getString("points"));
			map.addPolyline(new PolylineOptions().addAll(puntos).width(GROSOR_RUTA).color(COLOR_RUTA));
			directions = pasos;
			return true;
		} catch (JSONException e) {
			Log.e("LocationServicesManager: respuesta de ruta no valida");
			return false;
		}
	}

	/**
	 * Pasos de la ultima ruta dibujada (objetos "steps" de la respuesta), vacia si no hay ninguna.
	 */
	public static List<JSONObject> getDirections() {
		return directions;
	}

	/**
	 * Decodifica una polilinea codificada: cada coordenada es la diferencia con la anterior en
	 * grados por 1e5, en grupos de 5 bits (con 0x20 si siguen mas) sumados a 63.
	 */
	private static List<LatLng> decodePolyline(String codificada) {
		List<LatLng> puntos = new ArrayList<LatLng>();
		int indice = 0;
		int lat = 0;
		int lng = 0;
		while (indice < codificada.length()) {
			int[] valor = new int[2];
			for (int k = 0; k < 2; k++) {
				int resultado = 0;
				int desplazamiento = 0;
				int b;
				do {
					b = codificada.charAt(indice++) - 63;
					resultado |= (b & 0x1f) << desplazamiento;
					desplazamiento += 5;
				} while (b >= 0x20);
				valor[k] = (resultado & 1) != 0 ? ~(resultado >> 1) : (resultado >> 1);
			}
			lat += valor[0];
			lng += valor[1];
			puntos.add(new LatLng(lat / 1e5, lng / 1e5));
		}
		return puntos;
	}
}
