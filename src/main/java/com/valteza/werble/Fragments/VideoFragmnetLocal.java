/*
 * Plays one video from a DataHomeModel in a loop, using the feed page's layout and lifecycle but
 * with no like handling. newInstance stores the model and a position in the arguments, and
 * onViewCreated reads the model back and starts playback. The MediaPlayer captured when the
 * VideoView is prepared lets onResume restart a stopped video and onDetach release it. The like
 * button is bound to a click handler that does nothing.
 */
package com.valteza.werble.Fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.R;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

public class VideoFragmnetLocal extends Fragment {
    private static final String ARG_VIDEOS = "args";

    @BindView(R.id.iv_home_feed)
    VideoView videoView;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;


    @BindView(R.id.iv_thumbnail)
    ImageView iv_thumbnail;

    MediaPlayer mediaPlayer;


    @BindView(R.id.tv_like)
    TextView tv_like;


    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_username)
    TextView tv_username;


    // newInstance constructor for creating fragment with arguments
    public static VideoFragmnetLocal newInstance(DataHomeModel dataHomeModel, int current) {

        VideoFragmnetLocal videoFragment = new VideoFragmnetLocal();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEOS, dataHomeModel);
        args.putInt("KEY_POSITION", current);
        videoFragment.setArguments(args);


        return videoFragment;
    }

    int current_position;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.home_feed_list_row_video, container, false);
        ButterKnife.bind(this, v);


        return v;
    }

    /**
     * Read from the arguments in onViewCreated. playVideo dereferences it, so the fragment must
     * come from newInstance.
     */
    DataHomeModel dataHomeModel;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Playback is started here, after ButterKnife has bound the VideoView that playVideo
        // needs.
        if (view != null) {
            if (getArguments() != null) {

                dataHomeModel = getArguments().getParcelable(ARG_VIDEOS);

                playVideo();

            }


        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();

        Log.e("current :", "" + current_position);
        // Replays only after a player was captured and playback has stopped, as after the
        // stopPlayback call in onPause.
        if (videoView != null && mediaPlayer != null) {

            if (!videoView.isPlaying()) {
                playVideo();
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        if (videoView != null) {
            // stopPlayback tears down the current playback, which is why onResume goes back
            // through playVideo instead of calling start.
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();


        // mediaPlayer is null until the first prepared callback, so a fragment detached before its
        // video loaded releases nothing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    @OnClick({R.id.iv_like})
    public void OnClick(View v) {


        switch (v.getId()) {

            case R.id.iv_like:
                break;
        }
    }



    private void playVideo() {

        // Needs both a URL and a bound view; otherwise the thumbnail and spinner stay visible.
        if (dataHomeModel.getVideoUrl() != null && videoView != null) {

            videoView.setVideoPath(dataHomeModel.getVideoUrl());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // Resets a previously held player only while the view reports playing, then
                    // takes over the newly prepared one.
                    if (mediaPlayer != null && videoView.isPlaying()) {
                        mediaPlayer.reset();
                    }

                    mediaPlayer = mp;
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    iv_thumbnail.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }
            });
        }

    }




}
