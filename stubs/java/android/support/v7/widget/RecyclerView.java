// Stand-in for the Android support library's RecyclerView, built on the framework's ViewGroup.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import java.util.ArrayList;

/** Binds a holder for every item (no recycling) and scrolls vertically through them. */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layout;
    private ItemAnimator animator;
    private boolean dragging;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final int slop;
    int offset;
    private int contentHeight, pending = -1;
    private float downY, lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager lm) {
        if (layout != null) layout.rv = null;
        layout = lm;
        if (lm != null) lm.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.views.remove(this);
        adapter = a;
        if (a != null) a.views.add(this);
        offset = 0;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setItemAnimator(ItemAnimator a) {
        animator = a;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void addItemDecoration(ItemDecoration d) {
        decorations.add(d);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener l) {
        scrollListeners.add(l);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Returns a holder for any item in range, even one off screen, unlike the support library,
        // which gives null for items it has not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        for (ViewHolder h : holders) h.position = -1;
        holders.clear();
        removeAllViews();
        int n = adapter == null ? 0 : adapter.getItemCount();
        // Adds a child for every item, so getChildCount and getChildAt on the view cover the whole
        // list, not only the rows on screen as in the support library.
        for (int i = 0; i < n; i++) {
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            h.position = i;
            adapter.onBindViewHolder(h, i);
            holders.add(h);
            addView(h.itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int pl = getPaddingLeft(), avail = w - pl - getPaddingRight();
        int pv = getPaddingTop() + getPaddingBottom(), y = getPaddingTop(), rowH = 0, col = 0;
        // Items go top to bottom whatever orientation or reverse flag the LinearLayoutManager was
        // given, unlike the support library's horizontal and reversed layouts.
        int spans = layout == null ? 1 : layout.spans();
        Rect in = new Rect(), r = new Rect();
        for (int i = 0; layout != null && i < holders.size(); i++) {
            ViewHolder h = holders.get(i);
            View v = h.itemView;
            int s = Math.max(1, Math.min(spans, layout.spanSize(i)));
            if (col + s > spans) {
                y += rowH;
                col = 0;
                rowH = 0;
            }
            in.setEmpty();
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, v, this, state);
                in.set(in.left + r.left, in.top + r.top, in.right + r.right, in.bottom + r.bottom);
            }
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int left = pl + avail * col / spans, right = pl + avail * (col + s) / spans;
            int hPad = in.left + in.right + lp.leftMargin + lp.rightMargin;
            int vPad = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            int hs = lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : getChildMeasureSpec(heightSpec, pv + vPad, lp.height);
            v.measure(MeasureSpec.makeMeasureSpec(Math.max(0, right - left - hPad), MeasureSpec.EXACTLY), hs);
            h.left = left + in.left + lp.leftMargin;
            h.childTop = y + in.top + lp.topMargin;
            h.top = y;
            h.bottom = y + v.getMeasuredHeight() + vPad;
            rowH = Math.max(rowH, h.bottom - y);
            col += s;
        }
        contentHeight = y + rowH + getPaddingBottom();
        setMeasuredDimension(w, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offset = Math.max(0, Math.min(offset, maxOffset()));
        place();
        if (pending >= 0) showPending();
    }

    private void place() {
        for (ViewHolder h : holders) {
            View v = h.itemView;
            int top = h.childTop - offset;
            v.layout(h.left, top, h.left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
    }

    private int maxOffset() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public void scrollBy(int x, int y) {
        int to = Math.max(0, Math.min(offset + y, maxOffset())), dy = to - offset;
        if (dy == 0) return;
        offset = to;
        place();
        invalidate();
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, 0, dy);
    }

    /** Scrolls the least needed to show the item (to the bottom edge when it lies below); waits for a pending layout. */
    public void scrollToPosition(int position) {
        pending = position;
        if (isLayoutRequested() || getHeight() == 0) requestLayout();
        else showPending();
    }

    private void showPending() {
        int position = pending;
        pending = -1;
        if (position < 0 || position >= holders.size()) return;
        ViewHolder h = holders.get(position);
        int top = offset + getPaddingTop(), bottom = offset + getHeight() - getPaddingBottom();
        if (h.top < top) scrollBy(0, h.top - top);
        else if (h.bottom > bottom) scrollBy(0, h.bottom - bottom);
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once with no animation and no scroll-state callbacks. The support library
        // animates and reports the settling state.
        scrollToPosition(position);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? offset > 0 : direction > 0 && offset < maxOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return touch(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        touch(e, true);
        return true;
    }

    private boolean touch(MotionEvent e, boolean scroll) {
        float y = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = lastY = y;
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(y - downY) > slop) {
                dragging = true;
                scrollState(1);
            }
            int dy = (int) (lastY - y);
            if (scroll && dragging && dy != 0) {
                lastY -= dy;
                scrollBy(0, dy);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Stops dead on release with no fling, so the state goes straight from dragging (1) to
            // idle (0). The support library can pass through settling (2) first.
            if (dragging) scrollState(0);
            dragging = false;
        }
        return dragging;
    }

    private void scrollState(int s) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, s);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(views)) rv.rebuild();
        }

        /**
         * Each item-level notify rebuilds and rebinds every holder. The support library rebinds
         * only the affected range and can animate it.
         */
        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, left, childTop, top, bottom;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        /** First and last position at least partly on screen, and how many there are; -1 when none. */
        int[] visible() {
            int first = -1, last = -1, count = 0;
            if (rv != null) {
                int top = rv.offset + rv.getPaddingTop(), bottom = rv.offset + rv.getHeight() - rv.getPaddingBottom();
                for (int i = 0; i < rv.holders.size(); i++) {
                    ViewHolder h = rv.holders.get(i);
                    if (h.bottom > top && h.top < bottom) {
                        if (first < 0) first = i;
                        last = i;
                        count++;
                    }
                }
            }
            return new int[]{first, last, count};
        }

        public int getChildCount() {
            return visible()[2];
        }

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }
}
