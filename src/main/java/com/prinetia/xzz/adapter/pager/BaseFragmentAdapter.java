/*
 * Pager adapter backed by two lists matched by index, one of fragments and one of tab titles. The
 * one-argument constructor leaves both null, so the count is 0.
 */
package com.prinetia.xzz.adapter.pager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<String> tabs;

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }


    @Override
    public Fragment getItem(int position) {
        // Out-of-range positions return null; with 3 fragments, positions 0 to 2 return a fragment
        // and 3 returns null.
        return (position >= 0) &&
               (position<=getCount()-1) ? fragments.get(position):null;
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list gives null titles for the later pages.
        return (tabs!=null)&&(tabs.size()>position)?tabs.get(position):null;
    }
}
