/*
 * Runs a saturation and hue editor panel for EditActivity, with two tab labels that switch between
 * a 0–100 saturation seek bar and a horizontal strip of palette colors. onCreateView binds the
 * views, sets up the seek bar and fills the color strip centered on the activity's stored hue
 * position. onActivityCreated then restores the seek bar from the activity's saturation string and
 * styles the hue tab as selected. Seek bar moves only raise the from_user flag, and the value is
 * sent to the activity when the user lets go. The host activity must be an EditActivity, because
 * every call back to it is a cast.
 */
package com.valteza.werble.Fragments;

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
import com.valteza.werble.Pallete.CenterLockHorizontalScrollview;
import com.valteza.werble.Pallete.ColorAdapter;
import com.valteza.werble.Pallete.ColorPallete;
import com.valteza.werble.R;

import java.util.ArrayList;

public class Circular_Color_Fragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_saturation)
    TextView tv_saturation;
    @BindView(R.id.tv_hue)
    TextView tv_hue;
    @BindView(R.id.seekbarsat)
    SeekBar seekBarsat;
    @BindView(R.id.color_scrollView_tab1)
    CenterLockHorizontalScrollview colorScrollViewTab1;

    /**
     * The adapter wraps the palette list and is attached to colorScrollViewTab1, which also gets
     * it in addColor.
     */
    ColorAdapter adapter;
    ArrayList<Integer> arrayList;
    /**
     * Set by onProgressChanged for user drags and cleared in onStopTrackingTouch, so only a drag
     * the user finishes reaches UpdateSat.
     */
    boolean from_user = false;
    /**
     * Starts non-null so the first addColor takes the branch that reads the hue position; after
     * that it holds whatever GetHuePosition returned.
     */
    String item_position = "0";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.circular_color_fragment, container, false);
        // Binding must happen before the bound views are used on the next lines, or they would
        // still be null.
        ButterKnife.bind(this, v);

        seekBarsat.setOnSeekBarChangeListener(this);
        // The progress is forwarded unscaled, so saturation here is on the activity's 0 to 100
        // scale.
        seekBarsat.setMax(100);
         // Filling the strip here needs getActivity() to be an EditActivity already, because the
         // hue position is read from it.
         addColor();
        return v;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, so the EditActivity getters can be read safely.
        SetDefault();
    }

    public void SetDefault() {
        // The saturation string must be a whole number, e.g. "50" gives progress 50; a value like
        // "50.5" makes parseInt throw NumberFormatException.
        seekBarsat.setProgress(Integer.parseInt(((EditActivity) getActivity()).GetSaturation()));


        // Marks the hue tab as selected, white text on a black rounded background.
        tv_hue.setTextColor(getResources().getColor(R.color.md_white_1000));
        tv_hue.setBackgroundResource(R.drawable.background_round_corners_black);

        // A non-"0" hue is only logged here, and the strip position comes from addColor instead.
        if (!((EditActivity) getActivity()).GetHue().equalsIgnoreCase("0")) {
            Log.e("color_hue :", ((EditActivity) getActivity()).GetHue());
        }
    }

    @OnClick({R.id.tv_saturation, R.id.tv_hue})
    public void OnClick(View view) {

        switch (view.getId()) {

            case R.id.tv_saturation:

                // The saturation tab shows the seek bar and hides the color strip, restyles both
                // tabs, then asks the activity to SetLightningConfig; the hue tab does not make
                // that call.
                seekBarsat.setVisibility(View.VISIBLE);
                colorScrollViewTab1.setVisibility(View.GONE);

                tv_saturation.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_saturation.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_hue.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_hue.setTextColor(getResources().getColor(R.color.md_black_1000));

                ((EditActivity) getActivity()).SetLightningConfig();
                break;

            case R.id.tv_hue:

                seekBarsat.setVisibility(View.GONE);
                colorScrollViewTab1.setVisibility(View.VISIBLE);

                tv_hue.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_hue.setBackgroundResource(R.drawable.background_round_corners_black);

                tv_saturation.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_saturation.setTextColor(getResources().getColor(R.color.md_black_1000));

                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls, such as the one in SetDefault, pass fromUser false and
        // leave the flag alone.
        if (fromUser) {
            from_user = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Apply the saturation only once the user releases the seek bar
        if (from_user) {
            // Reads the final position on release, e.g. a drag ending at 70 sends UpdateSat(70).
            int progress = seekBar.getProgress();
            seekBarsat.setProgress(progress);
            ((EditActivity) getActivity()).UpdateSat(progress);

            // Resetting the flag means a later touch with no drag does not send the same value
            // again.
            from_user = false;
        }
    }

    private void addColor() {

        // Any list from an earlier call is emptied before the palette list replaces it.
        if (arrayList != null && !arrayList.isEmpty()) {
            arrayList.clear();
        }

        arrayList = ColorPallete.GetInstance().GetColorList();
        adapter = new ColorAdapter(getActivity(), arrayList, colorScrollViewTab1);
        colorScrollViewTab1.setAdapter(getActivity(), adapter);

        // The else branch runs only if an earlier call stored null from GetHuePosition, because
        // nothing else assigns item_position.
        if (item_position != null) {


            item_position = ((EditActivity) getActivity()).GetHuePosition();

            Log.e("text_color_pos_load", item_position + "--");

            // The stored position must parse as an int, e.g. "3" centers the strip on the fourth
            // color.
            colorScrollViewTab1.setCenter(getContext(), Integer.parseInt(item_position), 1);

            adapter.notifyDataSetChanged();

        } else {
            Log.e("item_position=", "null--");
        }
    }

}
