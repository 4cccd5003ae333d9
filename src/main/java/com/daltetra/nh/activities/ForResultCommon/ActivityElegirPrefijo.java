/*
 * Shows a wheel of prefix strings from the valores_prefijos array and hands the chosen string back
 * to the calling activity under the extra "PREFIJO". onCreate builds the wheel, wires the accept,
 * cancel, header and background taps, then reports the screen through TealiumManager. Any
 * exception during that setup is printed and the activity finishes with no result set. onResume,
 * onPause and onDestroy pass the same tealiumTagger field to TealiumManager so tracking follows
 * the activity lifecycle.
 */
package com.daltetra.nh.activities.ForResultCommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.views.NumberPicker;
import com.tealium.mobile.android.TealiumTagger;

public class ActivityElegirPrefijo extends StatisticsActivity {

    private NumberPicker prefijosWheel;
    /**
     * Labels shown on the wheel. The wheel's value is an index into this array, so accept returns
     * exactly the entry the user sees.
     */
    private String[] prefijos;
    private TealiumTagger tealiumTagger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_wheel);

            prefijos = getResources().getStringArray(R.array.valores_prefijos);

            this.prefijosWheel = (NumberPicker) findViewById(R.id.wheel);

            prefijosWheel.setDisplayedValues(prefijos);
            // There is one wheel value per prefix, from 0 to length-1. With 3 prefixes the range
            // is 0 to 2, matching the array indexes read on accept.
            prefijosWheel.setMaxValue(prefijos.length - 1);
            prefijosWheel.setMinValue(0);
            // Keeps the picker's child views from taking focus, so the value changes through the
            // wheel rather than through a focused child.
            prefijosWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            prefijosWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    prefijosWheel.setValue(newVal);
                }
            });


            ((TextView) findViewById(R.id.btn_buscar)).setText(getString(R.string.aceptar).toUpperCase());

            findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent goBackIntent = new Intent();
                    // Reads the current wheel value as an index. For example, value 2 returns
                    // prefijos[2] as the result string.
                    goBackIntent.putExtra("PREFIJO", prefijos[prefijosWheel.getValue()]);

                    // RESULT_OK plus the "PREFIJO" extra is the only path that gives the caller
                    // data; every other exit cancels.
                    setResult(Activity.RESULT_OK, goBackIntent);
                    finish();
                }
            });

            ((TextView) findViewById(R.id.btn_cancel)).setText(getString(R.string.cancelar).toUpperCase());

            findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Returns without data, so the caller keeps its previous prefix.
                    setResult(RESULT_CANCELED);
                    finish();

                }
            });

            findViewById(R.id.wheel_header).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Swallows taps on the header so they don't reach the cancelling background
                }
            });

            // Tapping the surrounding layout cancels exactly as the cancel button does.
            findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();

                }
            });

            // Reports this screen once per creation. The string and boolean arguments are passed
            // to TealiumManager as they stand, along with tealiumTagger.
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:prefix"
                    ,"event21"
                    ,"loginNHRewards"
                    ,true
                    ,"loginNHRewards:subcription"
                    ,true
                    ,"loginNHRewards:subcription:prefix"
                    ,false, null, false, null, null
                    ,tealiumTagger);


        } catch (Exception e) {
            // Setup failures, such as a view id missing from the layout, end the activity. Because
            // no result was set, the caller receives RESULT_CANCELED.
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If resuming tracking throws, the screen is reported again and resume is retried once. An
        // exception from that retry is not caught and leaves onResume.
        try {
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:prefix"
                    , "event21"
                    , "loginNHRewards"
                    , true
                    , "loginNHRewards:subcription"
                    , true
                    , "loginNHRewards:subcription:prefix"
                    , false, null, false, null, null
                    , tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with tealiumResume in onResume, so tracking is paused each time the activity
        // leaves the foreground.
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TealiumManager.tealiumDestroy(tealiumTagger);
    }
}
