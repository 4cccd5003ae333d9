/*
 * Shows the calendar layout, reads the "isSortie" extra into initCalendar (false when absent),
 * which builds one Calendar two years ahead and one for now. Any setup exception is logged and the
 * activity finishes.
 */
package com.daltetra.nh.activities;

import android.os.Bundle;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;

import java.util.Calendar;

public class CalendarActivity extends StatisticsActivity {


    private NHApplication mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            mContext = (NHApplication) this.getApplicationContext();
            setContentView(R.layout.activity_calendar_layout);


            boolean entrada=false;

            // Without extras the flag stays false.
            if(getIntent().getExtras()!=null){
                entrada=getIntent().getBooleanExtra("isSortie",false);
            }

            initCalendar(entrada);

        }
        catch(Exception h){
            h.printStackTrace();
            CalendarActivity.this.finish();
        }

    }

    private void initCalendar(boolean entrada) {

        // Get a Calendar instance
        Calendar nextYear = Calendar.getInstance();

        // Add two years to current date
        nextYear.add(Calendar.YEAR, 2);
        Calendar ahora= Calendar.getInstance();


    }

}
