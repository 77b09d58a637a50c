/*
 * Supplies the two tabs of the emoticon shop pager, each a PokerTab with a name string, ID, icon
 * and an EmoticonListFragment; the fragment for the all_emoticons tab is created with false and
 * the one for the my_emoticons tab with true.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class EmoticonAdapter extends SectionPagerAdapter {
	/**
	 * IDs are fixed per tab and do not follow insertion order: the first tab added gets 0, the
	 * second gets 1.
	 */
	private static final int MY_EMOTICONS_TAB_ID = 1;
	private static final int ALL_EMOTICONS_TAB_ID = 0;

	public EmoticonAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	protected void addTabs(Context context, SettingsData settings, int selectedTabPosition, List<PokerTab> tabs,
			boolean landscapeDevice, Bundle fragmentArguments) {
		// Order of insertion decides tab order, so "all emoticons" comes first. The settings,
		// selected position, landscape flag and fragment arguments are ignored here.
		tabs.add(new PokerTab(context.getString(R.string.all_emoticons_tab_name), ALL_EMOTICONS_TAB_ID,
				R.drawable.tab_all_emoticons, true, EmoticonListFragment.getInstance(false)));
		tabs.add(new PokerTab(context.getString(R.string.my_emoticons_tab_name), MY_EMOTICONS_TAB_ID,
				R.drawable.tab_my_emoticons, true, EmoticonListFragment.getInstance(true)));
	}
}
