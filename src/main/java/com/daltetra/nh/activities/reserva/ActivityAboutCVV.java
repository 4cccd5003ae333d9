/*
 * Shows the layout_registrar_cvv screen and closes it when the nh_logo view is tapped.
 */
package com.daltetra.nh.activities.reserva;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltetra.nh.R;

public class ActivityAboutCVV extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		try {
			
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.layout_registrar_cvv);
			
			TextView closeButton = (TextView)findViewById(R.id.nh_logo);
			
			closeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while inflating or binding, such as nh_logo not being a TextView, ends
			// the activity instead of leaving a half-built screen.
			finish();
		}
	}
}
