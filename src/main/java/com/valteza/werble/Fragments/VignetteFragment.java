/*
 * Shows two seek bars, one for vignette intensity and one for radius, with a pair of tab-like
 * labels that choose which bar is visible. Clicking a label shows its bar, hides the other, and
 * swaps the black and white styles between the two labels. SetDefault applies the
 * intensity-selected styling when the view is created. User moves on either bar are stored in
 * vignette_intensity or vignette_radius, and changes made in code are ignored.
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

public class VignetteFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {




    @BindView(R.id.intensityseekbar)
    SeekBar intensityseekbar ;

    @BindView(R.id.radius_seek_bar)
    SeekBar radius_seek_bar ;


    @BindView(R.id.tv_vignette_intensity)
    TextView tv_vignette_intensity ;



    @BindView(R.id.tv_vignette_radius)
    TextView tv_vignette_radius ;

    /**
     * Last intensity progress set by the user. It starts at 0.
     */
    int vignette_intensity = 0 ;
    float start_point = 1.0f ;
    float end_point = 1.0f ;
    /**
     * Last radius progress set by the user. It stays 40 until the radius bar is moved.
     */
    int vignette_radius = 40 ;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.vignette_fragment, container, false);
        ButterKnife.bind(this, v);

        // The fragment listens to both bars and tells them apart by id in onProgressChanged.
        intensityseekbar.setOnSeekBarChangeListener(this);
        radius_seek_bar.setOnSeekBarChangeListener(this);

        // The radius label is hidden here, and the intensity label keeps the selected style that
        // SetDefault gives it.
        tv_vignette_radius.setVisibility(View.GONE);
        // Must run after ButterKnife.bind, because it styles the bound labels.
        SetDefault();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @OnClick({R.id.tv_vignette_intensity,R.id.tv_vignette_radius})
    public void OnClick(View v)
    {

        switch (v.getId())
        {

            // The selected label becomes white on black and the other becomes black on white. The
            // radius case below mirrors this.
            case R.id.tv_vignette_intensity:

                intensityseekbar.setVisibility(View.VISIBLE);
                radius_seek_bar.setVisibility(View.GONE);

                tv_vignette_intensity.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_vignette_intensity.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_vignette_radius.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_vignette_radius.setTextColor(getResources().getColor(R.color.md_black_1000));


                break;
            case R.id.tv_vignette_radius:

                radius_seek_bar.setVisibility(View.VISIBLE);
                intensityseekbar.setVisibility(View.GONE);

                tv_vignette_radius.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_vignette_radius.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_vignette_intensity.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_vignette_intensity.setTextColor(getResources().getColor(R.color.md_black_1000));


                break;
        }
    }



    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Changes made in code (fromUser false) leave the stored values untouched.
        if(fromUser)
        {
            if(seekBar.getId() == R.id.intensityseekbar)
            {
                vignette_intensity = progress ;
            }

            else
            if(seekBar.getId() == R.id.radius_seek_bar)
            {
                vignette_radius =progress ;
            }

        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }



    /**
     * Gives the intensity label the selected style and the radius label the unselected one. It
     * calls getResources, so the fragment must be attached when it runs.
     */
    public void SetDefault()
    {

        tv_vignette_intensity.setTextColor(getResources().getColor(R.color.md_white_1000));
        tv_vignette_intensity.setBackgroundResource(R.drawable.background_round_corners_black);

        tv_vignette_radius.setBackgroundResource(R.drawable.background_round_corners_white);
        tv_vignette_radius.setTextColor(getResources().getColor(R.color.md_black_1000));
    }



}
