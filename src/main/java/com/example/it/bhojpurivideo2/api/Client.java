/*
 * Builds a new Retrofit instance on every call, resolving Service's relative paths against
 * SD.BASE_URL and turning JSON replies into the model classes with Gson.
 */
package com.example.it.bhojpurivideo2.api;

import com.example.it.bhojpurivideo2.util.SD;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(SD.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
