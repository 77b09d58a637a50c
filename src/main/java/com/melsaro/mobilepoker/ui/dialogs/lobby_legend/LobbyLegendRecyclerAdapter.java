/*
 * Builds the ordered legend list. There is one item per known feature, marked enabled when its id
 * is in the given list. Enabled items are sorted first, and a "more" header is placed before the
 * disabled ones. The static getEnabledItems overloads turn tournament or ring lobby data into
 * those feature ids. Every disabled item passes the header's id, Integer.MAX_VALUE, as its
 * expandable id, which links it to that header.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ExpandableRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.ring.RingUIData;
import com.melsaro.mobilepoker.ui.lobby.tournament.TournamentUIData;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LobbyLegendRecyclerAdapter extends ExpandableRecyclerAdapter<LobbyLegendItem> {

    /**
     * These ids travel through the dialog arguments. getEnabledItems and createLobbyLegend must
     * use the same values for an item to appear enabled.
     */
    private static final int LOBBY_ICON_ANONYMOUS = 0;
    private static final int LOBBY_CALL_TIME = 1;
    private static final int LOBBY_ICON_CAP = 2;
    private static final int LOBBY_ICON_HI_LO = 3;
    private static final int LOBBY_ICON_RE_BUY = 4;
    private static final int LOBBY_ICON_DOUBLE_RE_BUY = 5;
    private static final int LOBBY_ICON_FAST = 6;
    private static final int LOBBY_ICON_LATE_REGISTRATION = 7;
    private static final int LOBBY_ICON_STRADDLE = 8;
    private static final int LOBBY_ICON_ROCK = 9;
    private static final int LOBBY_ICON_RE_ENTRY = 10;

    private static final int LOBBY_ICON_BOUNTY = 11;
    private static final int LOBBY_ICON_DEALER_BOUNTY = 12;

    private static final int LOBBY_ICON_DOUBLE_BOARD = 13;
    private static final int LOBBY_ICON_ANTE = 14;

    private static final int LOBBY_ICON_PRIVATE = 15;
    private static final int LOBBY_ICON_RABBIT_HUNTING = 16;
    private static final int LOBBY_ICON_JACKPOT = 17;
    /**
     * Integer.MAX_VALUE cannot collide with the feature ids 0 to 17.
     */
    private static final int LOBBY_LEGEND_MORE_EXPANDABLE_ITEM = Integer.MAX_VALUE;

    public LobbyLegendRecyclerAdapter(ItemHolderFactory holderFactory, RecyclerViewBinder<LobbyLegendItem> itemBinder) {
        super(holderFactory, itemBinder);
    }

    /**
     * Always creates all 18 feature items in this fixed order. An item is enabled only if its id
     * occurs in enabledFeatures, which must not be null.
     */
    private ArrayList<LobbyLegendItem> createLobbyLegend(List<Integer> enabledFeatures) {

        final ArrayList<LobbyLegendItem> itemList = new ArrayList<>();

        itemList.add(new LobbyLegendItem(LOBBY_ICON_ANONYMOUS, R.drawable.lobby_icon_anonymous, R.string.lobby_legend_anonymous, enabledFeatures.contains(LOBBY_ICON_ANONYMOUS), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_CALL_TIME, R.drawable.lobby_icon_call_time, R.string.call_time, enabledFeatures.contains(LOBBY_CALL_TIME), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_CAP, R.drawable.lobby_icon_max, R.string.lobby_legend_cap, enabledFeatures.contains(LOBBY_ICON_CAP), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_HI_LO, R.drawable.lobby_icon_hilo, R.string.lobby_legend_hi_lo, enabledFeatures.contains(LOBBY_ICON_HI_LO), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_RE_BUY, R.drawable.lobby_icon_rebuy, R.string.rebuy, enabledFeatures.contains(LOBBY_ICON_RE_BUY), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_DOUBLE_RE_BUY, R.drawable.lobby_icon_double_rebuy, R.string._2_x_rebuy, enabledFeatures.contains(LOBBY_ICON_DOUBLE_RE_BUY), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_FAST, R.drawable.lobby_icon_fast, R.string.fast, enabledFeatures.contains(LOBBY_ICON_FAST), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_LATE_REGISTRATION, R.drawable.lobby_icon_late_registration, R.string.lobby_legend_late_registration, enabledFeatures.contains(LOBBY_ICON_LATE_REGISTRATION), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_STRADDLE, R.drawable.lobby_icon_straddle, R.string.lobby_legend_straddle, enabledFeatures.contains(LOBBY_ICON_STRADDLE), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_ROCK, R.drawable.lobby_icon_rock, R.string.lobby_legend_rock, enabledFeatures.contains(LOBBY_ICON_ROCK), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_RE_ENTRY, R.drawable.lobby_icon_re_entry, R.string.lobby_legend_reentry, enabledFeatures.contains(LOBBY_ICON_RE_ENTRY), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_BOUNTY, R.drawable.lobby_icon_bounty, R.string.bounty, enabledFeatures.contains(LOBBY_ICON_BOUNTY), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_DEALER_BOUNTY, R.drawable.lobby_icon_dealer_bounty, R.string.lobby_legend_dealer_bounty, enabledFeatures.contains(LOBBY_ICON_DEALER_BOUNTY), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_DOUBLE_BOARD, R.drawable.lobby_icon_double_board, R.string.lobby_legend_double_board, enabledFeatures.contains(LOBBY_ICON_DOUBLE_BOARD), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_ANTE, R.drawable.lobby_icon_ante, R.string.tournament_details_structure_ante, enabledFeatures.contains(LOBBY_ICON_ANTE), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_PRIVATE, R.drawable.lobby_icon_private, R.string.private_word, enabledFeatures.contains(LOBBY_ICON_PRIVATE), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_RABBIT_HUNTING, R.drawable.lobby_icon_rabbit_hunting, R.string.rabbit_hunting, enabledFeatures.contains(LOBBY_ICON_RABBIT_HUNTING), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));
        itemList.add(new LobbyLegendItem(LOBBY_ICON_JACKPOT, R.drawable.lobby_icon_jackpot, R.string.jackpot, enabledFeatures.contains(LOBBY_ICON_JACKPOT), LOBBY_LEGEND_MORE_EXPANDABLE_ITEM));

        return itemList;
    }

    // enabled items first, then a "more" expandable header in front of the disabled ones
    ArrayList<LobbyLegendItem> getItems(List<Integer> enabledFeatures) {
        final ArrayList<LobbyLegendItem> itemList = createLobbyLegend(enabledFeatures);

        // Moves enabled items ahead of disabled ones.
        Collections.sort(itemList, (o1, o2) -> {
            if (o1 == o2) return 0;
            if (o1.enabled) return -1;
            return 1;
        });

        // Finds the first disabled item. With 3 enabled items the header is inserted at index 3
        // and the list grows from 18 to 19. If nothing is enabled (i is 0), or everything is
        // enabled, no header is added.
        for (int i = 0; i < itemList.size(); i++) {
            if (!itemList.get(i).enabled) {
                if (i != 0)
                    itemList.add(i, new LobbyLegendItem(LOBBY_LEGEND_MORE_EXPANDABLE_ITEM, -1, R.string.more, false, -1));
                break;
            }
        }

        return itemList;
    }


    /**
     * Tournament features: counts and durations above zero count as enabled. The order of
     * additions does not matter because createLobbyLegend only checks membership.
     */
    public static ArrayList<Integer> getEnabledItems(TournamentUIData data) {

        ArrayList<Integer> enabledList = new ArrayList<>();

        if (data.isDoubleRebuy()) {
            enabledList.add(LOBBY_ICON_DOUBLE_RE_BUY);
        }
        if (data.getReBuyNbLimit() > 0) {
            enabledList.add(LOBBY_ICON_RE_BUY);
        }
        if (data.isFast()) {
            enabledList.add(LOBBY_ICON_FAST);
        }
        if (data.getLateRegistrationDuration() > 0) {
            enabledList.add(LOBBY_ICON_LATE_REGISTRATION);
        }
        if (data.isReEntry()) {
            enabledList.add(LOBBY_ICON_RE_ENTRY);
        }
        if (data.getBounty() > 0) {
            enabledList.add(LOBBY_ICON_BOUNTY);
        }

        return enabledList;
    }

    /**
     * Ring-table features. Cap and rock are derived from the game variant through PokerUtil rather
     * than from flags.
     */
    public static ArrayList<Integer> getEnabledItems(RingUIData data) {
        ArrayList<Integer> enabledList = new ArrayList<>();

        if (data.isAnonymous()) {
            enabledList.add(LOBBY_ICON_ANONYMOUS);
        }
        if (PokerUtil.isAnyCapGame(data.getVariant())){
            enabledList.add(LOBBY_ICON_CAP);
        }
        if (data.isHiLo()) {
            enabledList.add(LOBBY_ICON_HI_LO);
        }
        if (data.isFast()) {
            enabledList.add(LOBBY_ICON_FAST);
        }
        if (data.isStraddle()) {
            enabledList.add(LOBBY_ICON_STRADDLE);
        }
        if (PokerUtil.isAnyRockGame(data.getVariant())) {
            enabledList.add(LOBBY_ICON_ROCK);
        }
        // Ring bounty tables and tournaments with a bounty above zero both map to the same bounty
        // id.
        if (data.hasRingBounty()) {
            enabledList.add(LOBBY_ICON_BOUNTY);
        }
        if (data.isDoubleBoard()) {
            enabledList.add(LOBBY_ICON_DOUBLE_BOARD);
        }
        if (data.getAnte() > 0) {
            enabledList.add(LOBBY_ICON_ANTE);
        }
        if (data.isRabbitHunting()) {
            enabledList.add(LOBBY_ICON_RABBIT_HUNTING);
        }
        if (data.hasJackpot()) {
            enabledList.add(LOBBY_ICON_JACKPOT);
        }
        if (data.isCallTime()) {
            enabledList.add(LOBBY_CALL_TIME);
        }
        // Protected tables are shown with the private icon.
        if (data.isProtectedTable()) {
            enabledList.add(LOBBY_ICON_PRIVATE);
        }

        return enabledList;
    }
}
