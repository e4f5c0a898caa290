/*
 * Wraps another PagerAdapter so a ViewPager can scroll past either end onto the other end. When
 * the wrapped adapter has two or more pages, a copy of the last page sits before the first and a
 * copy of the first sits after the last. wrappedPosition maps outer positions to wrapped ones for
 * titles, creation and destruction of items. The LoopPageChangeListener registered in the
 * constructor waits until scrolling settles on a copy, then jumps to the matching real page
 * without animation. The remaining calls go straight to the wrapped adapter with their arguments
 * unchanged.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class LoopPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * The adapter that owns the pages. Every page view comes from it.
     */
    private androidx.viewpager.widget.PagerAdapter wrapped;

    /**
     * The listener reads the pager's current adapter, so the jump logic relies on this adapter
     * being set on this same pager.
     */
    public LoopPagerAdapter(androidx.viewpager.widget.PagerAdapter pagerAdapter, ViewPager viewPager) {
        this.wrapped = pagerAdapter;
        viewPager.addOnPageChangeListener(new LoopPageChangeListener(viewPager));

    }

    // Two extra pages wrap around the ends of the wrapped adapter, when it has two pages or more.
    @Override
    public int getCount() {
        // For example, 3 wrapped pages give 5, 1 page gives 1, and 0 pages give 0.
        int count = this.wrapped.getCount();
        return count < 2 ? count : count + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return this.wrapped.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return this.wrapped.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.wrapped.getPageTitle(wrappedPosition(position));
    }

    @Override
    public void startUpdate(ViewGroup viewGroup) {
        this.wrapped.startUpdate(viewGroup);
    }

    /**
     * Maps an outer position to the wrapped one. With 3 wrapped pages, outer positions 0 to 4 map
     * to 2, 0, 1, 2, 0.
     */
    private int wrappedPosition(int position) {
        // With fewer than two pages there are no copies, so every position maps to 0.
        if (this.wrapped.getCount() < 2) {
            return 0;
        }
        if (position == 0) {
            position = this.wrapped.getCount() - 1;
        } else if (position >= getCount() - 1) {
            position = 0;
        } else {
            position--;
        }
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return this.wrapped.instantiateItem(viewGroup, wrappedPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The wrapped adapter receives the mapped position, so it sees the same index for a copy
        // as for the real page.
        this.wrapped.destroyItem(viewGroup, wrappedPosition(position), object);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        // Observers go to the wrapped adapter, so its notifyDataSetChanged reaches the pager
        // directly.
        this.wrapped.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        this.wrapped.finishUpdate(viewGroup);
    }

    @Override
    public Parcelable saveState() {
        return this.wrapped.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        this.wrapped.setPrimaryItem(viewGroup, position, object);
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        this.wrapped.restoreState(parcelable, classLoader);
    }

    @Override
    public float getPageWidth(int position) {
        return this.wrapped.getPageWidth(position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.wrapped.unregisterDataSetObserver(dataSetObserver);
    }

    private class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
        private ViewPager pager;

        LoopPageChangeListener(ViewPager viewPager) {
            this.pager = viewPager;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 0 is ViewPager.SCROLL_STATE_IDLE, so the jump waits until scrolling has
            // stopped.
            if (state == 0) {
                androidx.viewpager.widget.PagerAdapter adapter = this.pager.getAdapter();
                if (adapter != null) {
                    int count = adapter.getCount();
                    if (count >= 2) {
                        int currentItem = this.pager.getCurrentItem();
                        if (currentItem == 0) {
                            // With 3 wrapped pages the count is 5: settling on 0 jumps to 3, and
                            // settling on 4 jumps to 1. Each jump shows the same wrapped page as
                            // before, and false skips the animation.
                            this.pager.setCurrentItem(count - 2, false);
                        } else if (currentItem == count - 1) {
                            this.pager.setCurrentItem(1, false);
                        }
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }
}
