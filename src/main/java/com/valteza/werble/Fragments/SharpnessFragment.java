/*
 * Shows a bar from 0 to 12, seeded from the activity's gamma value. When the user lifts their
 * finger, the final position goes to EditActivity.adjustSharpness. Intermediate moves are ignored,
 * so the image updates once per drag.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

/**
 * A single bar for the current slot's sharpness (the gamma value); the tools strip does not open
 * it. The host must be an EditActivity.
 */
public class SharpnessFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seekblur)
    SeekBar sharpnessBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sharpness_fragment, container, false);
        ButterKnife.bind(this, v);

        sharpnessBar.setMax(12);
        // GetGammaValue must return a plain integer string, or parseInt throws
        // NumberFormatException. The bar clamps any value outside 0..12.
        sharpnessBar.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetGammaValue()));
        // The listener is attached after the initial setProgress, so seeding the bar triggers no
        // callback.
        sharpnessBar.setOnSeekBarChangeListener(this);
        return v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ((EditActivity) getActivity()).adjustSharpness(seekBar.getProgress());
    }
}
