/*
 * Runs a two-step prompt that asks the user to rate the app, and tracks when the prompt may appear
 * again. getRatingInfoDialog asks whether the user likes the app, records in preferences that the
 * rating prompt was shown and sends tracker events. Either answer opens getRatingQuestionDialog,
 * which opens a URL for a positive answer or an email chooser for a negative one. A negative
 * answer, or Back on the first dialog, resets three preference counters and stores a next-show
 * date 21 days ahead, which isShowDate compares with today. Both builders return the dialog
 * unshown, so the caller must call show().
 */
package com.daltetra.nh.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.util.MisPreferencias;
import com.daltetra.nh.util.stadistics.GAStadisticsTracker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ShowRatingDialogs {

    public static Dialog getRatingInfoDialog(final Context context, String appView) {

        // STATISTICS
        try {
            // Tracker calls are wrapped so that a failure never stops the dialog from being built;
            // appView is sent as the label of the "Showed" event.
            GAStadisticsTracker.sendAppView(context, "Rate Application", null, false, false, false, null);
            GAStadisticsTracker.sendEvent(context, "Rate Application", null, "Rate Application", "Showed", appView, 0L, false, false, false, null);
        } catch (Exception ex) {
        }

        //Create rating Dialog Object
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Not cancelable; Back is handled by the key listener below.
        dialog.setCancelable(false);

        //Load view with his layout
        dialog.setContentView(R.layout.dialogo_valorar_aplicacion_layout);

        final TextView greatButton = (TextView) dialog.findViewById(R.id.dialog_great_button);
        final TextView notGreatButton = (TextView) dialog.findViewById(R.id.dialog_not_great_button);

        //Set UserRating as shown
        MisPreferencias.setUserRating(context, true);

        // Great OnClickListener
        greatButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {
                    GAStadisticsTracker.sendEvent(context, "Rate Application", null, "Rate Application", "Like", null, 0L, false, false, false, null);
                } catch (Exception ex) {
                }

                // The positive path neither resets the counters nor sets a next-show date.
                Dialog rgDialog = getRatingQuestionDialog(context, true);
                rgDialog.show();
                dialog.dismiss();
            }

        });

        // Not Great OnClickListener
        notGreatButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                //initiate counters
                initCounters(context);
                //set date
                setShowDialogDate(context);

                try {
                    GAStadisticsTracker.sendEvent(context, "Rate Application", null, "Rate Application", "Improve", null, 0L, false, false, false, null);
                } catch (Exception ex) {
                }

                Dialog rNgDialog = getRatingQuestionDialog(context, false);
                rNgDialog.show();
                dialog.dismiss();
            }

        });

        //Dialog Key event listener
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Back Button Exit Event
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                    //initiate counters
                    initCounters(context);
                    //set date
                    setShowDialogDate(context);
                }

                // Returns true for every key, so the dialog consumes each key event this listener
                // gets; Back also resets the counters and sets the date, like a negative answer.
                return true;
            }
        });

        return dialog;

    }

    /**
     * The great flag picks the content. The layout's own icon and texts serve the positive case,
     * and the negative branch replaces them.
     */
    public static Dialog getRatingQuestionDialog(final Context context, boolean great) {

        //Create rating Dialog Object
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);

        //Load view with his layout
        dialog.setContentView(R.layout.dialogo_valorar_aplicacion_respuesta_layout);

        ImageView dialogIcon = (ImageView) dialog.findViewById(R.id.dialog_icon);
        TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_text);
        TextView dialogQuestion = (TextView) dialog.findViewById(R.id.dialog_question);
        TextView dialogButton = (TextView) dialog.findViewById(R.id.dialog_button);

        // The label of the positive case, upper-cased; the negative branch overwrites it.
        dialogButton.setText(context.getString(R.string.dialog_rate_great_button).toUpperCase());

        //Dialog Text, Depends on rating option
        if (!great) {
            dialogIcon.setImageResource(R.drawable.users_rating_unhappy);
            dialogText.setText(context.getString(R.string.dialog_rate_not_great_text));
            dialogQuestion.setText(context.getString(R.string.dialog_rate_not_great_question));
            dialogButton.setText(context.getString(R.string.dialog_rate_not_great_button).toUpperCase());

            dialogButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // Asks for apps that handle message/rfc822, the MIME type of an email message,
                    // with the subject and recipient filled from string resources.
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.user_rating_text_email_subject));
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.feedback_email)});

                    context.startActivity(Intent.createChooser(i, "Send mail..."));

                    //Close dialog
                    dialog.dismiss();
                }
            });

        } else {
            dialogButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent in = new Intent(Intent.ACTION_VIEW);

                    // A non-empty share URL from preferences wins; otherwise the isSamsung boolean
                    // resource picks one of two default URL resources.
                    if (MisPreferencias.getMO2OShareURL(context).equalsIgnoreCase("")) {
                        if (context.getResources().getBoolean(R.bool.isSamsung)) {
                            in.setData(Uri.parse(context.getString(R.string.default_share_samsung_url)));
                        } else {
                            in.setData(Uri.parse(context.getString(R.string.default_share_android_url)));
                        }
                    } else {
                        in.setData(Uri.parse(MisPreferencias.getMO2OShareURL(context)));
                    }
                    context.startActivity(in);

                    //Close dialog
                    dialog.dismiss();
                }
            });
        }

        //Dialog Key event listener
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {

                // Back Button Exit Event
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }

                // Every key is consumed, so only Back, which closes the dialog, has an effect.
                return true;
            }
        });

        return dialog;

    }

    /*
    *   Initiate counters values to 0
    */
    private static void initCounters(final Context context) {
        // Called after a negative answer or Back, and by isShowDate whenever the date has not yet
        // come.
        MisPreferencias.setBookingProcessCont(context, 0);
        MisPreferencias.setPhoneProcessCont(context, 0);
        MisPreferencias.setQueriesCont(context, 0);
    }

    /*
    *   Put into preference the next date to show
    *   rateNgoDialog, Only one show per 21days.
    */
    private static void setShowDialogDate(final Context context) {
        // Only the day is stored, so the time of day has no effect on when the prompt returns.
        DateFormat formater = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();

        //Add 21 days to calculate next date show dialog
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 21);

        String nextDate = formater.format(cal.getTime());

        //Set next date
        MisPreferencias.setShowDialogDate(context, nextDate);
    }

    /*
     * Return if is the correct date to show dialog
     */
    public static boolean isShowDate(final Context context) {
        boolean show = false;

        //Check if date is set before
        if (MisPreferencias.getShowDialogDate(context).equals("")) {
            show = true;
        } else {
            try {
                //Dates Format for compare
                DateFormat formater = new SimpleDateFormat("yyyy/MM/dd");
                //Get Calendar reference
                Calendar cal = Calendar.getInstance();

                //Get previous show date parameter and current date for make comparison.
                Date savedDate = formater.parse(MisPreferencias.getShowDialogDate(context));
                // Today is formatted and parsed again to drop the time of day, so both values are
                // midnight and the comparison is by day. On the stored day itself the two are
                // equal, so the prompt shows.
                Date today = formater.parse(formater.format(cal.getTime()));

                //compare dates
                if (savedDate.getTime() <= today.getTime()) {
                    show = true;
                } else {
                    show = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A stored date that cannot be parsed keeps the prompt hidden, and the counters
                // are then reset below.
                show = false;
            }
        }

        // Each time the prompt is not due the counters go back to zero, so they only build up once
        // the date has passed.
        if (!show) {
            //Initiate counters
            initCounters(context);
        }

        return show;
    }


}
