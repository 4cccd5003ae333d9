/*
 * Holds one account operation as text fields plus a parsed date. setDate reads a string of the
 * form yyyy-MM-dd followed by a plus sign and a zone, keeps only the day part and parses it;
 * getDateFormatted renders the result as dd/MM/yyyy, or an empty string when no date was parsed.
 */
package com.daltetra.nh.model.nhworld;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Operation {

	private String id;
	private String subject;
	private String creditVariation;
	private String totalCreditsAfterOperation;
	private String type;
	private String nights;
	private String extra;
	private String ciudad;
	private String pais;
	private String codMensaje;
	private String texto;
	private String importe;
	/**
	 * Each instance has its own formatters, since SimpleDateFormat keeps mutable state while
	 * parsing and formatting.
	 */
	private SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd");
	private SimpleDateFormat outSdf = new SimpleDateFormat("dd/MM/yyyy");
	private Date date;
	private String invoiceId;

	public Date getDate() {
		// Returns a copy so callers can't change the stored date; throws NullPointerException when
		// no date has been parsed yet.
		return new Date(date.getTime());
	}
	
	public String getDateFormatted() {
		if (date != null) return outSdf.format(date);
		else return "";
	}

	public void setDate(String date) {
		// An empty string or one without a plus sign leaves the date unchanged; a null argument
		// throws NullPointerException.
		if (!date.equalsIgnoreCase("") && date.contains("+")) {
			String mDate = date;
			try {
				// Only the text before the first plus sign is parsed.
				mDate = date.split("\\+")[0];
				this.date = (Date) inSdf.parseObject(mDate);
			} catch (ParseException e) {
				// On a parse failure the stack trace is printed and the previous date stays.
				e.printStackTrace();
			}
			
			
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getCreditVariation() {
		return creditVariation;
	}

	public void setCreditVariation(String creditVariation) {
		// Adds a leading plus sign to any value not starting with a minus, so "5" becomes "+5" and
		// "-5" stays; a null value throws NullPointerException.
		if(!creditVariation.startsWith("-")){
			creditVariation = "+" + creditVariation;
		}
		this.creditVariation = creditVariation;
	}

	public String getTotalCreditsAfterOperation() {
		return totalCreditsAfterOperation;
	}

	public void setTotalCreditsAfterOperation(String totalCreditsAfterOperation) {
		this.totalCreditsAfterOperation = totalCreditsAfterOperation;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNights() {
		return nights;
	}

	public void setNights(String nights) {
		this.nights = nights;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getCiudad() {
		return ciudad;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCodMensaje() {
		return codMensaje;
	}

	public void setCodMensaje(String codMensaje) {
		this.codMensaje = codMensaje;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
}
