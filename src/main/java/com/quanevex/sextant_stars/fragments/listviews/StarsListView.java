/*
 * Builds its adapter when inflated by copying the current TagGroups.stars_visible entries, in
 * order, into an array and binding a StarsListAdapter over it, so the rows reflect that list as it
 * stood at construction.
 */
package com.quanevex.sextant_stars.fragments.listviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ListView;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.sextant_stars.data.TagGroups;

public class StarsListView extends ListView {
    private final String DEBUG_TAG = "nbr";
    public StarsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.d(DEBUG_TAG, "StarsListView.constructor");
        Star[] starList = new Star[TagGroups.stars_visible.size()];
        for(int c=0; c<TagGroups.stars_visible.size(); c++){
            starList[c] = TagGroups.stars_visible.get(c);
        }
        StarsListAdapter adapter = new StarsListAdapter(context, starList);
        setAdapter(adapter);
    }
}
