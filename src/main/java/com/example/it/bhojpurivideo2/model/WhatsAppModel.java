/*
 * Holds one WhatsApp wallpaper item from JSON, an id and a wallpaper value, and makes it
 * Parcelable. The stored wallpaper value stays raw, while getWALLPAPER returns it joined to
 * SD.whatsapp_image_path, so the parcel carries only the raw value.
 */
package com.example.it.bhojpurivideo2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.it.bhojpurivideo2.util.SD;
import com.google.gson.annotations.SerializedName;

public class WhatsAppModel implements Parcelable {

    @SerializedName("ID")
    private String id;

    @SerializedName("WALLPAPER")
    private String WALLPAPER;


    public WhatsAppModel() {
    }

    public WhatsAppModel(String id, String WALLPAPER) {
        this.id = id;
        this.WALLPAPER = WALLPAPER;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter adds SD.whatsapp_image_path to the stored value. The field itself keeps only the
     * raw value from the JSON.
     */
    public String getWALLPAPER() {
        return SD.whatsapp_image_path+WALLPAPER;
    }

    /**
     * Expects the raw value. Passing getWALLPAPER() back in would store the prefix, and the getter
     * would then add it a second time.
     */
    public void setWALLPAPER(String WALLPAPER) {
        this.WALLPAPER = WALLPAPER;
    }

    public static Creator<WhatsAppModel> getCREATOR() {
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
        dest.writeString(this.id);
        // Writing the field rather than the getter keeps the parcel raw, so after a round trip the
        // getter still adds the prefix only once.
        dest.writeString(this.WALLPAPER);
    }

    protected WhatsAppModel(Parcel in) {
        this.id = in.readString();
        this.WALLPAPER = in.readString();
    }

    public static final Creator<WhatsAppModel> CREATOR = new Creator<WhatsAppModel>() {
        @Override
        public WhatsAppModel createFromParcel(Parcel source) {
            return new WhatsAppModel(source);
        }

        @Override
        public WhatsAppModel[] newArray(int size) {
            return new WhatsAppModel[size];
        }
    };
}
