/*
 * Shows shake and tilt tabs, each with its own seek bar from 0 to 100, and switches which bar is
 * visible when a tab label is tapped. onCreateView binds the views, registers this fragment as the
 * change listener on both bars and sets their ranges. The tab styling follows the other editing
 * fragments: the selected label is white on a black background and the other is black on white.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.R;

public class MotionFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_shake)
    TextView tv_shake;

    @BindView(R.id.tv_tilt)
    TextView tv_tilt;

    @BindView(R.id.seekbarshake)
    SeekBar seekBarshake;

    @BindView(R.id.seekbartilt)
    SeekBar seekBarTilt;


    float blend_amount = 0.5f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.motion_fragment,container,false);
        ButterKnife.bind(this,v);

        seekBarshake.setOnSeekBarChangeListener(this);
        seekBarTilt.setOnSeekBarChangeListener(this);

        // Both bars span 0 to 100. No tab is selected here, so the layout decides which bar is
        // visible until the first tap.
        seekBarshake.setMax(100);
        seekBarTilt.setMax(100);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.tv_shake,R.id.tv_tilt})
    public void OnClick(View view)
    {
        // Each case sets the visibility of both bars and the styling of both labels, so the result
        // depends only on which label was tapped, not on the previous state.
        switch (view.getId())
        {
            case R.id.tv_shake:

                seekBarTilt.setVisibility(View.GONE);
                seekBarshake.setVisibility(View.VISIBLE);

                tv_tilt.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_tilt.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_shake.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_shake.setTextColor(getResources().getColor(R.color.md_white_1000));
                break;

            case R.id.tv_tilt:

                seekBarTilt.setVisibility(View.VISIBLE);
                seekBarshake.setVisibility(View.GONE);

                tv_tilt.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_tilt.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_shake.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_shake.setTextColor(getResources().getColor(R.color.md_black_1000));
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if(fromUser)
        {
            switch (seekBar.getId())
            {
                case R.id.seekbarshake:

                    break;
            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
