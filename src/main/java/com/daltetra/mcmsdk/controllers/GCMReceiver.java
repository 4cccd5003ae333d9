package com.daltetra.mcmsdk.controllers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.daltetra.mcmsdk.datamodel.NotificationMo2o;
import com.daltetra.nh.R;

import java.util.HashMap;

/**
 * What GCM delivers to the app (declared in the manifest): the registration id, with which the
 * device is registered in MCM, and the push messages. A push becomes the tracker's last
 * notification and is shown in the status bar; a tap opens the app with the push's extras.
 */
public class GCMReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		Tracker tracker = Tracker.getInstance(pContext);
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(pIntent.getAction())) {
			if (pIntent.getStringExtra("registration_id") != null)
				tracker.onRegistered(pIntent.getStringExtra("registration_id"));
			return;
		}
		// The push's data come as "data.<key>" extras (e.g. "data.ag" the agent), its text as "message".
		HashMap<String, String> params = new HashMap<String, String>();
		for (String clave : pIntent.getExtras().keySet())
			if (clave.startsWith("data."))
				params.put(clave.substring(5), pIntent.getStringExtra(clave));
		String mensaje = pIntent.getStringExtra("message");
		tracker.onNotificationReceived(new NotificationMo2o(params.get("n"), params.get("t"), mensaje, params));

		Intent abrir = pContext.getPackageManager().getLaunchIntentForPackage(pContext.getPackageName()).putExtras(pIntent);
		PendingIntent alTocar = PendingIntent.getActivity(pContext, 0, abrir, PendingIntent.FLAG_UPDATE_CURRENT);
		((NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0,
				new NotificationCompat.Builder(pContext).setSmallIcon(android.R.drawable.stat_notify_chat)
						.setContentTitle(pContext.getString(R.string.txt_notificacion)).setContentText(mensaje)
						.setContentIntent(alTocar).setAutoCancel(true).build());
	}
}
