/*
 * Base for the SAX parsers: it keeps the Android context, the source URL, a raw result list and
 * the last error. A subclass's parse() builds a RootElement and calls parse(RootElement) to
 * register the shared error handlers. It then adds its own element listeners and passes text from
 * one of the fetch helpers to the SAX content handler. The fetch helpers are plain GET, GET with a
 * timeout, POST, ConnectionSecureClient and a bundled asset. Afterwards getDatos gives the results
 * and getError gives the error, if any.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;

import com.daltetra.httppinnedclientcert.ConnectionSecureClient;
import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.errors.ErrorFactory;
import com.daltetra.nh.model.errors.ErrorPadre;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public abstract class SaxPadre {
	
	protected interface CAMPOS_ERRORES{
		String ERROR = "error";
		String ID = "id";
		String MESSAGE = "message";
		String SUB_ID = "subid";
	}
	
	protected interface CAMPOS_GENERALES{
		String HOTELS_RS = "hotelsRS";
		String COUNTRY_RESULT = "countryResult";
		String MAKE_RESERVATION_RS = "makeReservationRS";
		String MOBILITY_EMAIL_RS = "mobilityEmailRS";
		String MOBILITY_CREDIT_CARD_TYPE_RS = "MobilityCreditCardTypeRS";
		String MO2O_DATA= "app";
		String CONTACT_PHONES_RS="phoneResults";
		String SET_ROOMS_INFO="setRoomsInfo";
		String DATA_FOR_MAKE_RESERVATION_IN_RS="dataForMakeReservationInRS";
		String DETAIL_RESERVATION_RS= "detailReservationRS";
	}
	
	/**
	 * Raw list that the subclass fills during parsing; getDatos reports it as null when it is
	 * empty.
	 */
	private ArrayList mLista;
	private Context mContext;
	private ErrorPadre mError;
	private String mUrl;
	/**
	 * The error id, sub id and message come from the error's child elements and are never reset.
	 * An error without a subid therefore reuses the earlier value, or 0 on the first error.
	 */
	private int id;
	private int subId;
	private String message;
	
	/**
	 * Leaves the context, URL and list null; they must be supplied through the setters before
	 * parse or getDatos is used.
	 */
	public SaxPadre() {
		
	}
	
	public abstract void parse();

	public SaxPadre(Context mContext,String mUrl) {
		super();
		this.mContext = mContext;
		this.mUrl = mUrl;
		this.mLista = new ArrayList();
	}
	
	
	public void parse(RootElement raiz) {
		
		// The error element is looked up only as a direct child of the root, so an error nested
		// deeper does not trigger these handlers.
		Element error= raiz.getChild(CAMPOS_ERRORES.ERROR);
		
		// Fires after the text callbacks of all the error's children, so id, message and subId are
		// already filled when ErrorFactory builds the error.
		error.setEndElementListener(new EndElementListener() {
			public void end() {
				setmError(ErrorFactory.createError(id,  message,  subId,mContext));
			}
		});
		
		error.getChild(CAMPOS_ERRORES.ID).setEndTextElementListener(new EndTextElementListener() {
			public void end(String id) {
				// Integer.parseInt throws NumberFormatException for text such as "" or "12a", and
				// it propagates out of the subclass's Xml.parse call.
				SaxPadre.this.id = Integer.parseInt(id);
			}
		});
		
		error.getChild(CAMPOS_ERRORES.MESSAGE).setEndTextElementListener(new EndTextElementListener() {
			public void end(String mes) {
				SaxPadre.this.message = mes;
			}
		});
		
		error.getChild(CAMPOS_ERRORES.SUB_ID).setEndTextElementListener(new EndTextElementListener() {
			public void end(String subid) {
				SaxPadre.this.subId = Integer.parseInt(subid);
			}
		});
		
	}// FIN PARSE

	/**
	 * Returns null rather than an empty list when nothing was parsed, so callers must check for
	 * null.
	 */
	public ArrayList getDatos() {
		if(getmLista().size()!=0){
			return getmLista();
		}else{
			return null;
		}
	}
	
	protected String getHtmlInString(){
		StringBuilder total = null;
		try{
            ConnectionClient cc = new ConnectionClient();
            // Uses a fixed 60000 ms timeout; getHtmlInStringWithTimout does the same read with a
            // timeout chosen by the caller.
            InputStream is = cc.getInputStreamFromURLWithTimeout(mUrl,60000);
				
			// Uses the platform default charset. readLine drops line terminators, so lines are
			// joined with no separator: "a\nb" becomes "ab".
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr,8192*2);
			total = new StringBuilder();
			String line;
			try {
				while ((line = reader.readLine()) != null) {
					total.append(line);
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
            Log.e(e.toString()+": "+mUrl);
			e.printStackTrace();
		}
		if(total!=null){
			return total.toString();
		}else{
			return "";
		}
	}
	
	protected String getHtmlInStringWithTimout(int timeout){
		StringBuilder total = null;
		try{
            ConnectionClient cc = new ConnectionClient();
            InputStream is = cc.getInputStreamFromURLWithTimeout(mUrl,timeout);
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr,8192*2);
			total = new StringBuilder();
			String line;
			try {
				while ((line = reader.readLine()) != null) {
					total.append(line);
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
            Log.e(e.toString()+": "+mUrl);
			e.printStackTrace();
		}
		if(total!=null){
			return total.toString();
		}else{
			return "";
		}
	}
	
	
	protected String getHtmlInStringByPost(List<NameValuePair> requestBody){
		 StringBuilder total = null;
		try{
            ConnectionClient cc = new ConnectionClient();

            // Hands the name-value pairs to ConnectionClient's POST request; the response is then
            // read the same way as in the GET helpers.
            InputStream is = cc.getInputStreamFromURLByPost(mUrl,requestBody);
				
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isr,8192*2);
			total = new StringBuilder();
			String line;
			try {
				while ((line = reader.readLine()) != null) {
					total.append(line);
				}
			} finally {
				reader.close();
			}
      } catch (Exception e) {
          Log.e(e.toString()+": "+mUrl);
			e.printStackTrace();
		}
		if(total!=null){
			return total.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Devuelve el objeto de ERROR.
	 * @return
	 */
    public ErrorPadre getError() {
		return mError;
	}
	
	
	protected String getHtmlInStringFromAssets(String nombreFichero){
		BufferedReader reader ;
		StringBuilder total = null;
		try{
		  reader= new BufferedReader(new InputStreamReader(mContext.getAssets().open(nombreFichero)));
		  total = new StringBuilder();
		  String line;
		  while ((line = reader.readLine()) != null) {
		      total.append(line);
		  }
		  reader.close();
		  } catch (Exception e) {
			e.printStackTrace();
		}
        if(total!=null){
            // Asset text is URL-decoded as ISO-8859-1, so "%20" and "+" both become spaces; if
            // decoding fails the result is an empty string.
            return decodeString(total.toString());
        }else{
            return "";
        }
		
	}
	
	 protected String getInfoFromSecureServer(List<NameValuePair> listRequestProperties,List<NameValuePair> mHeaders ) {


            ConnectionSecureClient cc = new ConnectionSecureClient();
            // Nothing is caught here, so whatever the client returns or throws reaches the caller.
            return cc.getHttpGetResponse(mUrl,listRequestProperties,mHeaders,null,mContext);
	 }

    private String decodeString(String codeString){
        String decoded = "";
        try {
            decoded=URLDecoder.decode(codeString,"ISO-8859-1");
        }catch (Exception e){
            e.printStackTrace();
        }
        return decoded;
    }
	
	/**
	 * Cambia una URL anterior por una nueva.
	 * @param mUrl nueva Url que se asocia.
	 */
	public void setUrl(String mUrl) {
		// Lets one parser instance run again against a different URL; the list and error from the
		// previous run are kept.
		setmUrl(mUrl);
	}


	public ArrayList getmLista() {
		return mLista;
	}


	public void setmLista(ArrayList mLista) {
		this.mLista = mLista;
	}


	public Context getmContext() {
		return mContext;
	}


	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}


	public ErrorPadre getmError() {
		return mError;
	}


	public void setmError(ErrorPadre mError) {
		this.mError = mError;
	}


	public String getmUrl() {
		return mUrl;
	}


	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	
}
