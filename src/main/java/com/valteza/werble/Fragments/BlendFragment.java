/*
 * Lets the user pick a blend style on a RangeBar and a blend amount on a SeekBar, with two tabs
 * switching which control is shown. A style change first updates the shared WerbleFilter. Both
 * controls then send the filter's PorterDuff mode, the style index and the amount to
 * EditActivity.SetLayer. SetDefault loads the style and amount the activity has recorded, and it
 * needs the fragment to be attached to an EditActivity.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Filters.WerbleFilter;
import com.valteza.werble.R;
import com.valteza.werble.Util.CustomRangeBar.RangeBar;

public class BlendFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {


    /**
     * The amount a picked style is applied with; SetDefault starts it at the slot's recorded one.
     */
    int blend_amount = 128;
    /**
     * The style index last applied; SetDefault starts it at the slot's recorded one, and the
     * listener ignores an index equal to it.
     */
    int prevoius_left = 2;
    /**
     * Holds the last style toast so that it can be cancelled when the next one is shown.
     */
    Toast toastMessage;

    @BindView(R.id.seekblendamount)
    SeekBar seekblendamount;

    @BindView(R.id.tv_blend_style)
    TextView tv_blend_style;

    @BindView(R.id.tv_blend_amount)
    TextView tv_blend_amount;

    @BindView(R.id.rangeseekbar)
    RangeBar rangeseekbar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.blend_fragment, container, false);
        ButterKnife.bind(this, v);

        rangeseekbar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int left) {
                // The guard drops repeat events for the same index, so SetLayer runs only on a
                // real change.
                if (left != prevoius_left) {

                    prevoius_left = left;
                    WerbleFilter.GetInstance().SetLayer(rangeBar.getLeftIndex());


                    String filter_name = WerbleFilter.GetInstance().GetBlendFilterName();
                    // Capitalises the style name for the toast, so "darken" becomes "Darken". The
                    // name must not be empty, which holds for every name SetLayer sets.
                    filter_name = filter_name.substring(0, 1).toUpperCase() + filter_name.substring(1).toLowerCase();

                    // Cancelling the previous toast stops rapid style changes from queuing a
                    // backlog of messages.
                    if (toastMessage != null) {
                        toastMessage.cancel();
                    }

                    toastMessage = Toast.makeText(getActivity(), filter_name, Toast.LENGTH_SHORT);
                    toastMessage.show();

                    Log.e("left", "" + rangeBar.getLeftIndex());

                    ((EditActivity) getActivity()).SetLayer(WerbleFilter.GetInstance().GetFilterLayer(), left, blend_amount);
                }

            }



        });

        seekblendamount.setOnSeekBarChangeListener(this);
        // The maximum is set before SetDefault calls setProgress, because a stored amount above
        // the default maximum of 100 would otherwise be clipped.
        seekblendamount.setMax(255);
        SetDefault();


        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Swaps which control is visible. The chosen tab is drawn white on black and the other black
     * on white.
     */
    @OnClick({R.id.tv_blend_amount, R.id.tv_blend_style})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_blend_amount:

                seekblendamount.setVisibility(View.VISIBLE);
                rangeseekbar.setVisibility(View.GONE);

                tv_blend_amount.setTextColor(getResources().getColor(R.color.md_white_1000));
                tv_blend_amount.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_blend_style.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_blend_style.setTextColor(getResources().getColor(R.color.md_black_1000));

                break;


            case R.id.tv_blend_style:
                seekblendamount.setVisibility(View.GONE);
                rangeseekbar.setVisibility(View.VISIBLE);
                tv_blend_amount.setTextColor(getResources().getColor(R.color.md_black_1000));
                tv_blend_amount.setBackgroundResource(R.drawable.background_round_corners_white);
                tv_blend_style.setBackgroundResource(R.drawable.background_round_corners_black);
                tv_blend_style.setTextColor(getResources().getColor(R.color.md_white_1000));
                break;
        }


    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, so the setProgress call in SetDefault does not send an extra
        // SetLayer.
        if (fromUser) {
            blend_amount = progress;
            ((EditActivity) getActivity()).SetLayer(WerbleFilter.GetInstance().GetFilterLayer(), prevoius_left, blend_amount);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void SetDefault() {
        Log.e("default_left", "" + ((EditActivity) getActivity()).GetBlendPosition());
        // Applies the stored style to the shared filter straight away so that a later amount
        // change sends the right PorterDuff mode.
        prevoius_left = ((EditActivity) getActivity()).GetBlendPosition();
        WerbleFilter.GetInstance().SetLayer(prevoius_left);
        rangeseekbar.setThumbIndices(prevoius_left, 0);
        seekblendamount.setVisibility(View.GONE);
        rangeseekbar.setVisibility(View.VISIBLE);

        tv_blend_amount.setTextColor(getResources().getColor(R.color.md_black_1000));
        tv_blend_amount.setBackgroundResource(R.drawable.background_round_corners_white);
        tv_blend_style.setBackgroundResource(R.drawable.background_round_corners_black);
        tv_blend_style.setTextColor(getResources().getColor(R.color.md_white_1000));

        // The stored amount is a float, and the int cast truncates it, so 127.9 becomes 127.
        float progress = ((EditActivity)getActivity()).GetBlendAmount();
        Log.e("progress_ :",""+progress);
        seekblendamount.setProgress((int)progress);
        blend_amount = (int) progress;

    }
}
