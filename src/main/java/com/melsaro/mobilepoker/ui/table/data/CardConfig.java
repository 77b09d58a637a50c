/*
 * Holds how one table draws seat cards. It is built either field by field through the chained
 * setters or in one step by forVariant, which asks PokerUtil for each variant-dependent flag.
 * forTable feeds forVariant from the table's variant and the user's stored sort and side-by-side
 * preferences. The getters are read-only views of these fields, except getCardSortType, which also
 * checks the sort flag.
 */
package com.melsaro.mobilepoker.ui.table.data;

import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.util.PokerUtil;

/**
 * How a table draws the cards of its seats: size, side slots, order and spacing. The setters return
 * the config itself so they can be chained.
 */
public class CardConfig {

    private boolean enlargeCards;
    private boolean shouldNotUseSideCards;
    /**
     * Starts as DEFAULT, so a config built without setCardSortType reports dealt order.
     */
    private CardSortType cardSortType = CardSortType.DEFAULT;
    /**
     * Gates cardSortType. The stored sort type is kept while this is false, so turning it on later
     * exposes the earlier choice again.
     */
    private boolean shouldSortCards;
    private boolean cardsNextToEachOther;
    /**
     * forVariant never sets this, so it stays false unless a caller chains setR2tSmallerCards onto
     * the result.
     */
    private boolean r2tSmallerCards;

    /**
     * The config the given variant calls for. Side-by-side cards need both the setting and a
     * hold'em variant; the sort type applies only to variants whose cards may be sorted.
     */
    public static CardConfig forVariant(int variant, CardSortType cardSortType, boolean holdemCardsNextToEachOther) {
        // Every PokerUtil call gets the same variant. The side-by-side flag is the AND of the user
        // setting and isHoldem, so a non-hold'em variant gives false even with the setting on.
        return new CardConfig()
                .setEnlargeCards(PokerUtil.getShouldEnlargeCards(variant))
                .setShouldNotUseSideCards(PokerUtil.shouldNotUseSideCards(variant))
                .setCardSortType(cardSortType)
                .setShouldSortCards(PokerUtil.shouldSortCards(variant))
                .setCardsNextToEachOther(holdemCardsNextToEachOther && PokerUtil.isHoldem(variant));
    }

    /**
     * The config of the table's variant with the user's card sort and side-by-side settings.
     */
    public static CardConfig forTable(TableData tableData, PokerData pokerData) {
        return forVariant(tableData.getVariant(), pokerData.getCardSortType(),
                pokerData.getSettings().shouldHoldemCardsBeNextToEachOther());
    }

    public CardConfig setEnlargeCards(boolean enlargeCards) {
        this.enlargeCards = enlargeCards;
        return this;
    }

    public CardConfig setShouldNotUseSideCards(boolean shouldNotUseSideCards) {
        this.shouldNotUseSideCards = shouldNotUseSideCards;
        return this;
    }

    public CardConfig setCardSortType(CardSortType cardSortType) {
        this.cardSortType = cardSortType;
        return this;
    }

    public CardConfig setShouldSortCards(boolean shouldSortCards) {
        this.shouldSortCards = shouldSortCards;
        return this;
    }

    public CardConfig setCardsNextToEachOther(boolean cardsNextToEachOther) {
        this.cardsNextToEachOther = cardsNextToEachOther;
        return this;
    }

    public CardConfig setR2tSmallerCards(boolean r2tSmallerCards) {
        this.r2tSmallerCards = r2tSmallerCards;
        return this;
    }

    public boolean isEnlargeCards() {
        return enlargeCards;
    }

    public boolean shouldNotUseSideCards() {
        return shouldNotUseSideCards;
    }

    /**
     * The chosen order, or DEFAULT (dealt order) when the variant's cards are not sorted.
     */
    public CardSortType getCardSortType() {
        // Example: with sort type HIGH_TO_LOW, this returns DEFAULT while shouldSortCards is false
        // and HIGH_TO_LOW once it is true.
        return shouldSortCards ? cardSortType : CardSortType.DEFAULT;
    }

    public boolean isCardsNextToEachOther() {
        return cardsNextToEachOther;
    }

    /**
     * The run-it-twice boards draw smaller table cards.
     */
    public boolean isR2tSmallerCards() {
        return r2tSmallerCards;
    }
}
