/*
 * Lists the tables of a running tournament and, on demand, each table's players beneath them.
 * tournamentInfo groups the players in the tournament information by table id into
 * TournamentDetailsTableData rows that hold low and high chip counts. It is fed from cached
 * summaries in onGameServiceConnected and is also the callback for later updates. Tapping a row's
 * arrow inserts or removes that table's players right after it, so the adapter list mixes table
 * and player objects as Serializable and the binder tells them apart by class. Tapping the row
 * itself opens the table.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.tables;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTournamentTableRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.JoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.TableDetailsRequest;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TournamentDetailsTablesFragment extends StockFragment implements TournamentDetailsCallback {

    /**
     * Both table rows and player rows use the ItemViewHolder class, so onBindItem also checks the
     * data's class.
     */
    private final AbstractRecyclerViewBinder<Serializable> viewBinder = new AbstractRecyclerViewBinder<Serializable>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Serializable data) {
            if (viewHolder instanceof TournamentDetailsTableItemHolderFactory.ItemViewHolder) {
                onBindItem((TournamentDetailsTableItemHolderFactory.ItemViewHolder) viewHolder, data);
            } else if (viewHolder instanceof EmptyItemViewHolder) {
                onBindEmptyView((EmptyItemViewHolder) viewHolder);
            }
        }
    };
    private final ItemHolderFactory itemHolderFactory = new TournamentDetailsTableItemHolderFactory();
    /**
     * Typed as Serializable so one list can hold table rows and the player rows inserted by
     * expansion.
     */
    private final ListRecyclerAdapter<Serializable> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);

    private void updateTableList(List<Serializable> list) {
        // Callers pass only table rows, so any expanded player rows are dropped with the rest.
        recyclerAdapter.notify(list);
    }

    /**
     * A non-null playersList inserts numberOfPlayers entries right after position; null removes
     * that many. For a table at position 2 with 3 players, start is 3 and stop is 5, so rows 3 to
     * 5 are filled or cleared. On insert, playersList must hold at least numberOfPlayers entries.
     * On remove, those rows must actually be present, or the wrong rows go or an
     * IndexOutOfBoundsException is thrown.
     */
    private void updatePlayerList(@Nullable List<TournamentInformationData.Players> playersList, int numberOfPlayers, int position) {
        // Works on a copy of the current list, then passes it with a range notification rather
        // than a full reset.
        List<Serializable> list = new ArrayList<>(recyclerAdapter.getList());
        int start = position + 1;
        int stop = position + numberOfPlayers;
        if (playersList != null) {
            int index = 0;
            for (int i = start; i <= stop; i++) {
                list.add(i, playersList.get(index++));
            }
            recyclerAdapter.notifyItemRangeInserted(list, start, numberOfPlayers);
        } else {
            // Removes from the highest index down, so each removal leaves the indices still to be
            // removed unchanged.
            for (int i = stop, j = start; i >= j; i--) {
                list.remove(i);
            }
            recyclerAdapter.notifyItemRangeRemoved(list, start, numberOfPlayers);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = root.findViewById(R.id.tournament_tables_recycler_view);
        setupRecyclerView(recyclerAdapter, recyclerView);
        return root;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        // Assumes arguments were set; a missing id key reads as 0.
        int tableId = this.getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(this.getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            TournamentSummaries tableSummariesData = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);
            // Reuses the callback path, so the first display and later updates build rows the same
            // way; the cast assumes a TournamentSummaries for these types.
            tournamentInfo(tableSummariesData, pokerData.getMemberProfile().getId(),
                    pokerData.getCurrencyForId(tableSummariesData.getCurrency()),
                    pokerData.getSettings().getTournamentBreakMinutes(), pokerData.getSettings().shouldShortenNumbers());
        }
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int myID, CurrencyData currencyData, int breakFrequency, boolean shouldShortenNumbers) {
        TournamentInformationData tournamentInformationData = tournamentSummaries.getTournamentInformationData();
        // Returns without touching the list, so rows shown earlier stay.
        if (tournamentInformationData == null) {
            return;
        }
        // Tables are listed only while the tournament is running in one of these two states; any
        // other status clears the list.
        if (tournamentSummaries.getStatus2() == TourneyStatus.RUNNING_WITH_LATE_REGISTRATION.getValue() ||
                tournamentSummaries.getStatus2() == TourneyStatus.RUNNING_REGISTRATION_CLOSED.getValue()) {
            List<TournamentInformationData.Players> playerDatas = tournamentInformationData.getPlayerDatas();
            Map<Integer, TournamentDetailsTableData> map = new HashMap<>();
            if (playerDatas != null) {
                for (TournamentInformationData.Players data : playerDatas) {
                    // Players with no chips are skipped, so they neither count toward a table nor
                    // pull its low down to 0.
                    if (data.getNbChips() == 0) continue;
                    int tableId = data.getIdTable();
                    TournamentDetailsTableData tableData = map.get(tableId);
                    int chips = data.getNbChips();
                    if (tableData != null) {
                        // Low and high both start at the first player's chips, so a count below
                        // low cannot also be above high, and else-if loses nothing. With 100, 300
                        // and then 50, high becomes 300 and low becomes 50.
                        if (tableData.getLow() > chips) {
                            tableData.setLow(chips);
                        } else if (tableData.getHigh() < chips) {
                            tableData.setHigh(chips);
                        }
                        tableData.addPlayer(data);
                    } else {
                        // The first player seen at a table sets both low and high to their own
                        // chips.
                        tableData = new TournamentDetailsTableData();
                        tableData.setHigh(chips);
                        tableData.setLow(chips);
                        tableData.addPlayer(data);
                        tableData.setTournamentSummaries(tournamentSummaries);
                        tableData.setTableId(tableId);
                        map.put(tableId, tableData);
                    }
                }
            }
            // HashMap order decides the table order, so it does not follow table ids and may
            // change between updates.
            updateTableList(new ArrayList<Serializable>(map.values()));
        } else {
            updateTableList(new ArrayList<Serializable>());
        }
    }

    private void onBindEmptyView(EmptyItemViewHolder viewHolder) {
        viewHolder.title.setText(R.string.no_active_tables);
    }

    private void onBindItem(final TournamentDetailsTableItemHolderFactory.ItemViewHolder viewHolder, Serializable data) {
        // Holders are recycled between table and player rows, so every view's visibility is reset
        // before the branch sets what it needs.
        viewHolder.numOfPlayers.setVisibility(View.VISIBLE);
        viewHolder.expandIcon.setVisibility(View.VISIBLE);
        viewHolder.listNum.setVisibility(View.VISIBLE);
        viewHolder.high.setVisibility(View.VISIBLE);
        viewHolder.low.setVisibility(View.VISIBLE);
        viewHolder.expandIconContainer.setVisibility(View.VISIBLE);
        viewHolder.expandedViewPlayerName.setVisibility(View.GONE);
        viewHolder.expandedViewPlayerChips.setVisibility(View.GONE);
        if (data instanceof TournamentDetailsTableData) {
            final TournamentDetailsTableData tableData = (TournamentDetailsTableData) data;
            viewHolder.container.setOnClickListener((view) -> openTournamentTable(tableData));
            // Counts by adapter position, which includes expanded player rows. If the table at
            // position 0 is expanded with 3 players, the next table shows 5.
            viewHolder.listNum.setText(String.valueOf(viewHolder.getAdapterPosition() + 1));
            viewHolder.low.setText(String.valueOf(tableData.getLow()));
            viewHolder.high.setText(String.valueOf(tableData.getHigh()));
            viewHolder.numOfPlayers.setText(String.valueOf(tableData.getPlayersList().size()));
            // Restores the arrow from the data's flag, not from the recycled holder's state.
            viewHolder.updateExpandIcon(tableData.isExpanded());
            viewHolder.expandIconContainer.setOnClickListener((view) -> {
                List<TournamentInformationData.Players> playerList = tableData.getPlayersList();
                // The position is read at tap time, so rows inserted or removed above since the
                // bind are taken into account; the data flag is updated after the list so a later
                // bind matches.
                if (viewHolder.toggle()) {
                    updatePlayerList(playerList, playerList.size(), viewHolder.getAdapterPosition());
                    tableData.expand();
                } else {
                    updatePlayerList(null, playerList.size(), viewHolder.getAdapterPosition());
                    tableData.collapse();
                }
            });
        } else {
            // Every item that is not a table row is assumed to be a player; any other type throws
            // ClassCastException.
            TournamentInformationData.Players player = (TournamentInformationData.Players) data;
            // Clears a listener left over from a recycled table row, so tapping a player row opens
            // nothing.
            viewHolder.container.setOnClickListener(null);
            viewHolder.numOfPlayers.setVisibility(View.GONE);
            viewHolder.expandIcon.setVisibility(View.GONE);
            viewHolder.listNum.setVisibility(View.GONE);
            viewHolder.high.setVisibility(View.GONE);
            viewHolder.low.setVisibility(View.GONE);
            viewHolder.expandIconContainer.setVisibility(View.GONE);
            viewHolder.expandedViewPlayerName.setVisibility(View.VISIBLE);
            viewHolder.expandedViewPlayerChips.setVisibility(View.VISIBLE);
            viewHolder.expandedViewPlayerName.setText(player.getName());
            viewHolder.expandedViewPlayerChips.setText(String.valueOf(player.getNbChips()));
        }
    }

    private void openTournamentTable(TournamentDetailsTableData tournamentDetailsTableData) {
        // In order: a local open request with the table data, server requests for details and for
        // joining, the table activity, then a local request to switch to this table id.
        sendLocalMessage(LocalOpenTournamentTableRequest.create(tournamentDetailsTableData));
        sendMessage(TableDetailsRequest.create(tournamentDetailsTableData.getTableId()));
        sendMessage(JoinTableRequest.create(tournamentDetailsTableData.getTableId()));
        getStockActivity().startPokerActivity(PokerActivityCreator.create(getStockActivity(), PokerTableActivity.class));
        sendLocalMessage(LocalSwitchTableRequest.create(tournamentDetailsTableData.getTableId()));
    }

    private void setupRecyclerView(ListRecyclerAdapter<Serializable> adapter, RecyclerView recycler) {
        // Tells RecyclerView that changes to the list do not change the recycler's own size.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recycler.setAdapter(adapter);
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        // The same layout is returned for every orientation.
        return R.layout.portrait_landscape_tournament_details_tables_layout;
    }
}
