/*
 * Retrofit service with one call: GET getAll with the package name as a query, parsed into
 * AppResponse.
 */
package com.example.liteforfacebook.util.AdsApiClass;

import com.example.liteforfacebook.util.model.AppResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiAdInterface {

    @GET("getAll")
    Call<AppResponse> getAll(@Query("package_name") String packageName);
}
