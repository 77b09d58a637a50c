/*
 * Drives the tournament information popup and its countdowns for a table screen. init must run
 * first: it inflates the popup, and every other method reads the popup's content view.
 * setButtonsVisibilityAndListener decides per table whether subclasses show their buttons, and
 * wires the popup's more-details button to a local open-details request. updateData and
 * updateMyData fill the popup from tournament summaries, and updateData also restarts the break
 * and blind countdown timers. Subclasses supply showButtons and hideButtons and open the popup
 * through displayTourneyDialog, while Null keeps init and the listener wiring but ignores data
 * updates.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.Group;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.ui.dialogs.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.table.dialogs.spin_and_go.Multiplier;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.List;

public abstract class TableAdditionalInfoViewController {
    /**
     * A player id with this value makes getMyPosition report no position.
     */
    public static final int MY_ID_UNKNOWN = -1;
    /**
     * getMyPosition returns this when the player has no ranking, and updateData then shows the
     * short not-available text.
     */
    private static final int MY_POSITION_NOT_PLAYING = -1;
    protected PopupWindow popupWindow;
    protected StockActivity stockActivity;
    /**
     * Both timers are kept so setTimers can cancel the previous pair before starting new ones.
     */
    private CountDownTimer breakTimer;
    private CountDownTimer blindTimer;
    /**
     * Read once in init and shown by both timers when they finish.
     */
    private String nextHandString;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        popupWindow = new PopupWindow(
                LayoutInflater.from(stockActivity).
                        inflate(R.layout.tournament_info_pop_up_layout, null),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Touches outside the popup dismiss it, and as a non-focusable window it leaves input
        // focus with the table.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        nextHandString = stockActivity.getString(R.string.next_hand);

    }

    /**
     * Each call replaces the earlier listener, so only the latest tournament id and table type
     * stay bound to the button.
     */
    public void setButtonListener(int tournamentId, int tableId, TableType tableTypeToOpen) {
        if (popupWindow.getContentView() != null) {
            View moreDetailsButton = popupWindow.getContentView().findViewById(R.id.moreDetailsButton);
            moreDetailsButton.setOnClickListener((v) ->
                    stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tournamentId, tableTypeToOpen)));
        }
    }

    protected void displayRingDetails(int tournamentId) {
        stockActivity.showPokerDialog(MixTableDetailsDialog.class,
                MixTableDetailsDialog.makeBundle(tournamentId, false));
    }

    public void setButtonsVisibilityAndListener(TableData tableData) {
        // A variant value of 100 takes the same path as a tournament below, but it passes false to
        // showButtons.
        boolean isSpecialVariant = tableData.getTableSummariesData().getVariant() == 100;

        // A non-tournament table of any other variant closes the open popup and hides the buttons.
        if (tableData.isTournament() || isSpecialVariant)
        {
            showButtons(!isSpecialVariant);
            TableType tableTypeToOpen = TableType.getByValue(tableData.getTableSummariesData().getType());
            setButtonListener(tableData.getTableInformation().getIdTournament(), tableData.getTableSummariesData().getId(), tableTypeToOpen);
        } else {
            dismissTourneyDialog();
            hideButtons();
        }
    }

    public abstract void showButtons(boolean isSatelliteOrTiltNTakeOrSilverRab);
    public abstract void hideButtons();

    /**
     * All views are looked up in the popup on each call. A null tournament information object
     * leaves the prize, player count and position views as they were, while name, multiplier and
     * timers are still updated.
     */
    public void updateData(TournamentSummaries tournamentSummaries, int playerId, CurrencyData currencyData) {
        if (popupWindow.getContentView() != null) {
            PokerTextView tournamentName = popupWindow.getContentView().findViewById(R.id.tournamentNameTextView);
            PokerTextView yourPosition = popupWindow.getContentView().findViewById(R.id.yourPositionTextView);
            PokerTextView playingPlayers = popupWindow.getContentView().findViewById(R.id.playersPlayingTextView);
            PokerTextView blindIncreaseTextView = popupWindow.getContentView().findViewById(R.id.blindIncreaseTextView);
            PokerTextView breakInTextView = popupWindow.getContentView().findViewById(R.id.breakInTextView);
            PokerTextView firstPrize = popupWindow.getContentView().findViewById(R.id.firstPrizeTextView);
            PokerTextView prizeMultiplier =  popupWindow.getContentView().findViewById(R.id.prizeMultiplierTextView);

            Group prizeMultiplierGroup = popupWindow.getContentView().findViewById(R.id.prizeMultiplierGroup);
            Group firstPrizeGroup = popupWindow.getContentView().findViewById(R.id.firstPrizeGroup);

            tournamentName.setText(tournamentSummaries.getName());

            // The multiplier group is shown only for spin-and-go summaries and is hidden for every
            // other type.
            if (tournamentSummaries.getType() == TableType.SPIN_N_GO.getValue()) {
                AndroidUtil.showView(prizeMultiplierGroup);
                prizeMultiplier.setText(new Multiplier(tournamentSummaries.getSpinNGoMultiplier()).toString());
            } else {
                AndroidUtil.hideView(prizeMultiplierGroup);
            }

            setTimers(tournamentSummaries, blindIncreaseTextView, breakInTextView);

            if (tournamentSummaries.getTournamentInformationData() != null) {
                List<PrizesData> prizes = tournamentSummaries.getTournamentInformationData().getPrizesDatas();
                // Only the first prize entry is shown. An empty or null list, or a first entry
                // without chips, hides the group.
                PrizesData firstPrizes = (prizes != null && prizes.size() > 0) ? prizes.get(0) : null;
                if (firstPrizes != null && firstPrizes.getChips() != null) {
                    firstPrize.setText(currencyData.getUserFriendlyValue(firstPrizes.getChips().getAmount()));
                    AndroidUtil.showView(firstPrizeGroup);
                } else {
                    AndroidUtil.hideView(firstPrizeGroup);
                }
                int nbPlayersPlaying = tournamentSummaries.getNbPlayersActive();
                int myPosition = getMyPosition(tournamentSummaries.getTournamentInformationData().getPlayerDatas(), playerId);
                // Shows active players against all entries in the player list; for example, 12
                // active out of 45 entries gives "12/45".
                playingPlayers.setText(nbPlayersPlaying + "/" + tournamentSummaries.getTournamentInformationData().getPlayerDatas().size());
                if (myPosition == MY_POSITION_NOT_PLAYING) {
                    yourPosition.setText(yourPosition.getContext().getString(R.string.not_available_short));
                } else {
                    yourPosition.setText(FormattingUtil.formatOrderNumber(myPosition));
                }
            }
        }
    }

    /**
     * Both countdowns run from the server timestamps measured against the device clock and tick
     * every 1000 ms. For example, a break timestamp 90,000 ms ahead gives a 90-second countdown.
     */
    private void setTimers(TournamentSummaries tournamentSummaries, PokerTextView blindIncreaseTextView, PokerTextView breakInTextView) {
        long breakInTime = tournamentSummaries.getBreakTimestamp() - System.currentTimeMillis();
        long blindIncreaseTime = tournamentSummaries.getBlindIncreaseTimestamp() - System.currentTimeMillis();

        // Cancelling first stops timers from an earlier update from writing into the same text
        // views.
        if (breakTimer != null) {
            breakTimer.cancel();
        }

        if (blindTimer != null) {
            blindTimer.cancel();
        }

        // No active players left: the tournament is over, so no timers are shown
        if (tournamentSummaries.getNbPlayersActive() == 0) {
            breakInTextView.setText("/");
            blindIncreaseTextView.setText("/");
        } else {
            // If the timestamp has already passed, the duration is zero or negative, and
            // CountDownTimer goes straight to onFinish and shows the next-hand text.
            breakTimer = new CountDownTimer(breakInTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    breakInTextView.setText(TournamentUtil.printDifference(millisUntilFinished, false));
                }

                @Override
                public void onFinish() {
                    breakInTextView.setText(nextHandString);
                }
            };
            breakTimer.start();

            blindTimer = new CountDownTimer(blindIncreaseTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    blindIncreaseTextView.setText(TournamentUtil.printDifference(millisUntilFinished, false));
                }

                @Override
                public void onFinish() {
                    blindIncreaseTextView.setText(nextHandString);
                }
            };
            blindTimer.start();
        }
    }

    /**
     * Ranks by chips: the position is one plus the number of players holding strictly more chips
     * than the local player, so ties share a rank. For example, chips 800, 500, 500 and 300 with
     * the player on 500 give position 2.
     */
    private int getMyPosition(List<TournamentInformationData.Players> playersList, int playerId) {
        int myPosition = 1;
        int myNbChips = 0;

        if (playerId == MY_ID_UNKNOWN) {
            return MY_POSITION_NOT_PLAYING;
        }

        boolean playing = false;
        // Null entries are skipped, and if the id appears more than once, the chip count of the
        // last match is used.
        for (TournamentInformationData.Players players : playersList) {
            if (players != null && players.getIdPlayer() == playerId) {
                myNbChips = players.getNbChips();
                playing = true;
            }
        }

        if (!playing) {
            return MY_POSITION_NOT_PLAYING;
        }

        for (TournamentInformationData.Players players : playersList) {
            if (players != null && players.getNbChips() > myNbChips) {
                myPosition++;
            }
        }
        return myPosition;
    }

    /**
     * Skipped while the activity is finishing, so the popup is not attached to a closing window.
     */
    protected void displayTourneyDialog(View targetView) {
        if (!stockActivity.isFinishing()) {
            popupWindow.showAsDropDown(targetView);
        }
    }

    /**
     * Guarded for null, so it does nothing if called before init has created the popup.
     */
    public void dismissTourneyDialog() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Rebuys left are the limit minus those already used; for example, a limit of 3 with 1 used
     * shows "2". A limit of zero or less hides the group.
     */
    public void updateMyData(PlayerData myPlayerData, TournamentSummaries tournamentSummaries) {
        if (popupWindow.getContentView() != null) {
            PokerTextView rebuysLeft = popupWindow.getContentView().findViewById(R.id.rebuysLeftTextView);
            Group rebuysGroup = popupWindow.getContentView().findViewById(R.id.rebuysGroup);

            if (tournamentSummaries.getReBuyNbLimit() > 0) {
                AndroidUtil.showView(rebuysGroup);
                rebuysLeft.setText(String.valueOf(tournamentSummaries.getReBuyNbLimit() - myPlayerData.getNbRebuy()));
            } else {
                AndroidUtil.hideView(rebuysGroup);
            }
        }
    }

    /**
     * Keeps the real init and listener wiring, so the popup still exists and can be displayed or
     * dismissed, while buttons and data updates are no-ops.
     */
    public static class Null extends TableAdditionalInfoViewController {
        @Override
        public void init(StockActivity stockActivity) {
            super.init(stockActivity);
        }

        @Override
        public void setButtonListener(int tournamentId, int tableId, TableType tableTypeToOpen) {
            super.setButtonListener(tournamentId, tableId, tableTypeToOpen);
        }

        @Override
        public void setButtonsVisibilityAndListener(TableData tableData) {
        }

        @Override
        public void updateData(TournamentSummaries tournamentSummaries, int myPlayerId, CurrencyData currencyData) {
        }

        @Override
        public void showButtons(boolean b) {
        }

        @Override
        public void hideButtons() {
        }

        @Override
        public void updateMyData(PlayerData myPlayerData, TournamentSummaries tournamentSummaries) {
        }

    }
}
