/*
 * Turns an array of Star values into list rows showing each star's name field; the array given to
 * the constructor also backs the base adapter, so a row position indexes both alike.
 */
package com.quanevex.sextant_stars.fragments.listviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.nightsky20.R;

public class StarsListAdapter extends ArrayAdapter<Star> {

    private final Context context;
    private final Star[] values;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new stars_item row without using convertView, and does not attach
        // it, since the list view adds the returned row itself.
        View rowView = inflater.inflate(R.layout.stars_item, parent, false);
        TextView textView = rowView
                .findViewById(R.id.rsi_starlabel);

        textView.setText(values[position].name);

        return rowView;
    }

    public StarsListAdapter(Context context, Star[] values) {
        super(context, R.layout.stars_item, values);
        this.context = context;
        this.values = values;
    }
}
