/*
 * Base controller for the ring-game lobby list. Subclasses choose the holder factory, the banner
 * filter tags and how a ring row is bound. initView builds a TwoListRecyclerAdapter around the
 * shared viewBinder and attaches it to a vertical list with dividers. updateBannersAndData then
 * turns server ring summaries and banners into item data and pushes it into that adapter, so
 * initView must run first. viewBinder sends each holder by its class: ring rows to onBindItem,
 * banners to the banner controller, and the empty placeholder to the base loading view.
 */
package com.melsaro.mobilepoker.ui.lobby.ring;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CallTimeConfiguration;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.ui.banner.BannerViewController;
import com.melsaro.mobilepoker.ui.banner.BannerViewHolder;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.RecyclerDifferItemData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.TwoListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.common.recycler.viewholder.EmptyItemViewHolder;
import com.melsaro.mobilepoker.ui.dialogs.CallTimeDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendDialog;
import com.melsaro.mobilepoker.ui.dialogs.lobby_legend.LobbyLegendRecyclerAdapter;
import com.melsaro.mobilepoker.ui.dialogs.mix_table.MixTableDetailsDialog;
import com.melsaro.mobilepoker.ui.jackpot.JackpotsInfoDialog;
import com.melsaro.mobilepoker.ui.stockUI.LoadingUIController;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class RingGameFragmentUIController extends LoadingUIController<Void> {

	/**
	 * Created in initView and null until then; updateBannersAndData called earlier would throw
	 * NullPointerException.
	 */
	private TwoListRecyclerAdapter recyclerAdapter;
	/**
	 * Built once per controller from the activity; it filters and binds the banner rows.
	 */
	private final BannerViewController bannerViewController;

	public RingGameFragmentUIController(StockActivity stockActivity) {
		super(stockActivity);
		bannerViewController = new BannerViewController(stockActivity);
	}

	@Override
	public void initView(View view) {
		// The adapter gets the subclass's factory for creating holders and viewBinder for filling
		// them.
		recyclerAdapter = new TwoListRecyclerAdapter(getItemHolderFactory(), viewBinder);
		RecyclerView recyclerView = view.findViewById(R.id.table_item_list_recycler_view);
		recyclerView.setAdapter(recyclerAdapter);
		setupRecyclerView(recyclerView, view.getContext());
	}

	/**
	 * Each icon is set to VISIBLE or GONE on every bind, because holders are recycled and an icon
	 * left visible by an earlier row would otherwise remain. The ante icon shows only for an ante
	 * above 0.
	 */
	protected void setupIcons(RingUIData ringUIData, ViewGroup gameIconsContainer) {
		gameIconsContainer.findViewById(R.id.lobby_icon_anonymous).setVisibility(ringUIData.isAnonymous() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_max).setVisibility(PokerUtil.isAnyCapGame(ringUIData.getVariant()) ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_hilo).setVisibility(ringUIData.isHiLo() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_fast).setVisibility(ringUIData.isFast() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_straddle).setVisibility(ringUIData.isStraddle() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_rock).setVisibility(PokerUtil.isAnyRockGame(ringUIData.getVariant()) ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_dealer_bounty).setVisibility(ringUIData.hasRingBounty() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_double_board).setVisibility(ringUIData.isDoubleBoard() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_ante).setVisibility(ringUIData.getAnte() > 0 ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_rabbit_hunting).setVisibility(ringUIData.isRabbitHunting() ? View.VISIBLE : View.GONE);
		gameIconsContainer.findViewById(R.id.lobby_icon_jackpot).setVisibility(ringUIData.hasJackpot() ? View.VISIBLE : View.GONE);
		// The listener captures this row's table id. The next bind replaces it, so a recycled
		// holder opens the right table's jackpot info.
		gameIconsContainer.findViewById(R.id.lobby_icon_jackpot).setOnClickListener((v) -> displayJackpotInfoPopup(ringUIData.getId()));
		gameIconsContainer.findViewById(R.id.lobby_icon_call_time).setVisibility(ringUIData.isCallTime() ? View.VISIBLE : View.GONE);
		// Opens the call-time dialog with this row's configuration.
		gameIconsContainer.findViewById(R.id.lobby_icon_call_time).setOnClickListener((v) -> displayCallTimePopup(ringUIData.getCallTimeConfiguration()));
	}

	private void displayCallTimePopup(CallTimeConfiguration callTimeConfiguration) {
		stockActivity.showPokerDialog(CallTimeDialog.class, CallTimeDialog.makeBundle(callTimeConfiguration));
	}

	private void displayJackpotInfoPopup(int tableId) {
		stockActivity.showPokerDialog(JackpotsInfoDialog.class, JackpotsInfoDialog.makeBundle(tableId));
	}

	/**
	 * Fills the fields shared by portrait and landscape rows. A tap sends a join request for this
	 * table as a ring table.
	 */
	protected void setCommonFields(RingItemHolderFactory.CommonItemViewHolder itemHolder, RingUIData data) {

		itemHolder.itemContainer.setOnClickListener((view) -> stockActivity.sendLocalMessage(LocalJoinTableRequest.create(data.getId(), TableType.RING)));
		// Returning true consumes the long press, so the legend opens without a normal click (the
		// join) following it.
		itemHolder.itemContainer.setOnLongClickListener((v) -> {
			stockActivity.showPokerDialog(LobbyLegendDialog.class, LobbyLegendDialog.makeBundle(LobbyLegendRecyclerAdapter.getEnabledItems(data)));
			return true;
		});
		// Seated over maximum players; for example, 3 of 6 shows "3/6", formatted in the default
		// locale.
		itemHolder.playerNumber.setText(String.format(Locale.getDefault(), "%d/%d", data.getPlayerCount(), data.getMaxPlayers()));
		itemHolder.gameName.setText(data.getName());
		// Both branches set the drawable and the listener, so a recycled holder does not keep a
		// mixed-game row's info icon or its details click.
		if (shouldDisplayInfoInLobby(data)) {
			itemHolder.gameName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lobby_club_info_icon, 0);
			itemHolder.gameName.setOnClickListener((v) -> stockActivity.showPokerDialog(MixTableDetailsDialog.class, MixTableDetailsDialog.makeBundle(data.getId(), true)));
		} else {
			itemHolder.gameName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			itemHolder.gameName.setOnClickListener(null);
		}

		// The helper returns a color resource id, which is then resolved to the actual color
		// value.
		int lobbyIconId = PokerUtil.getLobbyColorId(data.getColor(), itemHolder.gameName.getContext());
		int colorOfText = itemHolder.gameName.getContext().getResources().getColor(lobbyIconId);
		itemHolder.gameName.setTextColor(colorOfText);
		itemHolder.gameStakes.setText(data.getStakeTitle());
		itemHolder.avgPot.setText(data.getAveragePotFriendlyValue());
		itemHolder.playIconSitting.setVisibility(data.isImSitOnTheTable() ? View.VISIBLE : View.GONE);
		// The bar is given seated, maximum and waiting counts together, so it can show a section
		// for each.
		itemHolder.playerProgressBar.setNumberOfSections(data.getPlayerCount(), data.getMaxPlayers(), data.getWaitingList());

		// For example, 2 waiting shows "+2". Zero or a negative count hides the indicator.
		if (data.getWaitingList() > 0) {
			itemHolder.playersWaitingIndicator.setText(String.format(Locale.getDefault(), "+%d", data.getWaitingList()));
			AndroidUtil.showView(itemHolder.playersWaitingIndicator);
		} else {
			AndroidUtil.hideView(itemHolder.playersWaitingIndicator);
		}
	}

	/**
	 * The checks run in order. Item data is cast to match the holder, so the adapter must pair
	 * ring holders with RingUIData and banner holders with BannerUIData. Any other holder class is
	 * left unbound.
	 */
	private final AbstractRecyclerViewBinder<RecyclerDifferItemData> viewBinder = new AbstractRecyclerViewBinder<RecyclerDifferItemData>() {
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, RecyclerDifferItemData itemData) {
			if (holder instanceof RingItemHolderFactory.CommonItemViewHolder) {
				onBindItem((RingItemHolderFactory.CommonItemViewHolder) holder, (RingUIData) itemData);
			} else if (holder instanceof BannerViewHolder) {
				bannerViewController.onBindViewHolder((BannerViewHolder) holder, (BannerUIData) itemData);
			} else if (holder instanceof EmptyItemViewHolder) {
				onBindEmptyView((EmptyItemViewHolder) holder);
			}
		}
	};

	/**
	 * Called from initView to give the adapter its holder factory.
	 */
	protected abstract ItemHolderFactory getItemHolderFactory();

	/**
	 * Tags passed to the banner controller to choose which banners appear.
	 */
	protected abstract List<String> getFiltersForBanners();

	/**
	 * Called for each ring row. Implementations are expected to call setCommonFields themselves,
	 * as the portrait controller does.
	 */
	protected abstract void onBindItem(RingItemHolderFactory.CommonItemViewHolder holder, RingUIData data);

	private void onBindEmptyView(EmptyItemViewHolder itemHolder) {
		// The empty placeholder row reuses the base class loading view.
		super.setUpLoadingView(itemHolder);
	}

	private void setupRecyclerView(RecyclerView recyclerView, Context context) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		// The divider follows the layout manager's orientation, which defaults to vertical.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
		recyclerView.setLayoutManager((linearLayoutManager));
		recyclerView.addItemDecoration(dividerItemDecoration);
	}

	@Override
	public void updateData(Void data) {
	}

	void updateBannersAndData(List<BannerData> banners, int totalPlayersInBanners, List<RingSummariesData> ringSummariesDataList, CurrencyData ringsCurrencyData, boolean isFilteringEnabled) {
		// Banners are used only when the banner player count is above 0. For example, 0 passes
		// null to the adapter, while 5 filters banners by getFiltersForBanners.
		List<BannerUIData> bannerUIDataList = totalPlayersInBanners > 0 ? bannerViewController.filterBanners(banners, getFiltersForBanners()) : null;
		// Ring summaries are converted with the rings' currency data so that values can be shown
		// in a readable form.
		List<RecyclerDifferItemData> itemDataList = RingUIData.makeFromRingSummaries(ringSummariesDataList, ringsCurrencyData);
		// The adapter also receives the banner player count and the filtering flag along with the
		// two lists.
		recyclerAdapter.updateList(itemDataList, bannerUIDataList, totalPlayersInBanners, isFilteringEnabled);
	}

	/**
	 * True only for variant 100. Such rows get an info icon on the game name that opens the
	 * mixed-table details.
	 */
	public boolean shouldDisplayInfoInLobby(RingUIData data) {
		// 100 is the mixed game variant
		return data.getVariant() == 100;
	}

	/**
	 * Built with a null activity. Every override here does nothing or returns an empty or null
	 * result, including initView. As a result, no adapter is created and nothing reaches the
	 * activity.
	 */
	public static class Null extends RingGameFragmentUIController {

		public Null() {
			super(null);
		}

		@Override
		protected List<String> getFiltersForBanners() {
			return new ArrayList<>();
		}

		@Override
		protected ItemHolderFactory getItemHolderFactory() {
			return null;
		}

		@Override
		protected void onBindItem(RingItemHolderFactory.CommonItemViewHolder holder, RingUIData data) {
		}

		@Override
		protected void setupIcons(RingUIData ringUIData, ViewGroup gameIconsContainer) {
		}

		@Override
		protected void setCommonFields(RingItemHolderFactory.CommonItemViewHolder itemHolder, RingUIData data) {
		}

		@Override
		public boolean shouldDisplayInfoInLobby(RingUIData data) {
			return false;
		}

		@Override
		void updateBannersAndData(List<BannerData> banners, int totalPlayersInBanners, List<RingSummariesData> ringSummariesDataList, CurrencyData ringsCurrencyData, boolean isFilteringEnabled) {

		}

		@Override
		public void updateData(Void data) {
		}

		@Override
		public void initView(View view) {
		}
	}
}
