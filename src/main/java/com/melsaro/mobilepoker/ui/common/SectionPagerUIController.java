/*
 * Connects a SectionPagerAdapter to the ViewPager and TabLayout found by the ids pager and
 * tab_layout, either in an activity or under a parent view. Both public init methods resolve these
 * views and a context, then share one private init that stores the adapter and asks it to build
 * its tabs. The pager and tabs are wired only when that build happens, so a repeated init with the
 * same adapter leaves the views untouched. The page lookups delegate to the stored adapter and
 * need init to have run first; the Null subclass answers them with INVALID_PAGER_STATE_ID.
 */
package com.melsaro.mobilepoker.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

public class SectionPagerUIController {

    public static class Null extends SectionPagerUIController {
        @Override
        public void init(SectionPagerAdapter sectionPagerAdapter, Activity activity, SettingsData settingsData, int startPageId,
                ScreenOrientation screenOrientation,
                Bundle saveInstanceBundle) {}

        @Override
        public void init(SectionPagerAdapter sectionPagerAdapter, View parentView, SettingsData settingsData, int startPageId,
                ScreenOrientation screenOrientation) {}

        @Override
        public int getPageId(int position) {
            return INVALID_PAGER_STATE_ID;
        }

        @Override
        public int getPagePosition(int pageId) {
            return INVALID_PAGER_STATE_ID;
        }
    }


    /**
     * Value -1, returned by the Null variant's lookups.
     */
    public static final int INVALID_PAGER_STATE_ID = -1;

    private SectionPagerAdapter sectionPagerAdapter;


    public void init(SectionPagerAdapter sectionPagerAdapter, Activity activity, SettingsData settingsData, int startPageId, ScreenOrientation configuration,
            Bundle saveInstanceBundle) {
        init(activity, sectionPagerAdapter,
                (ViewPager) activity.findViewById(R.id.pager),
                (TabLayout) activity.findViewById(R.id.tab_layout), settingsData, startPageId, configuration, saveInstanceBundle);
    }

    /**
     * The view-based path has no saved state, so the adapter receives a null bundle.
     */
    public void init(SectionPagerAdapter sectionPagerAdapter, View parentView, SettingsData settingsData, int startPageId, ScreenOrientation configuration) {
        ViewPager viewPager = parentView.findViewById(R.id.pager);
        TabLayout tabLayout = parentView.findViewById(R.id.tab_layout);
        init(parentView.getContext(), sectionPagerAdapter, viewPager, tabLayout, settingsData, startPageId, configuration, null);
    }

    private void init(Context context, SectionPagerAdapter sectionPagerAdapter, ViewPager viewPager, TabLayout tabLayout, SettingsData settingsData, int startPageId,
            ScreenOrientation configuration,
            Bundle saveInstanceBundle) {
        // Stored before initPager, so lookups work even when the tabs already existed and setup is
        // skipped.
        this.sectionPagerAdapter = sectionPagerAdapter;

        boolean initialized = sectionPagerAdapter.initPager(context, settingsData, startPageId, configuration, saveInstanceBundle);
        if (initialized) {
            setupViewPager(viewPager, tabLayout);
        }
    }

    private void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {
        viewPager.setAdapter(sectionPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the loop in setTabViews can
        // index the adapter by tab position.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabViews(tabLayout);
    }

    public int getPageId(int position) {
        return sectionPagerAdapter.getPageId(position);
    }

    private void setTabViews(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets the lobby tab layout as its custom view and the icon of the page
                // at the same index.
                tab.setCustomView(R.layout.lobby_tab_layout);
                tab.setIcon(sectionPagerAdapter.getPageDrawableResId(i));
            } else {
                // A missing tab inside getTabCount is treated as a broken pager state and fails at
                // once.
                throw new IllegalStateException("Inconsistent state with tabs in lobby!");
            }
        }
    }

    public int getPagePosition(int pageId) {
        return sectionPagerAdapter.getPagePosition(pageId);
    }
}
