// The served caldroid 3.0.1 calendar (com.roomorama.caldroid.CaldroidFragment) under the name the app imports.
package com.caldroid;

import java.util.Date;

public class CaldroidFragment extends com.roomorama.caldroid.CaldroidFragment {

	public void setSelectDate(Date date) {
		setSelectedDate(date);
	}
}
