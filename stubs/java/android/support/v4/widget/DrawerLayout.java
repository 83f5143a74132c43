// Stand-in for the Android support library's DrawerLayout, built on the framework's FrameLayout.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/** The child with layout_gravity start (or end) is a drawer: gone while closed, shown on top when open. */
public class DrawerLayout extends FrameLayout {
    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawerListener(DrawerListener l) {
        listener = l;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int side = side(((LayoutParams) child.getLayoutParams()).gravity);
        if (side == Gravity.LEFT || side == Gravity.RIGHT) child.setVisibility(GONE);
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View find(int gravity) {
        int want = side(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if ((want == Gravity.LEFT || want == Gravity.RIGHT) && side(((LayoutParams) c.getLayoutParams()).gravity) == want)
                return c;
        }
        return null;
    }

    public boolean isDrawerOpen(int gravity) {
        View d = find(gravity);
        return d != null && d.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View d = find(gravity);
        // A gravity with no drawer returns silently in this stub, unlike the support library,
        // which throws IllegalArgumentException. Opening happens at once, with no slide animation.
        if (d == null || d.getVisibility() == VISIBLE) return;
        d.setVisibility(VISIBLE);
        d.bringToFront();
        if (listener != null) {
            listener.onDrawerSlide(d, 1f);
            listener.onDrawerOpened(d);
        }
    }

    public void closeDrawer(int gravity) {
        View d = find(gravity);
        if (d == null || d.getVisibility() != VISIBLE) return;
        d.setVisibility(GONE);
        if (listener != null) {
            listener.onDrawerSlide(d, 0f);
            listener.onDrawerClosed(d);
        }
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
