/*
 * Shows the signed-in user's hotel reservations in a list and opens a reservation summary when a
 * row is tapped. On every resume a GetAllReservas task first fills the list from the local
 * database for the current party id. It then fetches that user's reservations from the remote
 * service on a background thread and merges them by localizer. Finally it redraws the list or
 * shows an error dialog. onStart must set partyId before onResume starts the task, and onStop
 * cancels a task that is still running.
 */
package com.daltetra.nh.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.activities.reserva.ActivityResumenReserva;
import com.daltetra.nh.adapters.ListaRecientesReservadosAdapter;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.model.reserva.Reservation;
import com.daltetra.nh.parser.SaxParserNHWorldGetReservations;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.tealium.mobile.android.TealiumTagger;

import java.util.ArrayList;
import java.util.List;

public class MisReservasFragment extends MainFragment {

	private View view;
	/**
	 * An empty party id means there is no stored user info; the background task then skips the
	 * network call and keeps only local rows.
	 */
	private String partyId = "";
	private TealiumTagger tealiumTagger;

	private ListView mListReservados;

	private static boolean[] filasSeleccionadas;
	private static boolean editando;

	/**
	 * Starts as the local database rows loaded in onPreExecute; remote reservations not already
	 * present are appended to it, and onPostExecute builds the adapter from this same list.
	 */
	private List<Reservation> reservas;
	private GetAllReservas getAllReservas;
	private CustomDialog dialog;

	private LinearLayout marca_agua;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_mis_reservas, container, false);

		 marca_agua = (LinearLayout) view.findViewById(R.id.marca_agua);
		mListReservados = (ListView) view.findViewById(R.id.lista_reservados);
		mListReservados
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View itemView, int position, long id) {

						
						// The adapter is built from the reservas list, so each item is a
						// Reservation; the summary screen receives the hotel name and localizer.
						Reservation res = (Reservation) mListReservados
								.getAdapter().getItem(position);
						res.getLocalizer();
						Intent nextStepIntent = new Intent(getActivity(),
								ActivityResumenReserva.class);
						nextStepIntent.putExtra("ACTIVITY", "reservas");
						nextStepIntent.putExtra("HOTEL_NOMBRE",
								res.getHotelName());
						nextStepIntent.putExtra("HOTEL_LOCALIZADOR",
								res.getLocalizer());
						startActivity(nextStepIntent);

					}

				});

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TealiumManager.sendTrackScreen(getActivity(), "reserved", "event21",
				"reserved", false, null, false, null, false, null, false,
				null, null, tealiumTagger);
	}

	@Override
	public void onStart() {
		// Runs before onResume, which starts the task that reads partyId, so the id matches the
		// currently stored user.
		setPartyId();
		super.onStart();
	}

	/**
	 * Static, so the flag is shared by every instance and can be read or set without a fragment
	 * reference.
	 */
	public static boolean isEditando() {
		return editando;
	}

	public static void setEditando(boolean editando) {
		MisReservasFragment.editando = editando;
	}

	private void setPartyId() {

		if (MisPreferencias.getNHWorldUserInfo(getActivity()) == null) {
			partyId = "";
		} else {
			partyId = MisPreferencias.getNHWorldUserInfo(getActivity())
					.getPartyId();
		}

		Log.e("SER PARTY ID: " + partyId);

	}

	@Override
	public void onResume() {
		Log.e("onResume");
		super.onResume();
		// A new task is created on each resume because an AsyncTask instance can be executed only
		// once; the boolean argument is stored in forzar.
		getAllReservas = new GetAllReservas();
		getAllReservas.execute(false);

		try {
			// If resuming tracking throws, the screen view is sent again and resume is retried
			// once, outside any try.
			TealiumManager.tealiumResume(tealiumTagger);
		} catch (Exception e) {
			TealiumManager.sendTrackScreen(getActivity(), "reserved",
					"event21", "reserved", false, null, false, null, false,
					null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		TealiumManager.tealiumPause(tealiumTagger);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TealiumManager.tealiumDestroy(tealiumTagger);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((HomeActivity) getActivity()).displayView(-1);
	}

	/**
	 * Returns 1 to show the merged list, 2 for a service error and 3 when there is no connection;
	 * onPostExecute maps 2 and 3 to dialogs 4 and 3.
	 */
	private class GetAllReservas extends AsyncTask<Boolean, Void, Integer> {

		private boolean forzar;
		private List<Reservation> nhWReservationsList;
		private Result nhWReservationsResult;
		private Context contexto;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread: it captures the Activity for doInBackground and shows the
			// local rows at once, before any network result.
			contexto = getActivity();
			Util.mostrarDialogoCarga(getActivity());
			reservas = NHApplication.mDbAdapter.getReservas(partyId);
			mListReservados
					.setAdapter(new ListaRecientesReservadosAdapter(
							getActivity().getBaseContext(),
							R.layout.row_reservado_reciente, reservas));

		}

		 @Override
	        protected Integer doInBackground(Boolean... params) {
	            forzar = params[0];
	            Log.e("GetAllReservas doInBackground, partyId: " + partyId);
	            if (partyId.equalsIgnoreCase("")) {
	               // No party id gives result 1 with a null remote list, so the merge in
	               // onPostExecute changes nothing.
	               return 1;
	            } else {
	                if (Util.hayConexion(contexto)) {

	                    SaxParserNHWorldGetReservations sax = new SaxParserNHWorldGetReservations(
	                            contexto.getApplicationContext(),
	                            URLManager.getUrlNHWReservations(contexto, partyId), partyId);
	                    try {
	                        sax.parse();
	                        nhWReservationsList = sax
	                                .getNhWUserReservations();
	                        nhWReservationsResult = sax.getNhWResult();
	                        // A result code of "9999" or a null parsed list both count as a
	                        // service error; a parse exception is handled the same way below.
	                        if((nhWReservationsResult != null && nhWReservationsResult.getCode().equals("9999")) || nhWReservationsList == null){
	                            return 2;
	                        } else {
	                            return 1;
	                        }

	                    } catch (Exception e) {
	                        e.printStackTrace();
	                        return 2;
	                    }
	                } else {
	                    return 3;
	                }

	            }
	        }

		 @Override
	        protected void onCancelled() {
	            Util.quitarDialogoCarga();
	        }

		 @Override
	        protected void onPostExecute(Integer result) {

	            Util.quitarDialogoCarga();
	            try {
	                switch (result) {
	                    case 1:
	                        combinarTodasReservas(nhWReservationsList);
	                        break;

	                    case 2:
	                        onCreateDialog(4).show();
	                        break;

	                    case 3:
	                        onCreateDialog(3).show();
	                        break;
	                    default:
	                        break;
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }



			// The list is only made visible and rebuilt when there is at least one reservation;
			// otherwise the watermark keeps whatever visibility the layout gives it.
			if (reservas!= null && reservas.size()>0){
				marca_agua.setVisibility(View.GONE);
				mListReservados.setVisibility(View.VISIBLE);
				mListReservados.setAdapter(new ListaRecientesReservadosAdapter(
							getActivity().getBaseContext(),
							R.layout.row_reservado_reciente, reservas));
			}

		}
	}

	/**
	 * Appends each remote reservation whose localizer is not already in reservas, with a linear
	 * scan per item. Example: local A, B and remote B, C give A, B, C. A null remote list leaves
	 * reservas untouched.
	 */
	private void combinarTodasReservas(List<Reservation> reservasWS) {

		if (reservasWS != null) {
			if (reservas == null) {
				// When there were no local rows, reservas becomes a copy of the remote list; each
				// remote item is then found in it, so nothing is added twice.
				reservas = new ArrayList<Reservation>(reservasWS);
			}
			for (int i = 0; i < reservasWS.size(); i++) {
				boolean anhadir = true;
				for (int j = 0; j < reservas.size(); j++) {

					if (reservas.get(j).getLocalizer()
							.equals(reservasWS.get(i).getLocalizer())) {

						anhadir = false;
						break;
					}
				}
				if (anhadir) {
					reservas.add(reservasWS.get(i));
				}
			}
		}
	}

	/**
	 * Builds dialog 3 for no connection and dialog 4 for a service error and stores it in the
	 * dialog field, which the button listeners dismiss. Any other id returns the previously stored
	 * dialog, which may be null.
	 */
	protected Dialog onCreateDialog(int id) {

		try {
			switch (id) {
			case 3:

				dialog = new CustomDialog(this.getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						getString(R.string.lo_sentimos),
						getString(R.string.sin_conexion),
						getString(R.string.cerrar));
				dialog.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {

					}

					@Override
					public void btn1Click() {
						dialog.dismiss();
					}
				});
				break;

			case 4:

				String error_sin_datos = getString(R.string.error_servicios);
				String error_sin_datos_title = getString(R.string.error_servicios_title);

				dialog = new CustomDialog(this.getActivity(),
						android.R.style.Theme_Translucent_NoTitleBar,
						error_sin_datos_title,
						error_sin_datos,
						getString(R.string.cerrar));
				// Dialog 4 cannot be dismissed by back or an outside tap, so its button, which
				// also returns to the home view, is the only way out.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setListener(new CustomDialog.OnCLick() {

					@Override
					public void btn2Click() {

					}

					@Override
					public void btn1Click() {
						dialog.dismiss();
						((HomeActivity) getActivity()).displayView(-1);
					}
				});
				break;


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dialog;
	}
	
    @Override public void onStop() {
        super.onStop();
        
        // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so after the fragment
        // stops only the loading dialog is dismissed and no other dialog or adapter change happens.
        if(getAllReservas != null && getAllReservas.getStatus() != AsyncTask.Status.FINISHED) { 
        	// Passing true also interrupts the background thread if the parse is in progress.
        	getAllReservas.cancel(true); 
        }
    }

	
	/************* GETTER *******************************************************/

	public static boolean[] getFilasSeleccionadas() {
		// Returns the shared static array itself, so a caller's changes are visible to every other
		// reader.
		return filasSeleccionadas;
	}
}
