/*
 * Declares the server's endpoints; every one goes to api.php and picks its operation by the action
 * query, with the other parameters added as further query values.
 */
package com.example.it.bhojpurivideo2.api;

import com.example.it.bhojpurivideo2.model.HeaderShayariModel;
import com.example.it.bhojpurivideo2.model.ShayariCategoryModel;
import com.example.it.bhojpurivideo2.model.VideoHeaderModel;
import com.example.it.bhojpurivideo2.model.WhatsAppModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Service {

    /**
     * page is appended, so page 2 requests api.php?action=allVideos&page=2.
     */
    @GET("api.php?action=allVideos")
    Call<VideoHeaderModel> getAllVideo(@Query("page") int page);

    @GET("api.php?action=search")
    Call<VideoHeaderModel> search(@Query("keyword") String keyword);

    @GET("api.php?action=category")
    Call<VideoHeaderModel> getCategory(@Query("category") String category);

    @GET("api.php?action=shayariCategory")
    Call<List<ShayariCategoryModel>> getShayariCategory();

    /**
     * Both page and cat_id are appended, so one call asks for one page of one category.
     */
    @GET("api.php?action=shayari")
    Call<HeaderShayariModel> getAllShayari(@Query("page") int page, @Query("cat_id") String cat_id);

    /**
     * action is "wallpaper" or "whatsappStatus"; both answer a list of images.
     */
    @GET("api.php")
    Call<List<WhatsAppModel>> getImages(@Query("action") String action);
}
