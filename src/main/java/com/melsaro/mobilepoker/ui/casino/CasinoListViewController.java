/*
 * Runs the casino games list. The constructor builds the adapter, initView attaches it to the
 * RecyclerView, and init records whether a casino server is configured. updateData then shows
 * either the given games or an empty list, which the holder factory shows as its "empty" row.
 * Tapping a row opens CasinoCashAmountDialog for that game through the StockActivity passed in.
 * Null stands in while no views exist, and all its calls do nothing.
 */
package com.melsaro.mobilepoker.ui.casino;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CasinoInfoData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerItemType;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the casino games; tapping one asks for the amount to take into it. Without a casino server
 * in the server config the list stays empty.
 */
public class CasinoListViewController {

    /**
     * Used only in row click listeners, to open the cash amount dialog.
     */
    private final StockActivity stockActivity;
    /**
     * Created in the constructor, before any view exists, so initView can attach it at any later
     * point.
     */
    private final ListRecyclerAdapter<CasinoInfoData> recyclerAdapter;
    /**
     * False until init gets a non-empty server, so any updateData call before init shows an empty
     * list.
     */
    private boolean casinoAvailable;

    public CasinoListViewController(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        AbstractRecyclerViewBinder<CasinoInfoData> binder = new AbstractRecyclerViewBinder<CasinoInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, CasinoInfoData data) {
                if (holder instanceof CasinoViewHolder) {
                    onBind((CasinoViewHolder) holder, data);
                }
            }
        };
        recyclerAdapter = new ListRecyclerAdapter<>(new CasinoHolderFactory(), binder);
    }

    /**
     * Must run before the list can appear; updateData only changes the adapter's data.
     */
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.casino_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        recyclerView.setAdapter(recyclerAdapter);
    }

    public void init(String casinoServer) {
        // Both a null and an empty server string count as no casino.
        casinoAvailable = !TextUtils.isEmpty(casinoServer);
    }

    public void updateData(List<CasinoInfoData> casinos) {
        // Without a casino server the games the server sent are dropped, and the list shows the
        // casino_list_empty row instead.
        recyclerAdapter.notify(casinoAvailable ? casinos : new ArrayList<>());
    }

    private void onBind(CasinoViewHolder holder, CasinoInfoData casinoInfoData) {
        holder.name.setText(casinoInfoData.getName());
        // The listener is set again on every bind, so a recycled row always opens the dialog for
        // the game it now shows.
        holder.itemView.setOnClickListener(view ->
                stockActivity.showPokerDialog(CasinoCashAmountDialog.class, CasinoCashAmountDialog.makeBundle(casinoInfoData)));
    }

    private static class CasinoHolderFactory implements ItemHolderFactory {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Every type other than EMPTY_LIST becomes a game row.
            if (viewType == RecyclerItemType.EMPTY_LIST) {
                return new EmptyItemViewHolder(parent, R.string.casino_list_empty);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.casino_list_item, parent, false);
            return new CasinoViewHolder(view);
        }
    }

    private static class CasinoViewHolder extends RecyclerView.ViewHolder {
        private final PokerTextView name;

        CasinoViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.casino_name);
        }
    }

    /**
     * Takes the calls made before the screen has its views.
     */
    public static class Null extends CasinoListViewController {

        /**
         * Passes a null activity. That is harmless because every overridden method here does
         * nothing, so no row is ever bound or clicked.
         */
        public Null() {
            super(null);
        }

        @Override
        public void initView(View rootView) {
        }

        @Override
        public void init(String casinoServer) {
        }

        @Override
        public void updateData(List<CasinoInfoData> casinos) {
        }
    }
}
