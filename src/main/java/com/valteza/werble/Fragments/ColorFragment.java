/*
 * Runs a saturation and hue editor for EditActivity, with two tab labels that switch between a
 * ten-step saturation seek bar and a ColorSeekBar for hue. Saturation is sent on every user move,
 * scaled by ten to the activity's 0 to 100 range. Hue changes reach the activity only after the
 * color bar has been touched. onActivityCreated restores both controls from the activity's stored
 * strings, and these programmatic updates are kept from being sent back.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;
import com.valteza.werble.Util.ColorSeekBar;

public class ColorFragment extends Fragment implements ColorSeekBar.OnColorChangeListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.tv_hue)
    TextView tv_hue;
    @BindView(R.id.colorseekbar)
    ColorSeekBar colorSeekBar;
    @BindView(R.id.seekbarsat)
    SeekBar seekBarsat;
    /**
     * Raised by onTouch and never cleared here, so after the first touch on the color bar every
     * later color change is forwarded.
     */
    boolean from_user = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.colorcontrol, container, false);
        ButterKnife.bind(this, v);

        colorSeekBar.setOnColorChangeListener(this);
        // The touch listener is how the fragment tells user drags from programmatic color changes.
        colorSeekBar.setOnTouchListener(this);
        seekBarsat.setOnSeekBarChangeListener(this);
        // Saturation is recorded on a 0 to 100 scale and shown in tens, e.g. "50" shows as 5.
        seekBarsat.setMax(10);


        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SetDefault();
    }


    public void SetDefault() {
        // The cast truncates: "55" gives 5.
        seekBarsat.setProgress((int) (Float.parseFloat(((EditActivity) getActivity()).GetSaturation()) / 10));
        // Logs the same scaled value before truncation, e.g. "55" logs 5.5.
        Log.e("saturation:", "" + Float.parseFloat(((EditActivity) getActivity()).GetSaturation()) / 10);


        tv_hue.setTextColor(getResources().getColor(R.color.md_white_1000));
        tv_hue.setBackgroundResource(R.drawable.background_round_corners_black);

        // A hue of "0" leaves the color bar at its own default; any other value must be an integer
        // string.
        if (!((EditActivity) getActivity()).GetHue().equalsIgnoreCase("0")) {

            Log.e("color_hue :", ((EditActivity) getActivity()).GetHue());

            // The same parsed number sets both the color and the bar position; from_user is still
            // false here, so the resulting change is not forwarded.
            colorSeekBar.setColor(Integer.parseInt(((EditActivity) getActivity()).GetHue()));
            colorSeekBar.setColorBarPosition(Integer.parseInt(((EditActivity) getActivity()).GetHue()));

        }

    }

    @OnClick({R.id.tv_saturation, R.id.tv_hue})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.tv_saturation:

                // Only visibility and tab styling change here; neither tab sends anything to the
                // activity.
                seekBarsat.setVisibility(View.VISIBLE);
                colorSeekBar.setVisibility(View.GONE);
                tv_saturation.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_saturation.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_hue.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_hue.setTextColor(getResources().getColor(R.color.md_black_1000));


                break;

            case R.id.tv_hue:

                seekBarsat.setVisibility(View.GONE);
                colorSeekBar.setVisibility(View.VISIBLE);
                tv_hue.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_hue.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_saturation.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_saturation.setTextColor(getResources().getColor(R.color.md_black_1000));
                break;
        }


    }

    /**
     * Only color is used, and it is passed to SetHue with 0 as the second argument.
     */
    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

        // Ignore color changes until the user has touched the color bar
        if (from_user) {
            ((EditActivity) getActivity()).SetHue(color, 0);
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each user step is applied at once, e.g. step 7 sends UpdateSat(70), so nothing waits for
        // release.
        if (fromUser) {
            seekBarsat.setProgress(progress);
            ((EditActivity) getActivity()).UpdateSat(progress * 10);
        }
    }


    /**
     * Left empty because saturation is already sent in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the ColorSeekBar still handles the drag
        // itself.
        from_user = true;

        return false;
    }


}
