package com.valteza.werble.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client on Url.BASE_URL with the gson converter; it is built again when the base URL
 * has changed.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Url.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Url.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
