/*
 * A LinearLayout that owns two rows of five CardViews for the board, plus references to two
 * containers of the surrounding table layout for the pots and the total pot. The containers arrive
 * after inflation through setChipsPotContainer and setTotalPot(View), and every method that uses
 * them skips that work while they are null. setCards always starts from hideCards and redraws the
 * full board. addSharedCards clears only when the hand number changes and otherwise writes over
 * the cards already shown.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameStatusChangedData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PotDetailData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableInformationData;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.List;

/**
 * The middle of the table: the community cards and the pots. With run it twice, the board is
 * drawn twice, one row per series, the shared cards on the first row only. The pots are ChipsViews
 * in a container of the table layout, one per pot in pot order, and the total pot is a label in
 * another container of the layout.
 */
public class TableCardsAndPotsView extends LinearLayout {

    /**
     * Top row, places 1 to 5; with run it twice it also carries the first series.
     */
    private final CardView[] sharedRow = new CardView[5];
    /**
     * Bottom row, used only with run it twice and hidden together with its container otherwise.
     */
    private final CardView[] secondRow = new CardView[5];
    /**
     * One config reused for every card of a run it twice board; a normal board passes null
     * instead.
     */
    private final CardConfig runTwiceCardConfig = new CardConfig().setR2tSmallerCards(true);
    private View secondRowContainer;
    private ViewGroup chipsPotContainer;
    private View totalPotContainer;
    private PokerTextView totalPotTextView;
    /**
     * Hand whose board is shown; -1 before the first one.
     */
    private int shownHandNumber = -1;

    public TableCardsAndPotsView(Context context) {
        super(context);
        initializeViews(context);
    }

    public TableCardsAndPotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TableCardsAndPotsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.table_cards_and_pots_view, this);
        int[] sharedIds = {R.id.tableCard1, R.id.tableCard2, R.id.tableCard3, R.id.tableCard4, R.id.tableCard5};
        int[] secondIds = {R.id.tableSecondCard1, R.id.tableSecondCard2, R.id.tableSecondCard3,
                R.id.tableSecondCard4, R.id.tableSecondCard5};
        for (int i = 0; i < sharedRow.length; i++) {
            sharedRow[i] = findViewById(sharedIds[i]);
            secondRow[i] = findViewById(secondIds[i]);
        }
        secondRowContainer = findViewById(R.id.tableSecondCardsRow);
        // Starts with every card reset and invisible and the second row hidden.
        hideCards();
    }

    /**
     * The table layout's container that holds one ChipsView per pot; the views are added here as
     * pots appear.
     */
    public void setChipsPotContainer(ViewGroup chipsPotContainer) {
        this.chipsPotContainer = chipsPotContainer;
    }

    public ViewGroup getChipsPotContainer() {
        return chipsPotContainer;
    }

    /**
     * The table layout's total pot container, which holds a PokerTextView @id/tableTotalPotTextView.
     */
    public void setTotalPot(View totalPotContainer) {
        this.totalPotContainer = totalPotContainer;
        // Looks the label up in the passed container, not in this view.
        totalPotTextView = totalPotContainer.findViewById(R.id.tableTotalPotTextView);
        // Stays hidden until setTotalPot is called with table data.
        AndroidUtil.hideView(totalPotContainer);
    }

    /**
     * Shows the total pot (pots plus the bids in front of the seats) when show is true and it is
     * positive; hides it otherwise.
     */
    public void setTotalPot(TableData tableData, boolean show) {
        // Does nothing before setTotalPot(View) has supplied the container.
        if (totalPotContainer == null) {
            return;
        }
        long totalPot = tableData.getTotalPot();
        if (show && totalPot > 0) {
            // The table's currency data formats the amount, and it is also given the table's
            // blind.
            totalPotTextView.setText(getContext().getString(R.string.total_pot_with_amount,
                    tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(totalPot,
                            tableData.getTableSummariesData().getBlind(), getContext())));
            AndroidUtil.showView(totalPotContainer);
        } else {
            AndroidUtil.hideView(totalPotContainer);
        }
    }

    /**
     * Clears the board, the pots and the total pot for a new hand.
     */
    public void resetData() {
        // Forgets the hand, so the next addSharedCards always clears before drawing.
        shownHandNumber = -1;
        hideCards();
        if (chipsPotContainer != null) {
            // Pot views are hidden, not removed, so setPot can reuse them for the next hand.
            for (int i = 0; i < chipsPotContainer.getChildCount(); i++) {
                View potView = chipsPotContainer.getChildAt(i);
                // Cancels any running view animation before the view is hidden.
                potView.clearAnimation();
                potView.setVisibility(View.GONE);
            }
        }
        if (totalPotContainer != null) {
            AndroidUtil.hideView(totalPotContainer);
        }
    }

    /**
     * Draws a table snapshot as it is, without flipping cards: the board (both series with run it
     * twice), the pots and the total pot.
     */
    public void parseTableInformationData(TableData tableData, TableInformationData tableInformation) {
        // Recording the hand means a later addSharedCards for the same hand keeps this board and
        // does not clear it first.
        shownHandNumber = tableInformation.getHandNumber();
        setCards(tableInformation.getPublicCards(), tableInformation.getCommunityCardsR2T1(),
                tableInformation.getCommunityCardsR2T2(), false);
        setPot(tableData, tableInformation.getPotDetail());
        // show is passed as true, so the total appears whenever it is positive.
        setTotalPot(tableData, true);
    }

    /**
     * Shows one ChipsView per pot with a positive amount, in pot order; the amount includes the
     * rake when the table shows it so. Pot views beyond the list are hidden.
     */
    public void setPot(TableData tableData, List<PotDetailData> potDetail) {
        if (chipsPotContainer == null) {
            return;
        }
        // A null list counts as no pots, which hides every pot view.
        int potCount = potDetail == null ? 0 : potDetail.size();
        // The container only grows: views are added until there is one per pot, and extra views
        // from an earlier, larger split stay in it, hidden.
        while (chipsPotContainer.getChildCount() < potCount) {
            ChipsView potView = new ChipsView(getContext());
            potView.setVisibility(View.GONE);
            chipsPotContainer.addView(potView);
        }
        for (int i = 0; i < chipsPotContainer.getChildCount(); i++) {
            ChipsView potView = (ChipsView) chipsPotContainer.getChildAt(i);
            long amount = 0;
            // Views past the list keep amount 0 and are therefore hidden.
            if (i < potCount) {
                PotDetailData pot = potDetail.get(i);
                amount = tableData.isShowPotWithRakeAmount() ? pot.getAmountIncludingRake() : pot.getAmount();
            }
            // A pot of zero or less is hidden even when it is in the list, so each view's index
            // still matches its pot's index.
            if (amount > 0) {
                potView.setBalance(tableData.getCurrencyData().getUserFriendlyValueWitRespectToTournament(amount,
                        tableData.getTableSummariesData().getBlind(), getContext()));
                potView.setVisibility(View.VISIBLE);
            } else {
                potView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the board. Without a second series it is one row of the shared cards (followed by the
     * first series, if any). With run it twice the first row holds the shared cards and the first
     * series, and the second row the second series under the same places, the shared places left empty. Cards not yet flipped
     * are turned over when animate is set.
     */
    public void setCards(List<CardData> sharedCards, List<CardData> firstSeries, List<CardData> secondSeries,
                         boolean animate) {
        hideCards();
        // An empty second series counts as a single board.
        boolean runTwice = secondSeries != null && !secondSeries.isEmpty();
        // A normal board passes a null config.
        CardConfig cardConfig = runTwice ? runTwiceCardConfig : null;
        // The first series starts right after the shared cards, so 3 shared cards put it at places
        // 4 and 5; more than five shared cards are capped at five.
        int sharedCount = sharedCards == null ? 0 : Math.min(sharedCards.size(), sharedRow.length);
        showCards(sharedRow, 0, sharedCards, cardConfig, animate);
        showCards(sharedRow, sharedCount, firstSeries, cardConfig, animate);
        if (runTwice) {
            // The second series starts at the same place, so its cards line up under the first
            // series.
            showCards(secondRow, sharedCount, secondSeries, cardConfig, animate);
            AndroidUtil.showView(secondRowContainer);
        }
    }

    /**
     * Draws the whole board of a new street; the cards just dealt flip. A board of another hand
     * than the one shown replaces it.
     */
    public void addSharedCards(GameStatusChangedData gameStatusData, int handNumber, CardConfig cardConfig) {
        // A new hand clears the board; the same hand writes over the places already shown.
        if (handNumber != shownHandNumber) {
            hideCards();
            shownHandNumber = handNumber;
        }
        List<CardData> allCards = gameStatusData.getAllCardsList();
        // A null list leaves the board as it is, which is cleared if the hand changed.
        if (allCards == null) {
            return;
        }
        // The full list is drawn from place 0, so earlier streets are drawn again along with the
        // new cards.
        showCards(sharedRow, 0, allCards, cardConfig, true);
    }

    private void showCards(CardView[] row, int firstPlace, List<CardData> cards, CardConfig cardConfig,
                           boolean animate) {
        if (cards == null) {
            return;
        }
        // Cards beyond the last place are dropped, so an oversized list cannot run past the row.
        for (int i = 0; i < cards.size() && firstPlace + i < row.length; i++) {
            row[firstPlace + i].setCardDrawable(CardView.CARD_TABLE_TYPE, cards.get(i), cardConfig, animate);
        }
    }

    private void hideCards() {
        for (int i = 0; i < sharedRow.length; i++) {
            sharedRow[i].resetData();
            // INVISIBLE rather than GONE keeps each card's space, so the board does not shift as
            // cards appear.
            sharedRow[i].setVisibility(View.INVISIBLE);
            secondRow[i].resetData();
            secondRow[i].setVisibility(View.INVISIBLE);
        }
        AndroidUtil.hideView(secondRowContainer);
    }
}
