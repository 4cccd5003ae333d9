package com.daltetra.nh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Carga imagenes por URL en ImageViews. Muestra al momento la imagen de espera (stub) y descarga en
 * segundo plano; al llegar, la imagen se pone solo si la vista sigue pidiendo esa URL (las filas de
 * las listas se reutilizan). Guarda las ultimas imagenes en memoria y, cuando se pide
 * guardarEnDisco, los bytes descargados en el directorio de cache de la aplicacion.
 * displayImage reduce la imagen a la resolucion de la pantalla; displayImageSrc la deja a su
 * tamaño original.
 */
public class ImageLoader {

	/** Imagenes que se guardan en memoria */
	private static final int MAX_MEMORIA = 30;
	private static final int TIMEOUT = 15000;

	/** Un solo grupo de hilos para todos los cargadores de la aplicacion */
	private static final ExecutorService HILOS = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread hilo = new Thread(r, "ImageLoader");
			hilo.setDaemon(true);
			hilo.setPriority(Thread.NORM_PRIORITY - 1);
			return hilo;
		}
	});

	private final Map<String, Bitmap> memoria = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(16, 0.75f, true) {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			return size() > MAX_MEMORIA;
		}
	});
	/** URL que cada vista espera */
	private final Map<ImageView, String> vistas = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final File directorio;
	private final int ladoMaximo;

	public ImageLoader(Context context) {
		directorio = new File(context.getCacheDir(), "imagenes");
		directorio.mkdirs();
		ladoMaximo = Math.max(context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels);
	}

	public void displayImage(String url, Context context, ImageView imageView, int stub, boolean guardarEnDisco) {
		mostrar(url, imageView, stub, guardarEnDisco, true);
	}

	public void displayImageSrc(String url, Context context, ImageView imageView, int stub, boolean guardarEnDisco) {
		mostrar(url, imageView, stub, guardarEnDisco, false);
	}

	/**
	 * Vacia la cache de memoria y borra la de disco.
	 */
	public void clearCache() {
		memoria.clear();
		File[] ficheros = directorio.listFiles();
		if (ficheros != null) {
			for (File fichero : ficheros) {
				fichero.delete();
			}
		}
	}

	/**
	 * Quita de las vistas las imagenes que este cargador les puso, para liberarlas.
	 */
	public void clearBitmap() {
		List<ImageView> lista;
		synchronized (vistas) {
			lista = new ArrayList<ImageView>(vistas.keySet());
			vistas.clear();
		}
		for (ImageView vista : lista) {
			vista.setImageBitmap(null);
		}
	}

	private void mostrar(final String url, final ImageView vista, int stub, final boolean guardarEnDisco, final boolean reducir) {
		vistas.put(vista, String.valueOf(url));
		Bitmap bitmap = url == null ? null : memoria.get(url);
		if (bitmap != null) {
			vista.setImageBitmap(bitmap);
			return;
		}
		vista.setImageResource(stub);
		if (url == null) {
			return;
		}
		HILOS.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap cargado = cargar(url, guardarEnDisco, reducir);
				if (cargado == null) {
					return;
				}
				memoria.put(url, cargado);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(vistas.get(vista))) {
							vista.setImageBitmap(cargado);
						}
					}
				});
			}
		});
	}

	/**
	 * Lee la imagen del disco o, si no esta, la descarga. Devuelve null si falla.
	 */
	private Bitmap cargar(String url, boolean guardarEnDisco, boolean reducir) {
		File fichero = new File(directorio, String.valueOf(url.hashCode()));
		try {
			byte[] datos = fichero.exists() ? leer(new FileInputStream(fichero)) : null;
			if (datos == null) {
				HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
				conexion.setConnectTimeout(TIMEOUT);
				conexion.setReadTimeout(TIMEOUT);
				try {
					if (conexion.getResponseCode() != HttpURLConnection.HTTP_OK) {
						Log.e("ImageLoader: HTTP " + conexion.getResponseCode() + " " + url);
						return null;
					}
					datos = leer(conexion.getInputStream());
				} finally {
					conexion.disconnect();
				}
				if (guardarEnDisco) {
					FileOutputStream salida = new FileOutputStream(fichero);
					try {
						salida.write(datos);
					} finally {
						salida.close();
					}
				}
			}
			return decodificar(datos, reducir);
		} catch (IOException e) {
			Log.e("ImageLoader: no se pudo cargar " + url);
			return null;
		}
	}

	private Bitmap decodificar(byte[] datos, boolean reducir) {
		BitmapFactory.Options opciones = new BitmapFactory.Options();
		if (reducir) {
			opciones.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(datos, 0, datos.length, opciones);
			int escala = 1;
			while (Math.max(opciones.outWidth, opciones.outHeight) / (escala * 2) >= ladoMaximo) {
				escala *= 2;
			}
			opciones = new BitmapFactory.Options();
			opciones.inSampleSize = escala;
		}
		return BitmapFactory.decodeByteArray(datos, 0, datos.length, opciones);
	}

	private static byte[] leer(InputStream entrada) throws IOException {
		try {
			ByteArrayOutputStream salida = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int leidos;
			while ((leidos = entrada.read(buffer)) != -1) {
				salida.write(buffer, 0, leidos);
			}
			return salida.toByteArray();
		} finally {
			entrada.close();
		}
	}
}
