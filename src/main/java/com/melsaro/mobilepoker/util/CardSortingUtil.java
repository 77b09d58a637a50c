/*
 * Builds a new list of card data in the order the given sort type asks for and never reorders the
 * caller's list. A single descending-rank comparator is built per call; it is used as it is,
 * reversed, or as the tie-breaker after suit.
 */
package com.melsaro.mobilepoker.util;

import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.table.data.CardSortType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Orders a player's cards as the player chose: as dealt, by rank (high or low first), or by suit
 * and then rank high first. Ranks run from 2 to 14 (ace).
 */
public final class CardSortingUtil {

    private CardSortingUtil() {
    }

    /**
     * Returns a sorted copy; the given list is left as it is.
     */
    public static List<CardData> sortCards(List<CardData> cards, CardSortType sortType) {
        // The copy is also what DEFAULT returns, so the dealt order comes back in a new list.
        List<CardData> sorted = new ArrayList<>(cards);
        // The comparator compares second against first, giving a descending order: ranks 14, 9, 2
        // stay in that order.
        Comparator<CardData> highToLow = (first, second) -> Integer.compare(second.getNumber(), first.getNumber());
        switch (sortType) {
            case HIGH_TO_LOW:
                sorted.sort(highToLow);
                break;
            case LOW_TO_HIGH:
                sorted.sort(highToLow.reversed());
                break;
            case BY_SUIT:
                // Suits are ordered by their number, lowest first, and cards of one suit by rank
                // from high to low. For example, suit 2 rank 5, suit 1 rank 3 and suit 1 rank 12
                // come out as (1,12), (1,3), (2,5).
                sorted.sort(Comparator.comparingInt(CardData::getSuit).thenComparing(highToLow));
                break;
            case DEFAULT:
            default:
                break;
        }
        return sorted;
    }
}
