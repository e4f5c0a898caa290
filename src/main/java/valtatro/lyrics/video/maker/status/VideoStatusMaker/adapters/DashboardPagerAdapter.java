/*
 * Keeps the dashboard's fragments and their tab titles in two private parallel lists and hands
 * them to the pager by position.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the dashboard: each fragment added with its tab title, shown in the order added.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public DashboardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Both lists grow only here and together, so index i of fragments always matches index i of
     * titles, which getItem and getPageTitle rely on.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
