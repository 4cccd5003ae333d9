/*
 * Fills one row per route step JSON object, showing the HTML instruction as plain text and a
 * distance and duration line. Each field is read through optString and optJSONObject, so a step
 * with a missing key still shows, with empty text.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetra.nh.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Pasos de la ruta (LocationServicesManager.getDirections()): la indicacion, que llega en HTML,
 * como texto y la distancia y duracion del paso.
 */
public class InstructionListAdapter extends ArrayAdapterPadre {

	public InstructionListAdapter(Context context, List<JSONObject> pasos) {
		super(context, R.layout.row_instruccion_ruta, pasos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused, and both texts are set again below.
			convertView = mInflater.inflate(mRow, parent, false);
		}
		JSONObject paso = (JSONObject) mItems.get(position);
		((TextView) convertView.findViewById(R.id.instruccion_texto)).setText(
				Html.fromHtml(paso.optString("html_instructions")).toString().trim());
		String distancia = paso.optJSONObject("distance") != null ? paso.optJSONObject("distance").optString("text") : "";
		// With a distance of "1,2 km" and a duration of "3 min" the line shows "1,2 km - 3 min".
		// With no duration it shows only the distance. With no distance but a duration it shows "
		// - 3 min".
		String duracion = paso.optJSONObject("duration") != null ? paso.optJSONObject("duration").optString("text") : "";
		((TextView) convertView.findViewById(R.id.instruccion_distancia)).setText(
				duracion.length() > 0 ? distancia + " - " + duracion : distancia);
		return convertView;
	}
}
