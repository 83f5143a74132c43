// Stand-in for the Android support library's LinearLayoutManager, built on the framework's ViewGroup layout (vertical only).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    final int orientation;
    final boolean reverse;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is stored but ignored, unlike the library.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverse = reverseLayout;
    }

    public int findFirstVisibleItemPosition() {
        return visible()[0];
    }

    public int findLastVisibleItemPosition() {
        return visible()[1];
    }
}
