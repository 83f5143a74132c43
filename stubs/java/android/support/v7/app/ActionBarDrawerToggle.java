// Stand-in for the Android support library's ActionBarDrawerToggle, built on the framework's Toolbar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawer;
    private final Toolbar toolbar;
    private final int openRes, closeRes;
    private boolean enabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        this.drawer = drawer;
        this.toolbar = toolbar;
        this.openRes = openRes;
        this.closeRes = closeRes;
    }

    /** Shows or hides the toolbar's drawer icon, whose tap opens or closes the drawer. */
    public void setDrawerIndicatorEnabled(boolean enable) {
        enabled = enable;
        syncState();
    }

    public void syncState() {
        if (toolbar == null) return;
        if (!enabled) {
            // Disabling removes the icon in this stub, whereas the support library shows the up
            // indicator instead.
            toolbar.setNavigationIcon(null);
            return;
        }
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawer.isDrawerOpen(GravityCompat.START) ? closeRes : openRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) drawer.closeDrawer(GravityCompat.START);
                else drawer.openDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * No icon animation follows the slide here, unlike the support library's morphing arrow.
     */
    @Override
    public void onDrawerSlide(View drawerView, float offset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (enabled) syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (enabled) syncState();
    }

    @Override
    public void onDrawerStateChanged(int state) {
    }
}
