/*
 * Decides when the player may buy more chips or rebuy, and opens the matching dialog or shows an
 * insufficient-funds toast. Ring and play-now tables check the account balance against seat limits
 * and blinds. Tournament tables check against the rebuy fee and TournamentUtil.canRebuy.
 * Subclasses supply the button hooks that setButtonVisibility drives. Null stands in when there is
 * nothing to show.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.dialogs.AddOnDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.BuyChipsDialog;
import com.melsaro.mobilepoker.ui.table.dialogs.ReBuyDialog;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.TournamentUtil;

public abstract class BuyChipsViewController {

    /**
     * Every method becomes a no-op and showDialog returns false. showTournamentReBuyDialog is not
     * overridden, so it keeps the base behaviour.
     */
    public static class Null extends BuyChipsViewController {

        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void setButtonListener(StockActivity stockActivity, int tableId) {
        }

        @Override
        public void hideButtons() {
        }

        @Override
        public void showButtons() {
        }

        @Override
        protected void setBuyChipsText(String text) {
        }

        @Override
        public void onUserClickedBuyChips(Context context, FragmentManager fragmentManager, TableData tableData, PlayerBalanceData playerBalanceData) {
        }

        @Override
        public void setButtonVisibility(Context context, TableData tableData) {
        }

        @Override
        public boolean showDialog(Context context, FragmentManager fragmentManager, TableData tableData, PlayerBalanceData playerBalance, boolean isBalanceZero, long delayTime, boolean addLeftMoney) {
            return false;
        }

        @Override
        public void handleAddOn(FragmentManager fm, TableData tableData) {
        }

        @Override
        public void gamePause(FragmentManager fragmentManager, long pauseDuration) {
        }

        @Override
        public void dismiss(FragmentManager fragmentManager) {
        }
    }

    public abstract void init(StockActivity stockActivity);
    public abstract void setButtonListener(StockActivity stockActivity, int tableId);
    public abstract void hideButtons();
    public abstract void showButtons();
    protected abstract void setBuyChipsText(String text);

    /**
     * Does nothing if the player is not seated or the table is neither ring nor tournament. The
     * dialog receives the account balance and the chips already on the table.
     */
    public void onUserClickedBuyChips(Context context, FragmentManager fm, TableData tableData, PlayerBalanceData playerBalance) {
        if (tableData.isRingOrPlayNow()) {
            PlayerData myPlayer = tableData.getPlayer(tableData.getMyPlayerId());
            if (myPlayer != null) {
                long ballance = playerBalance.getValue();
                if (ballance > 0) {
                    BuyChipsDialog.show(fm, tableData, ballance, myPlayer.getMoney());
                } else {
                    PokerToast.showToast(context, context.getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
                }
            }
        } else if (tableData.isTournament()) {
            PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());
            long ballance = playerBalance.getValue();
            // The cast relies on tournament tables always holding TournamentSummaries.
            TournamentSummaries tournamentSummaries = (TournamentSummaries) tableData.getTableSummariesData();
            if (player != null) {
                // A balance equal to the fee is enough. With a fee of 500 and a balance of 500,
                // the rebuy dialog opens with a break end of 0L.
                if (ballance >= tournamentSummaries.getRebuyFee()) {
                    ReBuyDialog.showReBuyDialog(fm, tournamentSummaries.getId(), tableData.getTableInformation().getId(), player.getMoney(), ballance, tournamentSummaries, 0L);
                } else {
                    PokerToast.showToast(context, context.getString(R.string.insufficient_funds), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    public void setButtonVisibility(Context context, TableData tableData) {
        // Hiding first means the buttons stay hidden unless a branch below shows them again,
        // including for hand replays and unseated players.
        hideButtons();
        PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());

        if (tableData.isHandReplay() || player == null) {
            return;
        }
        if (tableData.isRingOrPlayNow()) {
            RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
            // The limit is takeSeatMax times the big blind. With takeSeatMax 100 and a big blind
            // of 20 the limit is 2000, so 1500 chips shows the button and 2000 does not.
            if (player.getMoney() < (ringSummariesData.getTakeSeatMax() * ringSummariesData.calculateBigBlind())) {
                showButtons();
                setBuyChipsText(context.getString(R.string.buy_chips_text));
            }
        } else if (tableData.isTournament()) {
            TournamentSummaries tourData = (TournamentSummaries) tableData.getTableSummariesData();
            if (TournamentUtil.canRebuy(tourData, player.getMoney(), tableData.getMyData())) {
                showButtons();
                setBuyChipsText(context.getString(R.string.rebuy));
            }
        }
    }

    /**
     * Returns true only when a dialog was opened. The toast path also returns false, so callers
     * cannot tell it from the case where no check ran.
     */
    public boolean showDialog(Context context, FragmentManager fragmentManager, TableData tableData, PlayerBalanceData playerBalance, boolean checkForZeroAmount, long delayTime, boolean allowOnlyEnteredAmount) {
        PlayerData player = tableData.getPlayer(tableData.getMyPlayerId());
        // Applies only to a seated ring or play-now player whose table money has reached zero or
        // below, and only when checking is requested.
        if (checkForZeroAmount && player != null && player.getMoney() <= 0 && tableData.isRingOrPlayNow() && playerBalance != null) {
            RingSummariesData ringSummariesData = (RingSummariesData) tableData.getTableSummariesData();
            long balance = playerBalance.getValue();
            // The minimum is takeSeatMin times the blind, times two. With takeSeatMin 50 and a
            // blind of 10 it is 1000. allowOnlyEnteredAmount lowers this to any positive balance.
            long minimumBuyInAmount = (ringSummariesData.getTakeSeatMin() * ringSummariesData.getBlind()) * 2;
            if (balance >= minimumBuyInAmount || (allowOnlyEnteredAmount && balance > 0)) {
                BuyChipsDialog.show(fragmentManager, tableData, balance, player.getMoney(), delayTime);
                return true;
            }
            PokerToast.showToast(context, context.getString(R.string.not_enough_money_with_amount, tableData.getCurrencyData().getUserFriendlyValue(minimumBuyInAmount)), Toast.LENGTH_SHORT);
        }
        return false;
    }

    public void handleAddOn(FragmentManager fm, TableData tableData) {
        if (tableData.isTournament()) {
            AddOnDialog.showAddonDialog(fm, (TournamentSummaries) tableData.getTableSummariesData(), tableData.getTableInformation().getId(), tableData.getCurrencyData());
        }
    }

    public void showTournamentReBuyDialog(FragmentManager fm, TableData tableData, PlayerBalanceData playerBalance) {
        if (tableData.isTournament()) {
            PlayerData player = tableData.getMyData();
            TournamentSummaries tourData = (TournamentSummaries) tableData.getTableSummariesData();
            long ballance = playerBalance.getValue();
            if (player != null) {
                // Both conditions must hold: canRebuy for the player's current money, and a
                // balance at or above the rebuy fee. The dialog also receives the break end and
                // the pause duration.
                if (TournamentUtil.canRebuy(tourData, player.getMoney(), player) && ballance >= tourData.getRebuyFee()) {
                    ReBuyDialog.showReBuyDialog(fm, tourData.getId(), tableData.getTableInformation().getId(), player.getMoney(), ballance, tourData, ((TournamentSummaries) tableData.getTableSummariesData()).getBreakEndTimestamp(), tableData.getPlayerRebuyData().getPauseDuration());
                }
            }
        }
    }

    /**
     * Finds the add-on and rebuy dialogs by their tags and forwards the pause to each one that is
     * attached; both may receive it.
     */
    public void gamePause(FragmentManager fm, long pauseDuration) {
        AddOnDialog addonDialog = (AddOnDialog) fm.findFragmentByTag(AddOnDialog.TAG);
        ReBuyDialog reBuyDialog = (ReBuyDialog) fm.findFragmentByTag(ReBuyDialog.TAG);
        if (addonDialog != null) {
            addonDialog.gamePause(pauseDuration);
        }
        if (reBuyDialog != null) {
            reBuyDialog.gamePause(pauseDuration);
        }
    }

    public void dismiss(FragmentManager fm) {
        BuyChipsDialog.dismiss(fm);
    }
}
