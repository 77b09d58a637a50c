/*
 * Builds the flat item list behind the expandable lobby filter list from a Filters instance and
 * page settings. updateTypeAndFilters stores its inputs and pushes a fresh list through the base
 * adapter's notify; resetData rebuilds from those stored inputs, so it relies on
 * updateTypeAndFilters having run first. The list holds, in order, a group item for each criterion
 * followed by its options: game type, limit, speed, stake and, on some pages, privacy. Group items
 * carry the current value read from Filters, and updateItem refreshes one group's value after the
 * selection changes.
 */
package com.melsaro.mobilepoker.ui.lobby.filters;

import static com.melsaro.mobilepoker.ui.lobby.filters.Filters.*;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameFilters;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.GameVariant;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FiltersRecyclerAdapter extends ExpandableRecyclerAdapter<FilterItem> {

    /**
     * These four fields are kept so resetData can rebuild the list from the same inputs.
     */
    private Filters filters;
    private boolean isPlayNowAndRingPage;
    private LobbyFilterSettings lobbyFilterSettings;
    private GameFilters gameFilters;

    public FiltersRecyclerAdapter(ItemHolderFactory itemHolderFactory, RecyclerViewBinder<FilterItem> itemViewBinder) {
        super(itemHolderFactory, itemViewBinder);
    }


    public void updateTypeAndFilters(Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings, GameFilters gameFilters) {
        this.filters = filters;
        this.isPlayNowAndRingPage = isPlayNowAndRingPage;
        this.lobbyFilterSettings = lobbyFilterSettings;
        this.gameFilters = gameFilters;
        // Each call builds a new item list from scratch rather than editing the current one.
        this.notify(getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings, gameFilters));
    }

    /**
     * Before the first updateTypeAndFilters the stored filters is null, and building the list
     * would fail on its first getVariant call.
     */
    public void resetData() {
        this.notify(getFilterItems(filters, isPlayNowAndRingPage, lobbyFilterSettings, gameFilters));
    }

    /**
     * Copies the current value for the item's criterion from filters onto the group item, then
     * redraws it at groupPosition; privacy is encoded as 1 when private tables are shown and 0
     * otherwise.
     */
    public void updateItem(int groupPosition, Filters filters, FilterItem item) {
        switch (item.ItemId) {
            case VARIANT_ID:
                item.filterValue = filters.getVariant();
                break;
            case SPEED_ID:
                item.filterValue = filters.getSpeed();
                break;
            case LIMIT_ID:
                item.filterValue = filters.getLimit();
                break;
            case STAKE_ID:
                item.filterValue = filters.getStake();
                break;
            case PRIVACY_ID:
                item.filterValue = filters.isShowPrivate() ? 1 : 0;
                break;
            default:
                // An unknown criterion id throws, so adding a criterion without handling it here
                // fails loudly instead of leaving a stale value.
                throw new IllegalArgumentException("Must implement new variant id!");
        }
        updateItem(groupPosition, item);
    }

    private List<FilterItem> getFilterItems(Filters filters, boolean isPlayNowAndRingPage, LobbyFilterSettings lobbyFilterSettings, GameFilters gameFilters) {
        ArrayList<FilterItem> filterItems = new ArrayList<>();
        // Group items take a title resource, criterion id, current value and -1; the order of the
        // groups added below fixes their display order.
        filterItems.add(new FilterItem(R.string.game_type, VARIANT_ID, filters.getVariant(), -1));
        // Without GameFilters the fixed built-in variant list is used; otherwise the variants come
        // from gameFilters, grouped under hold'em, Omaha and other headers.
        if (gameFilters == null) {
            createVariantFilterOptions(filterItems);
        } else {
            createVariantFilterOptions(filterItems, gameFilters);
        }
        filterItems.add(new FilterItem(R.string.limit, LIMIT_ID, filters.getLimit(), -1));
        createLimitFilterOptions(filterItems);
        filterItems.add(new FilterItem(R.string.speed, SPEED_ID, filters.getSpeed(), -1));
        createSpeedFilterOptions(filterItems);
        filterItems.add(new FilterItem(R.string.stake, STAKE_ID, filters.getStake(), -1));
        createStakeFilterOptions(filterItems);
        // The privacy group appears only off the play-now and ring page, when the settings allow
        // privacy and private tables are not already shown in the main lobby.
        if (!isPlayNowAndRingPage && lobbyFilterSettings.isShowPrivacy()) {
            if (!lobbyFilterSettings.isShowPrivateTablesInMainLobby()) {
                filterItems.add(new FilterItem(R.string.privacy, PRIVACY_ID, filters.isShowPrivate() ? 1 : 0, -1));
                createPrivacyFilterOptions(filterItems);
            }
        }
        return filterItems;
    }

    /**
     * Ids run 0 to 28 in display order; the any option, family headers and mix table use the
     * five-argument constructor, every other option the three-argument one.
     */
    private void createVariantFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(0, FILTER_VARIANT_ANY, VARIANT_ID, true, true));
        filterItems.add(new FilterItem(1, FILTER_HOLDEM_HEADER, VARIANT_ID, true, false));
        filterItems.add(new FilterItem(2, FILTER_VARIANT_TEXAS_HOLDEM, VARIANT_ID));
        filterItems.add(new FilterItem(3, FILTER_VARIANT_SIX_PLUS_HOLDEM, VARIANT_ID));
        filterItems.add(new FilterItem(4, FILTER_VARIANT_TEXAS_HOLDEM_ROCK, VARIANT_ID));
        filterItems.add(new FilterItem(5, FILTER_VARIANT_TEXAS_HOLDEM_CAP, VARIANT_ID));
        filterItems.add(new FilterItem(6, FILTER_OMAHA_HEADER, VARIANT_ID, true, false));
        filterItems.add(new FilterItem(7, FILTER_VARIANT_OMAHA, VARIANT_ID));
        filterItems.add(new FilterItem(8, FILTER_VARIANT_OMAHA_HI_LO, VARIANT_ID));
        filterItems.add(new FilterItem(9, FILTER_VARIANT_OMAHA3, VARIANT_ID));
        filterItems.add(new FilterItem(10, FILTER_VARIANT_OMAHA5, VARIANT_ID));
        filterItems.add(new FilterItem(11, FILTER_VARIANT_OMAHA5_HI_LO, VARIANT_ID));
        filterItems.add(new FilterItem(12, FILTER_VARIANT_OMAHA6, VARIANT_ID));
        filterItems.add(new FilterItem(13, FILTER_VARIANT_OMAHA7, VARIANT_ID));
        filterItems.add(new FilterItem(14, FILTER_VARIANT_OMAHA_CAP, VARIANT_ID));
        filterItems.add(new FilterItem(15, FILTER_VARIANT_OMAHA_5_CAP, VARIANT_ID));
        filterItems.add(new FilterItem(16, FILTER_VARIANT_OMAHA_6_CAP, VARIANT_ID));
        filterItems.add(new FilterItem(17, FILTER_VARIANT_OMAHA_7_CAP, VARIANT_ID));
        filterItems.add(new FilterItem(18, FILTER_VARIANT_TRI_OMAHA, VARIANT_ID));
        filterItems.add(new FilterItem(19, FILTER_STUD_GAMES_HEADER, VARIANT_ID, true, false));
        filterItems.add(new FilterItem(20, FILTER_VARIANT_SEVEN_STUD, VARIANT_ID));
        filterItems.add(new FilterItem(21, FILTER_VARIANT_SEVEN_STUD_HI_LO, VARIANT_ID));
        filterItems.add(new FilterItem(22, FILTER_VARIANT_RAZZ, VARIANT_ID));
        filterItems.add(new FilterItem(23, FILTER_DRAW_GAMES_HEADER, VARIANT_ID, true, false));
        filterItems.add(new FilterItem(24, FILTER_VARIANT_BADUGI, VARIANT_ID));
        filterItems.add(new FilterItem(25, FILTER_VARIANT_2_7_TRIPLE_DRAW, VARIANT_ID));
        filterItems.add(new FilterItem(26, FILTER_VARIANT_FIVE_CARD_DRAW, VARIANT_ID));
        filterItems.add(new FilterItem(27, FILTER_VARIANT_BADEUCEY, VARIANT_ID));
        filterItems.add(new FilterItem(28, FILTER_VARIANT_MIX_TABLE, VARIANT_ID, true, true));
    }

    /**
     * A running counter assigns each header and variant the next id, e.g. 3 hold'em and 2 Omaha
     * variants give hold'em ids 2 to 4, Omaha header 5, Omaha ids 6 and 7 and the other header 8.
     * This list has no stud or draw headers and no mix-table item.
     */
    private void createVariantFilterOptions(ArrayList<FilterItem> filterItems, GameFilters gameFilters) {
        filterItems.add(new FilterItem(0, FILTER_VARIANT_ANY, VARIANT_ID, true, true));
        filterItems.add(new FilterItem(1, FILTER_HOLDEM_HEADER, VARIANT_ID, true, false));
        int filterId = 2;
        for (GameVariant variant : gameFilters.getHoldemVariants()) {
            filterItems.add(new FilterItem(filterId, variant.getVariant(), VARIANT_ID));
            filterId++;
        }

        filterItems.add(new FilterItem(filterId, FILTER_OMAHA_HEADER, VARIANT_ID, true, false));
        filterId++;

        for (GameVariant variant : gameFilters.getOmahaVariants()) {
            filterItems.add(new FilterItem(filterId, variant.getVariant(), VARIANT_ID));
            filterId++;
        }

        filterItems.add(new FilterItem(filterId, FILTER_OTHER_GAMES_HEADER, VARIANT_ID, true, false));
        filterId++;
        for (GameVariant variant : gameFilters.getOtherGameFilter()) {
            filterItems.add(new FilterItem(filterId, variant.getVariant(), VARIANT_ID));
            filterId++;
        }
    }

    /**
     * Option ids here start at 1, unlike the variant group, which starts at 0.
     */
    private void createLimitFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, FILTER_LIMIT_ANY, LIMIT_ID));
        filterItems.add(new FilterItem(2, FILTER_LIMIT_NO, LIMIT_ID));
        filterItems.add(new FilterItem(3, FILTER_LIMIT_POT, LIMIT_ID));
        filterItems.add(new FilterItem(4, FILTER_LIMIT_FIXED, LIMIT_ID));
    }

    private void createStakeFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, FILTER_STAKE_ANY, STAKE_ID));
        filterItems.add(new FilterItem(2, FILTER_STAKE_MICRO, STAKE_ID));
        filterItems.add(new FilterItem(3, FILTER_STAKE_LOW, STAKE_ID));
        filterItems.add(new FilterItem(4, FILTER_STAKE_MED, STAKE_ID));
        filterItems.add(new FilterItem(5, FILTER_STAKE_HIGH, STAKE_ID));
    }

    /**
     * Fast is listed before normal, even though their values are 2 and 1.
     */
    private void createSpeedFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, FILTER_SPEED_ANY, SPEED_ID));
        filterItems.add(new FilterItem(2, FILTER_SPEED_FAST, SPEED_ID));
        filterItems.add(new FilterItem(3, FILTER_SPEED_NORMAL, SPEED_ID));
    }

    /**
     * Value 1 (private) is listed first and 0 (public) second, matching the privacy mapping in
     * getResIdForFilterValue.
     */
    private void createPrivacyFilterOptions(ArrayList<FilterItem> filterItems) {
        filterItems.add(new FilterItem(1, 1, PRIVACY_ID));
        filterItems.add(new FilterItem(2, 0, PRIVACY_ID));
    }
}
