// Stand-in for socialauth-android's SocialAuthAdapter (org.brickred.socialauth.android, sign-in and share service, not served).
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * No provider can be reached here: authorize stands for the user's answer in the provider's
 * sign-in dialog, given by userAccepts (signs in and the listener's onComplete is told, or the
 * user cancels and onCancel is told). updateStatus keeps the message as posted and answers 200.
 */
public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK
	}

	/** What the user answers in the sign-in dialog. */
	public static boolean userAccepts = true;

	private static final List<String> publicados = new ArrayList<String>();

	private final DialogListener listener;
	private Provider provider;

	public SocialAuthAdapter(DialogListener listener) {
		this.listener = listener;
	}

	public void authorize(Context context, Provider provider) {
		if (!userAccepts) {
			listener.onCancel();
			return;
		}
		this.provider = provider;
		Bundle values = new Bundle();
		values.putString("provider", provider.name().toLowerCase());
		listener.onComplete(values);
	}

	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareAtAll) {
		if (provider == null) {
			listener.onError(new SocialAuthError("Not signed in", null));
			return;
		}
		synchronized (publicados) {
			publicados.add(message);
		}
		listener.onExecute(provider.name().toLowerCase(), 200);
	}

	public static List<String> getPostedMessages() {
		synchronized (publicados) {
			return new ArrayList<String>(publicados);
		}
	}
}
