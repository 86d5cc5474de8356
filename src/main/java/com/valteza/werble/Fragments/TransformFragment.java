/*
 * Shows a row of transform buttons and forwards each click to the hosting EditActivity, which does
 * the flipping, rotating or fitting. The fragment itself holds only the from/to angle pairs for
 * the two flip buttons, and it swaps each pair after every flip so that each press reverses the
 * one before. Views are bound by ButterKnife in onCreateView. The host must be an EditActivity,
 * since every click casts getActivity() to that type.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

public class TransformFragment extends Fragment {



    @BindView(R.id.iv_rotate_left)
    ImageView iv_rotate_left;


    @BindView(R.id.iv_rotate_right)
    ImageView iv_rotate_right;


    @BindView(R.id.iv_flip_horizontal)
    ImageView iv_flip_horizontal;

    @BindView(R.id.iv_flip_vertical)
    ImageView iv_flip_vertical;

    @BindView(R.id.iv_stretch_full)
    ImageView iv_stretch_full;

    /**
     * Angle pair sent with the next horizontal flip. It starts as 0 to 180 and is swapped after
     * each press.
     */
    public float start_horizontal = 0f ;
    public float end_horizontal = 180f ;

    /**
     * The vertical flip has its own toggling pair, so each axis alternates on its own.
     */
    public float start_vertical = 0f ;
    public float end_vertical = 180f ;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.transform_fragment, container, false);
        ButterKnife.bind(this, v);



        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * One handler serves all five buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_flip_horizontal,R.id.iv_flip_vertical,R.id.iv_rotate_left,R.id.iv_rotate_right,R.id.iv_stretch_full})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_flip_horizontal:

                // Both branches send the current pair and then swap it. The first press sends (1,
                // 0, 180) and leaves 180/0; the second sends (1, 180, 0) and restores 0/180.
                if(start_horizontal == 180f)
                {
                    ((EditActivity)getActivity()).FlipView(1,start_horizontal,end_horizontal);

                    start_horizontal = 0f ;
                    end_horizontal = 180f ;
                }
                else
                {
                    ((EditActivity)getActivity()).FlipView(1,start_horizontal,end_horizontal);

                    start_horizontal = 180f ;
                    end_horizontal = 0f ;

                }

                break;

            // Same toggle as the horizontal case, but it passes 0 as the first argument of
            // FlipView.
            case R.id.iv_flip_vertical:

                if(start_vertical == 180f)
                {
                    ((EditActivity)getActivity()).FlipView(0,start_vertical,end_vertical);

                    start_vertical = 0f ;
                    end_vertical = 180f ;
                }
                else
                {
                    ((EditActivity)getActivity()).FlipView(0,start_vertical,end_vertical);

                    start_vertical = 180f ;
                    end_vertical = 0f ;

                }

                break;

            // Left rotation passes 1 to Rotate; the right rotation case below passes 0.
            case R.id.iv_rotate_left:

                ((EditActivity)getActivity()).Rotate(1);
                break;


            case R.id.iv_rotate_right:

                ((EditActivity)getActivity()).Rotate(0);

                break;


            case R.id.iv_stretch_full:
                ((EditActivity)getActivity()).FitToScreen();

                break;

        }
    }



}
