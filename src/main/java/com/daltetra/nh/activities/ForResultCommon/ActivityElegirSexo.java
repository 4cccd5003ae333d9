/*
 * Lets the user pick a gender on a wheel, starting from the index the caller passes as "GENERO".
 * It returns the new index together with the matching code from gender_values. onCreate reads both
 * arrays and the starting index, configures the wheel and buttons, preselects the starting index
 * and reports the screen. A choice left unchanged is reported back as a cancel. Lifecycle
 * callbacks forward tealiumTagger to TealiumManager, and any setup exception finishes the activity
 * without a result.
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

public class ActivityElegirSexo extends StatisticsActivity {

    private NumberPicker generoWheel;
    /**
     * Index supplied by the caller. The wheel starts on it, and accept compares the final value
     * against it.
     */
    private int generoSeleccionadoInicialmente;
    private String[] generos;
    /**
     * Parallel to generos: entry i is the code returned for displayed label i, so both arrays must
     * keep the same order and length.
     */
    private String[] valores_generos;
    private TealiumTagger tealiumTagger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_wheel);

            generos = getResources().getStringArray(R.array.gender);
            valores_generos = getResources().getStringArray(R.array.gender_values);
            // Needs the launching Intent to carry extras. Without them getExtras() returns null,
            // the call throws, and the catch block finishes the activity. If extras exist but lack
            // the key, getInt gives 0, so the first entry is preselected.
            generoSeleccionadoInicialmente = getIntent().getExtras().getInt("GENERO");

            this.generoWheel = (NumberPicker) findViewById(R.id.wheel);

            generoWheel.setDisplayedValues(generos);
            // Wheel values run from 0 to length-1, so each value is a valid index into both
            // generos and valores_generos.
            generoWheel.setMaxValue(generos.length - 1);
            generoWheel.setMinValue(0);
            generoWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            generoWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    generoWheel.setValue(newVal);
                }
            });


            ((TextView) findViewById(R.id.btn_buscar)).setText(getString(R.string.aceptar).toUpperCase());

            findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Accepting an unchanged choice counts as a cancel, so RESULT_OK comes back
                    // only when the selection differs. For example, started on 1 and left on 1
                    // returns RESULT_CANCELED with no data.
                    if (generoWheel.getValue() == generoSeleccionadoInicialmente) {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    } else {
                        Intent goBackIntent = new Intent();
                        // Sends back both the index, which the caller can pass in again as
                        // "GENERO", and the code at the same index in valores_generos.
                        goBackIntent.putExtra("GENERO", generoWheel.getValue());
                        goBackIntent.putExtra("VALOR_GENERO", valores_generos[generoWheel.getValue()]);
                        setResult(Activity.RESULT_OK, goBackIntent);
                        finish();
                    }

                }
            });

            ((TextView) findViewById(R.id.btn_cancel)).setText(getString(R.string.cancelar).toUpperCase());

            findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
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

            // Tapping the surrounding layout cancels the same way as the cancel button.
            findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();

                }
            });

            // Runs after setMinValue and setMaxValue, so the range already covers the requested
            // index when the wheel is positioned.
            generoWheel.setValue(generoSeleccionadoInicialmente);
            // Reports this screen after the wheel is ready. The arguments are passed to
            // TealiumManager as they stand.
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:gender choise"
                    ,"event21"
                    ,"loginNHRewards"
                    ,true
                    ,"loginNHRewards:subcription"
                    ,true
                    ,"loginNHRewards:subcription:gender choise"
                    ,false, null, false, null, null
                    , tealiumTagger);


        } catch (Exception e) {
            // Reached on any setup failure, including missing extras. The activity closes and the
            // caller sees RESULT_CANCELED.
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If resuming throws, the screen is reported again and resume is retried once. A second
        // failure propagates out of onResume.
        try {
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:gender choise"
                    , "event21"
                    , "loginNHRewards"
                    , true
                    , "loginNHRewards:subcription"
                    , true
                    , "loginNHRewards:subcription:gender choise"
                    , false, null, false, null, null
                    , tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the tealiumResume call in onResume.
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TealiumManager.tealiumDestroy(tealiumTagger);
    }

}
