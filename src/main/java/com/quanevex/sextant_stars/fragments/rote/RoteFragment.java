/*
 * Hosts a practice screen run by RoteManager: taps on either list and the pass and match buttons
 * are forwarded to its static methods, and the fragment registers itself as its listener. onCreate
 * calls TagGroups.updateVisible(false) before onCreateView inflates the two list views, which copy
 * TagGroups' visible lists when built. onCreateView wires the widgets, registers the listener,
 * then opens a mode dialog preselected from the saved "rote_mode" preference; leaving the dialog
 * hands the radio choices to RoteManager. configMode shows the list or button the active mode uses
 * and saves that mode, and closing the view sets the mode to Off and restores the Bayer setting.
 */
package com.quanevex.sextant_stars.fragments.rote;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.quanevex.android.ScoreBar;
import com.quanevex.elements.SextantCamera;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.RoteManager;
import com.quanevex.sextant_stars.data.TagGroups;
import com.quanevex.sextant_stars.fragments.listviews.ConstellationsListView;
import com.quanevex.sextant_stars.fragments.listviews.StarsListView;

public class RoteFragment extends Fragment implements RoteManager.RMListener {

    ConstellationsListView cnsList;
    StarsListView starsList;

    ScoreBar scoreBar;
    TextView findStarName;
    TextView findConstellationName;
    Button matchButton;

    Button scoreButton;
    Button passButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before onCreateView, whose ConstellationsListView and StarsListView copy
        // TagGroups.cns_visible and stars_visible in their constructors, so any refresh has to
        // happen here first.
        TagGroups.updateVisible(false);

        Log.d("nbr","RoteFragment onCreate");
        setHasOptionsMenu(true);
        // Assumes the host is MainActivity; the up arrow is turned off again in onDestroyView.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        SextantCamera.bayerEnabled =false; // hide Bayer designations while practising
    }

    @Override
    public void onDestroyView()
    {
        MainActivity a = (MainActivity)getActivity();
        if (a!=null) {
            Log.d("nbr","RoteFragment onDestroyView");
            // Skipped together with the up-arrow reset when the fragment is already detached.
            RoteManager.setMode(RoteManager.RoteMode.Off);
            ActionBar actionBar = a.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
        // Restores the camera's Bayer flag from the user's setting, undoing the override made in
        // onCreate; this runs even when there is no activity.
        SextantCamera.bayerEnabled = NightSkyGlobals.bayerEnabled();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The host menu is replaced by the rote menu, whose rote_mode and av_reset items are
        // handled in onOptionsItemSelected.
        menu.clear();
        inflater.inflate(R.menu.rote, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows an empty label for a null name; setFindConstellation below follows the same rule.
     */
    public void setFindStar(String s){
        findStarName.setText(s !=null ?s:"");
    }

    public void setFindConstellation(String s){
        if (s!=null)
            findConstellationName.setText(s);
        else
            findConstellationName.setText("");
    }

    public void handleNullQuery(){
        Log.d("nbr","null query!");
        getFragmentManager().popBackStack();//close this fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {

        View rootView = inflater.inflate(R.layout.rote_fragment, container, false);
        final MainActivity activity = (MainActivity) getActivity();

        scoreBar = rootView.findViewById(R.id.scoreBar);
        scoreButton = rootView.findViewById(R.id.score_button);

        passButton = rootView.findViewById(R.id.pass_button);
        matchButton = rootView.findViewById(R.id.commit_button);

        starsList = rootView.findViewById(R.id.recognize_stars_list);
        // Both lists pass only the row position, with nothing saying which list it came from, to
        // the same RoteManager.listItemClicked; configMode shows at most one of the two lists at a
        // time.
        starsList.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoteManager.listItemClicked(position);
            }
        });

        cnsList = rootView.findViewById(R.id.recognize_constellations_list);
        cnsList.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoteManager.listItemClicked(position);
            }
        });

        findStarName = rootView.findViewById(R.id.find_star_name);
        findConstellationName = rootView.findViewById(R.id.find_constellation_name);

        passButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                RoteManager.pass();
            }
        });

        matchButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                RoteManager.onMatchSubmit();
            }
        });

        // Registered before openModeDialog, so RoteManager can reach this fragment once the
        // dialog's choice is applied.
        RoteManager.setListener(this);

        // valueOf throws IllegalArgumentException if the stored string is not a RoteMode name;
        // "RecognizeStars" is used when nothing is stored yet, and configMode writes the value
        // back with toString().
        RoteManager.RoteMode mode = RoteManager.RoteMode.valueOf(
                PreferenceManager.getDefaultSharedPreferences(activity).getString("rote_mode", "RecognizeStars"));
        openModeDialog(mode);

        return rootView;
    }

    /**
     * backupMode only preselects the buttons, as two independent pairs: find versus recognize and
     * stars versus constellations. The mode actually applied is read from whichever buttons are
     * checked when the dialog closes.
     */
    void openModeDialog(RoteManager.RoteMode backupMode){
        final MainActivity activity = (MainActivity) getActivity();

        final AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogLayout = inflater.inflate(R.layout.rote_selection_dialog, null);
        final RadioButton findRB = dialogLayout.findViewById(R.id.findRB);
        final RadioButton recognizeRB = dialogLayout.findViewById(R.id.recognizeRB);
        recognizeRB.setChecked(!RoteManager.modeIsFind(backupMode));
        findRB.setChecked((RoteManager.modeIsFind(backupMode)));
        final RadioButton starsRB = dialogLayout.findViewById(R.id.starsRB);
        starsRB.setChecked(RoteManager.modeIsStars(backupMode));
        final RadioButton constellationsRB = dialogLayout.findViewById(R.id.constellationsRB);
        constellationsRB.setChecked(!RoteManager.modeIsStars(backupMode));

        dlg.setView(dialogLayout);
        String title  = getResources().getString(R.string.rote_mode);
        dlg.setTitle(title);
        dlg.setIcon(ContextCompat.getDrawable(activity, R.drawable.rote2));
        dlg.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                RoteManager.interpretRadioLogic(findRB.isChecked(), starsRB.isChecked());
            }
        });
        // Bring up the dialog
        AlertDialog dialog = dlg.create();

        // Touching outside or pressing back cancels, and the cancel listener applies the checked
        // buttons just as OK does, so leaving the dialog that way still sets a mode.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                Log.d("nbr","onCancel");
                RoteManager.interpretRadioLogic(findRB.isChecked(), starsRB.isChecked());
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.rote_mode:
                openModeDialog(RoteManager.mode());
                break;
            case R.id.av_reset:
                // Clears the running average of the current mode, then refreshes the score display
                // and shows a toast with the reset message.
                RoteManager.mode().av_reset();
                scoreChanged(getResources().getString(R.string.av_reset)); // Give feedback
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void scoreChanged(String msg) {
        // With nothing posed the button shows "AV -- (0)" instead of a percent; otherwise
        // correctPercent() 70 and posedTotal 10 give "AV  70% (10)".
        int posedTotal = RoteManager.mode().posedTotal();
        if (posedTotal == 0) {
            scoreButton.setText("AV -- (0)");
        } else {
            scoreButton.setText(String.format("AV  %d%% (%d)", RoteManager.mode().correctPercent(), posedTotal));
        }
        scoreBar.setPercent(RoteManager.mode().correctPercent());
        if (msg != null)
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void configMode() {
        // Both prompt labels are cleared on every mode change; in the two find modes both lists
        // are hidden and the match button is shown instead.
        findStarName.setText("");
        findConstellationName.setText("");
        switch (RoteManager.mode()) {
            case RecognizeStars:
                cnsList.setVisibility(View.INVISIBLE);
                starsList.setVisibility(View.VISIBLE);
                matchButton.setVisibility(View.INVISIBLE);
                break;
            case RecognizeConstellations:
                cnsList.setVisibility(View.VISIBLE);
                starsList.setVisibility(View.INVISIBLE);
                matchButton.setVisibility(View.INVISIBLE);
                break;
            case FindStars:
                cnsList.setVisibility(View.INVISIBLE);
                starsList.setVisibility(View.INVISIBLE);
                matchButton.setVisibility(View.VISIBLE);
                break;
            case FindConstellations:
                cnsList.setVisibility(View.INVISIBLE);
                starsList.setVisibility(View.INVISIBLE);
                matchButton.setVisibility(View.VISIBLE);
                break;
        }
        // Passing null refreshes the score for the new mode without showing a toast.
        scoreChanged(null);
        // store mode
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor edit = prefs.edit();
        // Saved under the same "rote_mode" key that onCreateView reads, as the enum name so
        // RoteMode.valueOf can parse it back; commit() writes synchronously on the calling thread.
        edit.putString("rote_mode", RoteManager.mode().toString());
        edit.commit();
    }

}
