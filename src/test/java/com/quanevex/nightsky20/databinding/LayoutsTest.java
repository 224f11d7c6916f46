/*
 * Inflates each generated view binding of the app's layouts under AppTheme in Robolectric and
 * checks that every one yields a root view. Any layout that fails to inflate, including one whose
 * custom view throws in its constructor, fails the test. Utils.initWithResources is given the
 * application's resources first.
 */
package com.quanevex.nightsky20.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;


import androidx.viewbinding.ViewBinding;

import com.quanevex.elements.funclibs.Utils;
import com.quanevex.nightsky20.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before any inflation; the order matters if an inflated view uses Utils while
        // it is being built.
        Utils.initWithResources(app.getResources());
        // The theme wrapper supplies AppTheme's attributes, which the layouts resolve while they
        // inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        ViewBinding[] bindings = {
                AboutBinding.inflate(inflater), ActivityMainBinding.inflate(inflater),
                AltMonitorBinding.inflate(inflater), BaseFragmentBinding.inflate(inflater),
                BayerInfoBinding.inflate(inflater), ConstellationsItemBinding.inflate(inflater),
                DialsFragmentBinding.inflate(inflater), LatTimeMonitorBinding.inflate(inflater),
                ListsizeDialogBinding.inflate(inflater), LookatFragmentBinding.inflate(inflater),
                PrefDialogStarnamesBinding.inflate(inflater), RoteFragmentBinding.inflate(inflater),
                RoteSelectionDialogBinding.inflate(inflater), SkyFragmentBinding.inflate(inflater),
                StarsItemBinding.inflate(inflater)};
        for (ViewBinding binding : bindings) assertNotNull(binding.getRoot());
    }
}
