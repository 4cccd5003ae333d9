package com.daltetra.nh.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltetra.nh.R;

import org.json.JSONObject;

import java.util.List;

/**
 * Pasos de la ruta (LocationServicesManager.getDirections()): la indicacion, que llega en HTML,
 * como texto y la distancia y duracion del paso.
 */
public class InstructionListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<JSONObject> pasos;

	public InstructionListAdapter(Context context, List<JSONObject> pasos) {
		this.mInflater = LayoutInflater.from(context);
		this.pasos = pasos;
	}

	@Override
	public int getCount() {
		return pasos.size();
	}

	@Override
	public Object getItem(int position) {
		return pasos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.row_instruccion_ruta, parent, false);
		}
		JSONObject paso = pasos.get(position);
		((TextView) convertView.findViewById(R.id.instruccion_texto)).setText(
				Html.fromHtml(paso.optString("html_instructions")).toString().trim());
		String distancia = paso.optJSONObject("distance") != null ? paso.optJSONObject("distance").optString("text") : "";
		String duracion = paso.optJSONObject("duration") != null ? paso.optJSONObject("duration").optString("text") : "";
		((TextView) convertView.findViewById(R.id.instruccion_distancia)).setText(
				duracion.length() > 0 ? distancia + " - " + duracion : distancia);
		return convertView;
	}
}
