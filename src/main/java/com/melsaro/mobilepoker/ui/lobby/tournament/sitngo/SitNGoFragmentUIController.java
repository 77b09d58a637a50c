/*
 * Base controller for a sit-and-go tournament lobby list. initView wires a RecyclerView to a
 * differ-based adapter built from the subclass's holder factory and the shared viewBinder.
 * updateData then turns each server batch into TournamentUIData rows and hands them to that
 * adapter. Binding picks hidden, regular or empty holders. Regular rows show name, colour, player
 * count, buy-in, limit, variant, status and a registered or ticket marker. Tapping a row sends a
 * local request to open the table details for the controller's table type.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.sitngo;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalOpenTableDetailsRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.Ticket;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.RecyclerAdapterWithDiffer;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TourneyStatus;
import com.melsaro.mobilepoker.ui.stockUI.LoadingUIController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;
import java.util.Locale;

public abstract class SitNGoFragmentUIController extends LoadingUIController<Void> {

    private final TableType tableType;
    /**
     * Assigned in initView. updateData and getItemType use it, so initView must run before either
     * of them.
     */
    private RecyclerAdapterWithDiffer recyclerAdapter;

    public SitNGoFragmentUIController(StockActivity stockActivity, TableType tableType) {
        super(stockActivity);
        this.tableType = tableType;
    }

    /**
     * Looks up the list by a fixed id, so the inflated layout must contain
     * table_item_list_recycler_view.
     */
    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.table_item_list_recycler_view);
        recyclerView.setAdapter(recyclerAdapter = new RecyclerAdapterWithDiffer(getItemHolderFactory(), viewBinder));
        setupRecyclerView(recyclerView, view.getContext());
    }

    protected abstract ItemHolderFactory getItemHolderFactory();

    /**
     * Subclasses that override this should call super first, as the portrait controller does, so
     * the common fields are set before the extra ones.
     */
    protected void onBindItem(SitNGoItemHolderFactory.CommonItemViewHolder itemHolder, TournamentUIData sitNGoUIData) {
        itemHolder.itemContainer.setOnClickListener(v -> onItemClick(sitNGoUIData.getId()));
        Context context = itemHolder.itemContainer.getContext();

        itemHolder.tableName.setText(sitNGoUIData.getName());
        // The server colour code is mapped to a colour resource and then resolved to an actual
        // colour through the context's resources.
        @ColorRes int colorIdRes = PokerUtil.getLobbyColorId(sitNGoUIData.getColor(), itemHolder.tableName.getContext());
        @ColorInt int color = itemHolder.tableName.getContext().getResources().getColor(colorIdRes);
        itemHolder.tableName.setTextColor(color);

        // Shows registered over maximum players, for example 5/9, using the default locale's
        // digits.
        itemHolder.playerNumber.setText(String.format(Locale.getDefault(),"%d/%d", sitNGoUIData.getNbPlayerRegistered(), sitNGoUIData.getMaxPlayers()));
        setBuyInTitle(sitNGoUIData, itemHolder.buyIn);
        itemHolder.limit.setText(PokerUtil.getLimitTitle(context, sitNGoUIData.getLimit()));

        // 4 selects the variant filter
        @StringRes int filterId = Filters.getResIdForFilterValue(sitNGoUIData.getVariant(), 4);
        String variant = itemHolder.itemView.getContext().getResources().getString(filterId);
        itemHolder.variant.setText(variant);

        // Hidden tournaments are routed to the hidden holder by getItemType and never get here.
        // Any other status without a case leaves the text as it was.
        switch (TourneyStatus.getByValue(sitNGoUIData.getStatus2())){
            case ANNOUNCED:
                itemHolder.status.setText(R.string.lobby_status_announced);
                break;
            case REGISTRATION_OPEN:
                itemHolder.status.setText(R.string.lobby_status_open);
                break;
            case RUNNING_REGISTRATION_CLOSED:
                itemHolder.status.setText(R.string.lobby_status_running);
                break;
            case COMPLETED:
                itemHolder.status.setText(R.string.lobby_status_completed);
                break;
            case CANCELED:
                itemHolder.status.setText(R.string.lobby_status_canceled);
                break;
            case RUNNING_WITH_LATE_REGISTRATION:
                itemHolder.status.setText(R.string.lobby_status_running_late);
                break;
        }

        // Being registered takes priority over holding a ticket. INVISIBLE rather than GONE keeps
        // the icon's space, so the row layout stays the same either way.
        if (sitNGoUIData.getImRegistered()) {
            itemHolder.registeredOrTicketIcon.setImageResource(R.drawable.checkmark);
            itemHolder.registeredOrTicketIcon.setVisibility(View.VISIBLE);
        } else if (sitNGoUIData.hasTicketForTournament()) {
            itemHolder.registeredOrTicketIcon.setImageResource(R.drawable.ticket);
            itemHolder.registeredOrTicketIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.registeredOrTicketIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * This is a field initializer, so it exists before initView passes it to the adapter.
     */
    final AbstractRecyclerViewBinder<RecyclerDifferItemData> viewBinder = new AbstractRecyclerViewBinder<RecyclerDifferItemData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerDifferItemData item) {
            // Any holder that is neither a common item nor the empty view, such as the hidden
            // holder, is left unbound.
            if (holder instanceof SitNGoItemHolderFactory.CommonItemViewHolder) {
                onBindItem((SitNGoItemHolderFactory.CommonItemViewHolder) holder, (TournamentUIData) item);
            } else if (holder instanceof EmptyItemViewHolder) {
                onBindEmptyView((EmptyItemViewHolder) holder);
            }
        }

        @Override
        public int getItemType(int position) {
            // 7 is the hidden item type, 1 the regular item type
            if (((TournamentUIData)recyclerAdapter.getItem(position)).getStatus2() == TourneyStatus.HIDDEN.getValue())
            {
                return 7;
            }
            return 1;
        }
    };

    /**
     * The empty holder shows the inherited loading view.
     */
    private void onBindEmptyView(EmptyItemViewHolder emptyHolder){
        super.setUpLoadingView(emptyHolder);
    }

    /**
     * Sets up a vertical linear list with a divider between rows; the divider follows the layout
     * manager's orientation.
     */
    void setupRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Tournaments that accept only tickets show the ticket-only label in place of the formatted
     * buy-in.
     */
    protected void setBuyInTitle(TournamentUIData sitNGoUIData, PokerTextView buyIn) {
        if (sitNGoUIData.isRegistrationOnlyTickets()) {
            buyIn.setText(buyIn.getContext().getString(R.string.ticket_only));
        } else {
            buyIn.setText(sitNGoUIData.getBuyInTitle());
        }
    }

    /**
     * Only the item id and this controller's table type go into the request.
     */
    void onItemClick(int itemId) {
        stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(itemId, tableType));
    }

    @Override
    public void updateData(Void data) {

    }

    /**
     * Rebuilds the full row list from every summary on each call and leaves it to the adapter to
     * apply the change. The user's tickets are used to build the rows, and isLandscape is passed
     * to the adapter unchanged.
     */
    public void updateData(List<TournamentSummaries> tournamentSummaries, CurrencyData currencyData, List<Ticket> ticketList, boolean isLandscape) {
        List<RecyclerDifferItemData> sitNGoUIData = TournamentUIData.makeFromTournamentSummaries(tournamentSummaries, currencyData, stockActivity, ticketList);
        recyclerAdapter.updateList(sitNGoUIData, isLandscape);
    }
}
