/*
 * Fetches a credit-operation list response, extracts the XML from its envelope body and parses it
 * into a list of Operation objects plus a Result. parse() registers listeners under a
 * getCreditOperationListResponse root and then runs one Xml.parse pass over the text from
 * getHtmlInString(). The listeners share three fields: the list, the Operation being filled, and
 * the Result, which the getters expose once parsing is done. A failure anywhere in extraction or
 * parsing leaves the list null.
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
import com.daltetra.nh.model.nhworld.Operation;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class SaxParserNHWorldOperationList{

	private String mUrl;
	
	private static final String GETOPERATIONLISTRESPONSE = "getCreditOperationListResponse";


	private Result nhWResult;
	/**
	 * Holds the operation currently being read; it is replaced at each creditOperation start and
	 * appended to the list at its end.
	 */
	private Operation nhWOperation;
	/**
	 * Null until a return element starts, and reset to null by parse() when an exception reaches
	 * its catch.
	 */
	private ArrayList<Operation> nhWOperationList;


	/**
	 * Element names for the envelope of the response: the return wrapper, its creditOperation
	 * entries and the result block.
	 */
	private interface CAMPOS_NHWORLD_OPERATION_LIST{
		
		String RETURN = "return";
		String CREDIT_OPERATION = "creditOperation";		
		String RESULT = "result";
		String RESULT_CODE = "resultCode";
		String RESULT_DESCRIPTION = "resultDescription";

	}
	
	/**
	 * Child element names read inside each creditOperation; they must match the response exactly,
	 * including case.
	 */
	private interface CAMPOS_OPERATION_LIST{
		String DATE = "date";		
		String ID = "ID";
		String SUBJECT = "subject";
		String CREDIT_VARIATION = "creditVariation";		
		String TOTAL_CREDITS_AFTER_OPERATION = "totalCreditsAfterOperation";
		String TYPE = "type";
		String NIGHTS = "nights";	
		String EXTRA = "extra";
		String CIUDAD = "cuidad";
		String PAIS = "pais";
		String COD_MSG = "cod_mensaje";
		String TEXTO = "texto";
		String IMPORTE = "importe";
		String INVOICE_ID = "invoice_id";
	}


	public SaxParserNHWorldOperationList(Context ctx, String url) {
		mUrl = url;
	}


	public void parse() {
		
		RootElement raiz = new RootElement(GETOPERATIONLISTRESPONSE);

		//campos de operations
		
		Element retorno = raiz.getChild(CAMPOS_NHWORLD_OPERATION_LIST.RETURN);
		// The list is created only when a return element opens; a response without one leaves the
		// getter returning null rather than an empty list.
		retorno.setStartElementListener(new StartElementListener() {				
			@Override
			public void start(Attributes attributes) {
				nhWOperationList = new ArrayList<Operation>();				
			}
		});	
		
		Element operation = retorno.getChild(CAMPOS_NHWORLD_OPERATION_LIST.CREDIT_OPERATION);
		// Each creditOperation opening starts a new Operation, so values from one entry never
		// carry into the next.
		operation.setStartElementListener(new StartElementListener() {
			
			@Override
			public void start(Attributes attributes) {
				nhWOperation = new Operation();				
			}
		});
		
		
		// The field listeners below only fire inside a creditOperation, after its start listener
		// has created nhWOperation.
		operation.getChild(CAMPOS_OPERATION_LIST.DATE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String date) {
				nhWOperation.setDate(date);				
			}
		});	
		
		operation.getChild(CAMPOS_OPERATION_LIST.ID).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String id) {
				nhWOperation.setId(id);				
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.SUBJECT).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String subject) {
				nhWOperation.setSubject(subject);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.CREDIT_VARIATION).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String creditVariation) {
				nhWOperation.setCreditVariation(creditVariation);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.TOTAL_CREDITS_AFTER_OPERATION).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String totalCreditsAfterOperation) {
				nhWOperation.setTotalCreditsAfterOperation(totalCreditsAfterOperation);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.TYPE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String type) {
				nhWOperation.setType(type);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.NIGHTS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String nights) {
				nhWOperation.setNights(nights);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.EXTRA).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String extra) {
				nhWOperation.setExtra(extra);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.CIUDAD).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String ciudad) {
				nhWOperation.setCiudad(ciudad);
			}
		});
		
		
		operation.getChild(CAMPOS_OPERATION_LIST.PAIS).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String pais) {
				nhWOperation.setPais(pais);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.COD_MSG).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String codMensaje) {
				nhWOperation.setCodMensaje(codMensaje);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.TEXTO).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String texto) {
				nhWOperation.setTexto(texto);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.IMPORTE).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String importe) {
				nhWOperation.setImporte(importe);
			}
		});
		
		operation.getChild(CAMPOS_OPERATION_LIST.INVOICE_ID).setEndTextElementListener(new EndTextElementListener() {
			
			@Override
			public void end(String invoiceID) {
				nhWOperation.setInvoiceId(invoiceID);
			}
		});
		
		// Appends the finished operation when its element closes, keeping document order; a return
		// with two creditOperation elements yields a list of size 2, and one with none yields an
		// empty list.
		operation.setEndElementListener(new EndElementListener() {
			
			@Override
			public void end() {
				nhWOperationList.add(nhWOperation);
			}
		});
		
		
		//campos de RESULTADO
		
		Element resultado = raiz.getChild(CAMPOS_NHWORLD_OPERATION_LIST.RESULT); 
		// Result sits directly under the root, beside return.
		resultado.setStartElementListener(new StartElementListener() {				
			@Override
			public void start(Attributes attributes) {
				nhWResult = new Result();				
			}
		});

		resultado.getChild(CAMPOS_NHWORLD_OPERATION_LIST.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultCode) {
				nhWResult.setCode(resultCode);									
			}
		});						

		resultado.getChild(CAMPOS_NHWORLD_OPERATION_LIST.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultDescription) {
				nhWResult.setDescription(resultDescription);									
			}
		});
		
		try {

			// getHtmlInString() is called inside the try, so a response without the soapenv:Body
			// tag ends in the catch below.
			Xml.parse(getHtmlInString(), raiz.getContentHandler());        

		} catch (Exception e) {
			Log.e("SaxParserNHWorldOperationList:"+e.toString());
			e.printStackTrace();
			// Only the list is cleared; nhWResult is left as the parse had set it, or null.
			nhWOperationList = null;
		}		
	}
	
	
	
	/**
	 * Returns the list built by the last parse(), or null if parsing failed or no return element
	 * was seen.
	 */
	public ArrayList<Operation> getNhWUserOperationList(){
		return nhWOperationList;
	}	
	
	public Result getNhWResult(){
		return nhWResult;
	}


	/**
	 * Reads the response into one string, keeps only the text between the soapenv:Body tags,
	 * strips the ser prefix and its declaration, and prepends an XML declaration. Read errors are
	 * logged and give an empty string, which then throws at the split.
	 */
	protected String getHtmlInString(){
		
		StringBuilder total = null;
		BufferedReader reader = null;
		InputStream is;

		try {

			ConnectionClient cc = new ConnectionClient();		
			is = cc.getInputStreamFromURLWithTimeout(mUrl, 60000);
			InputStreamReader isr = new InputStreamReader(is);
			reader = new BufferedReader(isr, 16384);		
			total = new StringBuilder();

			// readLine drops line terminators, so the lines are concatenated with nothing between
			// them.
			for (String line; (line = reader.readLine()) != null;){
				total.append(line);
			}

			reader.close();

		} catch (Exception e) {
			Log.e(e.toString()+": "+mUrl);
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the wrapped stream.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
		}
		
		String s  =""; 
		if (total != null) { 
			s = total.toString();
		}
		
		// Keeps the text after the first opening body tag; if the tag is absent, the split yields
		// one element and index 1 throws.
		String nuevo = s.split("<soapenv:Body>")[1];
		nuevo = nuevo.split("</soapenv:Body>")[0];

		// The replacement also matches the closing tag, so "<ser:getCreditOperationListResponse
		// xmlns:ser=...>" and its end tag become plain "getCreditOperationListResponse" tags that
		// the root matches.
		nuevo = nuevo.replace("ser:getCreditOperationListResponse", "getCreditOperationListResponse");
		nuevo = nuevo.replace(" xmlns:ser=\"http://xmlns.nhhotels.com/NHWorld/services\"", "");		
		
		// Puts an XML declaration in front of the extracted fragment so it parses as a document.
		nuevo = "<?"+"xml version=\"1.0\"?>" +nuevo; 
		
		
		return nuevo;
		
	}

}
