/*
 * Gson fills id and catagory from the JSON keys of the same names; AdapterShayariCategory displays
 * catagory as the row text.
 */
package com.example.it.bhojpurivideo2.model;

import com.google.gson.annotations.SerializedName;

public class ShayariCategoryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("catagory")
    private String catagory;

    public String getId() {
        return id;
    }

    public String getCatagory() {
        return catagory;
    }
}
