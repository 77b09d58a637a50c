/*
 * Drives the recycler bar of recent tables. Each item shows a preview background, fold, my-turn
 * and add-on indicators, and either the table name or auto-scrolling cards. Tapping an item, or
 * moving to the next or previous table, sends a local switch-table request and then opens the
 * table activity. The adapter's list is also used to find the active table for scrolling and for
 * moving with wrap-around. init must run before updateRecentTableBar or scrollToActiveTable, since
 * both use recyclerView; the Null subclass gives every public method an empty body.
 */
package com.melsaro.mobilepoker.ui.recentTableBar;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalSwitchTableRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;

import java.util.ArrayList;
import java.util.List;

public class RecentBarViewController {

	private final StockActivity stockActivity;
	private final ListRecyclerAdapter<RecentTablesData> recyclerAdapter;
	/**
	 * When true, the list view is hidden whenever an update brings an empty list; when false, its
	 * visibility is left alone.
	 */
	private final boolean shouldBeGoneIfEmpty;
	private RecyclerView recyclerView;

	/**
	 * Defaults to hiding the bar when there are no recent tables.
	 */
	public RecentBarViewController(StockActivity stockActivity) {
		this(true, stockActivity);
	}

	public RecentBarViewController(boolean shouldBeGoneIfEmpty, StockActivity stockActivity) {
		this.shouldBeGoneIfEmpty = shouldBeGoneIfEmpty;
		this.stockActivity = stockActivity;
		// Only ItemViewHolder holders are bound; holders of any other type keep whatever their
		// factory set up.
		AbstractRecyclerViewBinder<RecentTablesData> binder = new AbstractRecyclerViewBinder<RecentTablesData>() {
			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, RecentTablesData data) {
				if (holder instanceof RecentTableHolderFactory.ItemViewHolder) {
					onBind((RecentTableHolderFactory.ItemViewHolder) holder, data);
				}
			}
		};

		recyclerAdapter = new ListRecyclerAdapter<RecentTablesData>(new RecentTableHolderFactory(), binder);
	}

	public void init() {
		recyclerView = (RecyclerView) stockActivity.findViewById(R.id.recent_table_list_recycler_view);
		recyclerView.setHasFixedSize(true);
		// Holders of view type 1 are never kept in the recycled pool, so they are created again
		// rather than reused.
		recyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);
		recyclerView.setAdapter(recyclerAdapter);
	}

	private void onBind(RecentTableHolderFactory.ItemViewHolder itemViewHolder, RecentTablesData tablesData) {
		int backgroundImageResource = tablesData.isActive() ? R.drawable.top_bar_preview_active : R.drawable.top_bar_preview_inactive;
		boolean displayAddOnIcon = tablesData.isAddOnActive() && !tablesData.isActive();
		// The my-turn icon shows only on a table other than the active one, when it is the
		// player's turn, the player is not sitting out, and card data exists.
		boolean displayMyTurnIcon = !tablesData.isActive() && tablesData.isMyTurn() && !tablesData.isSitOut() && tablesData.getCardDatas() != null;

		itemViewHolder.backgroundImage.setBackground(ResourcesCompat.getDrawable(itemViewHolder.backgroundImage.getContext().getResources(), backgroundImageResource, null));
		itemViewHolder.foldOverlay.setVisibility(tablesData.isFold() ? View.VISIBLE : View.INVISIBLE);
		itemViewHolder.myTurnNotification.setVisibility(displayMyTurnIcon ? View.VISIBLE : View.INVISIBLE);
		itemViewHolder.addOnNotification.setVisibility(displayAddOnIcon ? View.VISIBLE : View.INVISIBLE);

		// With no cards, the bar shows the table name and empties and stops the auto-scroll.
		// Otherwise it hides the name and starts scrolling the cards.
		if (tablesData.getCardDatas() == null || tablesData.getCardDatas().size() == 0) {
			itemViewHolder.cardContainer.setVisibility(View.GONE);
			itemViewHolder.tableName.setVisibility(View.VISIBLE);
			itemViewHolder.tableName.setText(tablesData.getTableName());
			itemViewHolder.autoScroll.updateData(new ArrayList<>());
			itemViewHolder.autoScroll.stop();
		} else {
			itemViewHolder.cardContainer.setVisibility(View.VISIBLE);
			itemViewHolder.tableName.setVisibility(View.GONE);
			itemViewHolder.autoScroll.start();
			itemViewHolder.autoScroll.updateData(tablesData.getCardDatas());
		}

		// Reset on every bind so a reused holder opens the table it now shows, not the one it
		// showed before.
		itemViewHolder.clickView.setOnClickListener(view -> recentTableClicked(tablesData));

	}

	private void recentTableClicked(RecentTablesData tablesData) {
		stockActivity.sendLocalMessage(LocalSwitchTableRequest.create(tablesData.getTableId()));
		stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, PokerTableActivity.class));
	}

	/**
	 * Does nothing with fewer than two tables or when no table is active. With 3 tables and index
	 * 0 active, previous gives (0+3-1)%3 = 2; with index 2 active, next gives (2+3+1)%3 = 0.
	 */
	private void moveToNextOrPreviousTable(boolean toNext) {
		if (recyclerAdapter.getList().size() > 1) {
			int activePosition = findActiveTableIndex();
			if (activePosition != -1) {
				int positionChange = toNext ? 1 : -1;
				// wraps around at both ends of the list
				int index = (activePosition + recyclerAdapter.getList().size() + positionChange) % recyclerAdapter.getList().size();
				recentTableClicked(this.recyclerAdapter.getList().get(index));
			}
		}
	}

	public void moveToNextTable() {
		moveToNextOrPreviousTable(true);
	}

	public void moveToPreviousTable() {
		moveToNextOrPreviousTable(false);
	}

	/**
	 * Returns the first active table's position, or -1 when none is active.
	 */
	private int findActiveTableIndex() {
		for (int i = 0; i < recyclerAdapter.getList().size(); i++) {
			if (recyclerAdapter.getList().get(i).isActive()) {
				return i;
			}
		}
		return -1;
	}

	public void scrollToActiveTable() {
		int activePosition = findActiveTableIndex();
		if (activePosition != -1) {
			recyclerView.scrollToPosition(activePosition);
		}
	}

	public void updateRecentTableBar(List<RecentTablesData> recentTablesData) {
		// The scroll runs after the adapter gets the new list, so the position refers to the
		// updated data.
		recyclerAdapter.notify(recentTablesData);
		scrollToActiveTable();

		if (shouldBeGoneIfEmpty) {
			this.recyclerView.setVisibility(recentTablesData.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Passes a null activity. Every public method is overridden with an empty body, so
	 * recyclerView and the activity are never used.
	 */
	public static class Null extends RecentBarViewController {

		public Null() {
			super(true, null);
		}

		@Override
		public void init() {

		}

		@Override
		public void updateRecentTableBar(List<RecentTablesData> recentTablesData) {

		}

		@Override
		public void moveToNextTable() {

		}

		@Override
		public void moveToPreviousTable() {

		}

		@Override
		public void scrollToActiveTable() {

		}
	}
}
