/*
 * Swaps the video grid for an image grid: setViews installs an AdapterImages without calling
 * super, so no PaginationAdapter is made, and loadFirstPage asks getImages for action() and hands
 * the list over through the parent's Reply, so retry and progress work as in CategoryActivity.
 */
package com.example.it.bhojpurivideo2.activity;

import com.example.it.bhojpurivideo2.adapter.AdapterImages;
import com.example.it.bhojpurivideo2.model.WhatsAppModel;

import java.util.List;

/**
 * The WhatsApp status button's screen: CategoryActivity's grid, of the server's status images.
 */
public class WhatsAppStatus extends CategoryActivity {
    AdapterImages images;

    protected String action() {
        return "whatsappStatus";
    }

    @Override
    protected String title() {
        return "WhatsApp Status";
    }

    @Override
    protected void setViews() {
        images = new AdapterImages();
        rv.setAdapter(images);
    }

    @Override
    protected void loadFirstPage() {
        service.getImages(action()).enqueue(new Reply<List<WhatsAppModel>>() {
            @Override
            void show(List<WhatsAppModel> body) {
                images.addAll(body);
            }
        });
    }
}
