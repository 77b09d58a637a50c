/*
 * Shows the lobby legend as a list of expandable header rows, each with icon-and-text item rows
 * beneath it. The constructor builds a binder that chooses how to fill a row from the holder's
 * runtime type, and passes it to the adapter that this controller keeps for its whole life.
 * Clicking a header asks the adapter to expand or collapse the items under it. `initView` must
 * attach that adapter to the view's RecyclerView before `updateData` pushes a list into it.
 */
package com.melsaro.mobilepoker.ui.dialogs.lobby_legend;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.ExpandableFilterItemViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.stockUI.StockUIController;

import java.util.List;

public class LobbyLegendUIController extends StockUIController<List<LobbyLegendItem>> {

    /**
     * Created once in the constructor and shared by `initView`, `updateData`,
     * `createDataForEnabledItems` and the header click handlers.
     */
    private final LobbyLegendRecyclerAdapter recyclerAdapter;

    public LobbyLegendUIController(final StockActivity stockActivity) {
        super(stockActivity);
        final AbstractRecyclerViewBinder<LobbyLegendItem> viewBinder = new AbstractRecyclerViewBinder<LobbyLegendItem>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, LobbyLegendItem data) {
                // Holders of any other type are left unbound.
                if (holder instanceof LobbyLegendHolderFactory.ItemViewHolder) {
                    onBind((LobbyLegendHolderFactory.ItemViewHolder) holder, data);
                } else if (holder instanceof ExpandableFilterItemViewHolder) {
                    onBind((ExpandableFilterItemViewHolder) holder, data);
                }
            }
        };
        recyclerAdapter = new LobbyLegendRecyclerAdapter(new LobbyLegendHolderFactory(), viewBinder);
    }

    private void onBind(final ExpandableFilterItemViewHolder holder, final LobbyLegendItem data) {
        // Header rows show no value text, so the field is blanked.
        holder.value.setText("");
        holder.name.setText(stockActivity.getResources().getString(data.stringId));
        // Every header bind starts with the arrow drawn closed.
        LobbyLegendRecyclerAdapter.closeArrow(holder.expandIcon);

        holder.itemContainer.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after rows are inserted or removed above. A true result opens the arrow and
            // a false result closes it.
            if (recyclerAdapter.toggleItems(holder.getLayoutPosition(), false)) {
                LobbyLegendRecyclerAdapter.openArrow(holder.expandIcon);
            } else {
                LobbyLegendRecyclerAdapter.closeArrow(holder.expandIcon);
            }
        });
    }

    private void onBind(final LobbyLegendHolderFactory.ItemViewHolder holder, final LobbyLegendItem data) {
        // Resolving the drawable against the activity theme lets theme attributes inside it take
        // effect.
        final Drawable drawable = ResourcesCompat.getDrawable(stockActivity.getResources(), data.drawableId, stockActivity.getTheme());
        // The icon is placed left of the text at its intrinsic size.
        holder.item.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        holder.item.setText(stockActivity.getResources().getText(data.stringId));
    }

    @Override
    public void initView(View view) {
        final RecyclerView view1 = view.findViewById(R.id.lobby_legend_recycler_view);
        // A RecyclerView lays out nothing until it has a layout manager.
        view1.setLayoutManager(new LinearLayoutManager(stockActivity));
        view1.setAdapter(recyclerAdapter);
    }

    @Override
    public void updateData(List<LobbyLegendItem> data) {
        recyclerAdapter.notify(data);
    }

    /**
     * Delegates to the adapter, which builds the legend items for the given list of enabled
     * entries.
     */
    public List<LobbyLegendItem> createDataForEnabledItems(List<Integer> enabledItems) {
        return recyclerAdapter.getItems(enabledItems);
    }
}
