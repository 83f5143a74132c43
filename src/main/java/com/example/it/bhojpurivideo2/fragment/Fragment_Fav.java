/*
 * Reuses Recent_History's dialog, clicks and deletion, but reads and deletes from the favourites
 * table and uses the favourite string as its heading.
 */
package com.example.it.bhojpurivideo2.fragment;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.App_Model;

import java.util.ArrayList;

/**
 * The favourites, listed and removed as Recent_History does the recent videos.
 */
public class Fragment_Fav extends Recent_History {

    public static Fragment_Fav newInstance() {
        return new Fragment_Fav();
    }

    @Override
    ArrayList<App_Model> getVideos() {
        return db.get_all_FavouriteVideos();
    }

    @Override
    void deleteVideo(String url) {
        // url is the stored video id, as Recent_History passes it.
        db.deleteFavItem(url);
    }

    @Override
    int getHeading() {
        return R.string.favourite;
    }
}
