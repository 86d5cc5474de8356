/*
 * Plays one feed video in a loop and lets the user like or unlike it. newInstance packs the
 * video's DataHomeModel and its pager position into the arguments, and onViewCreated unpacks them
 * and starts playback. The MediaPlayer handed to the prepared listener is kept so that onResume
 * can restart playback and onDetach can release it. A like press sends the toggled status through
 * HomeVideoStore. The reply then drives the icon, the count and the model, and the new count is
 * reported to HomeActivity by position.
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

import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.R;
import com.valteza.werble.api.ApiCallback;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;
import com.valteza.werble.api.HomeVideoStore;
import com.valteza.werble.api.LikeVideoApi.LikeParams;
import com.valteza.werble.api.LikeVideoApi.LikeVideoData;

import java.util.List;

public class VideoFragment extends Fragment {
    /**
     * Bundle key for the parcelable video model. The position uses the separate literal key
     * KEY_POSITION.
     */
    private static final String ARG_VIDEOS = "args";

    @BindView(R.id.iv_home_feed)
    VideoView videoView ;

    @BindView(R.id.progressbar)
    ProgressBar progressBar ;


    @BindView(R.id.iv_thumbnail)
    ImageView iv_thumbnail ;

    /**
     * Set only when the VideoView finishes preparing, so it stays null until the first video is
     * ready.
     */
    MediaPlayer mediaPlayer ;


    @BindView(R.id.tv_like)
    TextView tv_like ;


    @BindView(R.id.iv_like)
    ImageView iv_like ;
    @BindView(R.id.tv_username)
    TextView tv_username ;




    int width = 300 ;
    int height = 300 ;





    /**
     * The video shown by this page, read from the arguments. playVideo and the like handler
     * dereference it, so the fragment must be created through newInstance.
     */
    DataHomeModel dataHomeModel ;

    /**
     * Working like count for the request in flight. It is reloaded from the model on every press
     * before the reply adjusts it.
     */
    int total_likes ;


    // newInstance constructor for creating fragment with arguments
    public static VideoFragment newInstance(DataHomeModel dataHomeModel, int current) {
        VideoFragment videoFragment = new VideoFragment();
        // The position travels with the model so that the like callback can tell HomeActivity
        // which page to update.
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEOS, dataHomeModel);
        args.putInt("KEY_POSITION",current);
        videoFragment.setArguments(args);


        return videoFragment;
    }

    /**
     * Pager index of this page, passed to HomeActivity.UpdatePageItem after a like changes.
     */
    int current_position ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.home_feed_list_row_video, container, false);
        ButterKnife.bind(this, v);


        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are unpacked here, after binding, because playVideo needs both the model and
        // the bound VideoView.
        if (view != null) {
            if(getArguments() != null)
            {

                 dataHomeModel = getArguments().getParcelable(ARG_VIDEOS);
                 current_position = getArguments().getInt("KEY_POSITION");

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

        Log.e("current :",""+current_position);
        // Playback restarts only when a player was prepared earlier and the view has stopped, as
        // after onPause. On the first resume mediaPlayer is still null, so the start made in
        // onViewCreated is not repeated.
        if(videoView != null && mediaPlayer != null) {

            if (!videoView.isPlaying()) {
                playVideo();
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        if(videoView != null)
        {
            // This stops playback rather than pausing it, so onResume has to set the path again
            // through playVideo.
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


        // Releases the last prepared player. Nothing is released if no video ever finished
        // preparing.
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
        }
    }



    @OnClick({R.id.iv_like})
    public void OnClick(View v)
    {


        switch (v.getId())
        {

            case R.id.iv_like:
                LikeParams likeParams = new LikeParams();

                // Requests the opposite of the stored status: "1" becomes "0", and any other value
                // becomes "1".
                if(dataHomeModel.getMyLikeStatus().equalsIgnoreCase("1"))
                {
                    likeParams.setLikeStatus("0");

                }
                else
                {
                    likeParams.setLikeStatus("1");
                }
                // The button stays disabled until a callback arrives, so repeated taps cannot
                // overlap requests. Each of the three callbacks enables it again.
                iv_like.setEnabled(false);
                likeParams.setDeviceID(HomeActivity.deviceId);
                likeParams.setVideoId(dataHomeModel.getVideoId());

                total_likes = 0;

                // The count starts from the model on each press, so the reply's +1 or -1 applies
                // to the value saved at the end of the last onSuccess.
                total_likes = dataHomeModel.getLikeCount();
                HomeVideoStore.GetInstance().LikeVideo(getActivity(), likeParams, new ApiCallback() {
                    @Override
                    public void onSuccess(Object response) {

                        List<LikeVideoData> likeVideoDataList = (List<LikeVideoData>) response;

                        // Only the first entry of the reply is read. Its status, not the requested
                        // one, decides the icon and the count.
                        LikeVideoData likeVideoData = likeVideoDataList.get(0);



                        // Status 1 means liked: a stored count of 5 becomes 6.
                        if(likeVideoData.getLikeStatus() == 1)
                        {

                            iv_like.setImageResource(R.mipmap.like);
                            total_likes+=1;
                            tv_like.setText(""+total_likes);
                            dataHomeModel.setMyLikeStatus(""+likeVideoData.getLikeStatus());

                            // Skipped when the fragment is no longer attached, so the activity
                            // cast never runs on null.
                            if (getActivity() != null) ((HomeActivity) getActivity()).UpdatePageItem(current_position,total_likes,""+likeVideoData.getLikeStatus());
                            iv_like.setEnabled(true);
                        }
                        else
                        {
                            iv_like.setImageResource(R.mipmap.like_empty);


                            // Any other status counts as unliked. A count of 5 becomes 4, and 0
                            // stays 0 because of the clamp below.
                            total_likes = total_likes - 1;
                            if(total_likes < 0 )
                            {
                                total_likes = 0 ;
                            }
                            tv_like.setText(""+total_likes);
                            dataHomeModel.setMyLikeStatus("0");



                            dataHomeModel.setMyLikeStatus(""+likeVideoData.getLikeStatus());
                            if (getActivity() != null) ((HomeActivity) getActivity()).UpdatePageItem(current_position,total_likes,""+likeVideoData.getLikeStatus());
                            iv_like.setEnabled(true);


                        }
                        // Saved back to the model so that the next press starts from the updated
                        // count.
                        dataHomeModel.setLikeCount(total_likes);



                    }

                    @Override
                    public void onFailure(String error) {
                        iv_like.setEnabled(true);
                    }

                    @Override
                    public void onInternetFailure(String error) {
                        iv_like.setEnabled(true);
                    }
                });
                break;
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }



    private void playVideo() {

        // Nothing plays if the model has no URL or the view was not bound. In that case the
        // thumbnail and spinner stay visible.
        if (dataHomeModel.getVideoUrl() != null && videoView != null) {

            videoView.setVideoPath(dataHomeModel.getVideoUrl());
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {

                    // If a player is still held while the view reports playing, that player is
                    // reset before the new one replaces it.
                    if (mediaPlayer != null && videoView.isPlaying()) {
                        mediaPlayer.reset();
                    }

                    mediaPlayer = mp;
                    // Looping is set after start. The thumbnail and spinner are hidden only once
                    // playback has begun.
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                    iv_thumbnail.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }
            });
        }

    }



}
