/*
 * Map-screen counterpart of StatisticsActivity sharing the same Statics counter, so moving between
 * map and non-map screens keeps the count above 0 and sends no background event. It repeats the
 * start, foreground and background logic and the language check in onResume, but parses no VIEW
 * links.
 */
package com.daltetra.nh.mo2oStatistics;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daltetra.mcmsdk.activities.TrackingMapActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.activities.MainActivity;
import com.daltetra.nh.util.Log;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.widgets.dialogs.CustomDialog;

public class StatisticsMapActivity  extends TrackingMapActivity {

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("StatisticsMapActivity onStart()");
		// Checked before the increment: only a count of 0 means no statistics activity was
		// visible, and the first such case of the process also initializes the statistics fields.
		if(Statics.getNumActivities() == 0){
			if(Statics.isStarting()){
				Statistics.initStatistics(this.getApplicationContext());
				Statistics.startApplication();				
				Statics.setStarting(false);
			}
			else{
				Statistics.foregroundApplication();
			}			
		}
		Statics.setNumActivities(Statics.getNumActivities()+1);
	}
	
	@Override
	protected void onResume() {

		// A language mismatch schedules ActivityIntroduccion 1 ms ahead and exits the process
		// before super.onResume runs.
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
		// Same decrement as StatisticsActivity, so either kind of activity can be the last one
		// stopped and trigger the background event.
		Statics.setNumActivities(Statics.getNumActivities()-1);
		
		if(Statics.getNumActivities() == 0){
			Statistics.backgroundApplication();
			//Quitamos las notificaciones de la barra.
			NHApplication.clearNotification();
		}
	}
	
	@Override
	protected Dialog onCreateDialog(final int id, final Bundle intent) {
		Log.e("StatisticsMapActivity: onCreateDialog");
		// Unlike StatisticsActivity, accepting dialog 29 here opens MainActivity without then
		// showing dialog 9; an Exception is printed, any other Throwable is swallowed, and null is
		// always returned.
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
									StatisticsMapActivity.this.getBaseContext(),
									MainActivity.class);
							in.putExtras(intent);
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
							in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(in);

						}
					});
			break;

		default:
			onCreateDialog(id);
			break;
		}

	} catch (Exception e) {
		e.printStackTrace();
	} catch (Throwable e) {
	}
	return null;
	}

	/**
	 * Reports that no route is drawn on this map.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}
