/*
 * Turns an array of Constellation values into list rows, each showing the constellation's name();
 * the constructor's array goes both to the base adapter and to a field that getView indexes by row
 * position.
 */
package com.quanevex.sextant_stars.fragments.listviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.nightsky20.R;

class CnListAdapter extends ArrayAdapter<Constellation> {
	
	private final Context context;
	private final Constellation[] values;
	
	public CnListAdapter(Context context, Constellation[] values) {
		super(context, R.layout.constellations_item, values);
		this.context = context;
		this.values = values;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and convertView is not used, so each row shown
		// builds fresh views.
		View rowView = inflater.inflate(R.layout.constellations_item, parent,
				false);
		TextView textView = rowView
				.findViewById(R.id.rci_constellationlabel);

		textView.setText(values[position].name());

		return rowView;
	}
}
