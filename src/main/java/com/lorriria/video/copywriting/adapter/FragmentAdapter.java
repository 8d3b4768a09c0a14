/*
 * Serves a fixed list of prebuilt fragments to a ViewPager through FragmentPagerAdapter, with
 * optional tab titles taken from a parallel list.
 */
package com.lorriria.video.copywriting.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorriria.video.copywriting.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes empty, so getCount returns 0 rather than throwing.
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance each time. The caller's list is kept by reference, so later
        // changes to it change what the pager shows.
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per fragment. For example, 3 fragments
        // with 2 titles fall back to the base class, which gives no title.
        if (titles != null && titles.size() == fragments.size()) {
            return titles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
