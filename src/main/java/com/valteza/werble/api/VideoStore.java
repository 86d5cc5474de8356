/*
 * Fetches video categories from the GetAllData endpoint and keeps them on one shared instance,
 * along with the first category's videos and an Is_Loaded flag, for later reads through the
 * getters. Is_Loaded is set false on every failure path, offline included, and true only after a
 * success flag of 1 with a non-empty category list. SetVideoList lets callers replace the current
 * video list.
 */
package com.valteza.werble.api;

import android.content.Context;
import android.util.Log;

import com.valteza.werble.Util.AppNetworkStatus;
import com.valteza.werble.api.DataModel.ApiResponse;
import com.valteza.werble.api.DataModel.Category;
import com.valteza.werble.api.DataModel.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoStore {


    public static VideoStore videoStore  = null;
    /**
     * False until a load succeeds; after each GetMainList it reflects only the latest outcome.
     */
    public boolean Is_Loaded;
    List<Category> categories;
    /**
     * Starts as the first category's videos after a load; SetVideoList may replace it.
     */
    List<Video> list_videos;

    ApiService apiService;

    public static VideoStore GetInstance()
    {
        if(videoStore == null)
        {
            videoStore = new VideoStore();
            return videoStore;
        }
        else
        {
            return videoStore;
        }
    }

    public  void GetMainList(Context context,final ApiCallback apiCallback)
    {

        if(!AppNetworkStatus.getInstance(context).isOnline()){
            Is_Loaded = false;
            Log.e("api :", "No Internet");
            apiCallback.onInternetFailure("Internet Not Connected!!");
        }
        else {
            apiService = RetrofitClient.getRetrofitClient().create(ApiService.class);
            Log.e("api",apiService.GetAllData()+"" );

            apiService.GetAllData().enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                    Log.e("api :", response.toString());

                    if (response.isSuccessful()) {
                        // An empty category list is a failure too: get(0) below needs one.
                        if(response.body().getSuccess()==1 && !response.body().getCategories().isEmpty())
                        {
                            // Fields are set before onSuccess, so the callback can already read
                            // GetCategory and GetVideosList.
                            categories = response.body().getCategories();
                            list_videos = categories.get(0).getVideo();
                            Is_Loaded = true;
                            apiCallback.onSuccess(response.body().getCategories());
                        }
                        else
                        {
                            // Only the flag is reset; categories and list_videos keep the values
                            // of the last successful load.
                            Is_Loaded = false;
                            apiCallback.onFailure("Something went wrong !");
                        }
                    }
                    else
                    {
                        Is_Loaded = false;
                        apiCallback.onFailure("Something went wrong !");
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    Is_Loaded = false;
                    apiCallback.onFailure("Something went wrong !");
                }
            });

        }

    }


    /**
     * Null until the first successful load.
     */
    public List<Category> GetCategory()
    {
        return categories;
    }

    public boolean Is_Loaded()
    {
        return Is_Loaded;
    }

    public void SetVideoList(List<Video> list_videos)
    {
        this.list_videos  = list_videos;
    }

    public List<Video> GetVideosList()
    {
        return list_videos;
    }
}
