// Stand-in for the Android support library's GridLayoutManager, built on the framework's ViewGroup layout.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Clamps a count below 1 to 1, where the support library throws.
        this.spanCount = Math.max(1, spanCount);
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        this.lookup = lookup;
        if (rv != null) rv.requestLayout();
    }

    @Override
    int spans() {
        return spanCount;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
