// Stand-in for the Android support library's NavigationView, built on the framework's FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import com.example.it.bhojpurivideo2.R;

/** Shows app:headerLayout on top, then one row per app:menu item; a row's id is its item's id. */
public class NavigationView extends FrameLayout {
    private final LinearLayout list;
    private View header;
    private final float dp = getResources().getDisplayMetrics().density;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int headerRes = a.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (headerRes != 0) {
            header = LayoutInflater.from(context).inflate(headerRes, list, false);
            list.addView(header);
        }
        if (menuRes != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    private void addRows(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setTextColor(0xDE000000);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding((int) (32 * dp));
            list.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (item.hasSubMenu()) {
                addRows(item.getSubMenu());
                continue;
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This stub ignores the listener's boolean result, so no item is shown as
                    // checked. In the support library, returning true displays the item as
                    // selected.
                    if (listener != null) listener.onNavigationItemSelected(item);
                }
            });
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener l) {
        listener = l;
    }

    public View getHeaderView(int index) {
        return index == 0 ? header : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = (int) (280 * dp), mode = MeasureSpec.getMode(widthSpec);
        if (mode != MeasureSpec.EXACTLY)
            widthSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? max : Math.min(max, MeasureSpec.getSize(widthSpec)), MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
