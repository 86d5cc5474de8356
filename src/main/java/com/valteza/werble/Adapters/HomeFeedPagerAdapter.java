/*
 * Supplies VideoFragment pages for a pager over the home feed, running through the video list
 * twice.
 */
package com.valteza.werble.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valteza.werble.Fragments.VideoFragment;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

import java.util.List;

public class HomeFeedPagerAdapter extends FragmentPagerAdapter {

    int numVideos;
    List<DataHomeModel> homeVideosModelList;


    public HomeFeedPagerAdapter(final FragmentManager fm, int numVideos, List<DataHomeModel> homeVideosModelList) {
        super(fm);
        this.numVideos = numVideos;
        this.homeVideosModelList = homeVideosModelList;
    }

    @Override
    public Fragment getItem(int i) {


        // Pages wrap with i % numVideos: with 3 videos, pages 3 to 5 show videos 0 to 2 again, and
        // the wrapped index is passed as the fragment's position.
        return VideoFragment.newInstance(homeVideosModelList.get(i % numVideos), i % numVideos);

    }

    @Override
    public int getCount() {
        // Twice the video count; with numVideos 0 the pager has no pages and getItem is never
        // called.
        return numVideos * 2;
    }


}
