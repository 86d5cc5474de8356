/*
 * Shows one clip of the feed in a VideoView and plays it in a loop. newInstance stores the clip in
 * the argument bundle, and onCreateView inflates and binds the layout. onViewCreated then reads
 * the clip back and sets the path, and the prepared callback starts looping playback once the
 * media is ready. Pausing the fragment stops playback.
 */
package com.valteza.werble.Fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.R;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

/**
 * One page of the shop's pager: it loops a single video.
 */
public class VideoFragmentInapp extends Fragment {
    private static final String ARG_VIDEOS = "args";

    @BindView(R.id.iv_home_feed)
    VideoView videoView;

    /**
     * The clip goes in as a Parcelable argument, so it is still there when the system recreates
     * the fragment from its saved arguments.
     */
    public static VideoFragmentInapp newInstance(DataHomeModel dataHomeModel, int current) {
        VideoFragmentInapp videoFragment = new VideoFragmentInapp();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEOS, dataHomeModel);
        args.putInt("KEY_POSITION", current);
        videoFragment.setArguments(args);
        return videoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_inapp, container, false);
        // Must run before onViewCreated touches videoView, which stays null until it is bound.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DataHomeModel dataHomeModel = getArguments().getParcelable(ARG_VIDEOS);
        videoView.setVideoPath(dataHomeModel.getVideoUrl());
        // Playback starts from the prepared callback because the player cannot start before its
        // source has been prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.start();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.stopPlayback();
    }
}
