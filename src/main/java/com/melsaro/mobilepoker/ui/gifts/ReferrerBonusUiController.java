/*
 * Drives a grid of refer-a-friend bonuses for one currency: the host calls init with the currency
 * and the player's member id, initView to attach the grid, then updateData with each new list. One
 * adapter lives as long as the controller and only receives new lists. Row binding also sets the
 * screen state, showing the no-bonuses view when an empty-item holder is bound and the grid when
 * any bonus row is bound. A row with a referrer gift can send an unlock request for that gift.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RAFBonusData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public class ReferrerBonusUiController extends StockUIController<List<RAFBonusData>> {

    private final ItemHolderFactory itemHolderFactory = new ReferBonusItemHolderFactory();
    private final RecyclerViewBinder<RAFBonusData> viewBinder = new RecyclerViewBinder<RAFBonusData>() {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, RAFBonusData item, int position) {
            if (viewHolder instanceof ReferBonusItemHolderFactory.ReferBonusViewHolder) {
                onBind((ReferBonusItemHolderFactory.ReferBonusViewHolder) viewHolder, item);
            } else if (viewHolder instanceof EmptyItemViewHolder) {
                onEmptyView();
            }
        }

        @Override
        public int getItemType(int position) {
            return 1;
        }
    };

    /**
     * Declared after itemHolderFactory and viewBinder because field initialisers run in order;
     * placed above them, the adapter would receive null arguments.
     */
    private final ListRecyclerAdapter<RAFBonusData> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, viewBinder);

    private PokerTextView noBonusesView;
    private RecyclerView itemsRecyclerView;
    private CurrencyData currency;
    /**
     * Compared with each row's member id to find the player's own row; it stays 0 until init runs.
     */
    private int myId;
    private final int spanCount;

    public ReferrerBonusUiController(StockActivity stockActivity) {
        super(stockActivity);
        // Any portrait orientation gives a two-column grid, every other gives three.
        if (stockActivity.getScreenOrientation().isAnyPortrait()) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }
    }

    /**
     * Must run before rows are bound, since onBind formats amounts with this currency and compares
     * members against this id.
     */
    public void init(CurrencyData currency, int myId) {
        this.currency = currency;
        this.myId = myId;
    }

    @Override
    public void initView(View root) {
        itemsRecyclerView = root.findViewById(R.id.bonus_recycler_view);
        itemsRecyclerView.setLayoutManager(
            new GridLayoutManager(itemsRecyclerView.getContext(), spanCount));
        itemsRecyclerView.setAdapter(recyclerAdapter);

        noBonusesView = root.findViewById(R.id.no_bonuses_view);
    }

    @Override
    public void updateData(List<RAFBonusData> refBonuses) {
        recyclerAdapter.notify(refBonuses);
    }

    private void onEmptyView() {
        noBonusesView.setVisibility(View.VISIBLE);
        itemsRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void onBind(ReferBonusItemHolderFactory.ReferBonusViewHolder viewHolder, RAFBonusData refBonus) {
        noBonusesView.setVisibility(View.GONE);
        itemsRecyclerView.setVisibility(View.VISIBLE);

        Resources resources = viewHolder.percentImage.getResources();
        Resources.Theme theme = viewHolder.percentImage.getContext().getTheme();
        if (refBonus.isUnlocked()) {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon, theme));
        } else {
            viewHolder.percentImage.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.table_icon_disabled, theme));
        }

        // For another member's row with a referrer gift the button shows that gift's progress; the
        // player's own row shows 100 if unlocked and 0 if not, even with a referrer gift, because
        // the first branch needs a different member id. Example: myId 42 and an unlocked row for
        // member 42 gives 100.
        if (refBonus.getReferrerGift() != null && refBonus.getIdMember() != myId) {
            viewHolder.unlockButton.setPercent(refBonus.getReferrerGift().getProgress());
        } else if (refBonus.getIdMember() == myId) {
            if (refBonus.isUnlocked()) {
                viewHolder.unlockButton.setPercent(100);
            } else {
                viewHolder.unlockButton.setPercent(0);
            }
        } else {
            viewHolder.unlockButton.setPercent(0);
        }

        viewHolder.amountToUnlock.setText(currency.getUserFriendlyValue(refBonus.getExpectedAmount()));
        // The label and bar show the bonus's own progress, which can differ from the button's
        // percent set above.
        viewHolder.unlockedPercent.setText(String.format(Locale.getDefault(), "%d%%", refBonus.getProgress()));
        viewHolder.unlockedPercent.setEnabled(refBonus.isUnlocked());

        viewHolder.referName.setText(refBonus.getUsername());
        viewHolder.bonusProgressBar.setPercent(refBonus.getProgress());

        // The button is disabled on the first tap so one row cannot send repeated requests, and it
        // is enabled again whenever a row is bound. unlockGift reads getReferrerGift, so a tap on a
        // row with a null referrer gift does nothing.
        viewHolder.unlockButton.setEnabled(true);
        viewHolder.unlockButton.setOnClickListener(v -> {
            if (refBonus.getReferrerGift() == null) {
                return;
            }
            v.setEnabled(false);
            unlockGift(refBonus);
        });
    }

    /**
     * The request carries the referrer gift's id and total amount, not the expected amount shown
     * in the row.
     */
    private void unlockGift(RAFBonusData refBonus) {
        stockActivity.sendMessage(GiftUnlockRequest.create(refBonus.getReferrerGift().getId(), refBonus.getReferrerGift().getAmountTotal()));
    }
}
