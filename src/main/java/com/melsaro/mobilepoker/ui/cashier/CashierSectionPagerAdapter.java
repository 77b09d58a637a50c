/*
 * Builds the cashier tabs from server SettingsData. Each of the five sections is added only when
 * its own settings flag is on, always in the order deposit, withdraw, history, transfer, verify.
 * Each tab gets its label, a fixed id, an icon, the shared label-visibility choice and a new
 * fragment instance. The caller owns the tabs list, and this method only appends to it.
 */
package com.melsaro.mobilepoker.ui.cashier;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.ui.cashier.fragments.DepositFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.HistoryFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.TransferFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.VerifyFragment;
import com.melsaro.mobilepoker.ui.cashier.fragments.WithdrawFragment;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CashierSectionPagerAdapter extends SectionPagerAdapter {
    /**
     * These ids stay fixed for each section even when earlier tabs are skipped, so an id is not a
     * position: with withdraw disabled, history keeps id 2 but sits at position 1.
     */
    private static final int DEPOSIT_ID = 0;
    private static final int WITHDRAW_ID = 1;
    private static final int HISTORY_ID = 2;
    private static final int TRANSFER_ID = 3;
    private static final int VERIFY_ID = 4;

    public CashierSectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void addTabs(Context context, SettingsData settingsData, int sectionsCount, List<PokerTab> tabs, boolean isLandscape, Bundle savedInstanceState) {
        String depositLabel = context.getResources().getString(R.string.deposit_tab_label);
        String withdrawLabel = context.getResources().getString(R.string.withdraw_tab_label);
        String historyLabel = context.getResources().getString(R.string.history_tab_label);
        String transferLabel = context.getResources().getString(R.string.transfer_tab_label);
        String verifyLabel = context.getResources().getString(R.string.verify_tab_label);
        // Labels show when the flag for the current orientation is on. For example, with the
        // portrait flag true and the landscape flag false, labels appear in portrait and vanish
        // after rotating to landscape.
        boolean showLabel = (settingsData.shouldShowCashierTabTitlePortrait() && !isLandscape) || (settingsData.shouldShowCashierTabTitleLandscape() && isLandscape);

        // A new fragment is created on every call.
        if (settingsData.shouldHaveDeposit()) {
            tabs.add(new PokerTab(depositLabel, DEPOSIT_ID, R.drawable.tab_cashier_deposit, showLabel, new DepositFragment()));
        }
        if (settingsData.shouldHaveWithdraw()) {
            tabs.add(new PokerTab(withdrawLabel, WITHDRAW_ID, R.drawable.tab_cashier_withdraw, showLabel, new WithdrawFragment()));
        }
        if (settingsData.shouldHaveHistory()) {
            tabs.add(new PokerTab(historyLabel, HISTORY_ID, R.drawable.tab_cashier_history, showLabel, new HistoryFragment()));
        }
        if (settingsData.shouldHaveTransfer()) {
            tabs.add(new PokerTab(transferLabel, TRANSFER_ID, R.drawable.tab_cashier_transfer, showLabel, new TransferFragment()));
        }
        if (settingsData.shouldHaveVerify()) {
            tabs.add(new PokerTab(verifyLabel, VERIFY_ID, R.drawable.tab_cashier_verify, showLabel, new VerifyFragment()));
        }
    }
}
