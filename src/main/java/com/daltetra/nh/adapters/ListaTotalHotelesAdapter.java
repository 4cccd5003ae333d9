/*
 * Supplies an expandable list view with countries as groups and their cities as children, each row
 * showing a name and a localised hotel count. The groups are the HotelListadoPais entries of the
 * list given to the constructor, held by reference. The children come from each country's
 * getCities. Row views are inflated once and cached in ChildHolder or GroupHolder tags, and group
 * rows also load a flag image through the static loader on NHApplication.
 */
package com.daltetra.nh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetra.nh.NHApplication;
import com.daltetra.nh.R;
import com.daltetra.nh.model.HotelListadoCiudad;
import com.daltetra.nh.model.HotelListadoPais;

import java.util.ArrayList;

public class ListaTotalHotelesAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private ArrayList<HotelListadoPais> countries;
	private LayoutInflater mInflater;

	public ListaTotalHotelesAdapter(Context context,
			ArrayList<HotelListadoPais> mLista) {
		mContext = context;
		this.countries = mLista;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public HotelListadoCiudad getChild(int groupPosition, int childPosition) {
		// This throws if either index is out of range, so it depends on the view passing positions
		// within getGroupCount and getChildrenCount.
		return countries.get(groupPosition).getCities().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so child ids restart at 0 in every group; with hasStableIds
		// returning true, the view treats the position as the item's identity.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View v, ViewGroup parent) {

		View convertView = v;
		ChildHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_entry_listado_total_child, null);
			holder = new ChildHolder();

			holder.row = (RelativeLayout) convertView.findViewById(R.id.row);
			holder.nombre = (TextView) convertView.findViewById(R.id.nombre);
			holder.count = (TextView) convertView
					.findViewById(R.id.countHoteles);

			convertView.setTag(holder);
		} else
			holder = (ChildHolder) convertView.getTag();

		holder.nombre.setText(getChild(groupPosition, childPosition)
				.getCityName());

		// The city's hotel count is converted to an int before the plural form is chosen.
		int count = Integer.valueOf(getChild(groupPosition, childPosition)
				.getNumHoteles());

		// getQuantityString picks the plural variant by count and also inserts the count as the
		// format argument. For example, 1 selects the "one" form and 12 selects the "other" form
		// with 12 inserted, following the language's plural rules.
		holder.count.setText(mContext.getResources().getQuantityString(
				R.plurals.numberOfHotels, count, count));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int i = 0;
		// A missing country or a null city list is logged and reported as zero children instead of
		// propagating.
		try {

			i = countries.get(groupPosition).getCities().size();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return i;
	}

	@Override
	public HotelListadoPais getGroup(int groupPosition) {
		return countries.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return countries.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View v,
			ViewGroup parent) {
		View convertView = v;
		GroupHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.row_entry_listado_total_group, null);
			holder = new GroupHolder();

			holder.row = (RelativeLayout) convertView.findViewById(R.id.row);
			holder.flag = (ImageView) convertView.findViewById(R.id.flag);
			holder.nombre = (TextView) convertView.findViewById(R.id.nombre);
			holder.count = (TextView) convertView
					.findViewById(R.id.countHoteles);
			holder.arrow = (ImageView) convertView.findViewById(R.id.list_arrow);

			convertView.setTag(holder);
		} else
			holder = (GroupHolder) convertView.getTag();

		// A missing flag URL, or a loader exception, leaves the flag INVISIBLE so the name keeps
		// its position. The flag is made visible first because a recycled view may have been
		// hidden.
		if (getGroup(groupPosition).getUrlFlagImage() != null){
			try {
				holder.flag.setVisibility(View.VISIBLE);
				NHApplication.loader.displayImage(getGroup(groupPosition)
						.getUrlFlagImage(), mContext, holder.flag,
						R.drawable.img_preloader_inicio, false);
			} catch (Exception e) {
				holder.flag.setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
		} else {
			holder.flag.setVisibility(View.INVISIBLE);
		}

		holder.nombre.setText(getGroup(groupPosition).getName());

		int count = getGroup(groupPosition).getTotalCount();

		holder.count.setText(mContext.getResources().getQuantityString(
				R.plurals.numberOfHotels, count, count));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class ChildHolder {
		private TextView nombre;
		private RelativeLayout row;
		private TextView count;
	}

	static class GroupHolder {
		private TextView nombre;
		private RelativeLayout row;
		private ImageView flag, arrow;
		private TextView count;
	}

	/**
	 * It only sets the image on the view passed in, and the adapter keeps no arrow state, so the
	 * caller chooses the resource that matches the group's expansion.
	 */
	public void changeArrow(int resource, ImageView arrow) {
		arrow.setImageResource(resource);
	}

}
