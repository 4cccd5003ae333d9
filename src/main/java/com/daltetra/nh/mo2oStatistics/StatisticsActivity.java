/*
 * Base activity that turns activity visibility into app-level statistics events. A shared count of
 * started activities in Statics rises in onStart and falls in onStop: the first onStart of the
 * process initializes Statistics and sends the start event, a later onStart from a count of 0
 * sends foreground, and onStop reaching 0 sends background and clears notifications. onStart also
 * copies query parameters from a VIEW intent into NHApplication.nhLink and tracks that
 * notification.
 */
package com.daltetra.nh.mo2oStatistics;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.daltetra.mcmsdk.activities.TrackingActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.activities.MainActivity;
import com.daltetra.nh.model.MyNHLinkData;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.widgets.dialogs.CustomDialog;

public class StatisticsActivity extends TrackingActivity {

	@Override
	protected void onStart() {
		super.onStart();

		// The check runs before the increment. When one activity opens another, Android calls the
		// new one's onStart before the old one's onStop, so the count goes 1, 2, 1 and neither a
		// background nor a foreground event fires.
		if (Statics.getNumActivities() == 0) {
			if (Statics.isStarting()) {
				Statistics.initStatistics(this.getApplicationContext());
				Statistics.startApplication();
				Statics.setStarting(false);
			} else {
				Statistics.foregroundApplication();
			}
		}
		Statics.setNumActivities(Statics.getNumActivities() + 1);

		// Se comprueba si estamos abriendo la aplicacion desde un link o
		// notificacion...
		Intent thisIntent = getIntent();

		// A VIEW intent is parsed only while nhLink is null; any later link finds it set and is
		// skipped. Missing query parameters are stored as null.
		if (Intent.ACTION_VIEW.equals(thisIntent.getAction())
				&& NHApplication.nhLink == null) {
			Uri uri = thisIntent.getData();
			NHApplication.nhLink = new MyNHLinkData();

			NHApplication.nhLink.setAction(uri.getQueryParameter("ac"));
			NHApplication.nhLink.setAgentId(uri.getQueryParameter("ag"));
			NHApplication.nhLink.setCheckInDate(uri.getQueryParameter("ci"));
			NHApplication.nhLink.setCheckOutDate(uri.getQueryParameter("co"));
			NHApplication.nhLink.setDestino(uri.getQueryParameter("d"));
			NHApplication.nhLink.setMessage(uri.getQueryParameter("alert"));
			NHApplication.nhLink.setNotificationId(uri.getQueryParameter("n"));
			NHApplication.nhLink.setPeople(uri.getQueryParameter("pp"));
			NHApplication.nhLink.setPromoCode(uri.getQueryParameter("p"));
			NHApplication.nhLink.setSubAgentId(uri.getQueryParameter("sg"));
			NHApplication.nhLink.setTrackingId(uri.getQueryParameter("t"));

			// Agregamos tracking a la notificacion actual.
			Statistics.trackNotification(NHApplication.nhLink.getTrackingId(),
					NHApplication.nhLink.getNotificationId());
		}
	}

	@Override
	protected void onResume() {

		// If the saved language differs from the one in use, an alarm 1 ms ahead launches
		// ActivityIntroduccion and the process exits with status 2, so super.onResume is not
		// reached in that case.
		if (!MisPreferencias.getIdioma(getApplicationContext())
				.equalsIgnoreCase(Util.getIdiomaInUse(getApplicationContext()))) {
			Intent i = new Intent(getApplicationContext(),
					ActivityIntroduccion.class);
			PendingIntent intent = PendingIntent.getActivity(
					getBaseContext(), 0, i, i.getFlags());
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, intent);
			System.runFinalizersOnExit(true);
			System.exit(2);
		}

		super.onResume();
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Decremented after super.onStop; reaching 0 means no statistics activity is started any
		// more.
		Statics.setNumActivities(Statics.getNumActivities() - 1);
		
		if(Statics.getNumActivities() == 0){
			Statistics.backgroundApplication();
			//Quitamos las notificaciones de la barra.
			NHApplication.clearNotification();
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id, final Bundle intent) {

		// Dialogs are shown here directly and the method always returns null. Id 9 shows the
		// stored notification message with one button; id 29 asks whether to view it now, and
		// accepting opens MainActivity with the given bundle as extras, then shows dialog 9. Other
		// ids go to the one-argument onCreateDialog, whose result is dropped. The inner catch
		// prints exceptions; the outer one swallows any other Throwable.
		try {
			try {
				switch (id) {
				case 9:
					final CustomDialog dialogoNotificacion = new CustomDialog(
							this, android.R.style.Theme_Translucent_NoTitleBar,
							getString(R.string.txt_notificacion),
							NHApplication.notification.getMessage(),
							getString(R.string.aceptar));
					dialogoNotificacion.show();
					dialogoNotificacion
							.setListener(new CustomDialog.OnCLick() {
								@Override
								public void btn2Click() {}

								@Override
								public void btn1Click() {
									dialogoNotificacion.dismiss();

								}
							});
					break;

				case 29:
					final CustomDialog dialogoNotificacionNotice = new CustomDialog(
							this, android.R.style.Theme_Translucent_NoTitleBar,
							getString(R.string.txt_notificacion),
							getString(R.string.notificaciones_ver_ahora),
							getString(R.string.aceptar),
							getString(R.string.cancelar));

					dialogoNotificacionNotice.show();
					dialogoNotificacionNotice
							.setListener(new CustomDialog.OnCLick() {

								@Override
								public void btn2Click() {
									dialogoNotificacionNotice.dismiss();

								}

								@Override
								public void btn1Click() {
									dialogoNotificacionNotice.dismiss();
									Intent in = new Intent(
											StatisticsActivity.this.getBaseContext(),
											MainActivity.class);
									in.putExtras(intent);
									in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
									in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(in);
									showDialog(9);

								}
							});
					break;

				default:
					onCreateDialog(id);
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable e) {
		}
		return null;
	}

}
