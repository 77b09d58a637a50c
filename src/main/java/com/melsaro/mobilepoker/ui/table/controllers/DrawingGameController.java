/*
 * Handles draw-game features at the table: a label naming the current betting or drawing round,
 * and a popup that lists the user's cards as tappable CardViews. myCards is the shared state.
 * setMyCards and toggleMyCards fill it; each tap flips one card's discard mark and reports the new
 * mark and the count as local messages; discardSelectedCards sends the marked cards to the server
 * and clears every mark. The popup is rebuilt from myCards on each change rather than updated in
 * place. init must run before updateRoundNameAndVisibility, toggleMyCards and
 * discardSelectedCards, which use its views without a null check.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCardSelectedRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalDiscardCardCountRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.ReplaceCardsRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw games: the name of the current round over the table, and a popup with the user's cards in
 * which cards are picked for the next discard.
 */
public class DrawingGameController {
    /**
     * The user's cards in the order received; a card's index here is the index sent with
     * LocalCardSelectedRequest, and the discard marks are stored on the CardData objects
     * themselves.
     */
    private final List<CardData> myCards = new ArrayList<>();
    private StockActivity stockActivity;
    private PokerTextView roundNameTextView;
    private ViewGroup myCardsPopup;
    /**
     * Set by updateRoundNameAndVisibility and sent with each card tap; it stays 0 until the first
     * table update.
     */
    private int tableId;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        roundNameTextView = stockActivity.findViewById(R.id.drawing_round_name);
        myCardsPopup = stockActivity.findViewById(R.id.my_cards_popup);
        AndroidUtil.hideView(roundNameTextView);
        AndroidUtil.hideView(myCardsPopup);
    }

    public void setMyCards(List<CardData> cards) {
        // The list is replaced, not merged, and null leaves it empty; the marks are whatever the
        // new CardData objects carry.
        myCards.clear();
        if (cards != null) {
            myCards.addAll(cards);
        }
        // Before init (the table's Null controller) there is no popup to refresh.
        if (myCardsPopup != null && myCardsPopup.getVisibility() == View.VISIBLE) {
            showMyCards();
        }
    }

    /**
     * The stockActivity argument is not read, and no discard count message is sent here.
     */
    public void resetMyCards(StockActivity stockActivity) {
        myCards.clear();
        if (myCardsPopup != null) {
            myCardsPopup.removeAllViews();
            AndroidUtil.hideView(myCardsPopup);
        }
    }

    public void updateRoundNameAndVisibility(TableData tableData) {
        // Remembered so that card taps report the table that was passed in last.
        tableId = tableData.getTableInformation().getId();
        GameStatus gameStatus = GameStatus.getByValue(tableData.getTableInformation().getStatus());
        int roundNameResId = getRoundNameResId(gameStatus);
        // The label shows only when PokerUtil allows it and the status maps to a round; any status
        // that gives 0 hides it.
        if (PokerUtil.shouldShowGameRoundName(tableData) && roundNameResId != 0) {
            roundNameTextView.setText(roundNameResId);
            AndroidUtil.showView(roundNameTextView);
        } else {
            AndroidUtil.hideView(roundNameTextView);
        }
    }

    public void toggleMyCards(PlayerData me) {
        // Tapping again closes the popup; the cards and their marks are kept.
        if (myCardsPopup.getVisibility() == View.VISIBLE) {
            AndroidUtil.hideView(myCardsPopup);
            return;
        }
        // With no player, the cards from the last setMyCards are shown unchanged.
        if (me != null) {
            setMyCards(me.getCardDatas());
        }
        showMyCards();
    }

    /**
     * Sends the cards picked for discard (none when the user keeps them all), then clears the
     * selection.
     */
    public void discardSelectedCards(StockActivity stockActivity, int tableId, int handNumber, boolean replaceNoCards) {
        List<CardData> discarded = new ArrayList<>();
        // With replaceNoCards an empty list is sent even if cards are marked; the marks are
        // cleared either way.
        if (!replaceNoCards) {
            for (CardData card : myCards) {
                if (card.isSelectedForDiscard()) {
                    discarded.add(card);
                }
            }
        }
        // The request uses the tableId parameter, not the field set by
        // updateRoundNameAndVisibility.
        stockActivity.sendMessage(ReplaceCardsRequest.create(tableId, handNumber, discarded));
        for (CardData card : myCards) {
            card.setSelectedForDiscard(false);
        }
        // The count is reported as 0 to match the marks just removed.
        stockActivity.sendLocalMessage(LocalDiscardCardCountRequest.create(0));
        AndroidUtil.hideView(myCardsPopup);
    }

    private void showMyCards() {
        myCardsPopup.removeAllViews();
        for (int i = 0; i < myCards.size(); i++) {
            // Copied into a final local so that each listener keeps its own index: the third
            // card's listener always flips myCards.get(2).
            final int cardIndex = i;
            CardData cardData = myCards.get(i);
            // Inflated, so that the card's own views are found (CardView.onFinishInflate).
            CardView cardView = (CardView) LayoutInflater.from(stockActivity)
                    .inflate(R.layout.recent_table_card_item_layout, myCardsPopup, false);
            cardView.setCardDrawable(CardView.CARD_PLAYER_TYPE, cardData);
            cardView.setOnClickListener(v -> onCardClicked(cardIndex));
            myCardsPopup.addView(cardView);
        }
        AndroidUtil.showView(myCardsPopup);
    }

    private void onCardClicked(int cardIndex) {
        CardData cardData = myCards.get(cardIndex);
        boolean selected = !cardData.isSelectedForDiscard();
        cardData.setSelectedForDiscard(selected);
        stockActivity.sendLocalMessage(LocalCardSelectedRequest.create(tableId, cardIndex, selected));
        stockActivity.sendLocalMessage(LocalDiscardCardCountRequest.create(getSelectedCount()));
        // The whole popup is rebuilt so that the tapped card is drawn with its new mark.
        showMyCards();
    }

    private int getSelectedCount() {
        int count = 0;
        for (CardData card : myCards) {
            if (card.isSelectedForDiscard()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Maps the triple-draw statuses in turn (betting 1, drawing 1, and so on up to betting 4) to
     * round names; any other status, or null, returns 0, which means no label.
     */
    private static int getRoundNameResId(GameStatus gameStatus) {
        if (gameStatus == null) {
            return 0;
        }
        switch (gameStatus) {
            case TRIPLE_DRAW_BETTING_ROUND_1:
                return R.string.subject_name_betting_round_1;
            case REPLACE_CARDS_1:
                return R.string.subject_name_drawing_round_1;
            case TRIPLE_DRAW_BETTING_ROUND_2:
                return R.string.subject_name_betting_round_2;
            case REPLACE_CARDS_2:
                return R.string.subject_name_drawing_round_2;
            case TRIPLE_DRAW_BETTING_ROUND_3:
                return R.string.subject_name_betting_round_3;
            case REPLACE_CARDS_3:
                return R.string.subject_name_drawing_round_3;
            case TRIPLE_DRAW_BETTING_ROUND_4:
                return R.string.subject_name_betting_round_4;
            default:
                return 0;
        }
    }
}
