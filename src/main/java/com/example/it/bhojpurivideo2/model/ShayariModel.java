/*
 * Gson fills title from the JSON title key, shown as a row's text by AdapterShayariText.
 */
package com.example.it.bhojpurivideo2.model;

import com.google.gson.annotations.SerializedName;

public class ShayariModel {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
