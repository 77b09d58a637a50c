/*
 * Creates the row views for the recent-tables bar: a placeholder for the empty-list type,
 * otherwise an inflated tile whose holder looks up its child views once. Each tile owns a
 * CardsAutoScroll that fills the card strip from a card list. Between start and stop, it posts
 * itself on the scroll view to move the strip one card width at a time and wraps back to the first
 * card.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * Tiles of the recent-tables bar: the table name, or the user's cards scrolling through a small
 * window when they do not all fit.
 */
public class RecentTableHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // With no recent tables the adapter shows its empty-list row; the bar is hidden then.
        if (viewType == RecyclerItemType.EMPTY_LIST) {
            return new EmptyItemViewHolder(parent);
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_table_item_layout, parent, false));
    }

    /**
     * Child views are looked up once here, so binding a recycled tile never searches the layout
     * again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final View clickView;
        final View backgroundImage;
        final View foldOverlay;
        final View myTurnNotification;
        final View addOnNotification;
        final View cardContainer;
        final PokerTextView tableName;
        final CardsAutoScroll autoScroll;

        public ItemViewHolder(View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.recent_table_click_view);
            backgroundImage = itemView.findViewById(R.id.recent_table_background);
            foldOverlay = itemView.findViewById(R.id.recent_table_fold_overlay);
            myTurnNotification = itemView.findViewById(R.id.recent_table_my_turn);
            addOnNotification = itemView.findViewById(R.id.recent_table_add_on);
            tableName = itemView.findViewById(R.id.recent_table_name);
            HorizontalScrollView cardScrollView = itemView.findViewById(R.id.recent_table_cards_scroll);
            // The scroll view itself is the card container, so hiding cardContainer hides the
            // whole card strip.
            cardContainer = cardScrollView;
            autoScroll = new CardsAutoScroll(cardScrollView, itemView.findViewById(R.id.recent_table_cards));
        }
    }

    /**
     * Shows cards in a scroll view and, while started, moves them one card to the left every
     * SCROLL_DELAY_MS, going back to the first card after the last one.
     */
    static class CardsAutoScroll {
        /**
         * Pause between steps; the first step also waits this long after start.
         */
        private static final long SCROLL_DELAY_MS = 1500;

        private final HorizontalScrollView scrollView;
        private final LinearLayout cardsLayout;
        /**
         * Reposts itself after every step, so it keeps running until stop or start removes it from
         * the scroll view's queue.
         */
        private final Runnable scrollStep = new Runnable() {
            @Override
            public void run() {
                scrollOneCard();
                scrollView.postDelayed(this, SCROLL_DELAY_MS);
            }
        };

        CardsAutoScroll(HorizontalScrollView scrollView, LinearLayout cardsLayout) {
            this.scrollView = scrollView;
            this.cardsLayout = cardsLayout;
        }

        /**
         * Rebuilds the strip from scratch and needs a non-null list; an empty list leaves no
         * cards, which scrollOneCard treats as nothing to scroll.
         */
        void updateData(List<CardData> cards) {
            cardsLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(cardsLayout.getContext());
            for (CardData card : cards) {
                CardView cardView = (CardView) inflater.inflate(R.layout.recent_table_card_item_layout, cardsLayout, false);
                cardsLayout.addView(cardView);
                cardView.setCardDrawable(CardView.CARD_RECENT_BAR_TYPE, card);
            }
        }

        /**
         * Any pending step is removed first, so calling start twice never runs two loops at double
         * speed.
         */
        void start() {
            scrollView.removeCallbacks(scrollStep);
            scrollView.postDelayed(scrollStep, SCROLL_DELAY_MS);
        }

        /**
         * Cancels the loop and jumps back to the first card with no animation.
         */
        void stop() {
            scrollView.removeCallbacks(scrollStep);
            scrollView.scrollTo(0, 0);
        }

        private void scrollOneCard() {
            // Width of the strip beyond the window; for example 5 cards of 40 px in a 120 px
            // window leave 80 px hidden, so scrollX goes 0, 40, 80, then back to 0. When
            // everything fits, a step does nothing but the loop keeps reposting itself.
            int hiddenWidth = cardsLayout.getWidth() - scrollView.getWidth();
            if (hiddenWidth <= 0 || cardsLayout.getChildCount() == 0) {
                return;
            }
            // Reaching the hidden width counts as the end, so this step returns to the first card
            // instead of moving on; each forward step uses the first card's width.
            if (scrollView.getScrollX() >= hiddenWidth) {
                scrollView.smoothScrollTo(0, 0);
            } else {
                scrollView.smoothScrollBy(cardsLayout.getChildAt(0).getWidth(), 0);
            }
        }
    }
}
