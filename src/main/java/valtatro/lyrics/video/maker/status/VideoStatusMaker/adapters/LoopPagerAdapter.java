package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Wraps another pager adapter and adds two extra pages. A copy of its last page sits before the
 * first, and a copy of its first page sits after the last, so swiping runs in a loop.
 */
public class LoopPagerAdapter extends androidx.viewpager.widget.a_2 {

    private androidx.viewpager.widget.a_2 wrapped;

    public LoopPagerAdapter(androidx.viewpager.widget.a_2 pagerAdapter, ViewPager viewPager) {
        this.wrapped = pagerAdapter;
        // Registers the listener that moves the pager off the two extra pages.
        viewPager.a(new LoopPageChangeListener(viewPager));

    }

    // Two extra pages wrap around the ends of the wrapped adapter.
    @Override
    public int a() {
        return this.wrapped.a() + 2;
    }

    @Override
    public boolean a(View view, Object obj) {
        return this.wrapped.a(view, obj);
    }

    @Override
    public int a(Object obj) {
        return this.wrapped.a(obj);
    }

    @Override
    public CharSequence a(int position) {
        return this.wrapped.a(position);
    }

    @Override
    public void a(ViewGroup viewGroup) {
        this.wrapped.a(viewGroup);
    }

    @Override
    public Object a(ViewGroup viewGroup, int position) {
        if (this.wrapped.a() < 2) {
            this.wrapped.a(viewGroup, position);
        }
        // Outer positions map to wrapped ones. With 3 wrapped pages, outer positions 0 to 4 map to
        // 2, 0, 1, 2, 0.
        if (position == 0) {
            position = this.wrapped.a() - 1;
        } else if (position >= a() - 1) {
            position = 0;
        } else {
            position--;
        }
        return this.wrapped.a(viewGroup, position);
    }

    @Override
    public void a(ViewGroup viewGroup, int position, Object obj) {
        this.wrapped.a(viewGroup, position, obj);
    }

    @Override
    public void a(DataSetObserver dataSetObserver) {
        this.wrapped.a(dataSetObserver);
    }

    @Override
    public void b(ViewGroup viewGroup) {
        this.wrapped.b(viewGroup);
    }

    @Override
    public Parcelable b() {
        return this.wrapped.b();
    }

    @Override
    public void b(ViewGroup viewGroup, int position, Object obj) {
        this.wrapped.b(viewGroup, position, obj);
    }

    @Override
    public void a(Parcelable parcelable, ClassLoader classLoader) {
        this.wrapped.a(parcelable, classLoader);
    }

    @Override
    public float b(int position) {
        return this.wrapped.b(position);
    }

    @Override
    public void c(DataSetObserver dataSetObserver) {
        this.wrapped.c(dataSetObserver);
    }

    private class LoopPageChangeListener implements ViewPager.f_2 {
        private ViewPager pager;

        LoopPageChangeListener(ViewPager viewPager) {
            this.pager = viewPager;
        }

        @Override
        public void a(int state) {
            // On state 0, a pager resting on an extra page is sent to the real page with the same
            // content. With count 5, page 0 goes to 3 and page 4 goes to 1.
            if (state == 0) {
                androidx.viewpager.widget.a_2 adapter = this.pager.getAdapter();
                if (adapter != null) {
                    int count = adapter.a();
                    if (count >= 2) {
                        int currentItem = this.pager.getCurrentItem();
                        if (currentItem == 0) {
                            this.pager.a(count - 2, false);
                        } else if (currentItem == count - 1) {
                            this.pager.a(1, false);
                        }
                    }
                }
            }
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void b(int position) {
        }
    }
}
