/*
 * Maps a 0 to 10 seek bar to one of eleven blur settings and sends the chosen string and its index
 * to EditActivity.UpdateBlur. SetDefault restores the activity's stored blur index and then calls
 * SetConfig.
 */
package com.valteza.werble.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

public class BlurFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seekblur)
    SeekBar seekblur;

    /**
     * Index equals seek bar progress, and each step adds 0.1 to the trailing value, so progress 3
     * selects the 0.3 entry. The length of 11 must stay in line with setMax(10).
     */
    String[] blur = {"#unpack @blur lerp 0.0", "#unpack @blur lerp 0.1", "#unpack @blur lerp 0.2",
            "#unpack @blur lerp 0.3", "#unpack @blur lerp 0.4", "#unpack @blur lerp 0.5",
            "#unpack @blur lerp 0.6", "#unpack @blur lerp 0.7", "#unpack @blur lerp 0.8",
            "#unpack @blur lerp 0.9", "#unpack @blur lerp 1.0"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.blur_fragment, container, false);
        ButterKnife.bind(this, v);

        seekblur.setMax(10);
        seekblur.setOnSeekBarChangeListener(this);
        SetDefault();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are sent, so the setProgress call in SetDefault does not call
        // UpdateBlur.
        if (fromUser) {
            ((EditActivity) getActivity()).UpdateBlur(blur[progress], progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    public void SetDefault() {
        // A stored value above 10 is clipped to the bar's maximum. The fragment must be attached
        // to an EditActivity.
        seekblur.setProgress(((EditActivity) getActivity()).GetBlurValue());
        ((EditActivity) getActivity()).SetConfig();

    }


}
