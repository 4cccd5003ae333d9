package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.nhworld.NHWorldUser;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.Attributes;

/**
 * Parses the SSO login response into an NHWorldUser and the operation result. On any failure while
 * downloading or parsing, the user becomes null while the result keeps whatever was read.
 */
public class SaxParserNHWorldLogin  {
	
	/**
	 * Usuario logado
	 */
	private NHWorldUser nhWUser;
	
	/**
	 * Resultado de la operacion
	 */
	private Result nhWResult;
	
	/**
	 * URL de la operacion
	 */
	private String mUrl; 
	
	/**
	 * Constantes para el resultado de la operacion
	 */
	private interface CAMPOS_NHWORLD_LOGIN {
		public static final String NHSSODATA	= "nhssodata";
		public static final String PARTY_ID		= "partyid";
		public static final String BIND			= "bind";
		public static final String TIPO_USUARIO	= "tipousuario";
		public static final String CNUSER		= "cnuser";
		public static final String EMAIL		= "email";
		public static final String SYSTEMS		= "systems";
		public static final String SYSTEM		= "system";
		public static final String ATTRIBUTES	= "attributes";
		public static final String ATTRIBUTE	= "attribute";
		public static final String ATTRIBUTE_NAME	= "name";
		public static final String ATTRIBUTE_VALUE	="value";
		public static final String RESULT		= "result";
		public static final String RESULT_CODE	= "resultCode";
		public static final String RESULT_DESCRIPTION = "resultDescription";
	}
	
	/**
	 * Nombres de los atributos
	 */
	private interface ATRIBUTO {
		public static final String NAME		  	= "name";
		public static final String SURNAME	  	= "surname";
		public static final String GENDER	  	= "gender";
		public static final String CARD_TYPE  	= "cardType";
		public static final String CARD_LAYOUT	= "cardLayout";
		public static final String TOTAL_CREDITS= "totalCredits";
		public static final String USER_NAME	= "userName";
		public static final String CARD_NUMBER	= "cardNumber";
		public static final String STATUS		= "status";
		public static final String WEB_STATUS	= "webStatus";
		
	}
	
	/**
	 * Variables para realizar el emparejamiento en punto final de los atributos 
	 */
	private String atributoValue;
	/**
	 * The name and value of one <attribute> are held here until its end tag, so their order inside
	 * the element does not matter. They are not reset between attributes, so an attribute without
	 * <name> or <value> reuses the previous attribute's text.
	 */
	private String atributoName;
	
	private static final String NHSSOLOGINRS	= "nhssologinrs";
	
	public SaxParserNHWorldLogin(Context ctx, String url){
		super();
		
		mUrl = url;
	}
	
	/**
	 * Parsea la respuesta del login rellenando el usuario y el resultado de la operacion.
	 */
	public void parse(){
		
		RootElement raiz = new RootElement(NHSSOLOGINRS);
		raiz.setStartElementListener(new StartElementListener() { //Capturamos el tag del usuario
			@Override
			public void start(Attributes attrs) {
				// The user is created when the root starts, so every child listener can rely on it
				// existing.
				nhWUser = new NHWorldUser(); //Creamos una instancia de Usuario
			}
		});
		
		Element nhWorldUser = raiz.getChild(CAMPOS_NHWORLD_LOGIN.NHSSODATA);
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.PARTY_ID).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [partyid]
			@Override
			public void end(String partyId) { //Recibe los datos obtenidos en el tag
				nhWUser.setPartyId(partyId); //Se rellena el usuario
			}
		});
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.BIND).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [bind]
			@Override
			public void end(String bind) { //Recibe los datos obtenidos en el tag
				nhWUser.setBind(bind); //Se rellena el usuario
			}
		});
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.TIPO_USUARIO).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [tipousuario]
			@Override
			public void end(String tipoUsuario) { //Recibe los datos obtenidos en el tag
				nhWUser.setTipoUsuario(tipoUsuario); //Se rellena el usuario
			}
		});
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.CNUSER).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [cnuser]
			@Override
			public void end(String cnUser) { //Recibe los datos obtenidos en el tag
				nhWUser.setCnUser(cnUser); //Se rellena el usuario
			}
		});
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.EMAIL).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [email]
			@Override
			public void end(String email) { //Recibe los datos obtenidos en el tag
				nhWUser.setEmail(email); //Se rellena el usuario
			}
		});
		
		
		// Attributes are read only under systems/system/attributes; the same tags elsewhere are
		// ignored.
		Element attributes = nhWorldUser.getChild(CAMPOS_NHWORLD_LOGIN.SYSTEMS)
		        .getChild(CAMPOS_NHWORLD_LOGIN.SYSTEM).getChild(CAMPOS_NHWORLD_LOGIN.ATTRIBUTES);
		Element atributo = attributes.getChild(CAMPOS_NHWORLD_LOGIN.ATTRIBUTE);
		
		atributo.getChild(CAMPOS_NHWORLD_LOGIN.ATTRIBUTE_NAME).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [name]
			@Override
			public void end(String nombreAtributo) { //Recibe los datos obtenidos en el tag
				atributoName = nombreAtributo; //Se guarda el nombre del atributo
			}
		});
		
		atributo.getChild(CAMPOS_NHWORLD_LOGIN.ATTRIBUTE_VALUE).setEndTextElementListener(new EndTextElementListener() { //Se cierra el tag [value]
			@Override
			public void end(String valorAtributo) { //Recibe los datos obtenidos en el tag
				atributoValue = valorAtributo; //Se guarda el valor del atributo
			}
		});
		
		atributo.setEndElementListener(new EndElementListener() { //Se cierra la etiqueta [attribute]
			@Override
			public void end() { //Se asigna el valor al campo del usuario segun el nombre del atributo
				// If the first attribute has no <name>, atributoName is null and this throws.
				// parse() catches it and the user becomes null. Names are compared
				// case-sensitively, and unknown names are dropped.
				if (atributoName.equals(ATRIBUTO.NAME)){
					nhWUser.setName(atributoValue);
				} else if(atributoName.equals(ATRIBUTO.SURNAME)) {
					nhWUser.setSurname(atributoValue);
				} else if(atributoName.equals(ATRIBUTO.GENDER)) {
					nhWUser.setGender(atributoValue);
				} else if(atributoName.equals(ATRIBUTO.CARD_TYPE)) {
					nhWUser.setCardType(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.CARD_LAYOUT)){
					nhWUser.setCardLayout(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.TOTAL_CREDITS)){
					nhWUser.setTotalCredits(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.USER_NAME)){
					nhWUser.setUserName(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.CARD_NUMBER)){
					nhWUser.setCardNumber(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.STATUS)){
					nhWUser.setStatus(atributoValue);
				} else if (atributoName.equals(ATRIBUTO.WEB_STATUS)){
					nhWUser.setWebStatus(atributoValue);
				} 
			}
		});
		
		//Resultado
		Element resultado = raiz.getChild(CAMPOS_NHWORLD_LOGIN.RESULT);
		resultado.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// nhWResult stays null if the response has no <result>.
				nhWResult = new Result();
			}
		});
		
		resultado.getChild(CAMPOS_NHWORLD_LOGIN.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() { 
			@Override
			public void end(String resultCode) { 
				nhWResult.setCode(resultCode);
			}
		});
		
		resultado.getChild(CAMPOS_NHWORLD_LOGIN.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() { 
			@Override
			public void end(String resultDescription) { 
				nhWResult.setDescription(resultDescription);
			}
		});
		
		
		try {
			// The exception path clears the user, so a null user is how callers tell failure from
			// success.
			Xml.parse(getHtmlInString(), raiz.getContentHandler());
		} catch (Exception e) {
			Log.e("SaxParserNHWorldLogin:" + e.toString());
			e.printStackTrace();
			nhWUser = null;
		}
	}
	
	
	
	
	public NHWorldUser getNhWUser() {
		return nhWUser;
	}
	
	public Result getNhWResult() {
		return nhWResult;
	}	
	
	/**
	 * Metodo que se encarga de obtener la respuesta de la URL y quedarse solo con el contenido
	 * del Body como XML, sin el espacio de nombres.
	 * 
	 * @return html - String
	 */

	protected String getHtmlInString(){
        StringBuilder total = null;
        InputStream is = null;
        try {
        	
        	ConnectionClient cc = new ConnectionClient();
        	// 60*1000 = 60000 is passed as the timeout. The reader below uses a 8*2048 =
        	// 16384-char buffer.
        	is = cc.getInputStreamFromURLByPost(mUrl, 60*1000);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr,8*2048);
            
            String line;
            total = new StringBuilder();
            
            while ((line = reader.readLine()) != null) {
                // Lines are appended without line breaks.
                total.append(line);
            }  
            reader.close();
        } catch (Exception e) {
        	Log.e(e.toString() + ": " + mUrl.split("\\?")[0]);
        	e.printStackTrace();
         } finally {
        	if (is != null) {
        		try {
        			is.close();
        		} catch (IOException ignored) {
        		}
        	}
         }
        
        // An empty string after a failed download makes the [1] index below throw, and parse()
        // catches it.
        String html = (total != null) ? total.toString() : "";
        
        
        //Se recorta para quitar la cabecera
        String recorte = html.split("<env:Body>")[1].split("</env:Body>")[0];
        html = "<?xml version=\"1.0\"?>" + recorte;
        // Removing the default namespace puts every element in no namespace. That is what the
        // RootElement and getChild names, given without a URI, match against. The declaration must
        // appear exactly like this, including its leading space.
        html = html.replace(" xmlns=\"http://xmlns.oracle.com/NHSSOLogin\"", "");
         
     return html;
	}
}
