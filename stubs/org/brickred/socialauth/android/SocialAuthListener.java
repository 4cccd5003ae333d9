// Stand-in for socialauth-android's SocialAuthListener (org.brickred.socialauth.android, sign-in service, not served).
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {
	void onExecute(String provider, T t);

	void onError(SocialAuthError e);
}
