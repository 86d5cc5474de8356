/*
 * Maps each pager page directly to one DataHomeModel and builds a VideoFragmentInapp for it.
 */
package com.valteza.werble.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valteza.werble.Fragments.VideoFragmentInapp;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

import java.util.List;

public class InAppPagerAdapter extends FragmentPagerAdapter {

    int numVideos;
    List<DataHomeModel> homeVideosModelList;


    public InAppPagerAdapter(final FragmentManager fm, int numVideos, List<DataHomeModel> homeVideosModelList) {
        super(fm);
        this.numVideos = numVideos;
        this.homeVideosModelList = homeVideosModelList;
    }

    @Override
    public Fragment getItem(int i) {

        // No wrapping: page i uses list entry i, so the list must hold at least numVideos entries
        // or getItem throws.
        return VideoFragmentInapp.newInstance(homeVideosModelList.get(i), i);

    }

    @Override
    public int getCount() {
        // numVideos is used as given and is not checked against the list size.
        return numVideos;
    }


}
