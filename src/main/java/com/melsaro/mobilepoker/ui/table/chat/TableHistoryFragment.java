/*
 * Builds the history tab as a scrolling list of rows, one per LogEvent, each holding a formatted
 * line of text and small card images. The list is first filled from the active table's stored log
 * when the game service connects. After that, logTableEvent appends single rows and
 * tableInformation rebuilds the whole list; both go through addEvent and end by scrolling to the
 * bottom. The views are found in createControllersView, and every path checks them first, so
 * events that arrive before the view exists are dropped rather than failing.
 */
package com.melsaro.mobilepoker.ui.table.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.model.EventSubject;
import com.melsaro.mobilepoker.model.LogEvent;
import com.melsaro.mobilepoker.ui.service.controlers.TableHistoryCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;

/**
 * History tab of the table drawer: one line per event of the table on screen, with the cards the
 * event shows.
 */
public class TableHistoryFragment extends StockFragment implements TableHistoryCallback {

    private ScrollView scrollView;
    private LinearLayout historyList;
    /**
     * Kept from the service connection so tableInformation can tell the table on screen from the
     * others; while it is null, tableInformation does nothing.
     */
    private PokerData pokerData;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.table_history_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        scrollView = rootView.findViewById(R.id.table_history_scroll);
        historyList = rootView.findViewById(R.id.table_history_list);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        TableData activeTable = pokerData.getActiveTable();
        // With no active table the list is left as it is, not cleared.
        if (activeTable != null) {
            showEvents(activeTable.getLogEvents());
        }
    }

    @Override
    public void logTableEvent(LogEvent logEvent) {
        // Adds one row at the end instead of rebuilding the list, then scrolls so the new row
        // shows.
        addEvent(logEvent);
        scrollToEnd();
    }

    /**
     * Rebuilds the list, but only from the table on screen.
     */
    @Override
    public void tableInformation(TableData tableData) {
        // Compared by reference, so only the very object that getActiveTable returns passes; an
        // equal copy of that table would not rebuild the list.
        if (pokerData != null && pokerData.getActiveTable() == tableData) {
            showEvents(tableData.getLogEvents());
        }
    }

    private void showEvents(List<LogEvent> logEvents) {
        if (historyList == null) {
            return;
        }
        // Cleared first, so rebuilding from the same log shows each event once rather than twice.
        historyList.removeAllViews();
        for (LogEvent logEvent : logEvents) {
            addEvent(logEvent);
        }
        scrollToEnd();
    }

    private void addEvent(LogEvent logEvent) {
        if (historyList == null) {
            return;
        }
        Context context = historyList.getContext();
        // Inflated with the list as parent but not attached (false), so the row gets LinearLayout
        // layout parameters; it is added only at the end of the method, once it is filled.
        View row = LayoutInflater.from(context).inflate(R.layout.table_history_item, historyList, false);
        PokerTextView textView = row.findViewById(R.id.table_history_text);
        LinearLayout cardsView = row.findViewById(R.id.table_history_cards);
        // A null text becomes empty, so the format's second argument never prints as "null".
        String text = logEvent.getText() != null ? logEvent.getText() : "";
        // The format is chosen by event type and receives the subject name first and the text
        // second; trim removes spaces left at either end when an argument is empty, for example
        // when a format puts a space before an empty text.
        textView.setText(context.getString(getEventFormatResId(logEvent.getEventType()),
                getSubjectName(context, logEvent.getEventSubject()), text).trim());
        // Events without cards leave the card strip empty; otherwise each card becomes one image,
        // added in list order, whose drawable CardView chooses from the card's number and suit.
        if (logEvent.getCards() != null) {
            for (CardData card : logEvent.getCards()) {
                ImageView cardView = (ImageView) LayoutInflater.from(context).inflate(R.layout.table_history_card, cardsView, false);
                cardView.setImageResource(CardView.getHistoryCardDrawableId(card.getNumber(), card.getSuit()));
                cardsView.addView(cardView);
            }
        }
        historyList.addView(row);
    }

    /**
     * The scroll is posted so that it runs after the new rows are laid out; calling fullScroll at
     * once would use the old content height and stop short of the last row.
     */
    private void scrollToEnd() {
        if (scrollView != null) {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * The name is chosen in order: a literal name, else a string resource formatted with its
     * argument when there is one. A resource id of 0 means there is no name and gives an empty
     * string, which the trim in addEvent then tidies.
     */
    private static String getSubjectName(Context context, EventSubject subject) {
        if (subject.getName() != null) {
            return subject.getName();
        }
        if (subject.getNameResId() == 0) {
            return "";
        }
        return subject.getNameArgument() != null
                ? context.getString(subject.getNameResId(), subject.getNameArgument())
                : context.getString(subject.getNameResId());
    }

    /**
     * Each format takes the subject's name first and the event's text (an amount, a count...)
     * second.
     */
    private static int getEventFormatResId(LogEvent.EventType eventType) {
        switch (eventType) {
            case HAND_START:
                return R.string.log_event_hand_start;
            case HAND_END:
                return R.string.log_event_hand_end;
            case PLAYER_JOIN:
                return R.string.log_event_player_join;
            case PLAYER_LEAVE:
                return R.string.log_event_player_leave;
            case PLAYER_BUY_CHIPS:
                return R.string.log_event_player_buy_chips;
            case PLAYER_ROCK:
                return R.string.log_event_player_rock;
            case PLAYER_REPLACE_CARDS:
                return R.string.log_event_player_replace_cards;
            case PLAYER_REVEAL_CARDS:
                return R.string.log_event_player_reveal_cards;
            case PLAYER_WON:
                return R.string.log_event_player_won;
            case FOLD:
                return R.string.log_event_fold;
            case BID_CHECK:
                return R.string.log_event_bid_check;
            case BID_CALL:
                return R.string.log_event_bid_call;
            case BID_BET:
                return R.string.log_event_bid_bet;
            case BID_RAISE:
                return R.string.log_event_bid_raise;
            case BID_ALL_IN:
                return R.string.log_event_bid_all_in;
            case BID_ROCK:
                return R.string.log_event_bid_rock;
            case BID_STRADDLE:
                return R.string.log_event_bid_straddle;
            case POT_DONATION:
                return R.string.log_event_pot_donation;
            case TIP_TO_STRIP_DEALER_CHANGED:
                return R.string.log_event_tip_dealer_changed;
            case TIP_TO_STRIP_DEALER_UPGRADED:
                return R.string.log_event_tip_dealer_upgraded;
            case RING_BOUNTY_AWARDED:
                return R.string.log_event_ring_bounty_awarded;
            case RING_BOUNTY_COLLECTED:
                return R.string.log_event_ring_bounty_collected;
            case RABBIT_HUNTING_STARTED:
                return R.string.log_event_rabbit_hunting_started;
            case GAME_STATUS_CHANGED_FLOP:
                return R.string.log_event_flop;
            case GAME_STATUS_CHANGED_TURN:
                return R.string.log_event_turn;
            case GAME_STATUS_CHANGED_RIVER:
                return R.string.log_event_river;
            case RUN_2_TIMES_FIRST_SERIES:
                return R.string.log_event_first_board;
            case RUN_2_TIMES_SECOND_SERIES:
                return R.string.log_event_second_board;
            case TOURNAMENT_BLIND_CHANGED:
                return R.string.log_event_tournament_blind_changed;
            case TOURNAMENT_PLAYER_FINISHED:
                return R.string.log_event_tournament_player_finished;
            // NEW_HAND, GAME_STATUS_ROUND_STARTED and any type not listed above all use the
            // subject-only format; the text argument is still passed to it.
            case NEW_HAND:
            case GAME_STATUS_ROUND_STARTED:
            default:
                return R.string.log_event_subject_only;
        }
    }
}
