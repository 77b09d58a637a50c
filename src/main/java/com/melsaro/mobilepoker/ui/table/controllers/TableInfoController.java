/*
 * Fills the table header views with the name, variant, blinds and ante, limit and jackpot, and
 * briefly announces a new variant in mixed-game rotations. init binds the views and must run
 * before any update. announceChangingVariant slides a banner in and schedules its exit on the
 * handler. resetState clears that pending exit and ends running animations on the table container.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MixVariantTableData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TableAnimationUtil;

public class TableInfoController {


    /**
     * The hand number within a rotation on which the new variant is announced.
     */
    public static final int FIRST_HAND = 1;
    /**
     * Milliseconds for the banner to slide in and out; the exit is shorter than the entry.
     */
    public static final int VARIANT_ENTERING_ANIMATION_DURATION = 400;
    public static final int VARIANT_LEAVING_ANIMATION_DURATION = 200;
    /**
     * Milliseconds the banner stays up before its exit animation runs.
     */
    private static final long VARIANT_DURATION_TO_SHOW = 2500L;
    private PokerTextView tableNameTextView;
    private PokerTextView blindsAnteTextView;
    private PokerTextView variantTextView;
    private PokerTextView limitTextView;
    private PokerTextView variantChangingTextView;
    private PokerTextView jackPotTextView;
    private ViewGroup variantChangeContainer;
    private ViewGroup tableContainer;
    /**
     * Created on the thread that builds the controller, so delayed callbacks run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    public void init(StockActivity stockActivity){
        tableNameTextView = stockActivity.findViewById(R.id.tableNameTextView);
        blindsAnteTextView = stockActivity.findViewById(R.id.blindsAnteTextView);
        variantTextView = stockActivity.findViewById(R.id.variantTextView);
        limitTextView = stockActivity.findViewById(R.id.limitTextView);
        jackPotTextView = stockActivity.findViewById(R.id.jackPotTextView);
        variantChangeContainer = stockActivity.findViewById(R.id.variantChangeContainer);
        variantChangingTextView = variantChangeContainer.findViewById(R.id.informationTextView);
        tableContainer = stockActivity.findViewById(R.id.table_activity_container);
    }

    /**
     * The jackpot view is not touched here; only updateJackPot decides its visibility.
     */
    public void updateVisibility(boolean visible) {
        tableNameTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        blindsAnteTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        variantTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        limitTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateData(TableData tableData) {
        tableNameTextView.setText(tableData.getTableSummariesData().getName());
        int variantResId = Filters.getResIdForFilterValue(tableData.getVariant(), 4);
        StringBuilder stringBuilder = new StringBuilder(tableNameTextView.getContext().getString(variantResId));
        MixVariantTableData mixVariantTableData = tableData.getMixVariantTableData();
        // Rotation details are added only when both the hand number and the rotation length are
        // non-zero. For example, rotate index 1 at hand 3 of 8 gives "2. <variant> (3/8)".
        if (mixVariantTableData != null && mixVariantTableData.getHandNumber() != 0 && mixVariantTableData.getRotateEvery() != 0) {
            stringBuilder.insert(0, mixVariantTableData.getRotateIndex() + 1 + ". ");
            stringBuilder.append(" (");
            stringBuilder.append(mixVariantTableData.getHandNumber());
            stringBuilder.append("/");
            stringBuilder.append(mixVariantTableData.getRotateEvery());
            stringBuilder.append(")");
        }
        variantTextView.setText(stringBuilder.toString());

        long smallBlindAmount;
        // The table's own small blind is used when non-zero, otherwise the summary blind;
        // tournaments then override both with the current blind level.
        if (tableData.getTableInformation() != null && tableData.getTableInformation().getSmallBlind() != 0) {
            smallBlindAmount = tableData.getTableInformation().getSmallBlind();
        } else {
            smallBlindAmount = tableData.getTableSummariesData().getBlind();
        }
        long anteAmount;
        if (tableData.isTournament()) {
            TournamentSummaries tourneyToJoinData = (TournamentSummaries) tableData.getTableSummariesData();
            smallBlindAmount = tourneyToJoinData.getBlindLevelData().getSmallBlindAmount();
            anteAmount = tourneyToJoinData.getBlindLevelData().getAnteAmount();
        } else {
            anteAmount = tableData.getTableSummariesData().getAnte();
        }

        // The big blind is shown as twice the small blind, and the ante only when positive. For
        // example, a small blind of 50 and an ante of 10 give "50/100/10" before currency
        // formatting.
        String blindsAndAnte = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(smallBlindAmount) + "/"
                + tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(smallBlindAmount * 2);
        if (anteAmount > 0) {
            blindsAndAnte += "/" + tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(anteAmount);
        }
        // A small blind of zero hides the whole line, even when an ante exists.
        if (smallBlindAmount > 0) {
            AndroidUtil.showView(blindsAnteTextView);
            blindsAnteTextView.setText(blindsAnteTextView.getContext().getString(R.string.blinds_with_amount, blindsAndAnte));
        } else {
            AndroidUtil.hideView(blindsAnteTextView);
        }
        limitTextView.setText(PokerUtil.getLimitTitle(limitTextView.getContext(), tableData.getTableSummariesData().getLimit()));
        updateJackPot(tableData);
    }

    public void updateJackPot(TableData tableData) {
        // Missing table information or a jackpot of zero or less hides the jackpot text.
        if (tableData.getTableInformation() != null && tableData.getTableInformation().getJackPotPrize() > 0) {
            AndroidUtil.showView(jackPotTextView);
            String jackPotPrize = tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(tableData.getTableInformation().getJackPotPrize());
            jackPotTextView.setText(jackPotTextView.getContext().getString(R.string.jackpot_with_amount, jackPotPrize));
        } else {
            AndroidUtil.hideView(jackPotTextView);
        }
    }

    public void announceChangingVariant(TableData tableData) {
        if (tableData.getMixVariantTableData() != null) {
            int firstHand = tableData.getMixVariantTableData().getHandNumber();
            // Only the first hand of a rotation triggers the banner, so later hands of the same
            // variant stay silent.
            if (firstHand == FIRST_HAND) {
                int variant = tableData.getVariant();
                int variantResId = Filters.getResIdForFilterValue(variant, 4);
                variantChangingTextView.setText(variantChangingTextView.getContext().getString(variantResId));
                animateVariantVisibility(true);
                // The exit is posted on the handler so that resetState can cancel it before the
                // 2500 ms run out.
                handler.postDelayed(() -> animateVariantVisibility(false), VARIANT_DURATION_TO_SHOW);
            }
        }
    }

    private void animateVariantVisibility(boolean shouldShow) {
        TableAnimationUtil.animateInformation(shouldShow, variantChangeContainer, tableContainer, shouldShow ? VARIANT_ENTERING_ANIMATION_DURATION : VARIANT_LEAVING_ANIMATION_DURATION);
    }

    public void resetState() {
        // A null token removes every pending callback, including a scheduled banner exit that
        // would otherwise run after the reset.
        handler.removeCallbacksAndMessages(null);
        variantChangeContainer.setVisibility(View.GONE);
        TableAnimationUtil.endAnimations(tableContainer);
    }
}
