/*
 * Lists the route directions held by LocationServicesManager and, when it has a current location,
 * reverse-geocodes that location to show the starting address. The from container is hidden when
 * the geocoder returns no address or throws IOException. When there is no location, the container
 * stays as the layout defines it. The close button finishes the activity.
 */
package com.daltetra.nh.activities;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetra.nh.R;
import com.daltetra.nh.adapters.InstructionListAdapter;
import com.daltetra.nh.mo2oStatistics.StatisticsActivity;
import com.daltetra.nh.util.location.LocationServicesManager;

import java.io.IOException;
import java.util.List;

public class RouteInstructionsActivity extends StatisticsActivity {
	
	private Button close;
	private ListView instructionList;
	private TextView address;
	private LinearLayout containerFrom;
	private InstructionListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.route_instructions_layout);
		instructionList = (ListView) findViewById(R.id.instruction_list);
		close = (Button) findViewById(R.id.buttonClose);
		address = (TextView) findViewById(R.id.address);
		containerFrom = (LinearLayout) findViewById(R.id.container_from);
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overridePendingTransition( R.anim.slide_in_right, R.anim.slide_out_right);
				finish();
			}
		});
		
		adapter = new InstructionListAdapter(this, LocationServicesManager.getDirections());
		instructionList.setAdapter(adapter);
		// Without a location, the address field is left untouched.
		if (LocationServicesManager.getLocation() != null) {
			try {
				Geocoder geoCoder = new Geocoder(this, getResources().getConfiguration().locale);
		        // Asks for at most one address for the latitude and longitude; getLocation is
		        // called again for each coordinate.
		        List<Address> addresses = geoCoder.getFromLocation(LocationServicesManager.getLocation().getLatitude(), LocationServicesManager.getLocation().getLongitude(), 1);
		        
		        if (addresses == null || addresses.isEmpty()) {
		        	containerFrom.setVisibility(View.GONE);
		        } else {
		        	// Joins those of the first three address lines that are present with commas.
		        	StringBuilder text = new StringBuilder();
		        	for (int i = 0; i < 3; i++) {
		        		String line = addresses.get(0).getAddressLine(i);
		        		if (line != null) {
		        			// For example, lines "Main St 1", null and "Madrid" give "Main St 1,
		        			// Madrid", with no comma before the first line or for the missing one.
		        			if (text.length() > 0) {
		        				text.append(", ");
		        			}
		        			text.append(line);
		        		}
		        	}
		        	address.setText(text.toString());
		        }
			} catch (IOException ioe) {
				containerFrom.setVisibility(View.GONE);
			} 
		}
		
	}
}
