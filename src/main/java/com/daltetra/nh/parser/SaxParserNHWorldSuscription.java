/*
 * Posts a subscription request and reads only the result code and description from the reply. The
 * response is fetched once, and its body is then parsed against up to three possible root element
 * names in turn, each with the same result listeners. A parse that fails, which includes a root
 * name that does not match, moves on to the next candidate, and only the last failure is logged.
 * getNhWResult() returns whatever Result the successful attempt built.
 */
package com.daltetra.nh.parser;

import android.content.Context;
import android.sax.Element;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.daltetra.nh.io.ConnectionClient;
import com.daltetra.nh.model.nhworld.Result;
import com.daltetra.nh.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xml.sax.Attributes;

public class SaxParserNHWorldSuscription{

	private String mUrl;
	/**
	 * Written by whichever parse attempt reaches a result element; not cleared between attempts.
	 */
	private Result nhWResult;
	
	/**
	 * The three root names the reply may carry; parse() tries them in the order NewConfirmationRS,
	 * NewNHWMemberData, NewNHWMemberRS.
	 */
	private static final String NEWCONFIRMATIONRS = "NewConfirmationRS";
	private static final String NEWNHMEMBERRS = "NewNHWMemberRS";
	private static final String NEWNHMEMBERDATA = "NewNHWMemberData";
	
	
	private interface CAMPOS_NHWORLD_SUSCRIPTION{
		
		String RESULT = "result";
		String RESULT_CODE = "resultCode";
		String RESULT_DESCRIPTION = "resultDescription";
	}

	
	
	
	
	public SaxParserNHWorldSuscription(Context ctx, String url) {
        
		mUrl = url;

    }
	
	
	public void parse() {
		
		// The text is fetched once, before any try, and reused by every attempt; an exception
		// thrown while extracting the body is not caught in parse() and reaches its caller.
		String xml = getHtmlInString();

		//se prueba con cada elemento raiz posible de la respuesta
		
		RootElement raiz = new RootElement(NEWCONFIRMATIONRS);        
		
		// The result block is read directly under each candidate root.
		Element resultado = raiz.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT); 
		resultado.setStartElementListener(new StartElementListener() {				
			@Override
			public void start(Attributes attributes) {
				nhWResult = new Result();				
			}
		});
		
		resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultCode) {
				nhWResult.setCode(resultCode);									
			}
		});				
		
		resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {					
			@Override
			public void end(String resultDescription) {
				nhWResult.setDescription(resultDescription);									
			}
		});
		
        
		try {

			// A root name that does not match the reply makes this call throw, which sends control
			// to the next candidate.
			Xml.parse(xml, raiz.getContentHandler());        
			
		} catch (Exception e) {
			
			try{
				
				// Second candidate, with listeners identical to the first.
				RootElement raiz1 = new RootElement(NEWNHMEMBERDATA);        
				
				resultado = raiz1.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT); 
				resultado.setStartElementListener(new StartElementListener() {				
					@Override
					public void start(Attributes attributes) {
						nhWResult = new Result();				
					}
				});
				
				resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() {					
					@Override
					public void end(String resultCode) {
						nhWResult.setCode(resultCode);									
					}
				});				
				
				resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {					
					@Override
					public void end(String resultDescription) {
						nhWResult.setDescription(resultDescription);									
					}
				});

				Xml.parse(xml, raiz1.getContentHandler());   
				
			} catch (Exception e1) {
				
				try{

					// Third and last candidate.
					RootElement raiz1 = new RootElement(NEWNHMEMBERRS);        
					
					resultado = raiz1.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT); 
					resultado.setStartElementListener(new StartElementListener() {				
						@Override
						public void start(Attributes attributes) {
							nhWResult = new Result();				
						}
					});
					
					resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_CODE).setEndTextElementListener(new EndTextElementListener() {					
						@Override
						public void end(String resultCode) {
							nhWResult.setCode(resultCode);									
						}
					});				
					
					resultado.getChild(CAMPOS_NHWORLD_SUSCRIPTION.RESULT_DESCRIPTION).setEndTextElementListener(new EndTextElementListener() {					
						@Override
						public void end(String resultDescription) {
							nhWResult.setDescription(resultDescription);									
						}
					});

					Xml.parse(xml, raiz1.getContentHandler());   


				} catch (Exception e2) {
				
					// Reached only when all three attempts have failed; nhWResult then keeps any
					// value set before a failure, or null.
					Log.e("SaxParserNHWorldSuscription:"+e2.toString());
					e2.printStackTrace();
				}
			}
		}		
	}

	
	/**
	 * Null until some attempt has seen a result element.
	 */
	public Result getNhWResult(){
		return nhWResult;
	}	  
	
	
	protected String getHtmlInString(){
		
		StringBuilder total = null;
		BufferedReader reader = null;
		InputStream is;

		try {

			ConnectionClient cc = new ConnectionClient();		
			is = cc.getInputStreamFromURLByPost(mUrl, 60000);
			InputStreamReader isr = new InputStreamReader(is);
			reader = new BufferedReader(isr, 16384);		
			total = new StringBuilder();

			for (String line; (line = reader.readLine()) != null;){
				total.append(line);
			}

			reader.close();

		} catch (Exception e) {
			// Logs only the part of the URL before the first "?", so a URL of the form base?query
			// is logged as base.
			Log.e(e.toString()+": "+mUrl.split("\\?")[0]);
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
				}
			}
		}

		String s = ""; 
		if (total != null) { 
			s = total.toString();
		}
		
		// An empty response skips extraction and is returned as is, so every parse attempt in
		// parse() then fails.
		if (!s.equals("")){
			
			// Keeps the text between the env:Body tags; a non-empty response without the opening
			// tag throws at index 1.
			String nuevo = s.split("<env:Body>")[1];
			nuevo = nuevo.split("</env:Body>")[0];
	
			nuevo = "<?" + "xml version=\"1.0\"?>" +nuevo;
			// Removes the default namespace declaration so the element names match the plain names
			// the RootElement trees use.
			nuevo = nuevo.replace(" xmlns=\"http://xmlns.oracle.com/NHWorld\"", "");
			s = nuevo;
		}
		
		
		return s;
		
	}
	
	
	
}
