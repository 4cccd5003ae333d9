/*
 * Lets the user pick a street type from a wheel and returns both its label and its code to the
 * calling activity. onCreate loads two parallel string arrays, shows the labels on the wheel and
 * wires the accept, cancel and background taps. It then reports the screen through TealiumManager.
 * An exception during setup finishes the activity with no result. The lifecycle callbacks pass
 * tealiumTagger to TealiumManager to resume, pause and destroy tracking.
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

public class ActivityElegirTipoCalle extends StatisticsActivity {

    private NumberPicker tiposCalleWheel;
    private String[] tiposCalle;
    /**
     * Parallel to tiposCalle: the code at index i belongs to label i, so both arrays must have the
     * same length and order.
     */
    private String[] valoresTiposCalle;
    private TealiumTagger tealiumTagger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_wheel);

            tiposCalle = getResources().getStringArray(R.array.tipos_calle);
            valoresTiposCalle = getResources().getStringArray(R.array.valores_tipos_calle);


            this.tiposCalleWheel = (NumberPicker) findViewById(R.id.wheel);

            tiposCalleWheel.setDisplayedValues(tiposCalle);
            // Values run from 0 to length-1, one per street type. With 4 types the range is 0 to
            // 3.
            tiposCalleWheel.setMaxValue(tiposCalle.length - 1);
            tiposCalleWheel.setMinValue(0);
            tiposCalleWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            tiposCalleWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    tiposCalleWheel.setValue(newVal);
                }
            });


            ((TextView) findViewById(R.id.btn_buscar)).setText(getString(R.string.aceptar));

            findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent goBackIntent = new Intent();
                    // Both extras use the same wheel index. At index 1 the caller gets
                    // tiposCalle[1] as "TIPO_CALLE" and valoresTiposCalle[1] as "VALOR_CALLE".
                    goBackIntent.putExtra("TIPO_CALLE", tiposCalle[tiposCalleWheel.getValue()]);
                    goBackIntent.putExtra("VALOR_CALLE", valoresTiposCalle[tiposCalleWheel.getValue()]);

                    // The only exit that returns data. Cancel and background taps return
                    // RESULT_CANCELED with no extras.
                    setResult(Activity.RESULT_OK, goBackIntent);
                    finish();

                }
            });

            // Only the accept button's label is replaced here, so the cancel button keeps the text
            // from the layout.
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

            // Tapping the layout around the wheel cancels, as the cancel button does.
            findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();

                }
            });

            // Reports this screen once per creation, passing the arguments to TealiumManager as
            // they stand.
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:Street type"
                    ,"event21"
                    ,"loginNHRewards"
                    ,true
                    ,"loginNHRewards:subcription"
                    ,true
                    ,"loginNHRewards:subcription:Street type"
                    ,false, null, false, null, null
                    ,tealiumTagger);


        } catch (Exception e) {
            // A failure anywhere in setup closes the activity before any result is set, so the
            // caller receives RESULT_CANCELED.
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If resume throws, the screen is reported again and resume is tried once more. That
        // second attempt is not guarded.
        try {
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:Street type"
                    , "event21"
                    , "loginNHRewards"
                    , true
                    , "loginNHRewards:subcription"
                    , true
                    , "loginNHRewards:subcription:Street type"
                    , false, null, false, null, null
                    , tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused every time the activity leaves the foreground, matching the resume in onResume.
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TealiumManager.tealiumDestroy(tealiumTagger);
    }
}
