/*
 * Parses a cancelReservationRS document, passed in as a string, into flags and texts describing
 * the cancellation outcome. parse wires listeners for the label text, the messageMail and
 * reservationCancelled flags and an error block, then runs Xml.parse once over the stored string.
 * Callers read the results afterwards through the getters, and parsing failures are recorded
 * through setmError.
 */
package com.daltetra.nh.parser;

import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.daltetra.nh.model.errors.ErrorParser;

public class SaxParserCancelReservation extends SaxPadre {

	private final String CANCELRESERVATION = "cancelReservationRS";
	private String XMLDocument;
	private String cancelMessage;
	private boolean isReservationCancelled;
	private boolean isMessageMail;
	private boolean isError;
	private String cancelableError;
	private String errorId;

	public SaxParserCancelReservation(String xmlDocument) {
		// Only stores the XML; nothing is parsed until parse is called.
		this.XMLDocument = xmlDocument;
	}

	public void parse() {

		// Clears any earlier error so that a successful run reports none. The other result fields
		// are not reset and keep earlier values when the new document lacks their elements.
		setmError(null);
		RootElement raiz = new RootElement(CANCELRESERVATION);
		Element labels = raiz.getChild(CAMPOS_CANCEL_RESERVATION.LABELS);
		Element label = labels.getChild(CAMPOS_MENSAJES_CANCELACION.LABEL);

		label.getChild(CAMPOS_MENSAJES_CANCELACION.KEY)
				.setEndTextElementListener(new EndTextElementListener() {
					// The key text is matched but discarded; only the text sibling is kept.
					public void end(String body) {
					}
				});

		label.getChild(CAMPOS_MENSAJES_CANCELACION.TEXT)
				.setEndTextElementListener(new EndTextElementListener() {
					public void end(String body) {
						// With several label elements each overwrites this, so the last label's
						// text is what getCancelMessage returns.
						cancelMessage = body;
					}
				});

		Element messageMail = raiz
				.getChild(CAMPOS_CANCEL_RESERVATION.MESSAGE_EMAIL);

		messageMail.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				// Exact, case-sensitive comparison: "true" sets the flag, while "True", "1" or
				// padded text such as " true" clear it.
				isMessageMail = body.equals("true") ? true : false;
			}
		});

		Element cancelled = raiz
				.getChild(CAMPOS_CANCEL_RESERVATION.RESERVATION_CANCELLED);
		cancelled.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String body) {
				// Same exact "true" rule as messageMail.
				isReservationCancelled = body.equals("true") ? true : false;
			}
		});

		try {

			Element error = raiz.getChild(CAMPOS_CANCEL_RESERVATION.ERROR);
			error.setEndTextElementListener(new EndTextElementListener() {

				@Override
				public void end(String body) {
					// Set when the error element closes whatever its text, so even an empty error
					// element marks the response as failed.
					isError = true;
				}
			});

			Element errorMessage = error
					.getChild(CAMPOS_MENSAJES_ERROR.MESSAGE);
			errorMessage.setEndTextElementListener(new EndTextElementListener() {

				@Override
				public void end(String body) {
					// Text of the error child named by CAMPOS_MENSAJES_ERROR.MESSAGE, returned by
					// getCancelationError.
					cancelableError = body;
				}
			});

			Element errorId = error.getChild(CAMPOS_MENSAJES_ERROR.ID);
			errorId.setEndTextElementListener(new EndTextElementListener() {

				@Override
				public void end(String body) {
					// Qualified with the outer class because the local Element named errorId hides
					// the field inside this method.
					SaxParserCancelReservation.this.errorId = body;
				}
			});

		} catch (Exception e) {
			isError = false;
		}

		try {
			// Exceptions from malformed XML or from listener code land here; flags set before the
			// failure keep their values.
			Xml.parse(XMLDocument, raiz.getContentHandler());
		} catch (Exception e) {

			e.printStackTrace();
			setmError(new ErrorParser(getmContext()));

		}
	}

	public String getCancelMessage() {
		return cancelMessage;
	}

	public void setCancelMessage(String cancelMessage) {
		this.cancelMessage = cancelMessage;
	}

	public boolean isReservationCancelled() {
		return isReservationCancelled;
	}

	public void setReservationCancelled(boolean isReservationCancelled) {
		this.isReservationCancelled = isReservationCancelled;
	}

	public boolean isMessageMail() {
		return isMessageMail;
	}

	public void setMessageMail(boolean isMessageMail) {
		this.isMessageMail = isMessageMail;
	}

	public boolean isError() {
		return isError;
	}

	public String getCancelationError() {
		return cancelableError;
	}

	public void setCancelationError(String error) {
		this.cancelableError = error;
	}

	public String getErrorId() {
		return errorId;
	}

	public void setErrorId(String errorId) {
		this.errorId = errorId;
	}

	private interface CAMPOS_CANCEL_RESERVATION {
		public static final String LABELS = "labels";
		public static final String MESSAGE_EMAIL = "messageMail";
		public static final String RESERVATION_CANCELLED = "reservationCancelled";
		public static final String ERROR = "error";
	}

	private interface CAMPOS_MENSAJES_CANCELACION {
		public static final String LABEL = "label";
		public static final String KEY = "key";
		public static final String TEXT = "text";
	}

	/**
	 * Child element names looked up under error.
	 */
	private interface CAMPOS_MENSAJES_ERROR {
		public static final String MESSAGE = "key";
		public static final String ID = "label";
	}

}
