/*
 * Downloads a member-data response, cuts the XML out of its envelope body and parses it with
 * Android's SAX helpers into one MemberData and one Result. parse() first wires element listeners
 * under a getMemberDataRS root, then fetches the text through getHtmlInString() and runs a single
 * Xml.parse pass over it. The listeners write into two fields that the getters return afterwards,
 * so the getters only carry data once parse() has run. If extraction or parsing throws, the member
 * data is set back to null.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.nhworld.MemberData;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.Attributes;

public class SaxParserNHWorldMemberData{

	private String mUrl;
	/**
	 * Created when the root element starts and filled by the end-text listeners; reset to null by
	 * parse() when any exception reaches its catch.
	 */
	private MemberData nhWUserMemberData;
	/**
	 * Created only when a result element starts, so it stays null if the response has none.
	 */
	private Result nhWResult;
	
	private static final String GETMEMBERDATARESPONSE = "getMemberDataRS";
	
	/**
	 * Local element names the listener tree matches exactly and case-sensitively; for example the
	 * mobile tag is "Mobile" with a capital M while the others start lowercase.
	 */
	private interface CAMPOS_NHWORLD_MEMBER_DATA{
		String MEMBER_DATA = "MemberData";
		String USER_DATA = "userData";
		String EMAIL = "email";
		String TARJETA = "tarjeta";
		String USER_NAME = "username";
		String FIRST_NAME = "firstName";
		String LAST_NAME = "lastName";
		String DOB = "dateOfBirth";	
		String GENDER = "gender";
		String NATIONALTIY = "nationality";
		String TYPE_ADDRESS = "typeAddress";
		String ADDRESS = "address";
		String NUMBER_ADDRESS = "numberAddress";
		String ADDITIONAL_ADDRESS = "additionalAddress";
		String POSTAL_CODE = "postalCode";
		String CITY = "city";
		String COUNTRY = "country";
		String NATIONAL_ID = "nationalID";
		String COUNTRY_PREFIX = "countryPrefix";
		String MOBILE = "Mobile";
		String CARD_TYPE = "cardType";
		String ISSUE_DATE = "issueDate";
		String BIRTH_PLACE = "birthPlace";
		
		String RESULT = "result";
		String RESULT_CODE = "resultCode";
		String RESULT_DESCRIPTION = "resultDescription";
		
	}
	
	
	/**
	 * Only the URL is kept; the Context is not stored or used.
	 */
	public SaxParserNHWorldMemberData(Context ctx, String url) {
        mUrl = url;
    }
	
	
	public void parse() {
		
		RootElement raiz = new RootElement(GETMEMBERDATARESPONSE);
		
		// The root start fires before any child element, so every end-text listener below finds a
		// MemberData object to write to, and each parse run starts with a new one.
		raiz.setStartElementListener(new StartElementListener() {				
			@Override
			public void start(Attributes attrs) {

				nhWUserMemberData = new MemberData();				
			}
		});		
		// Email, tarjeta and username are read from MemberData/userData, one level deeper; every
		// other field below is a direct child of MemberData, so moving a tag in the response means
		// changing its getChild chain here.
		Element nhWorldUser = raiz.getChild(CAMPOS_NHWORLD_MEMBER_DATA.MEMBER_DATA);
		
		//campos de USUARIO
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.USER_DATA).getChild(CAMPOS_NHWORLD_MEMBER_DATA.EMAIL).setEndTextElementListener(new EndTextElementListener() {
					
			@Override
			public void end(String EMAIL) {
				// The value is the element's text exactly as it reaches the listener; because
				// getHtmlInString joins lines with nothing between them, text that spans lines in
				// the response arrives run together.
				nhWUserMemberData.setEmail(EMAIL);				
			}
		});	
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.USER_DATA).getChild(CAMPOS_NHWORLD_MEMBER_DATA.TARJETA).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String TARJETA) {
				nhWUserMemberData.setTarjetaNumber(TARJETA);				
			}
		});
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.USER_DATA).getChild(CAMPOS_NHWORLD_MEMBER_DATA.USER_NAME).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String USER_NAME) {
				nhWUserMemberData.setUserName(USER_NAME);				
			}		
		});
		
		
		// From here on the fields hang directly under MemberData, not under userData.
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.FIRST_NAME).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String FIRST_NAME) {
				nhWUserMemberData.setFirstName(FIRST_NAME);				
			}		
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.LAST_NAME).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String LAST_NAME) {
				nhWUserMemberData.setLastName(LAST_NAME);				
			}		
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.DOB).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String DOB) {
				// The date stays a raw string; no date parsing or validation happens here.
				nhWUserMemberData.setDOB(DOB);
			}
		});
		
        
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.GENDER).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String GENDER) {
				nhWUserMemberData.setGender(GENDER);
			}
		});
        		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.NATIONALTIY).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String NATIONALITY) {
				nhWUserMemberData.setNationality(NATIONALITY);
			}
		});	
		
        
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.TYPE_ADDRESS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String TYPE_ADDRESS) {
				nhWUserMemberData.setTypeAddress(TYPE_ADDRESS);
			}
		});
		      
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.ADDRESS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String ADDRESS) {
				nhWUserMemberData.setAddress(ADDRESS);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.NUMBER_ADDRESS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String NUMBER_ADDRESS) {
				nhWUserMemberData.setNumberAddress(NUMBER_ADDRESS);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.ADDITIONAL_ADDRESS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String ADDITIONAL_ADDRESS) {
				nhWUserMemberData.setAdditionalAddress(ADDITIONAL_ADDRESS);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.POSTAL_CODE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String POSTAL_CODE) {
				nhWUserMemberData.setPostalCode(POSTAL_CODE);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.CITY).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String CITY) {
				nhWUserMemberData.setCity(CITY);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.COUNTRY).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String COUNTRY) {
				nhWUserMemberData.setCountry(COUNTRY);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.NATIONAL_ID).setEndTextElementListener(new EndTextElementListener() {
					
			@Override
			public void end(String NATIONAL_ID) {
				nhWUserMemberData.setNationalID(NATIONAL_ID);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.COUNTRY_PREFIX).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String COUNTRY_PREFIX) {
				nhWUserMemberData.setCountryPrefix(COUNTRY_PREFIX);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.MOBILE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String MOBILE) {
				nhWUserMemberData.setMobile(MOBILE);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.CARD_TYPE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String CARD_TYPE) {
				nhWUserMemberData.setCardType(CARD_TYPE);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.ISSUE_DATE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String ISSUE_DATE) {
				nhWUserMemberData.setIssueDate(ISSUE_DATE);
			}
		});
		
		
		nhWorldUser.getChild(CAMPOS_NHWORLD_MEMBER_DATA.BIRTH_PLACE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String BIRTH_PLACE) {
				nhWUserMemberData.setBirthPlace(BIRTH_PLACE);
			}
		});
		
		
        
		//campos de RESULTADO
        
		Element resultado = raiz.getChild(CAMPOS_NHWORLD_MEMBER_DATA.RESULT); 
		// Result hangs directly under the root, beside MemberData, not inside it.
		resultado.setStartElementListener(new StartElementListener() {				
			@Override
			public void start(Attributes attributes) {
				nhWResult = new Result();				
			}
		});
        
		resultado.getChild(CAMPOS_NHWORLD_MEMBER_DATA.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultCode) {
				nhWResult.setCode(resultCode);									
			}
		});						
		
		resultado.getChild(CAMPOS_NHWORLD_MEMBER_DATA.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultDescription) {
				nhWResult.setDescription(resultDescription);									
			}
		});
        
		try {

			// getHtmlInString() runs inside this try, so an ArrayIndexOutOfBoundsException from a
			// missing body tag is caught here along with SAX errors.
			Xml.parse(getHtmlInString(), raiz.getContentHandler());        
			
		} catch (Exception e) {
			Log.e("SaxParserNHWorldMemberData:"+e.toString());
			e.printStackTrace();
			// Only the member data is cleared; nhWResult keeps whatever a result element set
			// before the failure, or null.
			nhWUserMemberData = null;
		}		
	}
	
	/**
	 * Null before parse() has run and after a failed parse.
	 */
	public MemberData getNhWUserMemberData(){
		return nhWUserMemberData;
	}	
	
	public Result getNhWResult(){
		return nhWResult;
	}

	/**
	 * Reads the whole response into one string, takes the text between the env:Body tags, drops
	 * namespace declarations and prepends an XML declaration. Network or read errors are logged
	 * and leave an empty string, which then fails at the split below.
	 */
	protected String getHtmlInString(){
		
		StringBuilder total = null;
		BufferedReader reader = null;
		InputStream is = null;

		try {

			ConnectionClient cc = new ConnectionClient();		
			is = cc.getInputStreamFromURLWithTimeout(mUrl, 60000);
			InputStreamReader isr = new InputStreamReader(is);
			// Wraps the stream in a reader with a 16384-character buffer; the reader decodes with
			// the platform default charset.
			reader = new BufferedReader(isr, 16384);		
			total = new StringBuilder();

			// readLine strips line terminators, so "<a>" and "<b>" on two lines become "<a><b>".
			for (String line; (line = reader.readLine()) != null;){
				total.append(line);
			}

			reader.close();

		} catch (Exception e) {
			Log.e(e.toString()+": "+mUrl);
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the wrapped stream; the stream is closed directly
			// only when the reader was never built.
			try {
				if (reader != null) {
					reader.close();
				} else if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String s = ""; 
		if (total != null) { 
			s = total.toString();
		}
		
		// For "...<env:Body><getMemberDataRS>...</getMemberDataRS></env:Body>..." index 1 holds
		// everything after the opening tag and the next split keeps the part before the closing
		// tag. With no opening tag the array has one element and index 1 throws.
		String nuevo = s.split("<env:Body>")[1];
		nuevo = nuevo.split("</env:Body>")[0];
		// Removing the default namespace leaves the elements with no namespace, so they match the
		// plain names that the RootElement tree was built with.
		nuevo = nuevo.replace(" xmlns=\"http://xmlns.nhhotels.com/NHWorld\"", "");
		nuevo = nuevo.replace(" xmlns=\"\"", "");
		// Turns the extracted fragment into a standalone document before it is parsed.
		nuevo = "<?xml version=\"1.0\"?>" +nuevo;
		
		return nuevo;
		
	}
	
}
