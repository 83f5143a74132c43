/*
 * Plain holder for one stored video row, filled through its setters; AdapterHistory shows
 * song_name and Recent_History plays or deletes by song_url_path.
 */
package com.example.it.bhojpurivideo2.model;

/**
 * One row of the recent or favourite table; song_url_path holds the video id.
 */
public class App_Model {

    private String song_id;
    private String song_name;
    private String song_url_path;

    public String getSong_id() {
        return song_id;
    }

    public void setSong_id(String song_id) {
        this.song_id = song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getSong_url_path() {
        return song_url_path;
    }

    public void setSong_url_path(String song_url_path) {
        this.song_url_path = song_url_path;
    }
}
