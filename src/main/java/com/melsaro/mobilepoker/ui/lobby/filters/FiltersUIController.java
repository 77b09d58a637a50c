/*
 * Drives the lobby filter drawer. init stores the activity, the per-table-type Filters and the
 * per-currency server filter data, and attaches a FiltersRecyclerAdapter to the drawer's
 * RecyclerView. updateFiltersType picks the GameFilters block for the current currency and table
 * type and refreshes the adapter, so updateCurrency should run before it. Header rows expand or
 * collapse their options on click. Option rows write the chosen value into the Filters for the
 * current table type, send a LocalUpdateFilterRequest through the activity, then refresh and
 * collapse their header. The Null subclass turns every public method into a no-op.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalUpdateFilterRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FiltersUIController {

    private StockActivity stockActivity;

    /**
     * Keyed by table type value. The adapter is given the ALL entry, while option clicks edit the
     * entry for the current tableType.
     */
    private final Map<Integer, Filters> filtersMap = new HashMap<>();

    /**
     * Keyed by currency id; replaced as a whole in init and updateFilters rather than merged.
     */
    private final Map<Integer, TableFiltersData> tableFiltersDataMap = new HashMap<>();

    private LobbyFilterSettings lobbyFilterSettings;

    private TableType tableType;

    private boolean isPlayNowEnabled;

    /**
     * Stays -1 until updateCurrency runs, so any earlier lookup in updateFiltersType uses -1 as
     * the currency key.
     */
    private int currency = -1;
    /**
     * Pixel indent for non-sub-header option rows, read once in init from the view_padding_24
     * dimension.
     */
    private int leftPadding24;
    private final ItemHolderFactory itemHolderFactory = new FilterHolderFactory();

    private FiltersRecyclerAdapter filterItemsAdapter;

    /**
     * Routes each row to the onBindItem overload matching its holder type; a holder of any other
     * type is left unbound.
     */
    private final AbstractRecyclerViewBinder<FilterItem> filterItemBinder = new AbstractRecyclerViewBinder<FilterItem>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, FilterItem item) {
            if (holder instanceof FilterHolderFactory.FilterItemViewHolder) {
                onBindItem((FilterHolderFactory.FilterItemViewHolder) holder, item);
            } else if (holder instanceof ExpandableFilterItemViewHolder) {
                onBindItem((ExpandableFilterItemViewHolder) holder, item);
            }
        }

    };

    /**
     * Binds an expandable header row, taking the label text from the row's current value and its
     * ItemId. The arrow is reset to closed on every bind because holders are recycled and may
     * still show an earlier row's open arrow.
     */
    private void onBindItem(ExpandableFilterItemViewHolder holder, FilterItem item) {
        int stringRes = Filters.getResIdForFilterValue(item.filterValue, item.ItemId);
        holder.value.setText(holder.itemView.getContext().getString(stringRes));
        holder.name.setText(holder.itemView.getContext().getString(item.filterNameId));
        FiltersRecyclerAdapter.closeArrow(holder.expandIcon);
        holder.itemContainer.setOnClickListener(view -> {
            // The position is read when the click happens, not at bind time, so it stays correct
            // after rows above are inserted or removed by expanding.
            boolean expanded = filterItemsAdapter.toggleItems(holder.getLayoutPosition(), false);
            if (expanded) {
                FiltersRecyclerAdapter.openArrow(holder.expandIcon);
            } else {
                FiltersRecyclerAdapter.closeArrow(holder.expandIcon);
            }
        });
    }


    /**
     * Must run before any other method, because it creates the adapter those methods use. Both
     * maps are copied with putAll, so the caller can change its own maps later without affecting
     * this controller.
     */
    public void init(StockActivity stockActivity,
                     LobbyFilterSettings lobbyFilterSettings,
                     boolean isPlayNowEnabled,
                     Map<Integer, Filters> filterMap,
                     TableType tableType,
                     Map<Integer, TableFiltersData> tableFiltersDataByCurrency) {

        this.stockActivity = stockActivity;
        this.isPlayNowEnabled = isPlayNowEnabled;
        filtersMap.clear();
        filtersMap.putAll(filterMap);
        this.tableType = tableType;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.leftPadding24 = (int) stockActivity.getResources().getDimension(R.dimen.view_padding_24);

        tableFiltersDataMap.clear();
        tableFiltersDataMap.putAll(tableFiltersDataByCurrency);

        filterItemsAdapter = new FiltersRecyclerAdapter(itemHolderFactory, filterItemBinder);
        filterItemsAdapter.setMode(1);
        RecyclerView filtersRecyclerView = stockActivity.findViewById(R.id.filters_recycler_view);
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(stockActivity));
        filtersRecyclerView.setAdapter(filterItemsAdapter);
    }


    /**
     * For currency 2 and SIT_N_GO, the entry under key 2 supplies getSitNGoFilters(). RING and
     * PLAY_NOW share the ring block. If there is no entry for the currency, null is passed on.
     * Whatever the table type, the adapter always gets the ALL Filters, and the Play Now option is
     * offered only when it is enabled and the type is RING.
     */
    public void updateFiltersType(TableType tableType) {
        this.tableType = tableType;

        GameFilters tableFiltersDataContent = null;
        TableFiltersData tableFiltersData = tableFiltersDataMap.get(currency);
        if (tableFiltersData != null) {
            switch (tableType) {
                case RING:
                case PLAY_NOW:
                    tableFiltersDataContent = tableFiltersData.getRingFilters();
                    break;
                case SPIN_N_GO:
                    tableFiltersDataContent = tableFiltersData.getSpinNGoFilters();
                    break;
                case SIT_N_GO:
                    tableFiltersDataContent = tableFiltersData.getSitNGoFilters();
                    break;
                case TOURNAMENT:
                    tableFiltersDataContent = tableFiltersData.getTournamentFilters();
                    break;
                default:
                    break;
            }
        }


        // With no Filters loaded there is nothing to show, so the adapter is not touched.
        if (!filtersMap.isEmpty()) {
            filterItemsAdapter.updateTypeAndFilters(filtersMap.get(TableType.ALL.getValue()),
                                                    isPlayNowEnabled && tableType == TableType.RING,
                                                    lobbyFilterSettings,
                                                    tableFiltersDataContent);
        }
    }


    /**
     * Requires init to have created the adapter; resets its data when the drawer closes.
     */
    public void onDrawerClose() {
        filterItemsAdapter.resetData();
    }

    public void updateCurrency(int currency) {
        this.currency = currency;
    }


    /**
     * Null object: callers can hold this instead of a real controller and call it without null
     * checks.
     */
    public static class Null extends FiltersUIController {
        @Override
        public void init(StockActivity stockActivity, LobbyFilterSettings lobbyFilterSettings,
                         boolean isPlayNowEnabled, Map<Integer, Filters> filterMap, TableType tableType,
                         Map<Integer, TableFiltersData> tableFiltersDataByCurrency) { }

        @Override
        public void updateFiltersType(TableType tableType) { }

        @Override
        public void onDrawerClose() { }

        @Override
        public void updateCurrency(int currency) { }

        @Override
        public void updateFilters(Map<Integer, TableFiltersData> tableFiltersDataByCurrency, TableType selectedTableType) { }
    }

    /**
     * Binds one option row. Hidden rows use GONE so they take no space in the list. The label is
     * looked up with the parent header's id, and sub-header rows sit flush left while ordinary
     * options are indented by leftPadding24.
     */
    private void onBindItem(FilterHolderFactory.FilterItemViewHolder holder, FilterItem item) {
        holder.itemView.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        int stringRes = Filters.getResIdForFilterValue(item.filterValue, item.ItemParentId);
        holder.filterValue.setText(holder.itemView.getContext().getString(stringRes));
        holder.filterValue.setEnabled(item.isSubHeaderEnabled);
        holder.filterValue.setPadding(item.isSubHeader ? 0 : leftPadding24, 0, 0, 0);
        holder.filterValue.setOnClickListener(view -> {
            // Disabled at once so that a second tap before the row is rebound cannot send a second
            // update request.
            view.setEnabled(false);
            onOptionsItemClick(item);
            // After the change, the parent header is redrawn from the current table type's Filters
            // so it shows the new value, then its options are collapsed.
            FilterItem parentItem = filterItemsAdapter.getParentItem(item.ItemParentId);
            int parentItemPosition = filterItemsAdapter.getPositionForItem(parentItem);
            filterItemsAdapter.updateItem(parentItemPosition,
                                          filtersMap.get(tableType.getValue()),
                                          parentItem);
            filterItemsAdapter.collapseItems(parentItemPosition);
        });
    }

    /**
     * Maps the parent header id to a field: 0 limit, 1 speed, 2 stake, 3 showPrivate (value 1
     * means true), 4 variant. The local Filters and the request are set together so they match. An
     * unknown id throws before anything is sent, and requireNonNull throws if no Filters exist for
     * the current table type.
     */
    private void onOptionsItemClick(FilterItem item) {
        LocalUpdateFilterRequest request = (LocalUpdateFilterRequest) LocalUpdateFilterRequest.create();
        Filters filters = Objects.requireNonNull(filtersMap.get(tableType.getValue()));
        switch (item.ItemParentId) {
            case 0:
                filters.setLimit(item.filterValue);
                request.setLimit(item.filterValue);
                break;
            case 1:
                filters.setSpeed(item.filterValue);
                request.setSpeed(item.filterValue);
                break;
            case 2:
                filters.setStake(item.filterValue);
                request.setStake(item.filterValue);
                break;
            case 3:
                filters.setShowPrivate(item.filterValue == 1);
                request.setShowPrivate(item.filterValue == 1);
                break;
            case 4:
                filters.setVariant(item.filterValue);
                request.setVariant(item.filterValue);
                break;
            default:
                throw new IllegalArgumentException("Filter type not implemented!");
        }
        // The request's table type comes from the edited Filters object rather than from the
        // tableType field.
        request.setTableType(TableType.getByValue(filters.getTableType()));
        stockActivity.sendLocalMessage(request);
    }

    /**
     * Replaces the server filter data, then re-runs updateFiltersType, which also stores
     * selectedTableType as the current type.
     */
    public void updateFilters(Map<Integer, TableFiltersData> tableFiltersDataByCurrency, TableType selectedTableType) {
        tableFiltersDataMap.clear();
        tableFiltersDataMap.putAll(tableFiltersDataByCurrency);
        updateFiltersType(selectedTableType);
    }
}
