/*
 * Drives the wait-list strip of the table screen. init looks up the views and hides them;
 * updateData and updateWaitList store the current table and user name. Every path ends in
 * updateView, which decides from the ring summary whether the strip shows and what its button
 * sends. A click sends a join or leave request, and the view changes only when new table data or a
 * matching summary arrives. Null is a subclass with empty overrides.
 */
package com.melsaro.mobilepoker.ui.table.waitlist;

import android.view.View;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableSetWaitingRequest;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * The wait list of a full ring table, for a user watching it: how many wait, and a button to join
 * or leave the list.
 */
public class WaitListUITableController {
    private StockActivity stockActivity;
    private View waitListContainer;
    private PokerTextView waitingCountTextView;
    private PokerButton waitListButton;
    private TableData tableData;
    private String username;

    /**
     * Must run before any update, since updateView uses the activity and views stored here.
     */
    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        waitListContainer = stockActivity.findViewById(R.id.wait_list_container);
        waitingCountTextView = stockActivity.findViewById(R.id.wait_list_count);
        waitListButton = stockActivity.findViewById(R.id.wait_list_button);
        AndroidUtil.hideView(waitListContainer);
    }

    /**
     * Keeps the table and the user's name the list is checked against; refresh redraws at once.
     */
    public void updateData(TableData tableData, String username, boolean refresh) {
        this.tableData = tableData;
        this.username = username;
        if (refresh) {
            updateView();
        }
    }

    /**
     * atTable is not read, and the username stored by updateData stays as it was.
     */
    public void updateWaitList(TableData tableData, boolean atTable) {
        this.tableData = tableData;
        updateView();
    }

    /**
     * Only the summary of the table on screen changes the view.
     */
    public void onRingSummaryChanged(RingSummariesData ringSummariesData, boolean isActiveTable) {
        // The summary passed in is used only for its id; updateView rereads the summary held by
        // tableData.
        if (isActiveTable && tableData != null && tableData.getTableSummariesData().getId() == ringSummariesData.getId()) {
            updateView();
        }
    }

    /**
     * Shown to a user who has no seat at a ring table that is full or whose wait list already
     * holds the user.
     */
    private void updateView() {
        // Hidden when there is no table, the table is not ring or play-now, it is a replay, the
        // user has a seat (getMyData non-null), or the summary is not a ring summary.
        if (tableData == null || !tableData.isRingOrPlayNow() || tableData.isHandReplay() || tableData.getMyData() != null
                || !(tableData.getTableSummariesData() instanceof RingSummariesData)) {
            AndroidUtil.hideView(waitListContainer);
            return;
        }
        RingSummariesData summaries = (RingSummariesData) tableData.getTableSummariesData();
        boolean onWaitList = WaitListUtil.isPlayerInList(username, summaries.getWaitingListName());
        // Example: 9 players at 9 max seats is full. At 8 of 9 the strip hides unless the user is
        // already listed, in which case it shows so the user can leave.
        boolean tableFull = summaries.getPlayerCount() >= summaries.getMaxSeatsPerTable();
        if (!tableFull && !onWaitList) {
            AndroidUtil.hideView(waitListContainer);
            return;
        }
        // Prefers the size of the names list and falls back to the plain count when there are no
        // names.
        int waiting = summaries.getWaitingListName() != null ? summaries.getWaitingListName().size() : summaries.getWaitingList();
        waitingCountTextView.setText(stockActivity.getString(R.string.players_waiting_with_placeholder, String.valueOf(waiting)));
        waitListButton.setText(onWaitList ? R.string.wait_list_leave : R.string.wait_list_join);
        // tableId and onWaitList are captured now, so a click sends the opposite of the state seen
        // at the last redraw.
        int tableId = summaries.getId();
        waitListButton.setOnClickListener(v -> stockActivity.sendMessage(TableSetWaitingRequest.create(tableId, !onWaitList)));
        AndroidUtil.showView(waitListContainer);
    }

    /**
     * Every public method is overridden with an empty body, so init never touches views and
     * updateView is never reached.
     */
    public static class Null extends WaitListUITableController {
        @Override
        public void init(StockActivity stockActivity) {
        }

        @Override
        public void updateData(TableData tableData, String username, boolean refresh) {
        }

        @Override
        public void updateWaitList(TableData tableData, boolean atTable) {
        }

        @Override
        public void onRingSummaryChanged(RingSummariesData ringSummariesData, boolean isActiveTable) {
        }
    }
}
