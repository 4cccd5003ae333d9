/*
 * Runs a one-off install-count tracking sequence on a background thread started from onCreate,
 * using device identifiers and a publisher id. Tracking gathers the Wi-Fi MAC, a device id and the
 * Android ID, then checks a "firstping" preference flag. On a first start it fetches a
 * colon-separated configuration line for pubid into the six flag and data fields, and those flags
 * decide which of the redirect pings run. It always sends the count ping, and clears the flag only
 * when that ping returns HTTP 200, so every launch repeats the whole sequence until one count
 * succeeds.
 */
package com.brivora;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CPDCount extends Activity {
	
	/**
	 * Each service flag is "S" to enable its ping. It is filled from the configuration response,
	 * blanked when that response has too few fields, or set to "N" on later starts. Only the
	 * smaato, tapjoy and flurry flags and tapjoydata are read afterwards.
	 */
	String flurry = "";
	String smaato = "";
	String tapjoy = "";
	String flurrydata = "";
	String smaatodata = "";
	String tapjoydata = "";
	/**
	 * pubid starts empty and is read on the background thread when the configuration, count and
	 * flurry URLs are built. A value set through setPubid after those URLs are built does not
	 * reach that run.
	 */
	String pubid = "";
	
	public void setPubid(String id) {
		pubid = id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The pings are network calls, which Android refuses on the main thread.
		new Thread(new Runnable() {
			public void run() {
				Tracking(CPDCount.this); //You need to pass a context for the methods to work
			}
		}).start();
	}
	
	//
	// Methods for crypting with SHA1 the ODIN1 for the Smaato redirect
	//
	private static String convertToHex(byte[] data) { 
		// Each byte becomes two lowercase hex digits, high nibble first, so a 20-byte SHA-1 digest
		// becomes a 40-character string.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) { 
			// The unsigned shift after sign extension still isolates the high nibble. For the byte
			// 0xA3 (-93), the int 0xFFFFFFA3 shifted gives 0x0FFFFFFA, which masks to 10 and
			// appends 'a'.
			int halfbyte = (data[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do { 
				if ((0 <= halfbyte) && (halfbyte <= 9)) {
					buf.append((char) ('0' + halfbyte));
				}
				else {
					buf.append((char) ('a' + (halfbyte - 10)));
				}
				// The do-while runs twice per byte, and this second pass takes the low nibble, for
				// example 3 from 0xA3, giving "a3".
				halfbyte = data[i] & 0x0F;
			} while(two_halfs++ < 1);
		} 
		return buf.toString();
	}
	
	/**
	 * Throws if the platform lacks SHA-1 or ISO-8859-1, and the count pings catch both through
	 * their generic handler.
	 */
	public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException  { 
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash;
		// ISO-8859-1 maps every char to exactly one byte, so text.length() matches the byte array
		// length here.
		md.update(text.getBytes("iso-8859-1"), 0, text.length());
		sha1hash = md.digest();
		return convertToHex(sha1hash);
	}
	
	//here is where the call to /campaigns/cpd/pubid is made AND the call to /countcpd passing the udid and androidid
	public void Tracking(Context context){

	    	    	    	 
	    //
	    //BLOCK TO GET MAC ADDRESS TO BE USED IN COUNTCPD
	    //
	    
	    WifiManager wimanager = (WifiManager) context.  
                getSystemService(Context.WIFI_SERVICE);  
        
	    // Read before the context null check and outside any try, and later sent as the mac
	    // parameter of both count pings.
	    String address = wimanager.getConnectionInfo().getMacAddress();  	    		    	    	    

	    
	    if (context != null) {
	        
	        // The device id is lowercased. When it is absent or empty, the Android ID is used
	        // instead. Any exception is swallowed, and a UDID still null afterwards falls back to
	        // the fixed zero string.
	        String UDID = null;
	        try {
	        	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	        	if (telephonyManager != null) {
		            String imei = telephonyManager.getDeviceId();
		            if (imei != null) {
		                UDID = imei.toLowerCase();
		            }
	        	}
	        	if (UDID == null || UDID.length() == 0) {
	                // Fall back to the Android ID when there is no device id
	                UDID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	            }
	        }
			
			catch (Exception e) {
	        }
	        /*
	         * If we couldn't get a UDID due to some kind of error, use all zeros.
	         */	  	        
	        if (UDID == null)
	            UDID = "0000000000000000";
	        
        //
        // Getting the package name and version of the application
        //
        
        String p = context.getPackageName();
        
      
        // This looks up the running app's own package. The name and versionName taken from it name
        // the preferences file and fill the app and version query parameters.
        PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(p, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        
        final String an = pi.packageName;
        final String av = pi.versionName;
               
        
        //
        //retrieve shared prefrences to determine if it a first or suceeding start
        //
        
        SharedPreferences settings =  context.getSharedPreferences(an, Context.MODE_PRIVATE);
        // The flag lives in a private preferences file named after the package and defaults to
        // true, so a fresh install counts as a first start.
        boolean firststart = settings.getBoolean("firstping", true);
        
        
		
        
        // Read separately from UDID, so the Android ID is sent even when UDID holds the device id.
        final String AndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        //
        //Get the flurry, tapjoy and smaato keys from /cpd/pubid
        //
 
        
	    if (firststart) {
	            
	            HttpURLConnection connectioncon = null;
	            InputStream inBcon = null;
	            
	            try {
	                // The configuration URL is the campaign path plus pubid plus "/android.html".
	                // With an empty pubid, the path segment is simply missing.
	                StringBuffer aurl = new StringBuffer("http://www.adtrack.example/campaigns/cpd/");
	                aurl.append(pubid);
	                aurl.append("/android.html");
	                String theping = aurl.toString();
	                
	                URL apiurl = new URL(theping);	                
	                connectioncon = (HttpURLConnection) apiurl.openConnection();
	                connectioncon.setRequestMethod("GET");
	                connectioncon.setConnectTimeout(10000 /* milliseconds */);
	                connectioncon.connect();

	                inBcon = connectioncon.getInputStream();
	                BufferedReader bufferedReadercon = new BufferedReader(new InputStreamReader(inBcon));
	                	                
	                // Only the first response line is parsed. A null line makes split throw, and
	                // the catch then leaves the flags at their current values.
	                String configuracion = bufferedReadercon.readLine();
	                String[] tt = configuracion.split(":");
	                
	                // Six fields are needed. For example, "S:a:N:b:S:c" sets flurry "S", smaato
	                // "N", tapjoy "S" and tapjoydata "c". Split drops trailing empty fields, so
	                // "S:a:N:b:S:" yields five parts and blanks every flag.
	                if(tt.length > 5) {
	                	flurry = tt[0];
	                	flurrydata = tt[1];
	                	smaato = tt[2];
	                	smaatodata = tt[3];
	                	tapjoy = tt[4];
	                	tapjoydata = tt[5];               	
	                }
	                else {
	                	flurry = "";
	                	flurrydata = "";
	                	smaato = "";
	                	smaatodata = "";
	                	tapjoy = "";
	                	tapjoydata = "";                	
	                }                	
	                
	                if (connectioncon.getResponseCode() == 200) {
	                    String strResponse = inBcon.toString();
	                    
	                }
	            }
	            catch (Exception e) {
	                //connection error
	            } finally {
	                // Stream and connection are released in finally so that they are freed on both
	                // the success and the exception paths.
	                if (inBcon != null) {
	                    try {
	                        inBcon.close();
	                    }
	                    catch (IOException e) {
	                        //non blocking
	                    }
	                }
	                if (connectioncon != null) {
	                    connectioncon.disconnect();
	                }
	            }
	            	            
	        }
	        else {
	            //Tracking call already succeeded, no need to ping NIC server
	        	flurry = "N";
	        	// Setting every flag to "N" makes each later equals("S") test false. A non-first
	        	// start therefore sends no ping at all.
	        	smaato = "N";
	        	tapjoy = "N";
	        	flurrydata = "N";
	        	smaatodata = "N";
	        	tapjoydata = "N";
	        }
	    //
		//Smaato redirection
		//
	    
	    if (smaato.equals("S")) {
	        
            HttpURLConnection connection = null;
            InputStream inB = null;
            
            try {
                // The app name and version are URL-encoded, while UDID and the Android ID are
                // appended as they are.
                StringBuffer aurl = new StringBuffer("http://soma.smaato.net/oapi/dl.jsp");
                aurl.append("?app=").append(URLEncoder.encode(an,"UTF-8"));
                aurl.append("&ownid=").append(UDID);
                // The odin value is the lowercase hex SHA-1 of the Android ID computed above.
                aurl.append("&odin=").append(SHA1(AndroidID));
                aurl.append("&androidid=").append(AndroidID);
                aurl.append("&version=").append(URLEncoder.encode(av,"UTF-8"));
                String theping = aurl.toString();
                
                URL apiurl = new URL(theping);
                connection = (HttpURLConnection) apiurl.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000 /* milliseconds */);
                connection.connect();

                // HttpURLConnection.getInputStream throws for error statuses, so a failing request
                // goes to the catch before the 200 check. The "1", "2", "3" and "4" log tags mark
                // which ping succeeded.
                inB = connection.getInputStream();
                
                if (connection.getResponseCode() == 200) {
                	Log.v("CPDTRACK","1");
                }
            }
            catch (Exception e) {
                //connection error
            } finally {
                if (inB != null) {
                    try {
                        inB.close();
                    }
                    catch (IOException e) {
                        //non blocking
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
		} 

		//
	    //NIC count campaign execution
	    //
	    
	    if (firststart) {
	    	
	    	// The outer firststart test is still true here, because the count ping below flips the
	    	// flag only after this block has been entered.
	    	Log.v("CPDTRACK",pubid);
	    	
	    	//
	    	//Tap joy redirection
	    	//
	    	
	    	if (tapjoy.equals("S")) {
	    		
	    	    HttpURLConnection connectionr = null;
	            InputStream inBr = null;

	            
	            try {
	                // Runs only when the configuration marked tapjoy "S". tapjoydata, the sixth
	                // configuration field, is sent as app_id.
	                StringBuffer aurl = new StringBuffer("http://ws.tapjoyads.com/log_device_app");
	                aurl.append("?udid=").append(UDID);
	                aurl.append("&app_id=").append(tapjoydata);
	                aurl.append("&library_type=").append("server");
	                aurl.append("&device_type=").append("Android");
	                String theping = aurl.toString();
	                
	                URL apiurlr = new URL(theping);
	                
	                connectionr = (HttpURLConnection) apiurlr.openConnection();
	                connectionr.setRequestMethod("GET");
	                connectionr.setConnectTimeout(10000 /* milliseconds */);
	                connectionr.connect();

	                inBr = connectionr.getInputStream();
	                
	                if (connectionr.getResponseCode() == 200) {
	                	Log.v("CPDTRACK","2");
	                }
	            }
	            catch (Exception e) {
	                //connection error
	            } finally {
	                if (inBr != null) {
	                    try {
	                        inBr.close();
	                    }
	                    catch (IOException e) {
	                        //non blocking
	                    }
	                }
	                if (connectionr != null) {
	                    connectionr.disconnect();
	                }
	            }
			} 
	    	
	    	//
	    	//Counting in Campaigns using first parameter as true and udid
	    	//
	    	
	    	  HttpURLConnection connectionrm = null;
	          InputStream inBrm = null;
	          
	          try {
	              // The count ping is sent on every first start, whatever the service flags say,
	              // and its result alone decides whether the first-start flag is cleared.
	              StringBuffer aurl = new StringBuffer("http://www.adtrack.example/campaigns/pruebas/countcpd.php");
	              // Inside this block firststart is always true, so this appends "true".
	              aurl.append("?firststart=").append(firststart);
	              aurl.append("&pubid=").append(pubid);
	              aurl.append("&udid=").append(UDID);
	              aurl.append("&device=").append("android");
	              aurl.append("&androidid=").append(AndroidID);
	              aurl.append("&mac=").append(address); 
	              aurl.append("&appname=").append(URLEncoder.encode(an,"UTF-8"));
	              String theping = aurl.toString();
	              
	              URL apiurl = new URL(theping);
	              
	              connectionrm = (HttpURLConnection) apiurl.openConnection();
	              connectionrm.setRequestMethod("GET");
	              connectionrm.setConnectTimeout(10000 /* milliseconds */);
	              connectionrm.connect();

	              inBrm = connectionrm.getInputStream();
	              
	              // Only a 200 reply persists the cleared flag. A timeout, an exception or any
	              // other status leaves "firstping" true, so the next launch repeats every ping.
	              if (connectionrm.getResponseCode() == 200) {
	            	  Log.v("CPDTRACK","3");
	              	// If we saved "firststart" as true, now we are saving it as false.
	                  if (firststart) {
	                	  firststart = false;
                          SharedPreferences.Editor editor = settings.edit();
                          editor.putBoolean("firstping", firststart);
                          // commit writes synchronously on this background thread and returns
                          // whether the write succeeded, a result ignored here.
                          editor.commit();
                       } 
	              	  Log.v("CPDTRACK","Success");
	              }
	          }
	          catch (Exception e) {
	              //connection error
	          } finally {
	              if (inBrm != null) {
	                  try {
	                      inBrm.close();
	                  }
	                  catch (IOException e) {
	                      //non blocking
	                  }
	              }
	              if (connectionrm != null) {
	                  connectionrm.disconnect();
	              }
	          }  
	          
	    	
	    	// Evaluated after the count ping, whether or not that ping succeeded, because the
	    	// enclosing if already passed with the local firststart still true.
	    	if (flurry.equals("S")) {
	    		
	    		HttpURLConnection connectionfl = null;
	            InputStream inBfl = null;
	            
	            try {
	                StringBuffer aurl = new StringBuffer("http://www.adtrack.example/campaigns/pruebas/countcpd.php");
	                // Unlike the main count ping, this one always sends firststart=false and tags
	                // itself with red=flurry.
	                aurl.append("?firststart=").append("false");
	                aurl.append("&pubid=").append(pubid);
	                aurl.append("&udid=").append(UDID);
	                aurl.append("&androidid=").append(AndroidID);
	                aurl.append("&red=").append("flurry");
	                aurl.append("&mac=").append(address);
	                aurl.append("&device=").append("android");
	                aurl.append("&appname=").append(URLEncoder.encode(an,"UTF-8"));
	                String theping = aurl.toString();
	                
	                URL apiurlcount = new URL(theping);
	                connectionfl = (HttpURLConnection) apiurlcount.openConnection();
	                connectionfl.setRequestMethod("GET");
	                connectionfl.setConnectTimeout(10000 /* milliseconds */);
	                connectionfl.connect();

	                inBfl = connectionfl.getInputStream();
	                
	                if (connectionfl.getResponseCode() == 200) {
	                	Log.v("CPDTRACK","4");
	                }
	            }
	            catch (Exception e) {
	                //connection error
	            } finally {
	                if (inBfl != null) {
	                    try {
	                        inBfl.close();
	                    }
	                    catch (IOException e) {
	                        //non blocking
	                    }
	                }
	                if (connectionfl != null) {
	                    connectionfl.disconnect();
	                }
	            }
	    		
			}	        
	        
	    }               
	}
    }
}
