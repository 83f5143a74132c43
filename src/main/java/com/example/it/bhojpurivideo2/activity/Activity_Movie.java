package com.example.it.bhojpurivideo2.activity;

/**
 * The Movie button's screen: CategoryActivity on the movie category.
 */
public class Activity_Movie extends CategoryActivity {

    /**
     * Sent as the category query of the category request.
     */
    @Override
    protected String category() {
        return "movie";
    }

    @Override
    protected String title() {
        return "Movies";
    }
}
