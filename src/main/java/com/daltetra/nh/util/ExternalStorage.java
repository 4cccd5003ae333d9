package com.daltetra.nh.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Reads and writes "<name>.xml" under <external storage>/Android/data/<package>/files/.
 */
public class ExternalStorage {

	private static final String DIR_BASE_INICIO = "/Android/data/";
	private static final String DIR_BASE_FIN = "/files/";
	private static final String EXTENSION = ".xml";

	private String paquete;

	/**
	 * Constructor de la clase ExternalStorage
	 * 
	 * @param ctx
	 */
	public ExternalStorage(Context ctx) {
		this.paquete = ctx.getPackageName();
	}

	/**
	 * Lee un fichero en la SDCard según el directorio base de la aplicación
	 * 
	 * 
	 * @param nombreFichero
	 *            nombre del fichero para generar la ruta exacta de este, por
	 *            ejemplo buscar: xxxxxx.xml y nos construira el path:
	 *            /sdcard1/Android/data/com.daltetra.mobile/files/xxxxx.xml me
	 *            devolvera el contenido del fichero rellenando un StringBuilder
	 * 
	 * @return el contenido del fichero, "" si no se puede leer la sdcard o
	 *         null si se produce un error
	 */
	public String leerFichero(String nombreFichero) {

		// There are three outcomes. Contents are returned on success, "" if storage is unreadable
		// (contenido stays null), and null on any exception.
		StringBuilder contenido = null;
		BufferedReader in = null;
		FileReader f = null;

		try {
			// Traemos el path base de la sdcard
			File sdcard = Environment.getExternalStorageDirectory();
			if (sdcard.canRead()) {
				// ".xml" is appended here, so pass the name without it. For example, "hoteles"
				// becomes /Android/data/<package>/files/hoteles.xml.
				File file = new File(sdcard, DIR_BASE_INICIO + this.paquete
						+ DIR_BASE_FIN + nombreFichero + EXTENSION);

				f = new FileReader(file);
				in = new BufferedReader(f);
				contenido = new StringBuilder();
				String linea;
				while ((linea = in.readLine()) != null) {
					// readLine drops line terminators, so a multi-line file comes back joined into
					// one line.
					contenido.append(linea);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// cerramos los recursos
			try {
				if (f != null) {
					f.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return contenido != null ? contenido.toString() : "";
	}

	/**
	 * Guarda el xml indicado en la SDCArd según el directorio base de la
	 * aplicación
	 * 
	 * 
	 * @param nombreArchivo
	 *            nombre del fichero para generar la ruta exacta de este, por
	 *            ejemplo buscar: xxxxxx.xml y nos construira el path:
	 *            /sdcard1/Android/data/com.daltetra.mobile/files/xxxxx.xml
	 * @param xml
	 *            contenido a guardar
	 */
	public void guardarXML(String nombreArchivo, String xml) {

		try {

			// Buscamos si tenemos sdcard montada y permisos de escritura
			if (!isAvaliable() || !isWritable()) {
				Log.e("SDCARD: no es posible guardar la informaci\ufffdn");
			} else {

				File root = Environment.getExternalStorageDirectory();

				// Si tenemos permisos de escritura...
				if (root.canWrite()) {

					// Creamos la carpeta si es necesario
					File carpeta = new File(root.getAbsolutePath(),
							DIR_BASE_INICIO + this.paquete + DIR_BASE_FIN);

					// mkdirs also returns false when the folder already exists, so "no creado" is
					// not an error by itself.
					if (carpeta.mkdirs()) {
						Log.i("Carpeta creado");
					} else {
						Log.i("Carpeta no creado");
					}

					// Creamos el fichero
					File file = new File(root.getAbsolutePath(),
							DIR_BASE_INICIO + this.paquete + DIR_BASE_FIN
									+ nombreArchivo + EXTENSION);

					// createNewFile returns false for an existing file. FileWriter then truncates
					// it and writes the new content.
					if (file.createNewFile()) {
						Log.i("Archivo creado");
					} else {
						Log.i("Archivo no creado");
					}

					// Escribimos el XML en la sdcard
					FileWriter xmlWriter = new FileWriter(file);
					BufferedWriter out = new BufferedWriter(xmlWriter);

					try {
						out.write(xml);
					} finally {
						out.close();
					}
					Log.i("SDCARD: informaci\ufffdn guardada " + nombreArchivo);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Método que valida si se puede leer a través de la sdcard
	 * 
	 * @return
	 */
	public boolean isAvaliable() {
		String estado = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;

		// Read-only media still counts as readable.
		if (Environment.MEDIA_MOUNTED.equals(estado)) {
			mExternalStorageAvailable = true;

		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(estado)) {
			mExternalStorageAvailable = true;
		} else {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	/**
	 * Método que valida si se puede escribir a través de la sdcard
	 * 
	 * @return
	 */
	public boolean isWritable() {

		String estado = Environment.getExternalStorageState();
		if (estado.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;

	}

}
