/*
 * Builds the gift dialog's tabs from server settings: up to four, rake back, bonuses, referrer
 * bonuses and tickets, each added only when its settings flag allows and always in that order. The
 * bonuses and referrer checks also depend on the active currency id. All added tabs share one
 * decision on whether titles show, and each gets a new fragment instance whenever addTabs runs.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

public class GiftsSectionPagerAdapter extends SectionPagerAdapter {

    /**
     * Ids are fixed per kind of tab, not positions: if only the tickets tab is enabled it sits at
     * position 0 but keeps id 3.
     */
    private static final int RAKEBACK_ID = 0;
    private static final int BONUSES_ID = 1;
    private static final int REFER_BONUSES_ID = 2;
    private static final int TICKETS_ID = 3;

    public GiftsSectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    protected void addTabs(Context context, SettingsData settings, int activeCurrencyId,
                           List<PokerTab> tabList, boolean landscapeMode, Bundle arguments) {
        String rakebackTitle = context.getResources().getString(R.string.rake_back);
        String bonusesTitle = context.getResources().getString(R.string.bonuses);
        String referrerTitle = context.getResources().getString(R.string.referrer);
        String ticketsTitle = context.getResources().getString(R.string.tickets);

        // Only the flag for the current orientation counts; in landscape with the portrait flag on
        // and the landscape flag off, titles are hidden.
        boolean shouldShowTabTitle = (settings.shouldShowGiftsTabTitlePortrait() && !landscapeMode) ||
            (settings.shouldShowGiftsTabTitleLandscape() && landscapeMode);

        if (settings.shouldHaveGiftsRakeBackTab()) {
            tabList.add(
                new PokerTab(
                    rakebackTitle,
                    RAKEBACK_ID,
                    R.drawable.tab_bonus_rakeback,
                    shouldShowTabTitle,
                    new RakeBackFragment()
                )
            );
        }

        if (settings.shouldHaveGiftsBonusesTab(activeCurrencyId)) {
            tabList.add(
                new PokerTab(
                    bonusesTitle,
                    BONUSES_ID,
                    R.drawable.tab_bonus_bonuses,
                    shouldShowTabTitle,
                    new BonusesFragment()
                )
            );
        }

        if (settings.shouldHaveReferBonusesTab(activeCurrencyId)) {
            tabList.add(
                new PokerTab(
                    referrerTitle,
                    REFER_BONUSES_ID,
                    R.drawable.tab_raf_bonuses,
                    shouldShowTabTitle,
                    new ReferrerBonusesFragment()
                )
            );
        }

        if (settings.shouldHaveGiftsTicketsTab()) {
            tabList.add(
                new PokerTab(
                    ticketsTitle,
                    TICKETS_ID,
                    R.drawable.tab_bonus_tickets,
                    shouldShowTabTitle,
                    new TicketsFragment()
                )
            );
        }
    }

}
