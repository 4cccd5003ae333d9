package com.daltetra.nh.modelos;

/**
 * Fila del menu lateral: su titulo y el id del drawable de su icono (-1 si no tiene).
 */
public class IconoMenu {

	private String titulo;
	private int icono;

	public IconoMenu(String titulo, int icono) {
		this.titulo = titulo;
		this.icono = icono;
	}

	public String getTitulo() {
		return titulo;
	}

	public int getIcono() {
		return icono;
	}
}
