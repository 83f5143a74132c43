// Stand-in for the Android support library's ActionBar, a wrapper over the framework's ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
