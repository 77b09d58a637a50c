/*
 * Shows the player's transactions in a RecyclerView filled only by server answers. A
 * TransactionsHistoryRequest is sent when the service connects, on later resumes, and after any
 * balance change. Each answer arrives in onTransactionsHistory and replaces the whole list in the
 * adapter. Rows are bound by onBindTransaction, which uses the stored PokerData to format each
 * amount in its transaction's currency.
 */
package com.melsaro.mobilepoker.ui.cashier.fragments;

import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.requests.TransactionsHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.cashier.CashierCallback;
import com.melsaro.mobilepoker.ui.cashier.TransactionsHistoryData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.TransactionsHistoryCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * History tab: asks the server for the player's transactions and lists them in the order the server sends them.
 * It asks again each time the tab is shown and when a balance changes, so it shows the current history.
 */
public class HistoryFragment extends StockFragment implements TransactionsHistoryCallback, CashierCallback {

    /**
     * Built in createControllersView; onTransactionsHistory uses it, so answers rely on the view
     * having been created.
     */
    private ListRecyclerAdapter<TransactionsHistoryData> adapter;
    /**
     * Set on connection; it guards the resume request and supplies the currency lookup for the
     * rows.
     */
    private PokerData pokerData;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.cashier_history_layout;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        RecyclerView recyclerView = rootView.findViewById(R.id.history_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(rootView.getContext(), layoutManager.getOrientation()));
        // The binder only handles history rows; the empty-list row made by
        // HistoryItemHolderFactory needs no data and is skipped by the instanceof check.
        adapter = new ListRecyclerAdapter<>(new HistoryItemHolderFactory(), new AbstractRecyclerViewBinder<TransactionsHistoryData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, TransactionsHistoryData transaction) {
                if (holder instanceof HistoryItemHolderFactory.HistoryViewHolder) {
                    onBindTransaction((HistoryItemHolderFactory.HistoryViewHolder) holder, transaction);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        // The answer arrives through onTransactionsHistory.
        sendMessage(TransactionsHistoryRequest.create());
    }

    /**
     * The pager resumes only the tab that is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the service connects nothing is sent here; the first request then comes from
        // onGameServiceConnected instead.
        if (pokerData != null) {
            sendMessage(TransactionsHistoryRequest.create());
        }
    }

    @Override
    public void playerBalanceChanged(CurrencyData currency, PlayerBalanceData playerBalanceData) {
        // Any currency's balance change triggers a full reload, since a new transaction may have
        // been recorded.
        sendMessage(TransactionsHistoryRequest.create());
    }

    @Override
    public void onTransactionsHistory(List<TransactionsHistoryData> transactionsHistoryDataList) {
        // Replaces the shown rows with the server's list as given, in the server's order.
        adapter.notify(transactionsHistoryDataList);
    }

    private void onBindTransaction(HistoryItemHolderFactory.HistoryViewHolder holder, TransactionsHistoryData transaction) {
        holder.dateTextView.setText(transaction.getDate());
        holder.typeTextView.setText(transaction.getType());
        holder.statusTextView.setText(transaction.getStatus());
        // An unknown currency shows the raw amount.
        CurrencyData currency = pokerData != null ? pokerData.getCurrencyForId(transaction.getCurrencyId()) : null;
        // With a known currency the raw amount is formatted by getUserFriendlyValue. Otherwise the
        // number is shown as received, for example 1500 stays "1500".
        holder.amountTextView.setText(currency != null
                ? currency.getUserFriendlyValue(transaction.getAmount())
                : String.valueOf(transaction.getAmount()));
    }
}
