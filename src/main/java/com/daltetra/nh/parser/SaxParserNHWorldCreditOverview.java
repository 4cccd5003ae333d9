/*
 * Downloads a SOAP credit-overview response, cuts the envelope down to the Body content, and
 * parses it into a CreditOverview plus a Result. Unlike the other parsers, it fetches the text
 * itself in getHtmlInString, and the URL is its only state besides the parsed objects. parse must
 * run before the getters. It creates the overview when the root opens, adds one CreditsToExpire
 * per creditsToExpire block under return, and fills the Result from the result element. On any
 * failure the overview is set to null.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.nhworld.CreditOverview;
import com.daltetra.nh.model.nhworld.CreditsToExpire;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.xml.sax.Attributes;

/**
 * PARSER DEL RESUMEN DE CRÉDITOS DE UN USUARIO
 *
 * La raiz o base será: getCreditOverviewResponse,
 * extraída del cuerpo de la respuesta SOAP.
 */
public class SaxParserNHWorldCreditOverview {

	//Atributos

	private String mUrl;
	private CreditOverview nhWUserCreditOverview;
	private Result nhWResult;
	private CreditsToExpire credits2Expire;

	
	private static final String GETCREDITOVERVIEWRESPONSE= "getCreditOverviewResponse";

	

	//Constructor
	public SaxParserNHWorldCreditOverview(Context context, String urlConnection){
		// The Context argument is not stored; only the URL is used later.
		mUrl=urlConnection;
	}

	//Accion
	public void parse (){

		RootElement raiz = new RootElement(GETCREDITOVERVIEWRESPONSE);
		
		// The overview is created only when the root element opens, so it stays null if the root
		// is never reached.
		raiz.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				nhWUserCreditOverview = new CreditOverview();
			}
		});
		
		//Return
		Element nhWorldUser = raiz.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.RETURN);
		
		// AccountBalance
		Element accountBalance = nhWorldUser.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.ACCOUNT_BALANCE);
		accountBalance.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String accountBalance) {
				nhWUserCreditOverview.setAccountBalance(accountBalance);
			}
		});
		
		
		// The outer creditsToExpire is a container, and its inner element of the same name holds
		// the amount, which is why one constant serves both levels.
		Element creditsToExpireElement= nhWorldUser.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.CREDITS_TO_EXPIRE);
		creditsToExpireElement.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				credits2Expire = new CreditsToExpire();
			}
		});
		
		//creditsToExpire
		Element creditsToExpire = creditsToExpireElement.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.CREDITS_TO_EXPIRE);
		creditsToExpire.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String amount) {
				credits2Expire.setAmount(amount);
			}
		});
		
		//DateToExpire
		Element dateToExpire = creditsToExpireElement.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.DATE_TO_EXPIRE);
		dateToExpire.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String dateToExpireS) {
				// Trace for text shaped YYYY-MM-DD+hh:mm: splitting on - gives YYYY, MM and
				// DD+hh:mm. The year minus 1900 and the month minus 1 fit java.util.Date's fields,
				// and splitting the third part on + leaves DD. The time of day stays that of the
				// moment of parsing.
				Date theDate = new Date();
				// Día 1 antes de cambiar año y mes para evitar desbordes (p. ej. día 31)
				theDate.setDate(1);
				theDate.setYear(Integer.parseInt(dateToExpireS.split("-")[0])-1900);
				// The second split on - finds nothing more in the month part and leaves it
				// unchanged.
				theDate.setMonth(Integer.parseInt(dateToExpireS.split("-")[1].split("-")[0])-1);
				theDate.setDate(Integer.parseInt(dateToExpireS.split("-")[2].split("\\+")[0]));
				
				credits2Expire.setDateToExpire(theDate);
				
			}
		});
		
		// Runs after this block's amount and date listeners, so the object added is already
		// filled.
		creditsToExpireElement.setEndElementListener(new EndElementListener(){
			@Override
			public void end() {
				nhWUserCreditOverview.addCreditsToExpire(credits2Expire);
			}
		});
		
		//Resultado
		Element resultado= raiz.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.RESULT);
		// result is read as a sibling of return directly under the root; nhWResult is replaced on
		// each result start and is not reset when parsing fails.
		resultado.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				nhWResult = new Result();
			}
		});
		
		//Code
		Element resultCode = resultado.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.RESULT_CODE);
		resultCode.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String resultCode) {
				nhWResult.setCode(resultCode);
			}
		});
		
		// Descripcion
		Element resultDescription= resultado.getChild(CAMPOS_NHWORLD_CREDIT_OVERVIEW.RESULT_DESCRIPTION);
		resultDescription.setEndTextElementListener(new EndTextElementListener(){
			@Override
			public void end(String resultDescription) {
				nhWResult.setDescription(resultDescription);
			}
		});


		try {
			// Parsear
			Xml.parse(getHtmlInString(), raiz.getContentHandler());

		}catch (Exception e) {
			Log.e("SaxParserNHWorldCreditOverview:" + e.toString());
			e.printStackTrace();
			// Failure is signalled only through a null overview; a Result filled before the
			// failure is still returned by getNhWResult.
			nhWUserCreditOverview=null;
		}
	}

	//GETTERS

	public CreditOverview getNhWUserCreditOverview() {
		return nhWUserCreditOverview;
	}

	public Result getNhWResult() {
		return nhWResult;
	}

	// Descarga la respuesta SOAP y deja solo el contenido del Body como XML
	protected String getHtmlInString()   {
        // total stays null if the download fails before reading starts, which then gives an empty
        // string below.
        StringBuilder total = null;
        InputStream is = null;
        try {
            final ConnectionClient cc=new ConnectionClient();
            is = cc.getInputStreamFromURLWithTimeout(mUrl, 60*1000);
            final InputStreamReader isr = new InputStreamReader(is);
            // readLine drops line breaks, so the XML is joined into one line, and a text value
            // spanning several lines loses its newlines.
            final BufferedReader reader = new BufferedReader(isr, 16*1024);
            total = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                total.append(line);
            reader.close();
        }catch (Exception e) {
            Log.e( e.toString() + ": " + mUrl);
            e.printStackTrace();
        }finally {
            if (is != null) {
                try {
                    // A second close after reader.close is tolerated, since any exception it
                    // throws is ignored.
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        String nuevo = (total!=null)? total.toString():"";
        // Keeps only what lies between the soapenv:Body tags; an empty or body-less response has
        // no element at index 1 and throws, which parse's catch turns into a null overview. Both
        // the opening and the closing prefixed root tags are renamed so the unprefixed RootElement
        // matches, and the ser namespace declaration is removed.
        nuevo=nuevo.split("<soapenv:Body>")[1].split("</soapenv:Body>")[0]
        		.replace("ser:getCreditOverviewResponse", GETCREDITOVERVIEWRESPONSE)
        		.replace(" xmlns:ser=\"http://xmlns.lodging.example/loyalty/services\"", "");
        // The XML declaration is prepended because the Body content on its own starts directly at
        // the root element.
        nuevo="<?xml version=\"1.0\"?>"+nuevo;
        return nuevo;
    }

	//Privados
	private interface CAMPOS_NHWORLD_CREDIT_OVERVIEW {

		// Return PRINCIPAL
		public static final String RETURN = "return";
		//Cuentas: ACCOUNTBALANCE y CREDITSTOEXPIRE
		public static final String ACCOUNT_BALANCE = "accountBalance";
		/**
		 * Used both for the outer container and for its inner amount element.
		 */
		public static final String CREDITS_TO_EXPIRE = "creditsToExpire";
		public static final String DATE_TO_EXPIRE = "dateToExpire";

		//Resultado
		public static final String RESULT = "result";
		//Resultado CAMPOS Basicos
		public static final String RESULT_CODE = "resultCode";
		public static final String RESULT_DESCRIPTION = "resultDescription";



	}
}
