/*
 * A fragment overlay that lists stars and constellations; a tap takes the chosen object's horizon
 * coordinate from Jni and passes it to SextantHomingDynamics.lookAt, which turns the camera.
 * onCreate refreshes the TagGroups visible lists before onCreateView inflates the layout. The
 * action bar's up arrow is shown in onCreate and hidden again in onDestroyView. The options menu
 * handed to this fragment is cleared.
 */
package com.quanevex.sextant_stars.fragments.lookat_overlay;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.quanevex.elements.SextantHomingDynamics;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.data.TagGroups;
import com.quanevex.sextant_stars.fragments.listviews.ConstellationsListView;
import com.quanevex.sextant_stars.fragments.listviews.StarsListView;

/**
 * Lists the visible tagged stars and every visible constellation; a tap turns the view to it.
 */
public class LookatFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before onCreateView inflates the lists, which copy the visible lists when built.
        TagGroups.updateVisible(true);
        Log.d("nbr", "LookatFragment onCreate");
        setHasOptionsMenu(true);
        // Casts the host to MainActivity to reach its support action bar; any other host activity
        // would throw ClassCastException here.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroyView() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity() may return null at this point, so the up arrow is reset only when an
        // activity is present.
        if (mainActivity != null) {
            ActionBar actionBar = mainActivity.getSupportActionBar();
            if (actionBar != null)
                actionBar.setDisplayHomeAsUpEnabled(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clears before the super call, removing the items already placed in the shared menu while
        // this overlay is shown.
        menu.clear();
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View lookatFragment = inflater.inflate(R.layout.lookat_fragment, container, false);

        StarsListView starsList = lookatFragment.findViewById(R.id.starslist);
        starsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to Star, so the stars list's adapter must hold Star
                // objects or the tap throws.
                Star star = (Star) parent.getItemAtPosition(position);
                // The star's id is the key Jni.horizonCoord looks the star up by; lookAt then
                // steers the camera towards that point over the following frames.
                SextantHomingDynamics.lookAt(Jni.horizonCoord(star.id));
            }
        });

        ConstellationsListView cnsList = lookatFragment.findViewById(R.id.constellationslist);
        cnsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A constellation is aimed at through its label coordinate, as RoteManager does.
                Constellation cn = (Constellation) parent.getItemAtPosition(position);
                SextantHomingDynamics.lookAt(Jni.horizonCoord(cn.labelEqCoord.id));
            }
        });
        // Inflated with attachToRoot false: container only supplies layout parameters, and the
        // fragment manager adds the view itself.
        return lookatFragment;
    }
}
