/*
 * Holds one page of video data as Gson maps it from JSON. It carries a status string, a list of
 * featured videos, a list of all videos, and the page size and count, which are kept as strings.
 * It implements Parcelable so Android can pass it between components. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order, and both lists rely on
 * VideoModel.CREATOR to rebuild their items.
 */
package com.example.it.bhojpurivideo2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoHeaderModel implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("featureVideos")
    private List<VideoModel> featureVideos;

    @SerializedName("allVideos")
    private List<VideoModel> allVideos;

    @SerializedName("pageSize")
    private String pageSize;

    @SerializedName("count")
    private String count;

    /**
     * Leaves every field null; Gson can build the object this way and then fill the annotated
     * fields from JSON.
     */
    public VideoHeaderModel() {
    }

    public VideoHeaderModel(String status, List<VideoModel> featureVideos, List<VideoModel> allVideos, String pageSize, String count) {
        this.status = status;
        this.featureVideos = featureVideos;
        this.allVideos = allVideos;
        this.pageSize = pageSize;
        this.count = count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VideoModel> getFeatureVideos() {
        return featureVideos;
    }

    public void setFeatureVideos(List<VideoModel> featureVideos) {
        this.featureVideos = featureVideos;
    }

    public List<VideoModel> getAllVideos() {
        return allVideos;
    }

    public void setAllVideos(List<VideoModel> allVideos) {
        this.allVideos = allVideos;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns the same static CREATOR that the platform uses to rebuild instances from a Parcel.
     */
    public static Creator<VideoHeaderModel> getCREATOR() {
        return CREATOR;
    }

    /*
    Parcel code
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, so null and empty lists stay distinct across the parcel.
        dest.writeTypedList(this.featureVideos);
        dest.writeTypedList(this.allVideos);
        dest.writeString(this.pageSize);
        dest.writeString(this.count);
    }


    /**
     * Reads the fields in the exact order writeToParcel wrote them: status, featured list, all
     * list, pageSize, count. Swapping two reads would put the values into the wrong fields.
     */
    protected VideoHeaderModel(Parcel in) {
        this.status = in.readString();
        this.featureVideos = in.createTypedArrayList(VideoModel.CREATOR);
        this.allVideos = in.createTypedArrayList(VideoModel.CREATOR);
        this.pageSize = in.readString();
        this.count = in.readString();
    }

    public static final Creator<VideoHeaderModel> CREATOR = new Creator<VideoHeaderModel>() {
        @Override
        public VideoHeaderModel createFromParcel(Parcel source) {
            return new VideoHeaderModel(source);
        }

        @Override
        public VideoHeaderModel[] newArray(int size) {
            return new VideoHeaderModel[size];
        }
    };
}
