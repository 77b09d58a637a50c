/*
 * Shows a tournament's registered players and its prizes as two lists on the details screen. When
 * the game service connects, the fragment reads the table id and type from its arguments, looks up
 * the tournament summary and passes it to tournamentInfo. tournamentInfo sorts the players, scans
 * the prizes and hands both lists to their adapters. Each adapter builds rows through its holder
 * factory and fills them through a binder that switches on holder class. The has* flags are shared
 * state: tournamentInfo sets them before each list update, and the header and row binders read
 * them to show or hide the bounty, rebuy, chips, tickets and points columns.
 */
package com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.tabs.playersandprizes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesData;
import com.melsaro.mobilepoker.communication.server.messages.data.PrizesExternalTicketsData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentInformationData;
import com.melsaro.mobilepoker.communication.server.messages.data.TournamentSummaries;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.TournamentDetailsCallback;
import com.melsaro.mobilepoker.ui.lobby.tournament.tourney.tournamentDetails.TournamentDetailsActivity;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.MarginItemDivider;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Implements TournamentDetailsCallback through tournamentInfo, and supplies StockFragment with a
 * layout for each orientation through getLayout.
 */
public class TournamentDetailsPlayersAndPrizesFragment extends StockFragment implements TournamentDetailsCallback {

    /**
     * Set in onGameServiceConnected as a currency in tournament mode, and every chip, bounty and
     * prize amount on a row is formatted through it, so binding a row while it is still null would
     * throw on the first amount.
     */
    private CurrencyData currencyData;

    // Players
    private final AbstractRecyclerViewBinder<TournamentInformationData.Players> playersViewBinder = new AbstractRecyclerViewBinder<TournamentInformationData.Players>() {
        // Dispatches on holder class rather than position, so one binder serves the item, empty
        // and header rows. A holder of any other class is left untouched.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, TournamentInformationData.Players item, int position) {
            if (holder instanceof TournamentDetailsPlayersItemHolderFactory.ItemViewHolder) {
                onBindPlayerItem((TournamentDetailsPlayersItemHolderFactory.ItemViewHolder) holder, item, position);
            } else if (holder instanceof EmptyItemViewHolder) {
                onBindEmptyPlayerView((EmptyItemViewHolder) holder);
            } else if (holder instanceof TournamentDetailsPlayersItemHolderFactory.HeaderViewHolder) {
                onBindHeader((TournamentDetailsPlayersItemHolderFactory.HeaderViewHolder) holder);
            } else if (holder instanceof TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder) {
                onBindHeader((TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder) holder);
            }
        }

    };
    private final TournamentDetailsPlayersItemHolderFactory playersItemHolderFactory = new TournamentDetailsPlayersItemHolderFactory();
    /**
     * Holds the player rows, and updatePlayerList replaces its contents through notify; it is
     * built as a field so that it already exists when onCreateView attaches it.
     */
    private final ListRecyclerAdapter<TournamentInformationData.Players> playerRecyclerAdapter = new ListRecyclerAdapter<>(playersItemHolderFactory, playersViewBinder, true);

    // Prizes
    private final AbstractRecyclerViewBinder<PrizesData> prizeViewBinder = new AbstractRecyclerViewBinder<PrizesData>() {
        // Uses the same dispatch on holder class as the player binder, but through the overload
        // without a position, because prize rows take their rank from the prize data.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, PrizesData item) {
            if (holder instanceof TournamentDetailsPrizesItemHolderFactory.ItemViewHolder) {
                onBindPrizeItem((TournamentDetailsPrizesItemHolderFactory.ItemViewHolder) holder, item);
            } else if (holder instanceof EmptyItemViewHolder) {
                onBindEmptyPrizesView((EmptyItemViewHolder) holder);
            } else if (holder instanceof TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder) {
                onBindHeader((TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder) holder);
            }
        }

    };
    private final ItemHolderFactory prizesItemHolderFactory = new TournamentDetailsPrizesItemHolderFactory();
    /**
     * Holds the prize rows, and updatePrizeList replaces its contents through notify.
     */
    private final ListRecyclerAdapter<PrizesData> prizesRecyclerAdapter = new ListRecyclerAdapter<>(prizesItemHolderFactory, prizeViewBinder, true);

    /**
     * Column flags read by the header and row binders. hasBounty and hasRebuy are recomputed on
     * every tournamentInfo call; the three prize flags are recomputed only when a prize list
     * arrives, so a null prize list keeps their previous values.
     */
    private boolean hasBounty = false;
    private boolean hasRebuy = false;
    private boolean hasChips = false;
    private boolean hasTickets = false;
    private boolean hasPoints = false;

    /**
     * Public constructor with no arguments, which Android needs in order to recreate the fragment;
     * all setup happens in the lifecycle methods.
     */
    public TournamentDetailsPlayersAndPrizesFragment() {
    }

    private void updatePlayerList(List<TournamentInformationData.Players> data) {
        playerRecyclerAdapter.notify(data);
    }

    private void updatePrizeList(List<PrizesData> data) {
        prizesRecyclerAdapter.notify(data);
    }

    /**
     * The base class inflates the layout chosen by getLayout. Both recycler view ids must exist in
     * the portrait and the landscape layout, or setupRecyclerView is handed a null view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        RecyclerView playersRecyclerView = (RecyclerView) view.findViewById(R.id.tournament_players_recycler_view);
        RecyclerView prizesRecyclerView = (RecyclerView) view.findViewById(R.id.tournament_prizes_recycler_view);

        setupRecyclerView(playerRecyclerAdapter, playersRecyclerView);
        setupRecyclerView(prizesRecyclerAdapter, prizesRecyclerView);

        return view;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        // Any landscape variant gets the landscape layout, and every other orientation gets the
        // portrait one.
        return orientation.isAnyLandscape()
                ? R.layout.landscape_tournament_details_players_and_prizes_layout
                : R.layout.portrait_tournament_details_players_and_prizes_layout;
    }

    @Override
    public void onGameServiceConnected(PokerData pokerData) {
        // Needs fragment arguments that carry TABLE_ID_PARAM and TABLE_TYPE_PARAM; if getArguments
        // returned null, the reads below would throw.
        super.onGameServiceConnected(pokerData);

        // Stored in the field before tournamentInfo runs, so it is in place before any binding
        // that the list updates trigger.
        currencyData = new CurrencyData(pokerData.getDefaultCurrency());
        currencyData.setTournament(true);

        final int tableId = getArguments().getInt(TournamentDetailsActivity.TABLE_ID_PARAM);
        TableType tableType = TableType.getByValue(getArguments().getInt(TournamentDetailsActivity.TABLE_TYPE_PARAM));

        // Only these three table types are looked up; for any other type nothing is loaded and
        // both lists keep their current contents. The summary is cast to TournamentSummaries, so
        // the lookup must return that class for these types.
        if (tableType == TableType.TOURNAMENT || tableType == TableType.SPIN_N_GO || tableType == TableType.SIT_N_GO) {
            TournamentSummaries tableSummaries = (TournamentSummaries) pokerData.getTableSummariesData(tableType, tableId);

            tournamentInfo(tableSummaries, pokerData.getMemberProfile().getId(), currencyData, pokerData.getSettings().getTournamentBreakMinutes(), pokerData.getSettings().shouldShortenNumbers());
        }
    }

    @Override
    public void tournamentInfo(TournamentSummaries tournamentSummaries, int myId, CurrencyData currencyData, int tournamentBreakMinutes, boolean shouldShortenNumbers) {
        // Returns without touching any flag or list when the summary carries no information data.
        // Rows are formatted through the currencyData field, not through the argument of the same
        // name.
        TournamentInformationData data = tournamentSummaries.getTournamentInformationData();
        if (data == null) {
            return;
        }

        List<TournamentInformationData.Players> players = data.getPlayerDatas();
        List<PrizesData> prizes = data.getPrizesDatas();

        // The flags are assigned before the update calls, so the binders that read them during
        // notify see values that match the new data.
        hasBounty = tournamentSummaries.getBounty() > 0;
        hasRebuy = tournamentSummaries.isRegularTournament();

        // The player list is sorted and shown only when its size equals the registered count: 9
        // entries with 9 registered are shown, while 8 entries skip the update and leave the
        // earlier list in place. The sort is in place, so the summary's own list is reordered.
        if (players != null && players.size() == data.getNbPlayerRegistered()) {
            Collections.sort(players, new TournamentDetailsPlayersComparator());
            updatePlayerList(players);
        }

        if (prizes != null) {
            hasChips = false;
            hasTickets = false;
            hasPoints = false;

            // A column's flag turns true if at least one prize has that kind of data. For example,
            // prize 1 with chips only and prize 2 with a ticket only give hasChips and hasTickets
            // true and hasPoints false.
            for (PrizesData prizesData : prizes) {
                hasChips = hasChips || (prizesData.getChips() != null);
                hasTickets = hasTickets || (prizesData.getExternalTickets() != null);
                hasPoints = hasPoints || (prizesData.getExternalPoints() != null);
            }

            updatePrizeList(prizes);
        }
    }

    private void onBindEmptyPlayerView(EmptyItemViewHolder holder) {
        holder.title.setText(R.string.no_players_available);
    }

    /**
     * The position passed in by the adapter is shown as the rank, so the displayed rank follows
     * list order after the comparator's sort. Visibility is set on every bind because a recycled
     * holder keeps whatever visibility an earlier bind gave it.
     */
    private void onBindPlayerItem(TournamentDetailsPlayersItemHolderFactory.ItemViewHolder holder, TournamentInformationData.Players player, int position) {
        holder.name.setText(player.getName());
        holder.rank.setText(String.valueOf(position));
        holder.amount.setText(currencyData.getUserFriendlyValueWitRespectToTournament(player.getNbChips()));
        holder.reBuy.setText(String.valueOf(player.getNbRebuy()));

        if (hasBounty) {
            AndroidUtil.showView(holder.bountyWon);
            AndroidUtil.showView(holder.bounty);
        } else {
            AndroidUtil.hideView(holder.bounty);
            AndroidUtil.hideView(holder.bountyWon);
        }

        if (hasRebuy) {
            AndroidUtil.showView(holder.reBuy);
        } else {
            AndroidUtil.hideView(holder.reBuy);
        }

        holder.bounty.setText(currencyData.getUserFriendlyValue(player.getBounty()));
        holder.bountyWon.setText(currencyData.getUserFriendlyValue(player.getBountyEarned()));
    }

    /**
     * Drives the header's bounty and rebuy titles from the same flags the rows use, so each title
     * appears together with its cells.
     */
    private void onBindHeader(TournamentDetailsPlayersItemHolderFactory.HeaderViewHolder holder) {
        if (hasBounty) {
            AndroidUtil.showView(holder.bounty);
            AndroidUtil.showView(holder.bountyWon);
        } else {
            AndroidUtil.hideView(holder.bounty);
            AndroidUtil.hideView(holder.bountyWon);
        }

        if (hasRebuy) {
            AndroidUtil.showView(holder.rebuy);
        } else {
            AndroidUtil.hideView(holder.rebuy);
        }
    }

    /**
     * The chips flag controls both the amount and the percentage titles, matching the two chip
     * cells on each prize row.
     */
    private void onBindHeader(TournamentDetailsPrizesItemHolderFactory.HeaderViewHolder holder) {
        holder.amount.setVisibility(hasChips ? View.VISIBLE : View.GONE);
        holder.percentage.setVisibility(hasChips ? View.VISIBLE : View.GONE);
        holder.tickets.setVisibility(hasTickets ? View.VISIBLE : View.GONE);
        holder.points.setVisibility(hasPoints ? View.VISIBLE : View.GONE);
    }

    private void onBindEmptyPrizesView(EmptyItemViewHolder holder) {
        holder.title.setText(R.string.no_available_prizes);
    }

    /**
     * The rank comes from the prize's own position field, not from the list index.
     */
    private void onBindPrizeItem(TournamentDetailsPrizesItemHolderFactory.ItemViewHolder holder, PrizesData prize) {
        holder.rank.setText(String.valueOf(prize.getPosition()));

        // Recycled holders can keep text from an earlier prize; when this prize has nothing for a
        // column that is shown, the old text is cleared.
        if (hasChips) {
            holder.percent.setVisibility(View.VISIBLE);
            holder.amount.setVisibility(View.VISIBLE);

            if (prize.getChips() != null) {
                // A percentage of 25 gives "25%"; the doubled percent sign in the format yields
                // the literal character.
                holder.percent.setText(String.format(Locale.getDefault(), "%d%%", prize.getChips().getPercentage()));
                holder.amount.setText(currencyData.getUserFriendlyValue(prize.getChips().getAmount()));
            } else {
                holder.percent.setText("");
                holder.amount.setText("");
            }

        } else {
            holder.percent.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);
        }

        if (hasTickets) {
            holder.tickets.setVisibility(View.VISIBLE);

            PrizesExternalTicketsData prizesExternalTicketsData = prize.getExternalTickets();

            if (prizesExternalTicketsData != null) {
                // Three tickets named Main give "3x Main", with digits formatted for the default
                // locale.
                holder.tickets.setText(String.format(Locale.getDefault(), "%dx %s", prizesExternalTicketsData.getNumberOfTickets(), prizesExternalTicketsData.getTicketName()));
            } else {
                holder.tickets.setText("");
            }
        } else {
            holder.tickets.setVisibility(View.GONE);
        }

        if (hasPoints) {
            holder.points.setVisibility(View.VISIBLE);

            if (prize.getExternalPoints() != null) {
                holder.points.setText(FormattingUtil.getFormattedValue(prize.getExternalPoints().getNumberOfPoints()));
            } else {
                holder.points.setText("");
            }
        } else {
            holder.points.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreateView while the fragment is attached, since getActivity and getResources
     * need a host. The cast to int drops any fraction of the dimension, so 12.6 px becomes 12.
     * setHasFixedSize tells RecyclerView that changes to the contents do not change the view's own
     * size.
     */
    private void setupRecyclerView(ListRecyclerAdapter<?> adapter, RecyclerView view) {
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.addItemDecoration(new MarginItemDivider((int) getResources().getDimension(R.dimen.recycler_item_padding)));
        view.setAdapter(adapter);
    }
}
