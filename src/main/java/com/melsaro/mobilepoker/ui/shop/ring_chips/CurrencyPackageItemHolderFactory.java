/*
 * Maps the adapter's view types to holders for the currency package grid: ITEM inflates a package
 * cell with name, amount, currency and buy button views, EMPTY_LIST uses the empty holder with no
 * message of its own, and any other type throws.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * Builds the cells of the currency package grid.
 */
public class CurrencyPackageItemHolderFactory implements ItemHolderFactory {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RecyclerItemType.ITEM:
                return new CurrencyPackageViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_package_item_layout, parent, false));
            case RecyclerItemType.EMPTY_LIST:
                // No string resource is passed, unlike the emoticon list's empty holder.
                return new EmptyItemViewHolder(parent);
            default:
                // An unexpected view type fails at once instead of binding a wrong holder.
                throw new IllegalArgumentException("View type is not supported, type:" + viewType);
        }
    }

    /**
     * Package-private for code in this package to fill; the four views are looked up once per
     * holder, not on every bind.
     */
    static class CurrencyPackageViewHolder extends RecyclerView.ViewHolder {
        final PokerTextView packageNameTextView;
        final PokerTextView amountTextView;
        final PokerTextView currencyToBuyTextView;
        final PokerButton buyButton;

        CurrencyPackageViewHolder(View view) {
            super(view);
            packageNameTextView = view.findViewById(R.id.currency_package_name);
            amountTextView = view.findViewById(R.id.currency_package_amount);
            currencyToBuyTextView = view.findViewById(R.id.currency_package_currency_to_buy);
            buyButton = view.findViewById(R.id.currency_package_buy_button);
        }
    }
}
