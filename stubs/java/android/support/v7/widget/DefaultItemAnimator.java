// Stand-in for the Android support library's DefaultItemAnimator, built on the framework's view classes (no animation).
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
