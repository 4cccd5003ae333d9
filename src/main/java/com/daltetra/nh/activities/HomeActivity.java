/*
 * Hosts the app's main screen: a side drawer menu plus one content fragment in frame_container,
 * swapped by displayView. Every menu row, header button and the launch path go through
 * displayView. It maps a position to a fragment, an activity start or a dialog, logs a menu event,
 * rebuilds the drawer rows through generateMenu and sets closeActivity. onBackPressed reads
 * closeActivity to choose between ending the process and forwarding back to the shown
 * MainFragment. isShow mirrors the drawer's open state for the header toggle, and
 * NHApplication.isLoggued plus the user saved in MisPreferencias drive the drawer header.
 */
package com.daltetra.nh.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.mcmsdk.activities.WebActivity;
import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.adapters.MenuListAdapter;
import com.daltetra.nh.fragments.FiltrosFragment;
import com.daltetra.nh.fragments.HomeFragment;
import com.daltetra.nh.fragments.HotelesPaisesFragment;
import com.daltetra.nh.fragments.ListHotelsFragment;
import com.daltetra.nh.fragments.LoginFragment;
import com.daltetra.nh.fragments.MainFragment;
import com.daltetra.nh.fragments.MapFragment;
import com.daltetra.nh.fragments.MisReservasFragment;
import com.daltetra.nh.fragments.NHRewardsFragment;
import com.daltetra.nh.fragments.RecientesFragment;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.modelos.IconoMenu;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;
import com.daltetra.nh.widgets.dialogs.CustomDialog;
import com.daltetra.nh.widgets.dialogs.ShowRatingDialogs;

import java.util.ArrayList;

public class HomeActivity extends MainActivity{

	/**
	 * When true, back ends the app process instead of reaching the shown fragment; set on launch
	 * from a rewards push and by menu rows 6, 7 and 8, and cleared whenever displayView commits a
	 * fragment.
	 */
	private boolean closeActivity;
	/** Elementos del menu lateral **/
	private ListView menu;
	private ImageView llamanos;
	private MenuListAdapter adapter;
	private LinearLayout container_menu;
	private RelativeLayout container_login;
	private DrawerLayout container_drawer;
	private ImageView logo_rewards;
	/** Datos login */
	private TextView nombre_usuario;
	private TextView puntos;
	private TextView tipo_tarjeta;
	private TextView close_sesion;
	private TextView login_btn;
	private ImageView menu_icon;

	private ArrayList<IconoMenu> items;	
	private Fragment fragment;
	private String[] titulos_menu;
	private TypedArray icon_resources;
	private NHWorldUser nhWUser;
	/**
	 * Tracks whether the drawer is open or moving, so the header icon knows whether to open or
	 * close it; kept in step by the drawer listener and by each path that closes the drawer.
	 */
	private boolean isShow;
	/**
	 * Read from the launch intent; when true the activity starts on row 15 and back exits.
	 */
	private boolean pushNHRewards;

	private TextView boton_editar;
	private LinearLayout logo_menu;
	private ImageView headerLogo;
	/** Posicion del cursor en el menu*/
	public int position;
	/**
	 * Last analytics category chosen by sendGAEvent; case 8 passes it to the rating dialog, so
	 * sendGAEvent must run before that dialog is built.
	 */
	private String category;

	public static Dialog dialogo;
	//Globales para recibir posiciones del usuario
	public static LocationListener location;
	public static Location currentLocation;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MainActivity.onCreate has already set this same layout and built the date formatter;
		// this call inflates it again, and every findViewById below reads from this second tree.
		setContentView(R.layout.activity_main_layout);
		// A launch without extras falls back to false instead of reading from a null Bundle.
		if(getIntent()!=null && getIntent().getExtras()!=null){
			pushNHRewards = getIntent().getExtras().getBoolean("pushNHRewards", false);
		}else{
			pushNHRewards = false;
		}
		isShow = false;
		titulos_menu = getResources().getStringArray(R.array.menu);
		container_menu = (LinearLayout) findViewById(R.id.container_menu);
		container_login = (RelativeLayout) findViewById(R.id.container_login);
		boton_editar = (TextView) findViewById(R.id.boton_editar);
		headerLogo = (ImageView) findViewById(R.id.logo_cabecera);
		logo_menu = (LinearLayout) findViewById(R.id.image_menu);
		// The menu logo goes to row 15, which shows login, or rewards if already logged in.
		logo_menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayView(15);
				container_drawer.closeDrawer(container_menu);
				isShow=false;
			}
		});
		llamanos = (ImageView) findViewById(R.id.llamanos);
		llamanos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, ActivityLlamanos.class));
			}
		});
		
		nombre_usuario = (TextView)findViewById(R.id.nombre_usuario);
		puntos = (TextView)findViewById(R.id.puntos);
		tipo_tarjeta = (TextView)findViewById(R.id.tipo_usuario);
		logo_rewards = (ImageView)findViewById(R.id.nh_rewards);
		logo_rewards.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayView(15);
			}
		});
		close_sesion = (TextView)findViewById(R.id.cerrar_sesion);
		// Logging out clears the flag and the saved user before displayView(-1), so the
		// generateMenu call inside it hides the user header and shows the logo again.
		close_sesion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NHApplication.isLoggued=false;
				MisPreferencias.clearNHWorldUserInfo(getApplicationContext());
				container_drawer.closeDrawer(container_menu);
				isShow=false;
				NHApplication.parameters.setBookingNew("no");
				displayView(-1);
			}
		});
		login_btn = (TextView) findViewById(R.id.login_btn);
		login_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				displayView(15);
			}
		});
		
		container_drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// onDrawerSlide also fires while the drawer is closing, so isShow stays true during a
		// close until onDrawerClosed resets it.
		container_drawer.setDrawerListener(new DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View panel, float slideOffset) {
				isShow = true;
				container_drawer.setClickable(false);
			}

			@Override
			public void onDrawerOpened(View panel) {
				isShow = true;
				container_drawer.setClickable(false);
			}

			@Override
			public void onDrawerClosed(View panel) {
				isShow = false;
				container_drawer.setClickable(true);
			}
		});

		// Icons are read by index in generateMenu next to titulos_menu, so both arrays must line
		// up and hold at least nine entries.
		icon_resources = getResources().obtainTypedArray(R.array.iconos_menu);
		menu = (ListView) findViewById(R.id.list_slidermenu);
		// The row index goes straight to displayView, so rows 0 to 8 map to the switch cases with
		// the same number.
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) {
				displayView(posicion);
			}
		});
		
		items = new ArrayList<IconoMenu>();
		menu_icon = (ImageView) findViewById(R.id.nh_logo);
		menu_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isShow) {
					container_drawer.openDrawer(container_menu);
					isShow = true;
				} else {
					container_drawer.closeDrawer(container_menu);
					isShow = false;
				}
			}
		});

		// A saved user restores the logged-in state before the first screen is built, so
		// generateMenu shows the user header.
		if(MisPreferencias.getNHWorldUserInfo(getApplicationContext())!=null){
			NHApplication.isLoggued = true;
			nhWUser = MisPreferencias.getNHWorldUserInfo(getApplicationContext());
		}

		// On the push path closeActivity is set after displayView because displayView clears it
		// when it commits a fragment; back then exits the app instead of reaching home.
		if (!pushNHRewards ) {
			displayView(-1);
			closeActivity =false;
		}else{
			displayView(15);
			closeActivity =true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Applied in onPause so the slide-left animation replaces the default one for the
		// transition pausing this screen; onResume does the same with slide-right on return.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
	}

	@Override
	protected void onResume() {
		super.onResume();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Header buttons are first reset to their default visibility, and cases that need a different
	 * header change them afterwards. Cases 4, 6, 7 and 8 leave fragment null, so the content and
	 * checked row stay as they were; case 4 returns before the menu is rebuilt. Example:
	 * displayView(3) hides the rewards logo and call icon, shows the edit button, commits
	 * RecientesFragment and checks row 3.
	 */
	public void displayView(int position) {
		/*Poner siempre logo*/
		logo_rewards.setVisibility(View.VISIBLE);
		llamanos.setVisibility(View.VISIBLE);
		boton_editar.setVisibility(View.GONE);
		headerLogo.setVisibility(View.GONE);

		// Wrapped so a failure while closing the drawer does not stop the screen change.
		try{
			container_drawer.closeDrawer(container_menu);
		}catch(Exception e){}
		isShow = false;
		// Cleared before the switch so only a case that builds a fragment reaches the commit
		// below.
		fragment = null;
		switch (position) {
		case -1:
			sendGAEvent("Home");
			fragment = new HomeFragment();
			break;	
		case 0:
			sendGAEvent("Home");
			fragment = new HomeFragment();
			break;	
		case 1:
			sendGAEvent("Hotels List");
			fragment = new HotelesPaisesFragment();
			break;
		case 2:
			sendGAEvent("My bookings");
			fragment = new MisReservasFragment();
			break;
		case 3:
			sendGAEvent("Recent Searches");
			logo_rewards.setVisibility(View.GONE);
			llamanos.setVisibility(View.GONE);
			boton_editar.setVisibility(View.VISIBLE);
			fragment = new RecientesFragment();
			break;
		case 4:
			sendGAEvent("Call Center");
			startActivity(new Intent(this, ActivityLlamanos.class));
			return;
		case 5:
			sendGAEvent("Promotional Code");
			// Sets the global promo-code flag, then shows home as case 0 does.
			NHApplication.codigo_promocional=true;
			fragment = new HomeFragment();
			break;
		case 6:
			sendGAEvent("go to Web NH Hotels");
			// Button 1 opens the website URL with whatever app handles ACTION_VIEW; button 2 only
			// dismisses.
			final CustomDialog dialogoSalirApp = new CustomDialog(this,  android.R.style.Theme_Translucent_NoTitleBar, "", getString(R.string.dialog_abrir_web), getString(R.string.aceptar), getString(R.string.cancelar));
			dialogoSalirApp.show();
			dialogoSalirApp.setListener(new CustomDialog.OnCLick() {
				@Override
				public void btn2Click() {
					dialogoSalirApp.dismiss(); 
				}
				@Override
				public void btn1Click() {
					Intent mIntent = new Intent(Intent.ACTION_VIEW);
					mIntent.setData(Uri.parse(getString(R.string.url_nh_website)));
					startActivity(mIntent);
					dialogoSalirApp.dismiss();		
				}
			});
			// Once the web dialog has been offered, back ends the process until another screen is
			// shown.
			closeActivity =true;
			break;
		case 7:
			sendGAEvent("Privacy Policy");
			Intent intent = new Intent(getBaseContext(), WebActivity.class);
			intent.putExtra("WEB", getString(R.string.url_privacy_policy));
			intent.putExtra("quitarClose", true);
			startActivity(intent);
			try{
				GAStadisticsTracker.sendAppView(this, "Privacy Policy", null, false, false, false, null);
			}catch(Exception e){}
			closeActivity =true;
			break; 
		case 8:
			sendGAEvent("Rate Application");
			closeActivity =true;
			// category was set by the sendGAEvent call just above.
			Dialog dialog = ShowRatingDialogs.getRatingInfoDialog(this, category);
			dialog.show();
			break;
		case 9:
			logo_rewards.setVisibility(View.GONE);
			headerLogo.setVisibility(View.VISIBLE);	
			fragment = new NHRewardsFragment();
			break;
			/**
			 * MAPAS *
			 */
		case 10:
			fragment = new FiltrosFragment();
			break;
		case 11:
			fragment = new ListHotelsFragment();
			break;
		case 12:
			fragment = new MapFragment();
			break;
		case 15:
			sendGAEvent("Login");
			// When logged in, rewards (case 9) is shown through a nested displayView call that
			// sets the shared fragment field itself. This call then goes on to the rebuild and
			// commit below with that field.
			if (!NHApplication.isLoggued) {
				fragment = new LoginFragment();
			}else{
				displayView(9);
			}
			break;
		}

		// Rows are rebuilt on every switch so they follow the login state after a login or logout.
		generateMenu();

		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();
			// Back is passed to the screen now shown, whatever a menu row set before.
			closeActivity = false;
			menu.setItemChecked(position, true);
			menu.setSelection(position);
			container_drawer.closeDrawer(container_menu);
			isShow = false;
		}
	}

	@Override
	public void onBackPressed() { 
		// Exit path: drops the image loader's caches, finishes the activity and kills its own
		// process.
		if (closeActivity) {
			NHApplication.loader.clearCache();
			NHApplication.loader.clearBitmap();
			finish();
			System.gc();
			Process.killProcess(Process.myPid());
			onDestroy();
		} else {
			//Si esta en un fragment y se pulsa atras (the one shown: the field is null after a menu
			// row that opens a screen or a dialog over it)
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_container);
			// Only content that is a MainFragment receives back. super.onBackPressed is never
			// called, so on this path back never finishes the activity.
			if(shown instanceof MainFragment){
				((MainFragment)shown).onBackPressed();
			}
		}
	}

	/**
	 * Según si tenemos sesión iniciada mostraremos unas opciones del
	 * menu y otras no*
	 */
	private void generateMenu() {
		// Rebuilt from scratch on each call: the rows are cleared, the header is set by login
		// state, and a new adapter gets nine rows, indices 0 to 8.
		items.clear(); 
		if(!NHApplication.isLoggued) {
			container_login.setVisibility(View.GONE);
			logo_menu.setVisibility(View.VISIBLE);
		}else{
			container_login.setVisibility(View.VISIBLE);
			logo_menu.setVisibility(View.GONE);	
			// The user is reread from preferences each time, so the name, points and card shown
			// follow the saved copy. A card type outside the five listed keeps the current
			// background.
			nhWUser = MisPreferencias.getNHWorldUserInfo(this);
			nombre_usuario.setText(nhWUser.getName() + " " + nhWUser.getSurname());
			puntos.setText(nhWUser.getTotalCredits() + " "+getString(R.string.txt_nhworld_credits));
			tipo_tarjeta.setText(nhWUser.getCardType().toUpperCase());
			if(nhWUser.getCardType().equalsIgnoreCase("BLUE")){
				container_login.setBackgroundResource(R.drawable.menu_user_log_bg_blue);
			}else if(nhWUser.getCardType().equalsIgnoreCase("SILVER")){
				container_login.setBackgroundResource(R.drawable.menu_user_log_bg_silver);
			}else if(nhWUser.getCardType().equalsIgnoreCase("GOLD")){
				container_login.setBackgroundResource(R.drawable.menu_user_log_bg_gold);
			}else if(nhWUser.getCardType().equalsIgnoreCase("PLATINUM")){
				container_login.setBackgroundResource(R.drawable.menu_user_log_bg_platinum);
			}
			else if(nhWUser.getCardType().equalsIgnoreCase("PLATINUM VIP")){
				container_login.setBackgroundResource(R.drawable.menu_user_log_bg_platinum_vip);
			}
		}

		for (int i = 0; i <= 8; i++) {
			// getResourceId returns -1 when an icon index holds no resource.
			items.add(new IconoMenu(titulos_menu[i], icon_resources.getResourceId(i, -1)));
		}
		adapter = new MenuListAdapter(getApplicationContext(), items);
		menu.setAdapter(adapter);
		menu.invalidate();
	}

	/**
	 * The category follows the type of the fragment field at the moment of the call; any other
	 * type, null included, maps to Home. Every event goes out under screen Home with action Menu
	 * and value 0.
	 */
	private void sendGAEvent(String label) {
		String action = "Menu";
		if (fragment instanceof HomeFragment) {
			category = "Home";
		}else if (fragment instanceof LoginFragment) {
			category = "Login";
		} else if (fragment instanceof HotelesPaisesFragment) {
			category = "Hotels List";
		} else if (fragment instanceof RecientesFragment) {
			category = "Recent Searches";
		}else if (fragment instanceof MisReservasFragment) { 
			category = "Home";
		}else if (fragment instanceof NHRewardsFragment){
			category = "Nh Rewards";
		}else {
			category = "Home";
		}

		GAStadisticsTracker.sendEvent(this, "Home", null, category, action,
				label, 0L, false, false, false, null);
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
}
