/*
 * Shows a grid of currency packages for sale, filtered by the currency chosen in a picker
 * sub-controller. The constructor fixes the column count, and initView builds the grid, adapter
 * and picker views. initCurrencies stores the currency list, fills the picker and sends a local
 * currency change request. Each full package list from updateData is cached, and that cache is
 * refiltered whenever the picker reports a new selection. Binding a row resolves its currency ids
 * to names and formats, and its buy button opens a purchase dialog.
 */
package com.melsaro.mobilepoker.ui.shop.ring_chips;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalShopCurrencyChangeRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyPackage;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.dialogs.BuyCurrencyPackageDialog;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeCallback;
import com.melsaro.mobilepoker.ui.shop.CurrencyChangeSubController;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class BuyRingChipsUIController extends StockUIController<List<CurrencyPackage>> implements CurrencyChangeCallback {

    private static final int SPAN_COUNT_PORTRAIT = 2;
    private static final int SPAN_COUNT_LANDSCAPE = 3;
    /**
     * Static field. Each constructor sets it, and initView reads it once when creating the
     * GridLayoutManager.
     */
    private static int spanCount;
    /**
     * Currencies from initCurrencies. Binding looks up package currency ids here to get names and
     * cost formatting.
     */
    private final List<CurrencyData> allCurrencies = new ArrayList<>();
    /**
     * The complete package list from the last updateData call. The grid only ever receives a
     * filtered copy of it.
     */
    private final ArrayList<CurrencyPackage> allCurrencyPackages = new ArrayList<>();
    /**
     * Calls back onCurrencyChanged when the picker selection changes. getSelectedCurrency also
     * decides the filter when a new package list arrives.
     */
    CurrencyChangeSubController currencyChangeSubController = new CurrencyChangeSubController(this);
    private RecyclerView currencyPackagesRecyclerView;
    private ListRecyclerAdapter<CurrencyPackage> currencyPackageListRecyclerAdapter;
    /**
     * getItemType always returns 1, so every row uses a holder from
     * CurrencyPackageItemHolderFactory.
     */
    private final RecyclerViewBinder<CurrencyPackage> viewBinder = new RecyclerViewBinder<CurrencyPackage>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, CurrencyPackage data, int position) {
            // Holders of any other type are left unbound.
            if (holder instanceof CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder) {
                BuyRingChipsUIController.this.onBindCurrencyPackage((CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder) holder, data);
            }
        }

        @Override
        public int getItemType(int position) {
            return 1;
        }
    };
    private PokerTextView noRingChipsPackages;
    /**
     * Set in initCurrencies. Its id is the only part used, and it goes into every purchase dialog.
     */
    private CurrencyData virtualCurrency;

    public BuyRingChipsUIController(StockActivity stockActivity, ScreenOrientation screenOrientation) {
        super(stockActivity);

        // Portrait of any kind gives a 2-column grid; any other orientation gives 3 columns.
        if (screenOrientation.isAnyPortrait()) {
            spanCount = SPAN_COUNT_PORTRAIT;
        } else {
            spanCount = SPAN_COUNT_LANDSCAPE;
        }
    }

    private void onBindCurrencyPackage(CurrencyPackageItemHolderFactory.CurrencyPackageViewHolder viewHolder, CurrencyPackage currencyPackage) {
        CurrencyData currencyToPay = null;
        CurrencyData currencyToGet = null;

        // One pass over allCurrencies finds the currency that pays for the package and the one it
        // grants. If no id matches, that reference stays null and the matching text is not set.
        for (CurrencyData currencyData : allCurrencies) {
            if (currencyData.getId() == currencyPackage.getCurrencyId()) {
                currencyToPay = currencyData;
            } else if (currencyData.getId() == currencyPackage.getCurrencyToBuyId()) {
                currencyToGet = currencyData;
            }
        }

        Context ctx = viewHolder.amountTextView.getContext();

        viewHolder.packageNameTextView.setText(currencyPackage.getName());
        // The amount label shows how many units of the bought currency the package grants.
        viewHolder.amountTextView.setText(ctx.getString(R.string.amount_with_value, currencyPackage.getCurrencyToBuyCount()));

        // The button label is the cost, formatted by the paying currency's getUserFriendlyValue.
        if (currencyToPay != null)
            viewHolder.buyButton.setText(currencyToPay.getUserFriendlyValue(currencyPackage.getCostAmount()));

        if (currencyToGet != null)
            viewHolder.currencyToBuyTextView.setText(ctx.getString(R.string.currency_with_value, currencyToGet.getName()));

        // The listener is replaced on every bind, so a recycled holder always buys the package it
        // currently shows.
        viewHolder.buyButton.setOnClickListener(view -> buyCurrencyPackage(currencyPackage));
    }

    private void buyCurrencyPackage(CurrencyPackage cp) {
        // The dialog receives the package id together with the virtual currency id.
        stockActivity.showPokerDialog(BuyCurrencyPackageDialog.class, BuyCurrencyPackageDialog.makeBundle(cp.getId(), virtualCurrency.getId()));
    }

    @Override
    public void initView(final View parentView) {
        noRingChipsPackages = parentView.findViewById(R.id.no_ring_chips_packages);

        currencyPackagesRecyclerView = parentView.findViewById(R.id.ringChipPackagesRecyclerView);
        currencyPackagesRecyclerView.setLayoutManager(new GridLayoutManager(currencyPackagesRecyclerView.getContext(), spanCount));

        currencyPackageListRecyclerAdapter = new ListRecyclerAdapter<>(new CurrencyPackageItemHolderFactory(), viewBinder);
        currencyPackagesRecyclerView.setAdapter(currencyPackageListRecyclerAdapter);

        currencyChangeSubController.initView(parentView);
    }

    @Override
    public void updateData(List<CurrencyPackage> currencyPackages) {
        allCurrencyPackages.clear();
        allCurrencyPackages.addAll(currencyPackages);

        updateData(currencyChangeSubController.getSelectedCurrency());
    }

    /**
     * Caches the currencies and the virtual currency, hands the same list to the picker, and then
     * sends a local shop currency change request with the virtual currency's id.
     */
    public void initCurrencies(List<CurrencyData> currencies, final CurrencyData virtualCurrency) {
        this.virtualCurrency = virtualCurrency;

        allCurrencies.clear();
        allCurrencies.addAll(currencies);

        currencyChangeSubController.initCurrencies(currencies);

        stockActivity.sendLocalMessage(LocalShopCurrencyChangeRequest.create(virtualCurrency.getId()));
    }

    @Override
    public void onCurrencyChanged(CurrencyData currencyData) {
        updateData(currencyData);
    }

    /**
     * Keeps only packages whose buy-currency id equals the given currency's id. Example: cached
     * packages with buy ids 5, 5 and 7 and a selection with id 5 give two grid items.
     */
    private void updateData(CurrencyData currencyData) {

        ArrayList<CurrencyPackage> currencyPackages = new ArrayList<>();

        for (CurrencyPackage cp : allCurrencyPackages) {
            if (cp.getCurrencyToBuyId() == currencyData.getId()) {
                currencyPackages.add(cp);
            }
        }

        // Exactly one of the placeholder text and the grid is visible at a time: the placeholder
        // when nothing matches, the grid otherwise.
        if (currencyPackages.isEmpty()) {
            AndroidUtil.showView(noRingChipsPackages);
            AndroidUtil.hideView(currencyPackagesRecyclerView);
        } else {
            AndroidUtil.showView(currencyPackagesRecyclerView);
            AndroidUtil.hideView(noRingChipsPackages);
        }

        // The adapter gets the filtered list even when it is empty.
        currencyPackageListRecyclerAdapter.notify(currencyPackages);
    }
}
