/*
 * Fetches the home video list for a device and sends like requests through Retrofit, reporting
 * back through ApiCallback. Each method first checks connectivity and, when offline, calls
 * onInternetFailure without any request. Otherwise it builds the service and enqueues an
 * asynchronous call; success needs both a successful HTTP response and a body success flag of 1,
 * and every other outcome calls onFailure with the same generic text. Only GetMainList stores its
 * result, in dataHomeVideos.
 */
package com.valteza.werble.api;

import android.content.Context;
import android.util.Log;

import com.valteza.werble.Util.AppNetworkStatus;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;
import com.valteza.werble.api.HomeVideoApi.HomeVideosModel;
import com.valteza.werble.api.HomeVideoApi.VideoApiParams;
import com.valteza.werble.api.LikeVideoApi.LikeParams;
import com.valteza.werble.api.LikeVideoApi.LikeVideoDataResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeVideoStore {


    public static HomeVideoStore videoStore  = null;

    /**
     * Recreated from RetrofitClient on every request.
     */
    ApiService apiService;

    /**
     * Assigned only after a successful GetMainList, once onSuccess has returned.
     */
    List<DataHomeModel> dataHomeVideos;

    public static HomeVideoStore GetInstance()
    {
        if(videoStore == null)
        {
            videoStore = new HomeVideoStore();
            return videoStore;
        }
        else
        {
            return videoStore;
        }
    }

    /**
     * The raw ApiCallback type means onSuccess receives the DataHomeModel list untyped.
     */
    public  void GetMainList(Context context, String deviceId, final ApiCallback apiCallback)
    {

        if(!AppNetworkStatus.getInstance(context).isOnline()){
            Log.e("api :", "No Internet");
            apiCallback.onInternetFailure("Internet Not Connected!!");
        }
        else {
            apiService = RetrofitClient.getRetrofitClient().create(ApiService.class);
            Log.e("api",apiService.GetAllData()+"" );
            VideoApiParams videoApiParams = new VideoApiParams();
            // Concatenating "" turns a null deviceId into the string "null".
            videoApiParams.setDeviceID(deviceId+"");

            // enqueue returns at once; the callbacks run later, so GetMainList ends before any
            // result arrives.
            apiService.GetHomeVideosList(videoApiParams).enqueue(new Callback<HomeVideosModel>() {

                @Override
                public void onResponse(Call<HomeVideosModel> call, Response<HomeVideosModel> response) {

                    Log.e("api :", response.toString());
                    if (response.isSuccessful()) {
                        if(response.body().getSuccess()==1)
                        {
                            // onSuccess runs before dataHomeVideos is set, so code inside the
                            // callback that reads the field sees the previous list.
                            apiCallback.onSuccess(response.body().getData());
                            dataHomeVideos = response.body().getData();
                        }
                        else
                        {
                            apiCallback.onFailure("Something went wrong !");
                        }
                    }
                    else
                    {
                        apiCallback.onFailure("Something went wrong !");
                    }
                }

                @Override
                public void onFailure(Call<HomeVideosModel> call, Throwable t) {

                    // Network and conversion errors give the same message as a server failure; the
                    // Throwable is not passed on.
                    apiCallback.onFailure("Something went wrong !");

                }
            });
        }

    }

    /**
     * Passes the response data to onSuccess and keeps nothing on the instance.
     */
    public void LikeVideo(Context context, LikeParams likeParams, final ApiCallback apiCallback)
    {
        if(!AppNetworkStatus.getInstance(context).isOnline()){
            Log.e("api :", "No Internet");
            apiCallback.onInternetFailure("Internet Not Connected!!");
        }
        else {

            apiService = RetrofitClient.getRetrofitClient().create(ApiService.class);
            Log.e("api", apiService.GetAllData() + "");
            apiService.LikeVideo(likeParams).enqueue(new Callback<LikeVideoDataResponse>() {

                @Override
                public void onResponse(Call<LikeVideoDataResponse> call, Response<LikeVideoDataResponse> response) {

                    Log.e("api :", response.toString());

                    if (response.isSuccessful()) {
                        if(response.body().getSuccess()==1) {
                            apiCallback.onSuccess(response.body().getData());
                        }
                        else
                        {
                            apiCallback.onFailure("Something went wrong !");

                        }
                    }
                    else
                    {
                        apiCallback.onFailure("Something went wrong !");
                    }
                }

                @Override
                public void onFailure(Call<LikeVideoDataResponse> call, Throwable t) {

                    apiCallback.onFailure("Something went wrong !");
                }
            });

        }
    }
}
