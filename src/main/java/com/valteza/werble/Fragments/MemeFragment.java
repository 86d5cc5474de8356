/*
 * Shows the top and bottom meme captions and lets the user edit or clear each one through the
 * hosting EditActivity, using index 0 for the top and 1 for the bottom. The captions are seeded
 * from the activity when the view is built, and UpdateViews lets the activity push edited text
 * back. Clearing tells the activity first and then resets the label to its prompt locally.
 */
package com.valteza.werble.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;

public class MemeFragment extends Fragment {

    @BindView(R.id.meme_text_one)
    TextView tv_one_meme;

    @BindView(R.id.meme_text_two)
    TextView tv_two_meme;

    @BindView(R.id.iv_cross_top)
    ImageView iv_cross_top;

    @BindView(R.id.iv_cross_bottom)
    ImageView iv_cross_bottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_meme,container,false);

        ButterKnife.bind(this,v);

        SetDefault();

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Tapping a caption asks the activity to edit it, and tapping a cross clears it. The bottom
     * cross uses index 1 and resets tv_two_meme.
     */
    @OnClick({R.id.meme_text_one,R.id.meme_text_two,R.id.iv_cross_bottom,R.id.iv_cross_top})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.meme_text_one:

                ((EditActivity) getActivity()).UpdateMeme(0);

                break;

            case R.id.meme_text_two:

                ((EditActivity) getActivity()).UpdateMeme(1);

                break;

            case R.id.iv_cross_bottom:

                ((EditActivity) getActivity()).ClearMeme(1);

                tv_two_meme.setText("Enter bottom text");
                break;

            case R.id.iv_cross_top:

                ((EditActivity) getActivity()).ClearMeme(0);

                tv_one_meme.setText("Enter top text");

                break;
        }
    }

    /**
     * Any id other than 0 updates the bottom caption, so id 5 writes to tv_two_meme. text must be
     * non-null because its length is read; empty text shows the prompt instead.
     */
    public void UpdateViews(String text,int id)
    {
        if(id==0) {
            if(text.length()==0)
            tv_one_meme.setText("Enter top text");
            else
                tv_one_meme.setText(text);
        }

        else {
            if(text.length()==0)
                tv_two_meme.setText("Enter bottom text");
            else
                tv_two_meme.setText(text);
        }
    }

    /**
     * Unlike UpdateViews, this shows the activity's values as they are returned, with no prompt
     * substituted for empty text.
     */
    public void SetDefault()
    {
        tv_one_meme.setText(((EditActivity) getActivity()).GetMemeTop());

        tv_two_meme.setText(((EditActivity) getActivity()).GetMemeBottom());
    }
}
