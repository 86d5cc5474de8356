/*
 * Fills a pager with one Fragment_No_Internet page per counted video, and the pages are built
 * without reading the list it is given.
 */
package com.valteza.werble.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valteza.werble.Fragments.Fragment_No_Internet;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

import java.util.List;

public class HomeFeedPagerAdapterLocal extends FragmentPagerAdapter {

    int numVideos;
    List<DataHomeModel> homeVideosModelList;


    public HomeFeedPagerAdapterLocal(final FragmentManager fm, int numVideos, List<DataHomeModel> homeVideosModelList) {
        super(fm);
        this.numVideos = numVideos;
        this.homeVideosModelList = homeVideosModelList;
    }

    @Override
    public Fragment getItem(int i) {


        // Every page gets a new no-internet fragment regardless of i.
        return Fragment_No_Internet.newInstance();

    }

    @Override
    public int getCount() {
        // Only the page count depends on numVideos; the content of every page is the same.
        return numVideos;
    }


}
