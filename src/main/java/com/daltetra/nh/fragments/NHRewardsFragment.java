/*
 * Shows the signed-in loyalty member's card screen: name, card number, card tier image and points
 * balance from the user stored in MisPreferencias, plus two tabs that swap between a points panel
 * and a movements list. When the view is built, it starts two background downloads keyed by the
 * user's party id. DescargarCreditsOverview parses the credit overview and writes it back into the
 * stored user, and DescargarOperationList parses the operations that updateOperationList turns
 * into table rows. Each task stores its parsed data in this fragment's fields from the worker
 * thread and acts on it in onPostExecute only when its status is 1. A wallet button reuses a
 * cached ticket id or runs getSamsungWalletTicket to create or fetch one, and screen and tab
 * events go to TealiumManager and GAStadisticsTracker.
 */
package com.daltetra.nh.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetra.nh.R;
import com.daltetra.nh.activities.HomeActivity;
import com.daltetra.nh.model.nhworld.CreditOverview;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.nhworld.Operation;
import com.daltetra.nh.parser.SaxParserNHWorldCreditOverview;
import com.daltetra.nh.parser.SaxParserNHWorldOperationList;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.SamsungWalletModule;
import com.daltetra.nh.util.Util;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.util.url.URLManager;
import com.tealium.mobile.android.TealiumTagger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "ValidFragment" })
public class NHRewardsFragment extends MainFragment
{
	private TextView nombre_usuario, numero_usuario, tipo_tarjeta, buscar;
	// tarjeta shows the tier card image chosen from the card type; flecha_movimientos and
	// flecha_puntos are the arrows marking which tab is active, and only one is visible at a time.
	private ImageView tarjeta, wallet, flecha_movimientos, flecha_puntos;
	private TextView puntos, texto_movimientos, texto_puntos, fecha_puntos;
	private LinearLayout lista_movimientos;
	// container_puntos is the points panel shown by the points tab; boton_movimientos and
	// boton_puntos are the clickable tab headers whose backgrounds mark the selection.
	private RelativeLayout container_puntos, boton_movimientos, boton_puntos;

	// Loaded from resources in onCreateView; selectColor paints the active tab header and
	// unselectColor the inactive movements header.
	private int selectColor, unselectColor;

	// Shared by both tab handlers: the panel being shown runs animationIn and the one being hidden
	// runs animationOut.
	private Animation animationIn, animationOut;

	// Loaded once in onCreateView and mutated in place, so card-type rewrites and the credit
	// overview set later end up in the same object that is saved back to preferences.
	private NHWorldUser nhWUser;
	private CreditOverview nhWCreditOverview;
	// Parse status of the credit overview request, compared against "0000" in
	// DescargarCreditsOverview.
	private com.daltetra.nh.model.nhworld.Result nhWCreditOverviewResult;
	// Filled by DescargarOperationList on its worker thread and read by updateOperationList only
	// after that task reports status 1.
	private ArrayList<Operation> nhWOperationList;
	private SimpleDateFormat sdFormat;
	// Root of the inflated layout, kept so updateOperationList can find the operations table after
	// onCreateView has returned.
	private View view;
	private TealiumTagger tealiumTagger;

	// Samsung Wallet
	private String ticket_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.nh_rewards_fragment, container, false);

		nombre_usuario = (TextView) view.findViewById(R.id.member_name);
		numero_usuario = (TextView) view.findViewById(R.id.member_number);
		tipo_tarjeta = (TextView) view.findViewById(R.id.tipo_tarjeta);
		puntos = (TextView) view.findViewById(R.id.puntos);
		tarjeta = (ImageView) view.findViewById(R.id.nh_card);
		wallet = (ImageView) view.findViewById(R.id.samsung_wallet);
		flecha_movimientos = (ImageView) view.findViewById(R.id.flecha_movimientos);
		flecha_puntos = (ImageView) view.findViewById(R.id.flecha_puntos);
		boton_movimientos = (RelativeLayout) view.findViewById(R.id.container_movimientos);
		boton_puntos = (RelativeLayout) view.findViewById(R.id.container_boton_puntos);
		container_puntos = (RelativeLayout) view.findViewById(R.id.container_mis_puntos);
		texto_movimientos = (TextView) view.findViewById(R.id.movimientos);
		texto_puntos = (TextView) view.findViewById(R.id.mis_puntos);
		lista_movimientos = (LinearLayout) view.findViewById(R.id.lista_movimientos);
		fecha_puntos = (TextView) view.findViewById(R.id.fecha_puntos);

		buscar = (TextView) view.findViewById(R.id.buscar);

		unselectColor = getResources().getColor(R.color.nh_rewards_list_bg);
		selectColor = getResources().getColor(R.color.nh_rewards_bg);

		// Every line below reads nhWUser, so a stored user must already exist in preferences when
		// this screen opens.
		nhWUser = MisPreferencias.getNHWorldUserInfo(getActivity());

		sdFormat = new SimpleDateFormat("dd/MM/yyyy");
		// The points date label always shows today's date in day/month/year form, not the date of
		// the balance itself.
		fecha_puntos.setText(sdFormat.format(Calendar.getInstance().getTime()));

		// Card-type matching ignores case, and a type outside these four leaves the card image as
		// the layout's default.
		if (nhWUser.getCardType().equalsIgnoreCase("SILVER"))
			tarjeta.setImageResource(R.drawable.wallet_tarjeta_silver_vertical);
		else if (nhWUser.getCardType().equalsIgnoreCase("GOLD"))
			tarjeta.setImageResource(R.drawable.wallet_tarjeta_gold_vertical);
		else if (nhWUser.getCardType().equalsIgnoreCase("PLATINUM"))
			tarjeta.setImageResource(R.drawable.wallet_tarjeta_platinum_vertical);
		else if (nhWUser.getCardType().equalsIgnoreCase("PLATINUM VIP")) {
			tarjeta.setImageResource(R.drawable.rewards_tarjeta_platinum_vip);
			// Rewriting the type to "PLATINUM" after picking the VIP image means the tier label
			// below and the wallet ticket request both use PLATINUM. The rewrite is persisted if
			// the credit overview download later succeeds and saves nhWUser.
			nhWUser.setCardType("PLATINUM");
		}

		nombre_usuario.setText(nhWUser.getName() + " " + nhWUser.getSurname());
		numero_usuario.setText(nhWUser.getCardNumber());
		puntos.setText(nhWUser.getTotalCredits());
		tipo_tarjeta.setText(nhWUser.getCardType().toUpperCase());

		// Selecting the movements tab reports the click, fades the operations list in and the
		// points panel out, moves the arrow, and swaps header colours. A tracking failure is
		// swallowed, so the tab still switches.
		boton_movimientos.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				try
				{
					TealiumManager.sendTrackScreen(getActivity(), "loginNHRewards:movements", "event21", "loginNHRewards",
						true, "loginNHRewards:movements", false, null, false, null, false, null, null, tealiumTagger);

					GAStadisticsTracker.sendEvent(getActivity(), "Member", null, "Member", "Tab Click Transactions", null, 0L, false, false,
						false, null);
				}
				catch (Exception e)
				{

				}

				lista_movimientos.setVisibility(View.VISIBLE);
				lista_movimientos.startAnimation(animationIn);
				container_puntos.startAnimation(animationOut);
				flecha_puntos.setVisibility(View.INVISIBLE);
				flecha_movimientos.setVisibility(View.VISIBLE);
				container_puntos.setVisibility(View.GONE);
				boton_movimientos.setBackgroundColor(selectColor);
				boton_puntos.setBackgroundColor(unselectColor);
				texto_movimientos.setTextColor(getResources().getColor(android.R.color.white));
				texto_puntos.setTextColor(getResources().getColor(R.color.gris_row));
			}
		});

		buscar.setText(getString(R.string.search_begin).toUpperCase());
		buscar.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((HomeActivity) getActivity()).displayView(-1);

			}
		});

		// Mirror of the movements handler, except that the movements header gets the
		// tab_rewards_shadow drawable instead of unselectColor when it is deselected.
		boton_puntos.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					TealiumManager.sendTrackScreen(getActivity(), "loginNHRewards:points", "event21", "loginNHRewards", true,
						"loginNHRewards:points", false, null, false, null, false, null, null, tealiumTagger);

					GAStadisticsTracker.sendEvent(getActivity(), "Member", null, "Member", "Tab Click Points", null, 0L, false, false, false,
						null);
				}
				catch (Exception e)
				{

				}
				lista_movimientos.startAnimation(animationOut);
				container_puntos.startAnimation(animationIn);
				lista_movimientos.setVisibility(View.GONE);
				flecha_puntos.setVisibility(View.VISIBLE);
				flecha_movimientos.setVisibility(View.INVISIBLE);
				container_puntos.setVisibility(View.VISIBLE);
				boton_puntos.setBackgroundColor(selectColor);
				boton_movimientos.setBackgroundResource(R.drawable.tab_rewards_shadow);
				texto_puntos.setTextColor(getResources().getColor(android.R.color.white));
				texto_movimientos.setTextColor(getResources().getColor(R.color.gris_row));
			}
		});
		// The wallet button starts hidden; its click handler can only run once something makes it
		// visible.
		wallet.setVisibility(View.GONE);
		wallet.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With the wallet app present, a ticket id already held by this fragment is shown
				// directly. Otherwise a loading dialog is shown and getSamsungWalletTicket creates
				// or looks up one, and that task's onPostExecute dismisses the dialog.
				if (!SamsungWalletModule.isApkIntalled(getActivity()))
				{
					Toast.makeText(getActivity(), getString(R.string.no_application), Toast.LENGTH_LONG).show();
				}
				else
				{
					if (ticket_id != null)
					{
						// llamar a la función para ver el ticket ya creado
						SamsungWalletModule.checkTicket(getActivity(), ticket_id, "3000/12/31 00:00");
					}
					else
					{
						Util.mostrarDialogoCarga(getActivity(), getString(R.string.obtain_ticket));
						new getSamsungWalletTicket().execute();
					}
				}

			}
		});

		// The tab handlers read animationIn and animationOut only when clicked, so loading them
		// after the listeners are attached works because no click can arrive before onCreateView
		// returns.
		animationOut = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
		animationOut.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{

			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{

			}
		});

		animationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
		animationIn.setStartTime(1000);
		animationIn.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation arg0)
			{
			}

			@Override
			public void onAnimationRepeat(Animation arg0)
			{

			}

			@Override
			public void onAnimationEnd(Animation arg0)
			{

			}
		});

		// Both downloads send the same party id. Only the operation list changes what is on
		// screen; the credit overview result is just saved into the stored user.
		new DescargarCreditsOverview().execute(nhWUser.getPartyId());
		new DescargarOperationList().execute(nhWUser.getPartyId());

		return view;
	}

	@Override
	public void onBackPressed()
	{
		((HomeActivity) getActivity()).displayView(-1);
	}

	// onCreate runs before onCreateView, so this initial screen report is sent once per fragment
	// creation, not each time the view is rebuilt.
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			TealiumManager.sendTrackScreen(getActivity(), "loginNHRewards:points", "event21", "loginNHRewards", true, "loginNHRewards:points",
				false, null, false, null, false, null, null, tealiumTagger);

			GAStadisticsTracker.sendAppView(getActivity(), "Member", null, false, false, false, null);
		}
		catch (Exception e)
		{

		}

	}

	@Override
	public void onResume()
	{
		super.onResume();

		// If resuming the tagger throws, a screen track is sent and resume is tried again. That
		// second call is not guarded, so a repeated failure propagates out of onResume.
		try
		{
			TealiumManager.tealiumResume(tealiumTagger);
		}
		catch (Exception e)
		{
			TealiumManager.sendTrackScreen(getActivity(), "loginNHRewards:points", "event21", "loginNHRewards", true, "loginNHRewards:points",
				false, null, false, null, false, null, null, tealiumTagger);
			TealiumManager.tealiumResume(tealiumTagger);
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		TealiumManager.tealiumPause(tealiumTagger);

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		TealiumManager.tealiumDestroy(tealiumTagger);

	}

	// Rebuilds the operations table from nhWOperationList, one row per operation in list order,
	// with date, subject, credit change and running total columns. It assumes the list is
	// non-null, which DescargarOperationList guarantees before calling it.
	private void updateOperationList()
	{
		// The table's first child is the header row, which removeViews below keeps by starting at
		// index 1; with only the header present the count to remove is 0.
		TableLayout tlOpList = (TableLayout) view.findViewById(R.id.table_historico_credits);

		// conservar la fila de cabecera
		tlOpList.removeViews(1, tlOpList.getChildCount() - 1);

		for (int i = 0; i < nhWOperationList.size(); i++)
		{
			Operation op = nhWOperationList.get(i);

			TableRow row = new TableRow(getActivity());

			// Even indices get the "impares" colour because display rows count from one: i = 0 is
			// the first, odd-numbered, row on screen, and i = 1 is the second.
			if (i % 2 == 0)
			{ // filas impares
				row.setBackgroundColor(getResources().getColor(R.color.filas_impares));
			}
			else
			{// filas pares
				row.setBackgroundColor(getResources().getColor(R.color.filas_pares));
			}

			TextView tvFecha = new TextView(getActivity());
			TextView tvDesc = new TextView(getActivity());
			TextView tvVariation = new TextView(getActivity());
			TextView tvTotal = new TextView(getActivity());

			tvFecha.setGravity(Gravity.CENTER_VERTICAL);
			tvDesc.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			tvVariation.setGravity(Gravity.CENTER);
			tvTotal.setGravity(Gravity.CENTER);

			// A single-line, selected, focusable description with an unlimited marquee repeat
			// scrolls long subjects instead of cutting them off.
			tvDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			tvDesc.setFocusableInTouchMode(true);
			tvDesc.setEnabled(true);
			tvDesc.setSingleLine();
			tvDesc.setSelected(true);
			tvDesc.setHorizontallyScrolling(true);
			tvDesc.setMarqueeRepeatLimit(-1);

			int pix = (int) Util.parseDipToPixel(getActivity(), 5);

			tvFecha.setPadding(pix, pix, pix, pix);
			tvDesc.setPadding(pix, pix, pix, pix);
			tvVariation.setPadding(pix, pix, pix, pix);
			tvTotal.setPadding(pix, pix, pix, pix);

			tvFecha.setTextAppearance(getActivity(), R.style.NHWorldOperationListContent);
			tvDesc.setTextAppearance(getActivity(), R.style.NHWorldOperationListContent);
			tvVariation.setTextAppearance(getActivity(), R.style.NHWorldOperationListContent);
			tvTotal.setTextAppearance(getActivity(), R.style.NHWorldOperationListContent);

			tvFecha.setTextColor(getResources().getColor(R.color.negro));
			tvDesc.setTextColor(getResources().getColor(R.color.negro));

			tvVariation.setTypeface(null, Typeface.BOLD);

			// The sign is read from the text itself: "-500" gets the negative colour, while "250"
			// or "+250" gets the positive one.
			if (op.getCreditVariation().startsWith("-"))
				tvVariation.setTextColor(getResources().getColor(R.color.credit_variation_negativo));
			else
				tvVariation.setTextColor(getResources().getColor(R.color.credit_variation_positivo));

			tvTotal.setTypeface(null, Typeface.BOLD);
			tvTotal.setTextColor(getResources().getColor(R.color.negro));

			tvFecha.setText(op.getDateFormatted());
			tvDesc.setText(op.getSubject());
			tvVariation.setText(op.getCreditVariation());
			tvTotal.setText(op.getTotalCreditsAfterOperation());

			row.addView(tvFecha);
			row.addView(tvDesc);
			row.addView(tvVariation);
			row.addView(tvTotal);

			tlOpList.addView(row);

		}
	}

	// Status codes: 1 means the overview parsed and no non-"0000" result code came back, 2 means a
	// parse failure, error code or missing overview, and 3 means no connection. Only status 1
	// changes anything.
	private class DescargarCreditsOverview extends AsyncTask<String, Void, Integer>
	{

		@Override
		protected Integer doInBackground(String... params)
		{
			Integer resultado = 1;
			if (Util.hayConexion(getActivity()))
			{
				try
				{
					SaxParserNHWorldCreditOverview sax = new SaxParserNHWorldCreditOverview(getActivity(), URLManager.getCreditOverviewURL(
						getActivity(), params[0]));

					sax.parse();

					nhWCreditOverview = sax.getNhWUserCreditOverview();
					nhWCreditOverviewResult = sax.getNhWResult();

					// A null result object still counts as success as long as the overview itself
					// was parsed.
					if ((nhWCreditOverviewResult != null && !nhWCreditOverviewResult.getCode().equals("0000"))
						|| nhWCreditOverview == null)
						resultado = 2;
					else
						resultado = 1;

				}
				catch (Exception e)
				{
					e.printStackTrace();
					resultado = 2;
				}

			}
			else
			{
				resultado = 3;
			}
			return resultado;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// The user may have left the screen while the data was downloading.
			if (getActivity() == null)
				return;
			switch (result)
			{
			case 1:
				// The overview is stamped with the time it arrived before being attached to the
				// user and persisted, so stored data carries its own freshness.
				nhWCreditOverview.setUpdateDate(new Date());
				nhWUser.setCreditOverview(nhWCreditOverview);
				MisPreferencias.setNHWorldUserInfo(getActivity(), nhWUser);

				break;

			default:
				break;
			}
			super.onPostExecute(result);
		}
	}

	// Same status scheme as DescargarCreditsOverview: 1 success, 2 error or missing list, 3 no
	// connection. Only status 1 rebuilds the table; otherwise the previous rows stay.
	private class DescargarOperationList extends AsyncTask<String, Void, Integer>
	{
		private com.daltetra.nh.model.nhworld.Result nhWOperationListResult;

		@Override
		protected Integer doInBackground(String... params)
		{
			Integer resultado = 1;
			if (Util.hayConexion(getActivity()))
			{
				try
				{
					SaxParserNHWorldOperationList sax = new SaxParserNHWorldOperationList(getActivity(), URLManager.getOperationListURL(
						getActivity(), params[0]));
					sax.parse();

					nhWOperationList = sax.getNhWUserOperationList();
					nhWOperationListResult = sax.getNhWResult();

					if ((nhWOperationListResult != null && !nhWOperationListResult.getCode().equals("0000"))
						|| nhWOperationList == null)
						resultado = 2;
					else
						resultado = 1;

				}
				catch (Exception e)
				{
					e.printStackTrace();
					resultado = 2;
				}

			}
			else
			{
				resultado = 3;
			}
			return resultado;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			// The user may have left the screen while the data was downloading.
			if (getActivity() == null)
				return;
			switch (result)
			{
			case 1:
				updateOperationList();
				break;

			default:
				break;
			}
			super.onPostExecute(result);
		}
	}

	// Returns 1 when a new ticket was created and 2 when an existing ticket for the card was found
	// instead; any exception or missing id gives -1. The id is stored in ticket_id, so later
	// wallet clicks skip this task.
	private class getSamsungWalletTicket extends AsyncTask<Void, Void, Integer>
	{
		private ArrayList<NameValuePair> params;

		/**
		 * Runs on the UI thread before doInBackground, so the request parameters are built from
		 * nhWUser and the activity's content resolver before any background work starts.
		 */
		@Override
		protected void onPreExecute()
		{
			// recrear todos los parámetros necesarios para llamar a JSON
			params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name", nhWUser.getName() + " " + nhWUser.getSurname()));
			params.add(new BasicNameValuePair("cardType", nhWUser.getCardType()));
			// The language is sent as the default locale's display name, whereas the request URLs
			// below use the configuration locale's language code.
			params.add(new BasicNameValuePair("language", Locale.getDefault().getDisplayLanguage()));
			params.add(new BasicNameValuePair("udid", Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID)));
			params.add(new BasicNameValuePair("cardNumber", nhWUser.getCardNumber()));
			params.add(new BasicNameValuePair("dateTime", "3000/12/31 00:00"));
		}

		@Override
		protected Integer doInBackground(Void... args)
		{
			JSONObject json;
			// try de error, si ocurre un error devolver -1
			try
			{
				// crear el ticket
				json = SamsungWalletModule.getJsonInfo(getString(R.string.url_samsung_wallet)
					+ getResources().getConfiguration().locale.getLanguage() + getString(R.string.booking_create), getActivity(), false,
					params);
				// Creation is tried first. A reply without a ticket id triggers a second request
				// that looks up the existing ticket by card number; a null reply to either request
				// falls through to -1.
				if (json != null)
				{
					ticket_id = SamsungWalletModule.getTicketId(json);
					if (ticket_id != null)
						return 1;
					else
					{
						// si no se ha creado, obtener el ticket existente de la tarjeta
						json = SamsungWalletModule.getJsonInfo(
							getString(R.string.url_getticket) + getResources().getConfiguration().locale.getLanguage()
								+ getString(R.string.get_ticket) + nhWUser.getCardNumber(), getActivity(), false, null);
						if (json != null)
						{
							ticket_id = SamsungWalletModule.getTicketId(json);
							if (ticket_id != null)
								return 2;
						}
					}
				}
			}
			catch (Exception e)
			{
			}

			return -1;
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			Util.quitarDialogoCarga();

			// Status 2 means the ticket already existed and is viewed. Any other value, in
			// practice 1, means a fresh ticket that is downloaded; both use the same dateTime
			// string that was sent in the request.
			if (result == -1)
				Toast.makeText(getActivity(), getText(R.string.no_service), Toast.LENGTH_LONG).show();
			else if (result == 2)
				SamsungWalletModule.viewTicket(getActivity(), ticket_id, "3000/12/31 00:00");
			else
				SamsungWalletModule.downLoadTicket(getActivity(), ticket_id, "3000/12/31 00:00");
		}
	}
}
