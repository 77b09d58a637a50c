/*
 * Shows the user's hand strength in two views, one for each board. Server hand data is mapped to a
 * HandType, and getHandTypeText turns it into a name followed by the deciding ranks, taken from
 * the given cards: the straight's high card (with the wheel case), the highest card, or the ranks
 * that repeat. reset empties and hides both views, the changed methods fill or hide one view, and
 * showBothHandStrengths brings back any view that still holds text. init must run first; Null
 * makes all of these do nothing.
 */
package com.melsaro.mobilepoker.ui.table.controllers;

import android.content.Context;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.HandStrengthData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.HandType;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the strength of the user's hand under the table, and a second one for the second board
 * when the hand is run twice.
 */
public class HandStrengthController {
    /**
     * Card numbers run from 2 to 14, with the ace as 14, which is what the rank symbols below
     * assume.
     */
    private static final int ACE = 14;
    private static final int JACK = 11;
    private static final int FIVE = 5;

    private PokerTextView handStrengthTextView;
    private PokerTextView secondHandStrengthTextView;

    public void init(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        handStrengthTextView = stockActivity.findViewById(R.id.my_hand_strength_text);
        secondHandStrengthTextView = stockActivity.findViewById(R.id.my_second_hand_strength_text);
        reset();
    }

    public void reset() {
        handStrengthTextView.setText("");
        secondHandStrengthTextView.setText("");
        AndroidUtil.hideView(handStrengthTextView);
        AndroidUtil.hideView(secondHandStrengthTextView);
    }

    public void cardsChanged(HandStrengthData handStrengthData) {
        showHandStrength(handStrengthTextView, handStrengthData);
    }

    public void secondCardsChanged(HandStrengthData handStrengthData) {
        showHandStrength(secondHandStrengthTextView, handStrengthData);
    }

    /**
     * At the end of the pot both strengths stay on screen, each one only if it has a text.
     */
    public void showBothHandStrengths() {
        showIfFilled(handStrengthTextView);
        showIfFilled(secondHandStrengthTextView);
    }

    private void showHandStrength(PokerTextView textView, HandStrengthData handStrengthData) {
        // Missing data and an unknown result value both clear and hide the view, so an old
        // strength never stays on screen.
        HandType handType = handStrengthData != null ? HandType.getByValue(handStrengthData.getHandResult()) : null;
        if (handType == null) {
            textView.setText("");
            AndroidUtil.hideView(textView);
            return;
        }
        textView.setText(getHandTypeText(handType, handStrengthData.getCardDataList(), textView.getContext()));
        AndroidUtil.showView(textView);
    }

    private void showIfFilled(PokerTextView textView) {
        // Only ever shows: an empty view keeps whatever visibility it already has.
        if (textView.getText().length() > 0) {
            AndroidUtil.showView(textView);
        }
    }

    /**
     * The hand's name followed by the ranks that decide it, e.g. "Two pairs (K, 5)", "Flush (A
     * high)"; the ranks are left out when no cards are given.
     */
    public static String getHandTypeText(HandType handType, List<CardData> cards, Context context) {
        String name = context.getString(getHandTypeNameResId(handType));
        // A royal flush needs no ranks, and without cards there are no ranks to show.
        if (handType == HandType.ROYAL_FLUSH || cards == null || cards.isEmpty()) {
            return name;
        }
        String ranks;
        switch (handType) {
            case STRAIGHT:
            case STRAIGHT_FLUSH:
                ranks = context.getString(R.string.hand_strength_high, getRankSymbol(getStraightHighRank(cards)));
                break;
            case HIGH_CARD:
            case FLUSH:
                ranks = context.getString(R.string.hand_strength_high, getRankSymbol(getHighestRank(cards)));
                break;
            default:
                // Pairs, trips, quads, full houses and any other type list their repeated ranks.
                ranks = getGroupedRanks(cards);
        }
        return context.getString(R.string.hand_strength_with_ranks, name, ranks);
    }

    private static int getHandTypeNameResId(HandType handType) {
        switch (handType) {
            case ONE_PAIR:
                return R.string.hand_type_one_pair;
            case TWO_PAIRS:
                return R.string.hand_type_two_pairs;
            case THREE_OF_A_KIND:
                return R.string.hand_type_three_of_a_kind;
            case STRAIGHT:
                return R.string.hand_type_straight;
            case FLUSH:
                return R.string.hand_type_flush;
            case FULL_HOUSE:
                return R.string.hand_type_full_house;
            case FOUR_OF_A_KIND:
                return R.string.hand_type_four_of_a_kind;
            case STRAIGHT_FLUSH:
                return R.string.hand_type_straight_flush;
            case ROYAL_FLUSH:
                return R.string.hand_type_royal_flush;
            case HIGH_CARD:
            default:
                return R.string.hand_type_high_card;
        }
    }

    private static int getHighestRank(List<CardData> cards) {
        int highest = 0;
        for (CardData card : cards) {
            // Starts at 0, so an empty list would give 0; the callers here reach it only with
            // non-empty lists.
            highest = Math.max(highest, card.getNumber());
        }
        return highest;
    }

    /**
     * The wheel (A-2-3-4-5) is five high.
     */
    private static int getStraightHighRank(List<CardData> cards) {
        boolean hasAce = false;
        boolean hasSix = false;
        boolean hasFive = false;
        for (CardData card : cards) {
            hasAce |= card.getNumber() == ACE;
            hasSix |= card.getNumber() == FIVE + 1;
            hasFive |= card.getNumber() == FIVE;
        }
        // Ace and five without a six count as the wheel, so A,2,3,4,5 gives 5, while 6,7,8,9,10
        // gives 10 from the highest card.
        if (hasAce && hasFive && !hasSix) {
            return FIVE;
        }
        return getHighestRank(cards);
    }

    /**
     * Ranks held at least twice, the larger group first and then the higher rank: a full house of
     * three 7s and two Ks gives "7, K".
     */
    private static String getGroupedRanks(List<CardData> cards) {
        // Indexed by card number up to 14; numbers outside 2 to 14 are skipped so they cannot
        // index past the array.
        int[] counts = new int[ACE + 1];
        for (CardData card : cards) {
            if (card.getNumber() >= 2 && card.getNumber() <= ACE) {
                counts[card.getNumber()]++;
            }
        }
        List<Integer> ranks = new ArrayList<>();
        // Collected from the ace downwards, so the ranks are already in descending order before
        // the sort by group size.
        for (int rank = ACE; rank >= 2; rank--) {
            if (counts[rank] >= 2) {
                ranks.add(rank);
            }
        }
        // Sorted by count descending, then by rank descending: three 7s and two Ks (counts 3 and
        // 2) give 7 before K, and two Ks with two 5s tie on count and give K, 5.
        Collections.sort(ranks, (first, second) -> counts[second] != counts[first]
                ? counts[second] - counts[first] : second - first);
        // When no rank repeats, the highest card is shown alone.
        if (ranks.isEmpty()) {
            return getRankSymbol(getHighestRank(cards));
        }
        StringBuilder builder = new StringBuilder();
        for (int rank : ranks) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(getRankSymbol(rank));
        }
        return builder.toString();
    }

    private static String getRankSymbol(int rank) {
        switch (rank) {
            case JACK:
                return "J";
            // 12 and 13 become Q and K; the ranks 2 to 10 print as plain numbers.
            case JACK + 1:
                return "Q";
            case JACK + 2:
                return "K";
            case ACE:
                return "A";
            default:
                return String.valueOf(rank);
        }
    }

    public static class Null extends HandStrengthController {
        @Override
        public void init(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void cardsChanged(HandStrengthData handStrengthData) {
        }

        @Override
        public void secondCardsChanged(HandStrengthData handStrengthData) {
        }

        @Override
        public void showBothHandStrengths() {
        }
    }
}
