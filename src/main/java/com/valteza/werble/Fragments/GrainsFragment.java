package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

/**
 * Grain strength 0..255: the grain clip is shown over the preview at that strength and the value
 * goes into the render. The host must be an EditActivity.
 */
public class GrainsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seekblur)
    SeekBar seekblur;

    @BindView(R.id.tv_blur)
    TextView tv_blur;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.grains_fragment, container, false);
        ButterKnife.bind(this, v);

        seekblur.setMax(255);
        seekblur.setOnSeekBarChangeListener(this);
        SetDefault();
        return v;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user changes are applied; SetDefault's setProgress is not sent back.
        if (fromUser) {
            ((EditActivity) getActivity()).UpdateGrains(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void SetDefault() {
        seekblur.setProgress(((EditActivity) getActivity()).GetGrainsIntensity());
    }
}
