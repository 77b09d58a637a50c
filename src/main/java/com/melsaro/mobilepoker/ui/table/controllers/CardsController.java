/*
 * Drives a player's card slots: up to seven face-up CardViews and seven side slots that show only
 * card backs. addCards and revealCards sort the cards and fill the face-up slots in order, and
 * addPaddingIfNeeded lays out every card after the first. The hand, fold and discard hooks only
 * clear the slots. populateCardsList has to run first, because it fills both lists and reads the
 * padding values that later layout uses.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.views.CardViewImageView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.CardSortingUtil;

import java.util.ArrayList;
import java.util.List;

public class CardsController {
    private final List<CardView> cards = new ArrayList<>();
    private final List<CardViewImageView> sideCards = new ArrayList<>();
    /**
     * Pixel offsets read from resources in populateCardsList. They set the margin and left padding
     * of every card after the first.
     */
    private int normalCardsPadding;
    private int largerCardsPadding;
    private int nextToEachOtherPadding;
    private int defaultPadding;

    public void populateCardsList(final View rootView) {
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard1));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard2));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard3));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard4));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard5));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard6));
        sideCards.add((CardViewImageView) rootView.findViewById(R.id.playerSideCard7));
        cards.add((CardView) rootView.findViewById(R.id.card1));
        cards.add((CardView) rootView.findViewById(R.id.card2));
        cards.add((CardView) rootView.findViewById(R.id.card3));
        cards.add((CardView) rootView.findViewById(R.id.card4));
        cards.add((CardView) rootView.findViewById(R.id.card5));
        cards.add((CardView) rootView.findViewById(R.id.card6));
        cards.add((CardView) rootView.findViewById(R.id.card7));

        Context context = cards.get(0).getContext();
        // Read from the second card before any layout change, so it records the padding that
        // addPaddingIfNeeded restores in the default layout.
        defaultPadding = cards.get(1).getPaddingLeft();
        nextToEachOtherPadding = (int) context.getResources().getDimension(R.dimen.next_to_each_other_card_visible_area);
        // The enlarged margin is the extra enlarged padding plus the normal visible area.
        largerCardsPadding = (int) (context.getResources().getDimension(R.dimen.enlarged_cards_padding) + context.getResources().getDimension(R.dimen.card_visible_area));
        normalCardsPadding = (int) context.getResources().getDimension(R.dimen.card_visible_area);
        resetCards();
    }

    public void addCards(Context context, List<CardData> cardDataList, String cardDeckId, CardConfig cardConfig, boolean autoShow) {
        // Cards go face up when autoShow is set, when any card is not hidden, or when the config
        // forbids side cards. Otherwise each card becomes a back in a side slot.
        if (autoShow || hasAnyPublicCards(cardDataList) || cardConfig.shouldNotUseSideCards()) {
            resetCards();
            if (cardDataList == null) {
                return;
            }
            cardDataList = CardSortingUtil.sortCards(cardDataList, cardConfig.getCardSortType());
            // Checked after sorting so that an eighth card fails with the list in the message
            // rather than an index error.
            if (cardDataList.size() > cards.size()) {
                throw new IllegalStateException("Too many cards! " + cardDataList);
            }

            for (int i = 0; i < cardDataList.size(); i++) {
                CardData data = cardDataList.get(i);
                CardView card = cards.get(i);

                card.setCardDrawable(cardDeckId, data, cardConfig);
                // Only index 0 counts as the first card, so it keeps its layout while later cards
                // get a margin.
                addPaddingIfNeeded(i == 0, cardConfig, card);
            }
        } else {
            // Hidden cards are shown as card backs in the side card slots
            ThemeManager resources = (ThemeManager) context.getResources();
            // This branch does not reset first, so side slots that are already visible stay
            // visible if the new list is shorter.
            if (cardDataList == null) {
                return;
            }
            // More than seven cards would run past the side slots.
            for (int i = 0; i < cardDataList.size(); i++) {
                CardViewImageView cardView = sideCards.get(i);
                cardView.setImage(resources.getCardBack());
                AndroidUtil.showView(cardView);
            }
        }
    }

    /**
     * Unlike addCards there is no size check, so an eighth card makes cards.get throw
     * IndexOutOfBoundsException.
     */
    public void revealCards(List<CardData> cardDataList, String cardDeckId, CardConfig cardConfig, boolean shouldAnimateCard) {
        resetCards();
        if (cardDataList == null) {
            return;
        }
        cardDataList = CardSortingUtil.sortCards(cardDataList, cardConfig.getCardSortType());
        for (int i = 0; i < cardDataList.size(); i++) {
            CardData data = cardDataList.get(i);
            final CardView card = cards.get(i);

            data.setHidden(false);
            // Without animation the card is flagged as already animated.
            data.setAlreadyAnimated(!shouldAnimateCard);
            card.setCardDrawable(cardDeckId, data, cardConfig, shouldAnimateCard, shouldAnimateCard);
            addPaddingIfNeeded(i == 0, cardConfig, card);
        }
    }

    protected void addPaddingIfNeeded(boolean isFirstCard, CardConfig cardConfig, final CardView card) {
        boolean isBig = cardConfig.isEnlargeCards();
        boolean areNextToEachOther = cardConfig.isCardsNextToEachOther();

        // Sets the margin to the enlarged or normal value. When cards sit next to each other,
        // extra padding is added to the card's current left padding rather than replacing it. When
        // neither option is set, the padding is restored to defaultPadding. Enlarged cards that
        // are not side by side keep their padding.
        if (!isFirstCard) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
            layoutParams.leftMargin = (isBig) ? largerCardsPadding : normalCardsPadding;
            card.setLayoutParams(layoutParams);

            if (areNextToEachOther) {
                card.setPadding(card.getPaddingLeft() + nextToEachOtherPadding, card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom());
            }
            if (!isBig && !areNextToEachOther) {
                card.setPadding(defaultPadding, card.getPaddingTop(), card.getPaddingRight(), card.getPaddingBottom());
            }
        }
    }

    public void onDiscardCards() {
        resetCards();
    }

    public void onPlayerFold() {
        resetCards();
    }

    public void onHandStart() {
        resetCards();
    }

    /**
     * Face-up slots become GONE and give up their space, while side slots become INVISIBLE and
     * keep their place in the layout.
     */
    public void resetCards() {
        for (CardView card : cards) {
            card.resetData();
            card.setVisibility(View.GONE);
        }
        for (ImageView imageView : sideCards) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null list counts as having no public cards. The loop stops at the first card that is not
     * hidden.
     */
    private boolean hasAnyPublicCards(List<CardData> cardDataList) {
        if (cardDataList == null) {
            return false;
        }
        for (CardData cardData : cardDataList) {
            if (!cardData.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
