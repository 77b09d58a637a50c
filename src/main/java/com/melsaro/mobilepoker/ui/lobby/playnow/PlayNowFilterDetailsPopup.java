/*
 * Keeps the option lists and current selections pushed in by the set...Data methods, and on each
 * show call builds a fresh popup below the tapped view. Game types and table sizes appear as a
 * column of inflated text options, and buy-ins appear through the one BuyInListAdapter. Whatever
 * is picked, the message carries all three parts: the new one plus the two stored selections, so a
 * pick replaces only its own part. At most one popup is open, because every show and every pick
 * dismisses the previous one first.
 */
package com.melsaro.mobilepoker.ui.lobby.playnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalPlayNowFiltersUpdateRequest;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.playnow.adapters.BuyInListAdapter;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.BuyIn;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.GameType;
import com.melsaro.mobilepoker.ui.lobby.playnow.model.NumberOfPlayer;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup list of the options of one play-now choice (game type, table size or buy-in). Picking an
 * option stores the new choice in the service, which sends the play-now data again.
 */
public class PlayNowFilterDetailsPopup {

    private final StockActivity stockActivity;
    private final BuyInListAdapter buyInListAdapter;
    /**
     * The lists start empty, so a show before any set...Data call opens a popup with a title and
     * no options.
     */
    private List<GameType> gameTypes = new ArrayList<>();
    private GameType selectedGameType;
    private List<NumberOfPlayer> numberOfPlayers = new ArrayList<>();
    private NumberOfPlayer selectedNumberOfPlayer;
    private List<BuyIn> buyIns = new ArrayList<>();
    private BuyIn selectedBuyIn;
    /**
     * The open popup, or null when none is open.
     */
    private PopupWindow popupWindow;

    PlayNowFilterDetailsPopup(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        // One adapter serves every buy-in popup. The binder passes only holders of
        // BuyInItemHolderFactory's type on to the adapter's own binding.
        buyInListAdapter = new BuyInListAdapter(new BuyInItemHolderFactory(), new AbstractRecyclerViewBinder<BuyIn>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, BuyIn item, int position) {
                if (holder instanceof BuyInItemHolderFactory.ItemViewHolder) {
                    buyInListAdapter.onBindBuyInItem((BuyInItemHolderFactory.ItemViewHolder) holder, item, position);
                }
            }
        });
        // On a buy-in tap, the adapter's selected item is sent with the stored game type and table
        // size, and then the popup closes.
        buyInListAdapter.setOnItemClickListener(() -> {
            sendChoice(selectedGameType, selectedNumberOfPlayer, buyInListAdapter.getSelectedItem());
            dismiss();
        });
    }

    /**
     * The lists are kept by reference. Each selection is later found with indexOf, so it is
     * matched through the model's equals.
     */
    void setGameTypeData(List<GameType> gameTypes, GameType selected) {
        this.gameTypes = gameTypes;
        this.selectedGameType = selected;
    }

    void setPlayersData(List<NumberOfPlayer> numberOfPlayers, NumberOfPlayer selected) {
        this.numberOfPlayers = numberOfPlayers;
        this.selectedNumberOfPlayer = selected;
    }

    void setBuyInData(List<BuyIn> buyIns, BuyIn selected) {
        this.buyIns = buyIns;
        this.selectedBuyIn = selected;
    }

    void showGameTypes(View anchor) {
        List<String> titles = new ArrayList<>();
        for (GameType gameType : gameTypes) {
            titles.add(stockActivity.getString(PokerUtil.getPlayNowVariantTitle(gameType.getVariant(), gameType.isHiLo())));
        }
        // indexOf gives -1 when the selection is not in the list, and then no option is marked.
        // Example: with types [A, B] and B selected, index 1 is marked; tapping index 0 sends A
        // with the stored size and buy-in.
        showOptions(anchor, R.string.game_type, titles, gameTypes.indexOf(selectedGameType),
                index -> sendChoice(gameTypes.get(index), selectedNumberOfPlayer, selectedBuyIn));
    }

    void showPlayers(View anchor) {
        List<String> titles = new ArrayList<>();
        for (NumberOfPlayer numberOfPlayer : numberOfPlayers) {
            // The seat count goes in as a string argument of the formatted resource.
            titles.add(stockActivity.getString(R.string.number_of_players_value_play_now, String.valueOf(numberOfPlayer.getNumberOfPlayer())));
        }
        showOptions(anchor, R.string.lobby_play_now_table_size, titles, numberOfPlayers.indexOf(selectedNumberOfPlayer),
                index -> sendChoice(selectedGameType, numberOfPlayers.get(index), selectedBuyIn));
    }

    void showBuyIns(View anchor) {
        // The options column and the buy-in list share one popup layout; only the part made
        // visible here is shown.
        View content = createContent(R.string.lobby_buy_in);
        RecyclerView buyInList = content.findViewById(R.id.play_now_popup_buy_ins);
        buyInList.setVisibility(View.VISIBLE);
        buyInList.setLayoutManager(new LinearLayoutManager(stockActivity));
        buyInList.setAdapter(buyInListAdapter);
        // Called after setAdapter each time the popup opens, so the adapter gets the current list
        // and selection.
        buyInListAdapter.setData(buyIns, selectedBuyIn);
        show(anchor, content);
    }

    private void showOptions(View anchor, int titleId, List<String> titles, int selectedIndex, OptionListener listener) {
        View content = createContent(titleId);
        LinearLayout options = content.findViewById(R.id.play_now_popup_options);
        options.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(stockActivity);
        for (int i = 0; i < titles.size(); i++) {
            // attachToRoot false gives the row the container's layout params, and addView below
            // attaches it.
            PokerTextView option = (PokerTextView) inflater.inflate(R.layout.play_now_filter_option_item_layout, options, false);
            option.setText(titles.get(i));
            option.setSelected(i == selectedIndex);
            final int index = i;
            // The choice is sent first and the popup is dismissed after it.
            option.setOnClickListener(v -> {
                listener.onOptionChosen(index);
                dismiss();
            });
            options.addView(option);
        }
        show(anchor, content);
    }

    private View createContent(int titleId) {
        // Inflated with no parent, because the PopupWindow hosts the view.
        View content = LayoutInflater.from(stockActivity).inflate(R.layout.play_now_filter_popup_layout, null);
        PokerTextView title = content.findViewById(R.id.play_now_popup_title);
        title.setText(titleId);
        return content;
    }

    private void show(View anchor, View content) {
        // Closes any earlier popup so two never stack.
        dismiss();
        // Width follows the anchor once it has been measured; an anchor of width 0, not yet laid
        // out, falls back to wrap-content. The last argument makes the window focusable, so it
        // takes touches and the back key.
        popupWindow = new PopupWindow(content, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.dialog_background, stockActivity.getTheme()));
        // Lets a tap outside the popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Does nothing when no popup is open. Clearing the field lets the next show start fresh.
     */
    private void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * A stored selection is null until its set...Data call, so a part may be sent as null.
     */
    private void sendChoice(GameType gameType, NumberOfPlayer numberOfPlayer, BuyIn buyIn) {
        stockActivity.sendLocalMessage(LocalPlayNowFiltersUpdateRequest.create(gameType, numberOfPlayer, buyIn));
    }

    private interface OptionListener {
        void onOptionChosen(int index);
    }
}
