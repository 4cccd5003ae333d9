/*
 * Destination entry with a display name, an accent-stripped copy of that name, country, code,
 * city, type and coordinates kept as strings. Instances order by type alone through compareTo,
 * placing cities first, hotels next and every other type last, so both objects need a non-null
 * type before they are compared.
 */
package com.daltetra.nh.model;

public class Destino implements Comparable<Destino> {

    String destino;
    String destinoSinAcentos;
    String pais;
    String codigo;
    String city;
    String type;
    String latitude;
    String longitude;

    /**
     * Type values are matched with equals, so they are case-sensitive.
     */
    public interface DESTINY_TYPES {
        String CITY = "city";
        String HOTEL = "hotel";
        String POI = "poi";
    }

    public String getDestinoSinAcentos() {
        return destinoSinAcentos;
    }

    public void setDestinoSinAcentos(String destinoSinAcentos) {
        this.destinoSinAcentos = destinoSinAcentos;
    }

    /**
     * Derives destinoSinAcentos from the name and defaults the type to HOTEL; a null name fails
     * inside quitarAcentos.
     */
    public Destino(String destino) {
        super();
        this.destino = destino;
        this.destinoSinAcentos = quitarAcentos(destino);
        this.type = DESTINY_TYPES.HOTEL;
    }

    /**
     * Leaves every field null, including type, so setType must run before this object is compared.
     */
    public Destino() {
        super();
    }

    public String getDestino() {
        return destino;
    }

    /**
     * Only the name changes here; destinoSinAcentos keeps the value derived at construction.
     */
    public void setDestino(String destino) {
        this.destino = destino;
    }

    /**
     * Replaces lowercase accented vowels and ñ with their plain letters, for example Málaga
     * becomes Malaga; uppercase accented letters are left unchanged.
     */
    private String quitarAcentos(String texto) {
        String cadena = texto;
        cadena = cadena.replaceAll("[èéêë]", "e");
        cadena = cadena.replaceAll("[ûùú]", "u");
        cadena = cadena.replaceAll("[ïîíì]", "i");
        cadena = cadena.replaceAll("[àâáäã]", "a");
        cadena = cadena.replaceAll("[óòöôõ]", "o");
        cadena = cadena.replaceAll("[ñ]", "n");
        return cadena;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns -1 for CITY against a non-CITY, 1 for a non-CITY against a CITY, -1 for HOTEL against
     * a type other than CITY or HOTEL, 1 for another type against HOTEL, else 0.
     */
    @Override
    public int compareTo(Destino another) {
        int num = 0;
        // Example: a poi against a hotel reaches the inner branch and returns 1, while a poi
        // against another poi returns 0.
        if(!this.type.equals(DESTINY_TYPES.CITY)){
            if(another.getType().equals(DESTINY_TYPES.CITY)){
                num = 1;
            }else{
                if(!this.type.equals(DESTINY_TYPES.HOTEL)){
                    if(another.getType().equals(DESTINY_TYPES.HOTEL)){
                        num = 1;
                    }
                }else{
                    num = another.getType().equals(DESTINY_TYPES.HOTEL) ? 0 : -1;
                }

            }
        }else{
            num = another.getType().equals(DESTINY_TYPES.CITY) ? 0 : -1;
        }

        return num;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
