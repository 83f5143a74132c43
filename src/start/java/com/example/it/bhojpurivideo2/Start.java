package com.example.it.bhojpurivideo2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.activity.MainActivity;

import org.junit.Test;

/**
 * The start: runs the app from its launcher activity against the stub server and prints what the
 * screen it opens shows. Run by the README's start command, not by the test run.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        // The start goes through the splash screen like a real launch, not straight to
        // MainActivity.
        MainActivity main = startApp();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Waits for the first reply, or the list would print empty.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title: " + main.getActionBar().getTitle());
        print(list);
    }

    /**
     * Walks the view tree depth first and prints each TextView's text. Other leaf views print
     * nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
