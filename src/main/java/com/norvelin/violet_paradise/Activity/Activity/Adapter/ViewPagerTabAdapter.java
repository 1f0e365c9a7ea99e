/*
 * Feeds a ViewPager from two parallel lists, the fragments and their tab titles, which addFragment
 * fills together. Position i yields fragments.get(i) as the page and titles.get(i) as its tab
 * label. The page count is the fragment count.
 */
package com.norvelin.violet_paradise.Activity.Activity.Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerTabAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public ViewPagerTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Both lists grow together so their indexes stay matched. Nothing notifies the pager here, so
     * pages should be added before the adapter is attached.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
