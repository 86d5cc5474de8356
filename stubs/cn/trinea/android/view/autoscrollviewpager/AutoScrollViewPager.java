// Stand-in for the unserved cn.trinea AutoScrollViewPager: a plain support ViewPager that only
// remembers the cycle flag ProActivity sets (no auto scrolling).
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {

    private boolean cycle;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether paging wraps round from the last page to the first. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
}
