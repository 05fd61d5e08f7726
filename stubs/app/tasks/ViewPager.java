// Stand-in: ViewPager's package-private scroll state and populate; only copied library code uses it.
package app.tasks;

public interface ViewPager {
    void setScrollState(int state);

    void populate();
}
