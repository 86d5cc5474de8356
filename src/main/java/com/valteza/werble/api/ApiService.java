/*
 * Retrofit interface of three POST endpoints relative to the client's base URL. GetAllData sends
 * no body; the other two send their parameter object as the request body. RetrofitClient's
 * instance creates the implementation.
 */
package com.valteza.werble.api;

import com.valteza.werble.api.DataModel.ApiResponse;
import com.valteza.werble.api.HomeVideoApi.HomeVideosModel;
import com.valteza.werble.api.HomeVideoApi.VideoApiParams;
import com.valteza.werble.api.LikeVideoApi.LikeParams;
import com.valteza.werble.api.LikeVideoApi.LikeVideoDataResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    @POST("videoAndroidApis/videoFetchingApi.php")
    Call<ApiResponse> GetAllData();

    @POST("werble/public/api/getVideos")
    Call<HomeVideosModel> GetHomeVideosList(@Body VideoApiParams videoApiParams);

    @POST("werble/public/api/likeVideo")
    Call<LikeVideoDataResponse> LikeVideo(@Body LikeParams likeParams);
}
