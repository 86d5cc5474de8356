/*
 * Lets the user pick a playback speed on a RangeBar and passes it to the hosting EditActivity.
 * onCreateView binds the bar, registers this fragment as its listener and then restores the stored
 * index from the activity.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;
import com.valteza.werble.Util.CustomRangeBar.RangeBar;

public class TimeFragment extends Fragment implements RangeBar.OnRangeBarChangeListener {


    @BindView(R.id.rangeseekbar)
    RangeBar rangeseekbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.time_fragment,container,false);

        ButterKnife.bind(this,v);

        rangeseekbar.setOnRangeBarChangeListener(this);

        SetDefault();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex) {

        // Maps the left thumb index to a speed and passes both to the activity: 0 gives 0.25, 1
        // gives 0.5, 2 gives 1.0, 3 gives 1.25 and 4 gives 1.5. Any other index sends nothing.
        switch (leftThumbIndex)
        {
            case 0:

               ((EditActivity) getActivity()).UpdateSpeed(0.25f,0);

                break;

            case 1:

                ((EditActivity) getActivity()).UpdateSpeed(0.5f,1);

                break;

            case 2:


                ((EditActivity) getActivity()).UpdateSpeed(1.0f,2);

                break;

            case 3:

                ((EditActivity) getActivity()).UpdateSpeed(1.25f,3);

                break;

            case 4:

                ((EditActivity) getActivity()).UpdateSpeed(1.5f,4);

                break;
        }

    }

    public void SetDefault()
    {
        // Only the left thumb takes the activity's stored speed index; the second index is always
        // passed as 0.
        rangeseekbar.setThumbIndices(((EditActivity) getActivity()).GetVideoSpeed(),0);
    }
}
