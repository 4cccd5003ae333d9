/*
 * Holds billing data (name, address, city, country as a Locale, postal code and an identifier) and
 * checks it against length and format rules. validarDatos marks each failing field in red in the
 * views it is given and returns whether every check passed. The views must therefore be passed in
 * the order the checks index them.
 */
package com.daltetra.nh.model.reserva;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.daltetra.nh.util.Log;

import java.io.Serializable;
import java.util.Locale;
import java.util.regex.Pattern;

public class DatosFacturacion implements Serializable {
    private String nombre;
    private String direccion;
    private String ciudad;
    private Locale pais;
    private String codigoPostal;
    private String id;

    public DatosFacturacion(String nombre, String direccion, String ciudad,
                            Locale pais, String codigoPostal, String id) {
        super();
        // Values are trimmed here so the length checks in validarDatos ignore surrounding spaces;
        // the setters store values untrimmed, and a null name, address, city, postal code or id
        // throws NullPointerException.
        this.nombre = nombre.trim();
        this.direccion = direccion.trim();
        this.ciudad = ciudad.trim();
        this.pais = pais;
        this.codigoPostal = codigoPostal.trim();
        this.id = id.trim();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public Locale getPais() {
        return pais;
    }

    public String getPaisString() {
        // Country name in the device's default locale; throws NullPointerException if no country
        // is set.
        return pais.getDisplayCountry();
    }

    public void setPais(Locale pais) {
        this.pais = pais;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public void setCodigoPostal(String codigoPostal) {
        this.codigoPostal = codigoPostal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * campos needs at least five views in the order name, address, city, postal code, identifier,
     * and text_pais shows the country. Every check runs even after one fails, so all bad fields
     * are marked at once; fields that pass keep whatever colour they had.
     */
    public boolean validarDatos(EditText[] campos, TextView text_pais) {
        boolean result = true;

        if (this.nombre.length() < 3) {
            campos[0].setTextColor(Color.RED);
            campos[0].setHintTextColor(Color.RED);
            Log.e("Facturacion nombre");
            result = false;

        }

        if (this.direccion.length() < 2) {
            campos[1].setTextColor(Color.RED);
            campos[1].setHintTextColor(Color.RED);
            Log.e("Facturacion direccion");
            result = false;
        }

        if (this.ciudad.length() < 2) {
            campos[2].setTextColor(Color.RED);
            campos[2].setHintTextColor(Color.RED);
            Log.e("Facturacion ciudad");
            result = false;
        }

        // The Locale's country code must be two or three characters, so a Locale built from a
        // language alone, with an empty country, fails.
        if (this.pais.getCountry().length() < 2 || this.pais.getCountry().length() > 3) {
            text_pais.setTextColor(Color.RED);
            text_pais.setHintTextColor(Color.RED);
            Log.e("Facturacion pais");
            result = false;

        }

        // Matches only when the whole English display name is "Portugal", as for a Locale with an
        // empty language and country PT; a Locale that also carries a language includes it in the
        // display name and takes the else branch.
        if (this.pais.getDisplayName(Locale.UK).equalsIgnoreCase("Portugal")) {
            // The whole postal code must be four digits, a hyphen and three digits: "1234-567"
            // passes, "1234567" fails.
            Pattern patter = Pattern.compile("[0-9]{4}-[0-9]{3}");
            if (!patter.matcher(this.codigoPostal).matches()) {
                campos[3].setTextColor(Color.RED);
                campos[3].setHintTextColor(Color.RED);
                Log.e("Facturacion CP Portugal");
                result = false;
            }

        } else if (this.codigoPostal.length() < 4) {
            // Other countries only need a postal code of four or more characters.
            Log.e("Facturacion CP");
            campos[3].setTextColor(Color.RED);
            campos[3].setHintTextColor(Color.RED);
            result = false;
        }

        // The identifier needs at least five characters.
        if (this.id.length() < 5) {
            campos[4].setTextColor(Color.RED);
            campos[4].setHintTextColor(Color.RED);
            Log.e("Facturacion ID");
            result = false;
        }

        return result;
    }

}
