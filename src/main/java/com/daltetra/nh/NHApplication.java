package com.daltetra.nh;

import android.app.Application;

import com.google.android.gcm.GCMRegistrar;
import com.daltetra.mcmsdk.controllers.Tracker;
import com.daltetra.mcmsdk.datamodel.NotificationMo2o;
import com.daltetra.nh.activities.ActivityIntroduccion;
import com.daltetra.nh.data.DbAdapter;
import com.daltetra.nh.model.AlertAppVersionMO2O;
import com.daltetra.nh.model.Filtro;
import com.daltetra.nh.model.Hotel;
import com.daltetra.nh.model.MyNHLinkData;
import com.daltetra.nh.model.busqueda.BusquedaGeoPoint;
import com.daltetra.nh.model.busqueda.BusquedaPadre;
import com.daltetra.nh.util.ImageLoader;
import com.daltetra.nh.util.stadistics.GAParameters;

import java.util.List;

/**
 * App-wide state kept in static fields. It is shared by every activity and reset each time the
 * process starts.
 */
public class NHApplication extends Application {
	
	public static boolean mostrado;
	public static boolean codigo_promocional;
	public static DbAdapter mDbAdapter;
	public static Hotel mHotel;
	public static Filtro filtro;
	public static boolean isLoggued;
	public static BusquedaPadre mBusquedaPadre;
	// Flag que marca si la busqueda ha sido por GEO Point o por Buscador
	public static boolean busquedaGeo;
	
	public static String promoID;
	
	public static boolean gpsOn;
	
	public static boolean isAllHotelsUpdated;
	
	public static ImageLoader loader;
	
	public static List<Hotel> mHoteles;	
	
	// Listado de todos los hoteles
	public static List<Hotel> hotelesListado;
	
	public static GAParameters parameters;
	
	public static Tracker tracker;
	public static NotificationMo2o notification;
	
	// MO2O
	
    public static MyNHLinkData nhLink;
	public static AlertAppVersionMO2O mo2oAlert;
	
	
	/**
	 * Runs once per process before any activity. Activities read these statics assuming they are
	 * already set.
	 */
	public void onCreate()
	{
		super.onCreate();
		
		// Inicialización de Filtros para realizar búsqueda
		filtro = new Filtro();
		
		// Inicialización de Código Promociona a no mostrado
		codigo_promocional = false;
		
		
		mostrado = false;
		// Inicialización del filtro con GEOPoints y lo almacenamos en la variable global
		mBusquedaPadre = new BusquedaGeoPoint();
		
		// Inicializar mis hoteles a null
		mHoteles = null;
		
		// Inicializamos los parámetros de Google Analytics.
		parameters = new GAParameters();
		
		// We initialize the image loader.
        loader = new ImageLoader(this);
        
        // Inicialización de la Base de Datos
		if (mDbAdapter == null)
		{
			mDbAdapter = new DbAdapter(this);
		}
		
		codigo_promocional = false;
		
		// Registers for push using the sender ID from resources. This repeats on every process
		// start.
		GCMRegistrar.register(this, getString(R.string.gcm_push_sender));
				
	      // The application context is passed so the tracker singleton holds no activity.
	      tracker = Tracker.getInstance(getApplicationContext());
	      
	      // we set the default exception handler.
	      tracker.getmExceptionController().setDefaultUncaughtExceptionHandler(ActivityIntroduccion.class);
	}
	
	/**
	 * Keeps busquedaGeo in step with the search type. It is true only for BusquedaGeoPoint and
	 * false for any other subclass or null.
	 */
	public void setBusquedaPadre(BusquedaPadre mBusquedaPadre) {
		
		this.mBusquedaPadre = mBusquedaPadre;
		
		if (mBusquedaPadre instanceof BusquedaGeoPoint)
		{
			this.busquedaGeo = true;
		}
		else
		{
			this.busquedaGeo = false;
		}
	
	}
    
	/**
	 * This method clear the SDK notification info.
	 * 
	 */
	public static void clearNotification() {
		// The intro screen's setNotification can assign the notification again after this clears
		// it.
		try {
			notification = null;
		} catch (Exception e) {}
		notification = null;
	}
	
}
