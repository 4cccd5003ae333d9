/*
 * Lets the user pick a document type from a WheelView and returns the chosen label to the calling
 * activity under "TIPO_DOC". onCreate fills the wheel through an ArrayWheelAdapter over the
 * tipos_documento array, lets taps on a row select it, and wires the accept, cancel and background
 * taps. It then reports the screen through TealiumManager. Any setup exception finishes the
 * activity with no result. The lifecycle callbacks hand tealiumTagger to TealiumManager for
 * resume, pause and destroy.
 */
package com.daltetra.nh.activities.ForResultCommon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.stadistics.TealiumManager;
import com.daltetra.nh.widgets.wheel.ArrayWheelAdapter;
import com.daltetra.nh.widgets.wheel.OnWheelClickedListener;
import com.daltetra.nh.widgets.wheel.WheelView;
import com.tealium.mobile.android.TealiumTagger;

public class ActivityElegirTipoDocumento extends StatisticsActivity {

    private WheelView tipoDocumentosWheel;
    /**
     * Labels shown on the wheel. The wheel's current item is an index into this array.
     */
    private String[] tiposDocumento;
    private TealiumTagger tealiumTagger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_wheel);

            tiposDocumento = getResources().getStringArray(R.array.tipos_documento);

            tipoDocumentosWheel = (WheelView) findViewById(R.id.wheel);
            // The adapter draws each entry of tiposDocumento as a wheel row, so row i shows
            // tiposDocumento[i].
            ArrayWheelAdapter<String> adapter =
                    new ArrayWheelAdapter<String>(this, tiposDocumento);
            adapter.setTextSize(14);
            tipoDocumentosWheel.setViewAdapter(adapter);
            // Five rows are visible at once. setCyclic(false) stops scrolling at the first and
            // last entries instead of wrapping, so the current item stays between 0 and length-1.
            tipoDocumentosWheel.setVisibleItems(5);
            tipoDocumentosWheel.setCyclic(false);

            // Tapping a row makes it the current item, so it can be chosen by tap as well as by
            // scrolling.
            tipoDocumentosWheel.addClickingListener(new OnWheelClickedListener() {
                @Override
                public void onItemClicked(WheelView wheel, int itemIndex) {
                    wheel.setCurrentItem(itemIndex, true);
                }
            });

            ((TextView) findViewById(R.id.btn_buscar)).setText(getString(R.string.aceptar));

            findViewById(R.id.btn_buscar).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent goBackIntent = new Intent();
                    // Only the label is returned, not a separate code. For example, current item 2
                    // sends tiposDocumento[2].
                    goBackIntent.putExtra("TIPO_DOC", tiposDocumento[tipoDocumentosWheel.getCurrentItem()]);
                    setResult(Activity.RESULT_OK, goBackIntent);
                    finish();


                }
            });

            // Cancel returns no data, so the caller keeps whatever document type it already had.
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

            // Tapping the layout around the wheel cancels the same way as the cancel button.
            findViewById(R.id.wheel_layout).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setResult(RESULT_CANCELED);
                    finish();

                }
            });

            // Reports this screen once per creation, passing the arguments to TealiumManager as
            // they stand.
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:fiscal document type"
                    ,"event21"
                    ,"loginNHRewards"
                    ,true
                    ,"loginNHRewards:subcription"
                    ,true
                    ,"loginNHRewards:subcription:fiscal document type"
                    ,false, null, false, null, null
                    , tealiumTagger);


        } catch (Exception e) {
            // Setup failures close the activity with no result set, which the caller sees as
            // RESULT_CANCELED.
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If resume throws, the screen is reported again and resume is retried once, without a
            // further catch.
            TealiumManager.tealiumResume(tealiumTagger);
        } catch (Exception e) {
            TealiumManager.sendTrackScreen(this, "loginNHRewards:subcription:fiscal document type"
                    , "event21"
                    , "loginNHRewards"
                    , true
                    , "loginNHRewards:subcription"
                    , true
                    , "loginNHRewards:subcription:fiscal document type"
                    , false, null, false, null, null
                    , tealiumTagger);
            TealiumManager.tealiumResume(tealiumTagger);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches tealiumResume in onResume, so tracking is paused while the activity is not in
        // the foreground.
        TealiumManager.tealiumPause(tealiumTagger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TealiumManager.tealiumDestroy(tealiumTagger);
    }
}
