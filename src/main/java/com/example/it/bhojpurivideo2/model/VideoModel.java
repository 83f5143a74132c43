/*
 * Maps player_content to video_id and vid_title to title. It is both Parcelable and Serializable,
 * and the screens shown pass video lists to the player as a Serializable extra.
 */
package com.example.it.bhojpurivideo2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoModel implements Parcelable, Serializable {

    @SerializedName("player_content")
    private String video_id;

    @SerializedName("vid_title")
    private String title;

    public VideoModel() {
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /*
    Parcel code
     */
    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here, id then title, must match the read order in the Parcel
        // constructor.
        dest.writeString(this.video_id);
        dest.writeString(this.title);
    }

    protected VideoModel(Parcel in) {
        this.video_id = in.readString();
        this.title = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild VideoModel objects and arrays from a Parcel.
     */
    public static final Creator<VideoModel> CREATOR = new Creator<VideoModel>() {
        @Override
        public VideoModel createFromParcel(Parcel source) {
            return new VideoModel(source);
        }

        @Override
        public VideoModel[] newArray(int size) {
            return new VideoModel[size];
        }
    };
}
