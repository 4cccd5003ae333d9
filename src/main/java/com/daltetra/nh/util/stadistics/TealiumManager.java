/*
 * Sends a screen view to Tealium. It fills a map of page variables whose keys and channel prefix
 * come from string resources, then hands the map to a tagger. If tracking throws, the send is
 * retried once with a newly created tagger, and a second failure is dropped. The three lifecycle
 * helpers forward resume, pause and destroy to a tagger, skipping null and ignoring exceptions.
 */
package com.daltetra.nh.util.stadistics;

import android.app.Activity;

import com.daltetra.nh.R;
import com.tealium.mobile.android.TealiumTagger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TealiumManager
{
	public static void sendTrackScreen(Activity mActivity, String pageName, String events, String traffic42View, boolean hasTraffic43, String traffic43View, boolean hasTraffic44, String traffic44View, boolean hasProducts, String IDHotels, boolean hasTransactionID, String localizator, String currency,
			TealiumTagger tealium)
	{
		Map<String, String> Variables_Pagina = new HashMap<String, String>();
		Variables_Pagina.put(mActivity.getString(R.string.channel), mActivity.getString(R.string.channel_value));
		// The page name is channel, pageName and the default locale's language joined by ":". For
		// example, pageName "home" under a Spanish default locale gives channel_value +
		// ":home:es".
		Variables_Pagina.put(mActivity.getString(R.string.pageName), mActivity.getString(R.string.channel_value) + ":" + pageName + ":" + Locale.getDefault().getLanguage());
		Variables_Pagina.put(mActivity.getString(R.string.events), events);
		Variables_Pagina.put(mActivity.getString(R.string.trafico42), mActivity.getString(R.string.channel_value) + ":" + traffic42View);

		// Optional traffic slots are added only when flagged, each with the same channel prefix as
		// traffic42.
		if (hasTraffic43)
		{
			Variables_Pagina.put(mActivity.getString(R.string.trafico43), mActivity.getString(R.string.channel_value) + ":" + traffic43View);
		}

		if (hasTraffic44)
		{
			Variables_Pagina.put(mActivity.getString(R.string.trafico44), mActivity.getString(R.string.channel_value) + ":" + traffic44View);
		}

		if (hasProducts)
		{
			Variables_Pagina.put(mActivity.getString(R.string.products), IDHotels);
		}

		// Purchase id and currency are added together, only when a transaction id is flagged.
		if (hasTransactionID)
		{
			Variables_Pagina.put(mActivity.getString(R.string.purchaseID), localizator);
			Variables_Pagina.put(mActivity.getString(R.string.currencyCode), currency);
		}

		try
		{
			// The new tagger is assigned to the parameter, so the caller's reference stays null
			// and a new tagger is created on every such call.
			if (tealium == null)
			{
				tealium = new TealiumTagger(mActivity, mActivity.getString(R.string.company_name), mActivity.getString(R.string.android_app_name), mActivity.getString(R.string.publish_environment));
			}
			tealium.trackScreenViewed("", Variables_Pagina);
		}
		catch (Exception e)
		{
			// A single retry with a fresh tagger; its failure is swallowed so tracking never
			// throws to the caller.
			try
			{
				TealiumTagger tealium2 = new TealiumTagger(mActivity, mActivity.getString(R.string.company_name), mActivity.getString(R.string.android_app_name), mActivity.getString(R.string.publish_environment));
				tealium2.trackScreenViewed("", Variables_Pagina);
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * Skips a null tagger, so callers need no check of their own.
	 */
	public static void tealiumResume(TealiumTagger tealium)
	{
		if (tealium != null)
		{
			try
			{
				tealium.onResume();
			}
			catch (Exception e)
			{
			}
		}
	}

	public static void tealiumPause(TealiumTagger tealium)
	{
		if (tealium != null)
		{
			try
			{
				tealium.onPause();
			}
			catch (Exception e)
			{
			}
		}
	}

	public static void tealiumDestroy(TealiumTagger tealium)
	{
		if (tealium != null)
		{
			try
			{
				tealium.onDestroy();
			}
			catch (Exception e)
			{
			}
		}
	}

}
