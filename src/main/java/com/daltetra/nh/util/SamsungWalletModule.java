package com.daltetra.nh.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.daltetra.httppinnedclientcert.ConnectionSecureClient;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Samsung wallet imported implementation.
 *
 */
public class SamsungWalletModule {

    /**
     * Compared case-sensitively against Build.BRAND, so only the exact lowercase value matches.
     */
    private static final String SAMSUNG_BRAND = "samsung";

    private static final String PAQUETE_SAMSUNG_WALLET = "com.sec.android.wallet";

    /**
     * Result codes for callers. Nothing in this class returns or checks them.
     */
    public interface SAMSUNG_WALLET_RESPONSE {
        int NOK = -1;
        int CHECK_TICKET = 0;
        int DOWNLOAD_TICKET = 1;
        int VIEW_TICKET = 2;
    }

    private interface SAMSUNG_WALLET_ACTIONS {
        String CHECK_TICKET = "com.sec.android.wallet.action.CHECK_TICKET";
        String DOWNLOAD_TICKET = "com.sec.android.wallet.action.ISSUE_TICKET";
        String VIEW_TICKET = "com.sec.android.wallet.action.VIEW_TICKET";

        /**
         * Sent as the RESULT_ACTION extra, so each request names its own result action.
         */
        String CHECK_TICKET_RESULT = "com.sample.partners.action.CHECK_TICKET_RESULT";
        String DOWNLOAD_TICKET_RESULT = "com.sample.partners.action.DOWNLOAD_TICKET_RESULT";
        String VIEW_TICKET_RESULT = "com.sample.partners.action.VIEW_TICKET_RESULT";
    }

    /**
     * Compares the device brand with Samsung; returns true when the brand is not Samsung.
     * @return
     */
    public static boolean isSamsungMobile() {
        // Equality with "samsung" is negated, so this returns false on Samsung devices and true on
        // all others.
        return !Build.BRAND.equals(SAMSUNG_BRAND);
    }

    /**
     * Checks if the mobile device has the samsung wallet application installed.
     * @param context
     * @return
     */
    public static boolean isApkIntalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean rdo = false;

        // getPackageInfo throws NameNotFoundException when the package is absent, leaving rdo
        // false.
        try {
            pm.getPackageInfo(PAQUETE_SAMSUNG_WALLET,
                    PackageManager.GET_ACTIVITIES);
            rdo = true;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return rdo;
    }

    /**
     * Checks if the ticket is in the wallet or not.
     * @param context
     * @param ticket_id
     * @param date
     */
    public static void checkTicket(Context context, String ticket_id, String date){
        Intent intentHabilitacion = new Intent();
        intentHabilitacion.setAction(SAMSUNG_WALLET_ACTIONS.CHECK_TICKET);
        intentHabilitacion.putExtra("TICKET_ID", ticket_id);
        // String concatenation turns a null date into the text "null" rather than a null extra.
        intentHabilitacion.putExtra("BOUNCE_ID", ""+date);
        intentHabilitacion.putExtra("RESULT_ACTION", SAMSUNG_WALLET_ACTIONS.CHECK_TICKET_RESULT);
        // Unlike download and view, the check request is broadcast, not started as an activity.
        context.sendBroadcast(intentHabilitacion);
    }

    /**
     * Download the ticket
     * @param context
     * @param ticket_id
     * @param date
     */
    public static void downLoadTicket(Context context, String ticket_id, String date){
        Intent intentHabilitacion = new Intent();
        intentHabilitacion.setAction(SAMSUNG_WALLET_ACTIONS.DOWNLOAD_TICKET);
        intentHabilitacion.putExtra("TICKET_ID", ticket_id);
        intentHabilitacion.putExtra("BOUNCE_ID", ""+date);
        intentHabilitacion.putExtra("RESULT_ACTION", SAMSUNG_WALLET_ACTIONS.DOWNLOAD_TICKET_RESULT);
        // startActivity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so
        // callers should pass an Activity.
        context.startActivity(intentHabilitacion);
    }

    /**
     * View the ticket.
     * @param context
     * @param ticket_id
     * @param date
     */
    public static void viewTicket(Context context, String ticket_id, String date){
        Intent intentHabilitacion = new Intent();
        intentHabilitacion.setAction(SAMSUNG_WALLET_ACTIONS.VIEW_TICKET);
        intentHabilitacion.putExtra("TICKET_ID", ticket_id);
        intentHabilitacion.putExtra("BOUNCE_ID", ""+date);
        intentHabilitacion.putExtra("RESULT_ACTION", SAMSUNG_WALLET_ACTIONS.VIEW_TICKET_RESULT);
        context.startActivity(intentHabilitacion);
    }

    /**
     * Execute an http request using the POST or GET method and return the JSON result as an object.
     * @param baseUrl
     * @param mContext
     * @param usePOST
     * @return
     * @throws UnsupportedEncodingException
     */
    public static JSONObject getJsonInfo(String baseUrl, Context mContext, boolean usePOST, ArrayList<NameValuePair> params) throws UnsupportedEncodingException {
        // Every failure returns null: a null response (startsWith throws), a body not starting
        // with "{" such as an array or an HTML page, or JSON that does not parse.
        try {

            ConnectionSecureClient cc = new ConnectionSecureClient();
            JSONObject jObject = null;
            String result = null;

            if (usePOST) {
                result  = cc.getHttpPostResponse(baseUrl, null, null, params, null, mContext);
            } else {
                result  = cc.getHttpGetResponse(baseUrl, null, null, params, mContext);
            }

            try {

                if (!result.startsWith("{")) {
                    return jObject;
                }
                int start = result.indexOf("{");
                result = new String(result.getBytes(), start, result.getBytes().length - start);

            } catch (Exception e) {
                return null;
            }
            jObject = new JSONObject(result);

            return jObject;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the ticket id from the given JSONObject.
     * @param json
     * @return
     */
    public static String getTicketId(JSONObject json){
        // With several tickets the loop keeps overwriting ret, so the last ticketId wins. No
        // "tickets" array, a missing ticketId, or a null json all give null.
        String ret = null;

        try {

            if (json != null){
                JSONArray ticket = json.getJSONArray("tickets");
                for (int j = 0; j < ticket.length(); j++){
                    ret = ticket.getJSONObject(j).getString("ticketId");
                }
            }

        } catch(Exception e){
            ret = null;
        }

        return ret;
    }
}
