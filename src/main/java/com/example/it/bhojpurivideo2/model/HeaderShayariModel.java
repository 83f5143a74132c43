package com.example.it.bhojpurivideo2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeaderShayariModel {

    /**
     * Stays null if the reply has no shayari key.
     */
    @SerializedName("shayari")
    private List<ShayariModel> shayari;

    /**
     * pageSize and count arrive as strings from the JSON, as in VideoHeaderModel.
     */
    @SerializedName("pageSize")
    private String pageSize;

    /**
     * A string, so a caller must parse it before using it as a number.
     */
    @SerializedName("count")
    private String count;

    public List<ShayariModel> getShayari() {
        return shayari;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getCount() {
        return count;
    }
}
