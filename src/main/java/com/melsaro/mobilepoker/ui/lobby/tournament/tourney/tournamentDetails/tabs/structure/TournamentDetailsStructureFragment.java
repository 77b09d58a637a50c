/*
 * Shows a tournament's blind schedule as a list. When the game service connects, or when
 * tournament info arrives through the callback, it asks the server for blind information by
 * tournament id. The reply arrives through blindInformation and replaces the adapter's rows. The
 * adapter pairs the structure holder factory with an anonymous binder that sends each holder, by
 * its class, to the row binder or the empty-state binder. The shouldShortenNumbers flag is read
 * only at bind time, so rows already on screen keep their old formatting until they are bound
 * again.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.structure;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.BlindData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.communication.server.messages.requests.BlindInformationRequest;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.controlers.BlindCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.List;

public class TournamentDetailsStructureFragment extends StockFragment implements TournamentDetailsCallback, BlindCallback {

    /**
     * Overwritten by both onGameServiceConnected and tournamentInfo, so whichever of them ran last
     * decides how blinds are formatted.
     */
    private boolean shouldShortenNumbers = false;
    /**
     * Holders of any other class, such as the hidden holder the factory can build, match neither
     * branch and are left unbound.
     */
    private final AbstractRecyclerViewBinder<BlindData> viewBinder = new AbstractRecyclerViewBinder<BlindData>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, BlindData blindData) {
            if (viewHolder instanceof TournamentDetailsStructureItemHolderFactory.ItemViewHolder) {
                onBindTableItem((TournamentDetailsStructureItemHolderFactory.ItemViewHolder) viewHolder, blindData);
            } else if (viewHolder instanceof EmptyItemViewHolder) {
                onBindEmptyView((EmptyItemViewHolder) viewHolder);
            }
        }
    };
    private final ItemHolderFactory itemHolderFactory = new TournamentDetailsStructureItemHolderFactory();
    /**
     * Field initializers run in declaration order, so viewBinder and itemHolderFactory are already
     * set here; moving this line above them would pass null to the adapter.
     */
    private final ListRecyclerAdapter<BlindData> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);

    private void updateList(List<BlindData> list) {
        // The whole reply is handed over as is; no merging with earlier blind data happens here.
        recyclerAdapter.notify(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RecyclerView recyclerView = root.findViewById(R.id.tournament_structure_recycler_view);
        // The adapter is a field created with the fragment, so blind data set before or after the
        // view exists goes to the same adapter.
        setupRecyclerView(recyclerAdapter, recyclerView);
        return root;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        shouldShortenNumbers = pokerData.getSettings().shouldShortenNumbers();
        // Assumes the fragment was given arguments, or this throws a NullPointerException; a
        // missing id key reads as 0 from Bundle.getInt.
        int tableId = this.getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(this.getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));
        // Only these three table types send a request; for any other type the list is left as it
        // is.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            // The cast assumes summaries for these types are TournamentSummaries; a null result
            // would throw on the next line.
            TournamentSummaries tableSummariesData = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);
            // Without tournament information no request is sent, so the list stays unchanged.
            if(tableSummariesData.getTournamentInformationData() != null) {
                sendMessage(BlindInformationRequest.create(tableSummariesData.getTournamentInformationData().getIdTournament()));
            }
        }
    }

    @Override
    public void blindInformation(List<BlindData> data) {
        updateList(data);
    }

    private void onBindEmptyView(EmptyItemViewHolder viewHolder) {
        viewHolder.title.setText(R.string.no_available_blind_info);
    }

    private void onBindTableItem(final TournamentDetailsStructureItemHolderFactory.ItemViewHolder viewHolder, BlindData blindData) {
        // One-based row number from the adapter position, so the first row shows 1.
        viewHolder.listNum.setText(String.valueOf(viewHolder.getAdapterPosition() + 1));
        // The second figure is derived as twice the blind, multiplied by a long literal so the
        // product is computed in long; a blind of 500 passes 500 and 1000 to the formatter.
        viewHolder.blind.setText(FormattingUtil.getFormattedValue(blindData.getBlind(), shouldShortenNumbers) + "/"
                + FormattingUtil.getFormattedValue(blindData.getBlind() * 2L, shouldShortenNumbers));
        // Ante and start minute are shown raw, without the shortening applied to the blinds.
        viewHolder.ante.setText(String.valueOf(blindData.getAnte()));
        viewHolder.periodStartMinutes.setText(String.valueOf(blindData.getPeriodStartMinutes()));
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        // The same layout is returned for every orientation.
        return R.layout.portrait_landscape_tournament_details_structure_layout;
    }

    private void setupRecyclerView(ListRecyclerAdapter adapter, RecyclerView recycler) {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Row spacing comes from a dimension resource, truncated to whole pixels.
        recycler.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        recycler.setAdapter(adapter);
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int myID, CurrencyData currencyData, int breakFrequency, boolean shouldShortenNumbers) {
        // Uses the summary's own id, while onGameServiceConnected uses the id inside its
        // tournament information.
        sendMessage(BlindInformationRequest.create(tournamentSummaries.getId()));
        this.shouldShortenNumbers = shouldShortenNumbers;
    }
}
