/*
 * Builds its own adapter when inflated: it copies the current TagGroups.cns_visible entries, in
 * order, into an array and binds a CnListAdapter over it, so the list shows a snapshot taken at
 * construction.
 */
package com.quanevex.sextant_stars.fragments.listviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.sextant_stars.data.TagGroups;

public class ConstellationsListView extends ListView {
    public ConstellationsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Constellation[] cns = new Constellation[TagGroups.cns_visible.size()];
        for(int c=0; c<TagGroups.cns_visible.size(); c++){
            cns[c] = TagGroups.cns_visible.get(c);
        }
        CnListAdapter adapter = new CnListAdapter(context, cns);
        setAdapter(adapter);
    }
}
