/*
 * Drives a RecyclerView of tournament lobby rows. initView builds the diffing adapter from the
 * subclass's holder factory and the shared binder. updateData turns server summaries, currency and
 * tickets into row data for the adapter, and the binder routes each holder to row binding or
 * loading-view binding. Row binding fills the text fields and a registered or ticket marker, then
 * shows either a status label or a live countdown to the start time. initView must run before
 * updateData, because the adapter is only created there.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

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
import com.melsaro.mobilepoker.ui.stockUI.LoadingUIController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;
import com.melsaro.mobilepoker.util.TournamentUtil;

import java.util.Date;
import java.util.List;

abstract class TourneyFragmentUIController extends LoadingUIController<Void> {
    /**
     * The adapter uses this binder both for binding and for view-type lookup; the type returned
     * here selects the holder that the factory creates.
     */
    final AbstractRecyclerViewBinder<RecyclerDifferItemData> viewBinder =
            new AbstractRecyclerViewBinder<RecyclerDifferItemData>() {
                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerDifferItemData data) {
                    // Holders that match neither branch are left unbound here.
                    if (holder instanceof TourneyItemHolderFactory.CommonItemViewHolder) {
                        onBindItem((TourneyItemHolderFactory.CommonItemViewHolder) holder, (TournamentUIData) data);
                    } else if (holder instanceof EmptyItemViewHolder){
                        onBindEmptyView((EmptyItemViewHolder) holder);
                    }
                }

                @Override
                public int getItemType(int position) {
                    // 7 is the hidden item view type, 1 the regular item view type
                    if (((TournamentUIData) recyclerAdapter.getItem(position)).getStatus2() == TourneyStatus.HIDDEN.getValue()) {
                        return 7;
                    }
                    return 1;
                }
            };
    private final TourneyFragmentCallback tourneyFragmentCallback;
    /**
     * Assigned in initView and null until then, so updateData and getItemType depend on initView
     * having run first.
     */
    private RecyclerAdapterWithDiffer recyclerAdapter;


    TourneyFragmentUIController(StockActivity stockActivity, TourneyFragmentCallback tourneyFragmentCallback) {
        super(stockActivity);
        this.tourneyFragmentCallback = tourneyFragmentCallback;
    }

    @Override
    public void initView(View rootView) {
        recyclerAdapter = new RecyclerAdapterWithDiffer(getItemHolderFactory(), viewBinder);
        RecyclerView tableRecyclerView = rootView.findViewById(R.id.table_item_list_recycler_view);
        tableRecyclerView.setAdapter(recyclerAdapter);
        setupRecyclerView(tableRecyclerView, rootView.getContext());
    }

    /**
     * The whole list is rebuilt on each call, and differenceUtilEnabled is passed to the adapter
     * unchanged.
     */
    public void updateData(List<TournamentSummaries> tournamentSummaries, CurrencyData currencyData, List<Ticket> tickets, boolean differenceUtilEnabled) {
        List<RecyclerDifferItemData> newList = TournamentUIData.makeFromTournamentSummaries(tournamentSummaries, currencyData, stockActivity, tickets);
        recyclerAdapter.updateList(newList, differenceUtilEnabled);
    }

    protected void setBuyInTitle(TournamentUIData itemDataTourney, PokerTextView buyInTextView) {
        buyInTextView.setText(itemDataTourney.getFormattedBuyInTitle());
    }

    protected void onBindItem(TourneyItemHolderFactory.CommonItemViewHolder viewHolder, TournamentUIData itemData) {
        // The handler captures only the id; onItemClick turns it into a local request to open that
        // tournament's details.
        View.OnClickListener onItemClickListener = view -> onItemClick(itemData.getId());
        viewHolder.itemContainer.setOnClickListener(onItemClickListener);
        Context context = viewHolder.itemContainer.getContext();

        viewHolder.tableName.setText(itemData.getName());

        // The server's colour value is mapped to a colour resource and then resolved against the
        // row's context.
        int colorResourceId = PokerUtil.getLobbyColorId(itemData.getColor(), viewHolder.tableName.getContext());
        int color = viewHolder.tableName.getContext().getResources().getColor(colorResourceId);
        viewHolder.tableName.setTextColor(color);

        viewHolder.playerNumber.setText(String.valueOf(itemData.getNbPlayerRegistered()));

        setBuyInTitle(itemData, viewHolder.buyIn);

        // findViewById returns null when the inflated layout has no such view, so guaranteed and
        // date are filled only where the layout contains them.
        if (viewHolder.guaranteed != null) {
            viewHolder.guaranteed.setText(itemData.getPrizeGuaranteed());
        }

        viewHolder.limit.setText(PokerUtil.getLimitTitle(context, itemData.getLimit()));

        if (viewHolder.date != null) {
            viewHolder.date.setText(TournamentUtil.dateToLobbyString(TournamentUtil.parseDate(itemData.getDateStarting())));
        }

        setVariantTitle(viewHolder, itemData);

        // A positive difference becomes the countdown length, and zero or less falls back to the
        // status label. For example, a value of 90,000 ms starts a timer that rewrites the text
        // every 500 ms and ends on the starting-soon string.
        final Date startingDate = TournamentUtil.parseDate(itemData.getDateStarting());
        long timeDifference = TournamentUtil.getTimeDifference(new Date(), startingDate);
        // Holders are recycled, so the text and any timer left from the previous row are cleared
        // first. Without the cancel, an old timer would keep writing its countdown into this row.
        viewHolder.timer.setText("");
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }

        // The marker is hidden first and then shown for at most one case; being registered takes
        // precedence over holding a ticket.
        AndroidUtil.makeViewInvisible(viewHolder.ticketOrRegisteredImageView);
        if (itemData.getImRegistered()) {
            AndroidUtil.showView(viewHolder.ticketOrRegisteredImageView);
            viewHolder.ticketOrRegisteredImageView.setImageResource(R.drawable.checkmark);
        } else if (itemData.hasTicketForTournament()) {
            AndroidUtil.showView(viewHolder.ticketOrRegisteredImageView);
            viewHolder.ticketOrRegisteredImageView.setImageResource(R.drawable.ticket);
        }

        if (timeDifference <= 0) {
            // Statuses without a case here, such as HIDDEN, leave the timer text empty because it
            // was cleared above.
            switch (TourneyStatus.getByValue(itemData.getStatus2())) {
                case COMPLETED:
                    viewHolder.timer.setText(context.getResources().getString(R.string.lobby_status_completed));
                    break;
                case REGISTRATION_OPEN:
                    viewHolder.timer.setText(R.string.lobby_status_open);
                    break;
                case ANNOUNCED:
                    viewHolder.timer.setText(R.string.lobby_status_announced);
                    break;
                case CANCELED:
                    viewHolder.timer.setText(R.string.lobby_status_canceled);
                    break;
                case RUNNING_WITH_LATE_REGISTRATION:
                    viewHolder.timer.setText(R.string.lobby_status_running_late);
                    break;
                case RUNNING_REGISTRATION_CLOSED:
                    viewHolder.timer.setText(R.string.lobby_status_running);
                    break;
                default:
                    break;
            }
        } else {
            // The timer is stored on the holder so that the next bind of this holder can cancel
            // it.
            viewHolder.countDownTimer = new CountDownTimer(timeDifference, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the fragment is no longer added, the timer cancels itself instead of
                    // continuing to update the view.
                    if (!TourneyFragmentUIController.this.tourneyFragmentCallback.isFragmentAdded()) {
                        cancel();
                        return;
                    }
                    viewHolder.timer.setText(TournamentUtil.printDifferenceForLobby(millisUntilFinished, context.getResources()));
                }

                @Override
                public void onFinish() {
                    viewHolder.timer.setText(context.getString(R.string.starting_soon));
                }
            }.start();
        }
    }

    /**
     * Empty rows reuse the loading-view setup inherited from LoadingUIController.
     */
    private void onBindEmptyView(EmptyItemViewHolder holder) {
        super.setUpLoadingView(holder);
    }

    private void setVariantTitle(TourneyItemHolderFactory.CommonItemViewHolder viewHolder, TournamentUIData tournamentUIData) {
        int variantRecourceId = Filters.getResIdForFilterValue(tournamentUIData.getVariant(), 4);
        String variantName = viewHolder.itemView.getContext().getResources().getString(variantRecourceId);
        viewHolder.variant.setText(variantName);
    }

    void setupRecyclerView(RecyclerView tableRecyclerView, Context context) {
        // Fixed size tells the RecyclerView that item changes do not resize it. The divider
        // follows the layout manager's default vertical orientation.
        tableRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        tableRecyclerView.setLayoutManager(linearLayoutManager);
        tableRecyclerView.addItemDecoration(new DividerItemDecoration(context, linearLayoutManager.getOrientation()));
    }

    void onItemClick(int tourneyId) {
        stockActivity.sendLocalMessage(LocalOpenTableDetailsRequest.create(tourneyId, TableType.TOURNAMENT));
    }

    protected abstract ItemHolderFactory getItemHolderFactory();

    /**
     * The Void update from LoadingUIController is ignored; data arrives through the four-argument
     * updateData instead.
     */
    @Override
    public void updateData(Void data) {
        //this is not supported here, do nothing
    }


    /**
     * Lets running countdown timers ask whether the fragment is still added, so they can stop
     * themselves.
     */
    public interface TourneyFragmentCallback {
        boolean isFragmentAdded();
    }
}
