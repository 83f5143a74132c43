// Stand-in for the Android support library's SwipeRefreshLayout, built on the framework's FrameLayout.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** A downward drag of over 64dp, begun while the content cannot scroll up, starts a refresh. */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing, dragging;
    private float downY;
    private final int slop, trigger;
    private final ProgressBar spinner;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean r) {
        refreshing = r;
        spinner.setVisibility(r ? VISIBLE : GONE);
        if (r) spinner.bringToFront();
    }

    private boolean canStart() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != spinner && c.canScrollVertically(-1)) return false;
        }
        return isEnabled() && !refreshing;
    }

    private void track(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && e.getY() - downY > slop && canStart()) dragging = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging && action == MotionEvent.ACTION_UP && e.getY() - downY > trigger) {
                setRefreshing(true);
                if (listener != null) listener.onRefresh();
            }
            dragging = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        track(e);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        // Consumes every touch, even while disabled or refreshing. The support library returns
        // false in those cases.
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
