/*
 * Compound view of three round boxes inflated from its layout and filled by setCardsReplaced from
 * a list of counts, one per round. Only the last three counts fit: earlier ones are dropped and
 * any box without a count is hidden.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * How many cards a player replaced in each drawing round of the hand, one box per round. While a
 * replacing round runs, the newest count is highlighted.
 */
public class CardsReplacedLayout extends LinearLayout {

    private PokerTextView[] roundViews;
    private int regularTextColor;
    private int highlightedTextColor;

    public CardsReplacedLayout(Context context) {
        super(context);
        initializeViews(context);
    }

    public CardsReplacedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public CardsReplacedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cards_replaced_layout, this);
        roundViews = new PokerTextView[]{
                findViewById(R.id.cardsReplacedRound1),
                findViewById(R.id.cardsReplacedRound2),
                findViewById(R.id.cardsReplacedRound3)};
        // Both colours are read once, at construction, and reused on every update.
        regularTextColor = context.getResources().getColor(R.color.text_color);
        highlightedTextColor = context.getResources().getColor(R.color.accent);
    }

    /**
     * Shows the counts of the last rounds, oldest first; rounds without a count are hidden.
     */
    public void setCardsReplaced(List<Integer> replacedCards, boolean cardReplacing) {
        // Index of the first count shown. Example: five counts give first = 2, so the boxes show
        // the counts at 2, 3 and 4; two counts give 0 and the third box is hidden.
        int first = Math.max(0, replacedCards.size() - roundViews.length);
        for (int i = 0; i < roundViews.length; i++) {
            PokerTextView roundView = roundViews[i];
            int index = first + i;
            if (index < replacedCards.size()) {
                // Only the last count in the list can be highlighted, and only while cardReplacing
                // is true.
                boolean newest = index == replacedCards.size() - 1;
                roundView.setText(String.valueOf(replacedCards.get(index)));
                roundView.setTextColor(cardReplacing && newest ? highlightedTextColor : regularTextColor);
                roundView.setVisibility(View.VISIBLE);
            } else {
                // An empty list hides all three boxes.
                roundView.setVisibility(View.GONE);
            }
        }
    }
}
