/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2 through FragmentStateAdapter, hosted by
 * either an activity or a fragment. Titles are optional and reach the tabs only through
 * setupWithViewPager, which links a TabLayout to the pager.
 */
package com.lorriria.video.copywriting.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lorriria.video.copywriting.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {
    @NonNull
    private final ArrayList<BaseFragment> fragments;
    /**
     * Stays null when a constructor without titles is used, and the tabs then get no text.
     */
    private ArrayList<String> titles;

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity,
                            @NonNull ArrayList<BaseFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity,
                            @NonNull ArrayList<BaseFragment> fragments,
                            @NonNull ArrayList<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(@NonNull Fragment fragment,
                            @NonNull ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull Fragment fragment,
                            @NonNull ArrayList<BaseFragment> fragments,
                            @NonNull ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than a new one, so each position maps straight
        // onto the list.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * 与 TabLayout 进行关联
     *
     * @param tabLayout
     */
    public void setupWithViewPager(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        // The true argument makes the mediator rebuild the tabs when the adapter's data changes.
        // The lambda fills each tab's text by position.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout,viewPager, true,
                (tab, position) -> {
            // Text is set only when every fragment has a title. If the counts differ, the tabs
            // stay blank.
            if (titles != null && titles.size() == fragments.size()) {
               tab.setText(titles.get(position));
            }
        });
        // attach needs the pager to already hold an adapter, so set this adapter on viewPager
        // before calling this method.
        tabLayoutMediator.attach();
    }



}
