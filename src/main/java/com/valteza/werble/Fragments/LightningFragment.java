/*
 * Shows four adjustment tabs (brightness, contrast, gamma and exposure), each with a label and a
 * seek bar, and passes the value of a released bar to the hosting EditActivity. onCreateView binds
 * the views, selects the brightness tab, registers this fragment on all four bars, sets their
 * maximums and then seeds their positions from the activity through SetDefault. SetData shows only
 * the chosen bar and restyles the labels so the chosen one is white on black. The activity learns
 * a value only in onStopTrackingTouch, so dragging alone sends nothing. Every activity call casts
 * getActivity() to EditActivity, so the fragment must be attached to one.
 */
package com.valteza.werble.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

public class LightningFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_brightness)
    TextView tv_brightness;

    @BindView(R.id.tv_contrast)
    TextView tv_contrast;

    @BindView(R.id.tv_gamma)
    TextView tv_gamma;

    @BindView(R.id.tv_exposure)
    TextView  tv_exposure;

    @BindView(R.id.seekbrightness)
    SeekBar seekbrightness;

    @BindView(R.id.seekcontrast)
    SeekBar seekcontrast;

    @BindView(R.id.seekgamma)
    SeekBar seekgamma;

    @BindView(R.id.seekexposure)
    SeekBar seekexposure;

    /**
     * Tab selectors passed to SetData. Final instance fields with constant initialisers are
     * constant expressions, which is why they can be used as case labels there; their values only
     * need to differ.
     */
    public final int BRIGHTNESS =0,CONTRAST=1,GAMMA=2,EXPOSURE=3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.lightning_fragment,container,false);

        ButterKnife.bind(this,v);

        // Selecting a tab only changes visibility and styling, so doing it before the listeners
        // and maximums are set does not affect any bar value.
        SetData(BRIGHTNESS);

        // Listeners are registered before SetDefault, so its setProgress calls do reach
        // onProgressChanged, but with fromUser false, which that method ignores.
        seekbrightness.setOnSeekBarChangeListener(this);
        seekexposure.setOnSeekBarChangeListener(this);
        seekgamma.setOnSeekBarChangeListener(this);
        seekcontrast.setOnSeekBarChangeListener(this);

        // Maximums are set before SetDefault so that setProgress clamps against these ranges. For
        // example, a stored contrast of 25 fits within 0 to 30, but a stored brightness of 15
        // would be held at 10.
        seekcontrast.setMax(30);

        seekbrightness.setMax(10);

        seekgamma.setMax(12);

        seekexposure.setMax(10);

        SetDefault();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.tv_brightness,R.id.tv_contrast,R.id.tv_exposure,R.id.tv_gamma})
    public void OnClick(View view)
    {
        // Maps each tapped label to its tab; the four ids here are the same four that the click
        // binding is declared for.
        switch (view.getId())
        {
            case R.id.tv_brightness:

                SetData(BRIGHTNESS);

                break;

            case R.id.tv_contrast:

                SetData(CONTRAST);


                break;

            case R.id.tv_exposure:

                SetData(EXPOSURE);


                break;

            case R.id.tv_gamma:

                SetData(GAMMA);
                
                break;
        }
    }

    /**
     * Each case sets every bar's visibility and every label's colour and background, so the result
     * depends only on id and not on the previous tab. An id outside 0 to 3 changes nothing. Labels
     * are made visible here but never hidden.
     */
    public void SetData(int id)
    {
        switch (id)
        {
            case BRIGHTNESS:

                tv_brightness.setVisibility(View.VISIBLE);
                seekbrightness.setVisibility(View.VISIBLE);
                seekcontrast.setVisibility(View.GONE);
                seekgamma.setVisibility(View.GONE);
                seekexposure.setVisibility(View.GONE);
                tv_brightness.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_contrast.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_gamma.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_exposure.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_brightness.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_contrast.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_gamma.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_exposure.setBackgroundResource(R.drawable.background_round_corners_white);
                break;

            case CONTRAST:

                tv_contrast.setVisibility(View.VISIBLE);
                seekcontrast.setVisibility(View.VISIBLE);
                seekbrightness.setVisibility(View.GONE);
                seekgamma.setVisibility(View.GONE);
                seekexposure.setVisibility(View.GONE);
                tv_brightness.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_contrast.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_gamma.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_exposure.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_brightness.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_contrast.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_gamma.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_exposure.setBackgroundResource(R.drawable.background_round_corners_white);

                break;

            case GAMMA:

                tv_gamma.setVisibility(View.VISIBLE);
                seekbrightness.setVisibility(View.GONE);
                seekcontrast.setVisibility(View.GONE);
                seekgamma.setVisibility(View.VISIBLE);
                seekexposure.setVisibility(View.GONE);
                tv_brightness.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_contrast.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_gamma.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_exposure.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_brightness.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_contrast.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_gamma.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_exposure.setBackgroundResource(R.drawable.background_round_corners_white);
                break;

            case EXPOSURE:

                tv_exposure.setVisibility(View.VISIBLE);
                seekexposure.setVisibility(View.VISIBLE);
                seekcontrast.setVisibility(View.GONE);
                seekgamma.setVisibility(View.GONE);
                seekbrightness.setVisibility(View.GONE);
                tv_exposure.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_contrast.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_gamma.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_brightness.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_brightness.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_contrast.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_gamma.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_exposure.setBackgroundResource(R.drawable.background_round_corners_black);

                break;
        }
    }

    /**
     * Holds the last brightness from a drag or a release. It starts at 0.5, but once touched it
     * only ever holds whole progress steps from 0 to 10.
     */
    float brightness_value = 0.5f;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags are handled here; programmatic setProgress calls, such as those in
        // SetDefault, arrive with fromUser false. While dragging, only these fields change.
        if(fromUser)
        {
            switch (seekBar.getId())
            {
                case R.id.seekbrightness:

                    is_from_user = true;

                    brightness_value = progress;

                break;

                case R.id.seekcontrast:

                    is_from_user = true;

                break;

                case R.id.seekexposure:

                    is_from_user = true;


                break;

                case R.id.seekgamma:



                    is_from_user = true;


                break;
            }
        }
    }

    /**
     * Set to true by a user drag on any of the four bars and reset to false when a touch on one of
     * them is released.
     */
    boolean is_from_user;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // On release, the bar's final progress goes to the matching activity method: brightness to
        // SetBrightness, contrast to SetContrast, exposure to adjustExposure, and the gamma bar to
        // adjustSharpness.
        switch (seekBar.getId())
        {
            case R.id.seekbrightness:

                ((EditActivity) getActivity()).SetBrightness(seekBar.getProgress());

                // Re-reading the progress keeps brightness_value equal to the value just sent,
                // even if no user-flagged progress change came before the release.
                brightness_value = seekBar.getProgress();

                is_from_user = false;

                break;

            case R.id.seekcontrast:

                ((EditActivity) getActivity()).SetContrast(seekBar.getProgress());

                is_from_user = false;

                break;

            case R.id.seekexposure:

                ((EditActivity) getActivity()).adjustExposure(seekBar.getProgress());

                is_from_user = false;

                break;

            case R.id.seekgamma:

                ((EditActivity) getActivity()).adjustSharpness(seekBar.getProgress());

                is_from_user = false;

                break;
        }

    }

    public void SetDefault()
    {
        // Reads each stored value from the activity as a string, parses it and moves the matching
        // bar, then calls SetLightningConfig. The order is brightness, exposure, gamma, contrast.
        // If one value does not parse (for example "1.5" for gamma), the bars for brightness and
        // exposure keep their new positions, while contrast and SetLightningConfig are skipped.
        try
        {
            seekbrightness.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetBrightness()));

            seekexposure.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetExposure()));

            seekgamma.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetGammaValue()));

            seekcontrast.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetContrast()));

            ((EditActivity) getActivity()).SetLightningConfig();
        }

        catch (NumberFormatException ne)
        {
            // A parse failure is only logged; the bars that were not reached keep whatever
            // progress they had.
            Log.e("Number Format Exception",""+ne);
        }
    }
    }
