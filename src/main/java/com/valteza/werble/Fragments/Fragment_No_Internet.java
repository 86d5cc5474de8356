/*
 * Provides a feed page that only inflates the no-internet layout. It keeps no state and takes no
 * arguments, so newInstance just constructs it.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valteza.werble.R;

/**
 * The feed page shown while there is no network.
 */
public class Fragment_No_Internet extends Fragment {

    public static Fragment_No_Internet newInstance() {
        return new Fragment_No_Internet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_no_internet, container, false);
    }
}
