/*
 * Base pager adapter whose tabs, each holding a title, id, icon and fragment, are created once by
 * a subclass in addTabs and then served by position to a ViewPager. initPager fills the list only
 * while it is empty, so later calls return false and keep the first tabs. Positions index the list
 * in insertion order, while ids are found by scanning it.
 */
package com.melsaro.mobilepoker.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;

import java.util.LinkedList;
import java.util.List;

public abstract class SectionPagerAdapter extends FragmentStatePagerAdapter {

    protected final List<PokerTab> pokerTabs;

    public SectionPagerAdapter(FragmentManager fm) {
        // Only the visible fragment is resumed; the other pages stay at most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pokerTabs = new LinkedList<>();
    }

    public boolean initPager(Context context, SettingsData settingsData, int startPageId, ScreenOrientation configuration,
            Bundle saveInstanceBundle) {
        // Returning false tells SectionPagerUIController that the tabs already exist, so it does
        // not attach the adapter again.
        if (!pokerTabs.isEmpty()) {
            return false;
        }

        addTabs(context, settingsData, startPageId, pokerTabs, configuration.isAnyLandscape(), saveInstanceBundle);
        return true;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment instance stored in the tab rather than creating one, so a position
        // maps to the same object while the list lives.
        return pokerTabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pokerTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        PokerTab pokerTab = pokerTabs.get(position);
        // A null title gives the TabLayout no text for this tab, leaving only the icon the
        // controller sets.
        return pokerTab.showTitle() ? pokerTab.getTitle() : null;
    }

    public int getPageId(int position) {
        return pokerTabs.get(position).getId();
    }

    public int getPageDrawableResId(int position) {
        return pokerTabs.get(position).getDrawableResId();
    }

    /**
     * Linear search in insertion order: for ids [10, 20, 30], pageId 30 gives 2. An unknown id
     * throws instead of returning a sentinel.
     */
    public int getPagePosition(int pageId) {
        int pos = 0;
        for (PokerTab tab : pokerTabs) {
            if (tab.getId() == pageId) {
                return pos;
            }
            pos++;
        }
        throw new IllegalStateException("Not valid pageId!");
    }

    /**
     * Subclasses append tabs to the given list, and its order becomes the page order.
     */
    protected abstract void addTabs(Context context, SettingsData settingsData, int startPageId, List<PokerTab> pokerTabs,
            boolean landscapeDevice, Bundle saveInstanceBundle);

    public static final class PokerTab {

        private final String title;
        private final boolean showTitle;
        private final int id;
        private final int drawableResId;
        private final Fragment fragment;

        public PokerTab(String title, int id, int drawableResId, boolean showTitle, Fragment fragment) {
            this.title = title;
            this.showTitle = showTitle;
            this.id = id;
            this.drawableResId = drawableResId;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public boolean showTitle() {
            return showTitle;
        }

        public int getId() {
            return id;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }
}
