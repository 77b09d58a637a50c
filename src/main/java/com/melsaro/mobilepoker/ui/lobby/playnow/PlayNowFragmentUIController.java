/*
 * Fills the Play Now card from ring table summaries and the user's PlayNowFilters. updateData
 * gathers the distinct game types, then the seat counts of tables with the chosen game type, then
 * the buy-ins of tables matching both. When a selection is no longer offered, it replaces it and
 * runs again. It then writes the labels and hands the sorted option lists to
 * playNowFilterDetailsPopup. Card taps go to abstract handlers in subclasses, and the play button
 * sends a LocalJoinPlayNowTableRequest; initView must run first to find the views.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.content.res.Resources;
import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinPlayNowTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.table.data.TableSummariesData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each UI controller is responsible for taking {@link StockActivity}
 * and interacting with it via listener to drive the user interface
 */
abstract class PlayNowFragmentUIController extends StockUIController<Object> implements View.OnClickListener {

    private PokerTextView emptyTextView;
    private PokerTextView gameType;
    private PokerTextView buyIn;
    private PokerTextView blinds;
    private PokerTextView players;
    private PokerTextView numberOfPlayersOnTable;
    private PokerButton playNowButton;
    private View playNowContainer;

    /**
     * Not assigned in this class; updatePlayNow dereferences it, so it must be set before any data
     * is shown.
     */
    PlayNowFilterDetailsPopup playNowFilterDetailsPopup;

    public PlayNowFragmentUIController(StockActivity stockActivity) {
        super(stockActivity);
    }

    @Override
    public void initView(View view) {
        emptyTextView = view.findViewById(R.id.play_now_no_tables);
        setupPlayNow(view.findViewById(R.id.play_now_container));
    }

    /**
     * The three cards and the button share this controller as listener; onClick tells them apart
     * by view id.
     */
    private void setupPlayNow(View view) {
        playNowContainer = view;
        playNowContainer.findViewById(R.id.play_now_card_game_type).setOnClickListener(this);
        playNowContainer.findViewById(R.id.play_now_card_buy_in).setOnClickListener(this);
        playNowContainer.findViewById(R.id.play_now_card_num_of_players).setOnClickListener(this);
        playNowButton = playNowContainer.findViewById(R.id.play_now_button);
        playNowButton.setOnClickListener(this);
        gameType = playNowContainer.findViewById(R.id.play_now_game_type_value);
        buyIn = playNowContainer.findViewById(R.id.play_now_buy_in);
        blinds = playNowContainer.findViewById(R.id.play_now_blinds);
        players = playNowContainer.findViewById(R.id.play_now_players);
        numberOfPlayersOnTable = playNowContainer.findViewById(R.id.play_now_number_of_players);
    }

    /**
     * Buy-in and blinds are formatted through the currency, and the button reuses the formatted
     * buy-in string. The popup then receives each option list together with the current selection.
     */
    private void updatePlayNow(List<GameType> gameTypes,
                               List<BuyIn> buyInList,
                               List<NumberOfPlayer> numOfPlayersList,
                               PlayNowFilters filters,
                               CurrencyData currency) {
        Resources resources = blinds.getContext().getResources();
        String userFriendlyBuyIn = currency.getUserFriendlyValue(filters.getBuyIn().getBuyIn());
        gameType.setText(PokerUtil.getPlayNowVariantTitle(filters.getGameType().getVariant(),
                filters.getGameType().isHiLo()));
        buyIn.setText(userFriendlyBuyIn);
        blinds.setText(
                resources.getString(R.string.buy_in_value_play_now,
                        currency.getUserFriendlyValue(filters.getBuyIn().getBlindLow()),
                        currency.getUserFriendlyValue(filters.getBuyIn().getBlindHigh()))
        );
        players.setText(
                resources.getString(R.string.buy_in_value_2_play_now,  filters.getBuyIn().getPlayers())
        );
        numberOfPlayersOnTable
                .setText(resources.getString(R.string.number_of_players_value_play_now,
                                             String.valueOf(filters.getNumberOfPlayer().getNumberOfPlayer())));

        playNowButton.setText(resources.getString(R.string.take_a_seat_play_now, userFriendlyBuyIn));
        playNowFilterDetailsPopup.setBuyInData(buyInList, filters.getBuyIn());
        playNowFilterDetailsPopup.setGameTypeData(gameTypes, filters.getGameType());
        playNowFilterDetailsPopup.setPlayersData(numOfPlayersList, filters.getNumberOfPlayer());
    }

    /**
     * Clicks from views with other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_now_card_game_type:
                onGameTypeCardClick(view);
                break;

            case R.id.play_now_card_buy_in:
                onBuyInCardClick(view);
                break;

            case R.id.play_now_card_num_of_players:
                onNumOfPlayersClickClick(view);
                break;

            case R.id.play_now_button:
                onPlayButtonClick();
                break;
        }
    }

    protected abstract void onNumOfPlayersClickClick(View view);

    protected abstract void onBuyInCardClick(View view);

    protected abstract void onGameTypeCardClick(View view);

    private void onPlayButtonClick() {
        stockActivity.sendLocalMessage(LocalJoinPlayNowTableRequest.create());
    }


    public void updateData(List<TableSummariesData<?>> listOfFilters,
                           PlayNowFilters filters,
                           CurrencyData currency) {
        // An empty summary list or unset filters shows the empty-state text instead of the card.
        if (!listOfFilters.isEmpty() && filters.isSet()) {
            AndroidUtil.showView(playNowContainer);
            AndroidUtil.hideView(emptyTextView);
            // Sets drop repeated options that come from tables sharing the same settings.
            Set<GameType> gameTypesList = new HashSet<>();
            Set<NumberOfPlayer> numOfPlayersList = new HashSet<>();
            Set<BuyIn> buyInList = new HashSet<>();
            for (TableSummariesData data : listOfFilters) {
                // Every summary is cast to RingSummariesData; a summary of any other type throws
                // ClassCastException.
                RingSummariesData ringSummariesData = (RingSummariesData) data;
                gameTypesList.add(new GameType(ringSummariesData.getVariant(),
                                               ringSummariesData.isHiLo()));
                // Seat counts come only from tables of the selected game type, and buy-ins are
                // narrowed further to the selected seat count.
                if (ringSummariesData.getVariant() == filters.getGameType().getVariant()
                        && ringSummariesData.isHiLo() == filters.getGameType().isHiLo()) {
                    numOfPlayersList.add(new NumberOfPlayer(ringSummariesData.getMaxPlayers()));
                    if (ringSummariesData.getMaxPlayers() == filters.getNumberOfPlayer()
                            .getNumberOfPlayer()) {
                        long blindLow = ringSummariesData.getBlind();
                        long blindHigh = ringSummariesData.calculateBigBlind();
                        long buyIn1 = ringSummariesData.calculateDefaultBuyIn();
                        buyInList.add(new BuyIn(buyIn1,
                                                currency,
                                                blindLow,
                                                blindHigh,
                                                ringSummariesData.getPlayerCount()));
                    }
                }
            }
            List<GameType> gameTypeList = new ArrayList<>(gameTypesList);
            List<BuyIn> buyInList1 = new ArrayList<>(buyInList);
            List<NumberOfPlayer> numOfPlayersList1 = new ArrayList<>(numOfPlayersList);

            // Sorting sets the order of the popup lists and decides which element is the fallback
            // at index 0.
            Collections.sort(gameTypeList);
            Collections.sort(buyInList1);
            Collections.sort(numOfPlayersList1);

            // No seat counts means no table has the selected game type, so the first game type is
            // chosen and the lists are rebuilt for it.
            if (numOfPlayersList1.isEmpty()) {
                filters.setGameType(gameTypeList.get(0));
                updateData(listOfFilters, filters, currency);
                return;
            }

            // The chosen seat count is not offered for this game type. The first one is taken, and
            // the method runs again because the buy-ins depend on the seat count.
            if (!numOfPlayersList1.contains(filters.getNumberOfPlayer())) {
                filters.setNumberOfPlayer(numOfPlayersList1.get(0));
                updateData(listOfFilters, filters, currency);
                return;
            }

            // The buy-in does not narrow any other list, so it is replaced without running again.
            if (!buyInList1.contains(filters.getBuyIn())) {
                filters.setBuyIn(buyInList1.get(0));
            }

            updatePlayNow(gameTypeList, buyInList1, numOfPlayersList1, filters, currency);
        } else {
            AndroidUtil.hideView(playNowContainer);
            AndroidUtil.showView(emptyTextView);
        }
    }

    /**
     * The generic data path from StockUIController does nothing here; data arrives through the
     * three-argument updateData.
     */
    @Override
    public void updateData(Object o) { }
}
