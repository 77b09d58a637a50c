/*
 * Dialog that shows the name, player counts, rotation interval and per-variant limits of a mixed
 * ring table. `makeBundle` supplies the table id and button flag, which are read in
 * `onDialogViewCreated` along with the views. When the game service connects, the table's ring
 * summary is looked up; the dialog closes if none exists. Otherwise the currency is taken from the
 * summary and the header is filled. Variant details come from the summary if they are already
 * cached, or from a `MixTableDetailsRequest` whose reply arrives in `onMixTableDetails`, with a
 * loader shown meanwhile. "Take seat" sends a local request to join the table as a ring table and
 * closes the dialog.
 */
package com.melsaro.mobilepoker.ui.dialogs.mix_table;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableDetailsData;
import com.melsaro.mobilepoker.communication.server.messages.data.MixTableGameVariantData;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.requests.MixTableDetailsRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.service.controlers.MixTableDetailsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.StockAlertDialogFragment;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.PokerUtil;

import java.util.List;

public class MixTableDetailsDialog extends StockAlertDialogFragment implements MixTableDetailsCallback {

    /**
     * Argument keys written by `makeBundle` and read back in `onDialogViewCreated`.
     */
    private static final String TABLE_ID = "table_id";
    private static final String SHOW_BUTTONS = "show_buttons";

    private int tableId;
    /**
     * Set in `onGameServiceConnected` before the variant list is filled; every amount shown in a
     * row is formatted with it.
     */
    private CurrencyData currency;
    private RecyclerView variantsRecyclerView;
    private PokerTextView tableNameTextView;
    private PokerTextView numOfPlayersTextView;
    private PokerTextView rotateEveryTextView;
    private ProgressBar loaderProgressBar;

    /**
     * The bundle is sized for its two entries. A dialog built without this bundle has no arguments
     * to read its table id from.
     */
    public static Bundle makeBundle(final int tableId, final boolean showButtons) {
        final Bundle bundle = new Bundle(2);
        bundle.putInt(TABLE_ID, tableId);
        bundle.putBoolean(SHOW_BUTTONS, showButtons);
        return bundle;
    }

    /**
     * The row index passed in is used as the visible number of each variant.
     */
    private final AbstractRecyclerViewBinder<MixTableGameVariantData> viewBinder = new AbstractRecyclerViewBinder<MixTableGameVariantData>() {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, MixTableGameVariantData data, int index) {
            if (holder instanceof MixTableVariantItemHolderFactory.ItemViewHolder) {
                bindItem((MixTableVariantItemHolderFactory.ItemViewHolder) holder, data, index);
            }
        }
    };

    private void bindItem(MixTableVariantItemHolderFactory.ItemViewHolder holder, MixTableGameVariantData data, int index) {
        final int name = Filters.getResIdForFilterValue(data.getVariant(), 4);
        // The row text is the index, a dot, then the variant name, for example "2. " followed by
        // the name.
        holder.variantTextView.setText(index + ". " + getContext().getString(name));
        holder.limitTextView.setText(PokerUtil.getLimitTitle(getContext(), data.getLimit()));

        // An ante of zero or below shows "-" rather than a formatted zero; bring-in below does the
        // same.
        if (data.getAnte() > 0) {
            holder.anteTextView.setText(formatCurrency(data.getAnte()));
        } else {
            holder.anteTextView.setText("-");
        }

        if (data.getBringIn() > 0) {
            holder.bringInTextView.setText(formatCurrency(data.getBringIn()));
        } else {
            holder.bringInTextView.setText("-");
        }

        // The second figure is always twice the first, so a blind of 50 shows as the formatted
        // forms of 50 and 100 joined by "/".
        holder.blindsTextView.setText(formatCurrency(data.getBlind()) + "/" + formatCurrency(data.getBlind() * 2));
    }

    /**
     * Calling this before `onGameServiceConnected` has set `currency` fails, since nothing else
     * assigns it.
     */
    private String formatCurrency(long value) {
        return currency.getUserFriendlyValue(value);
    }

    @Override
    protected Drawable getBackground() {
        // A transparent window background leaves only the layout's own drawing visible.
        return new ColorDrawable(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected Dialog onDialogViewCreated(View rootView, AlertDialog.Builder dialogBuilder, Bundle savedInstanceState) {
        tableId = getArguments().getInt(TABLE_ID);
        // If the flag is absent, the buttons are shown.
        final boolean showButtons = getArguments().getBoolean(SHOW_BUTTONS, true);
        variantsRecyclerView = rootView.findViewById(R.id.variantsRecyclerView);
        tableNameTextView = rootView.findViewById(R.id.tableNameTextView);
        numOfPlayersTextView = rootView.findViewById(R.id.numOfPlayersTextView);
        rotateEveryTextView = rootView.findViewById(R.id.rotateEveryTextView);
        loaderProgressBar = rootView.findViewById(R.id.loaderProgressBar);
        final View closeButton = rootView.findViewById(R.id.cancelButton);
        closeButton.setOnClickListener(v -> dismiss());

        final View takeSeatButton = rootView.findViewById(R.id.takeSeatButton);
        // The take-seat and close buttons are shown or hidden together by the same flag.
        takeSeatButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        // The join request is sent before the dialog is dismissed.
        takeSeatButton.setOnClickListener(v -> {
            openTable(tableId);
            dismiss();
        });

        return dialogBuilder.create();
    }

    private void openTable(int tableId) {
        // The table is always joined as a ring table.
        sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
    }

    @Override
    protected int getLayout() {
        return R.layout.mix_table_details_dialog_layout;
    }

    /**
     * Runs after `onDialogViewCreated` has set `tableId` and the views, which this method relies
     * on.
     */
    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        final RingSummariesData summariesData = pokerData.getRingSummaries(tableId);
        // With no summary for this table there is nothing to show, so the dialog closes at once.
        if (summariesData == null) {
            dismiss();
            return;
        }

        currency = pokerData.getCurrencyForId(summariesData.getCurrency());
        updateTableDataUI(summariesData);
        // Cached details are shown at once. Otherwise a request is sent and the loader stays
        // visible until a non-null reply reaches `onMixTableDetails`.
        if (summariesData.getMixTableDetailsData() == null) {
            sendMessage(MixTableDetailsRequest.create(tableId));
            displayLoader(true);
        } else {
            onMixTableDetails(summariesData.getMixTableDetailsData());
        }
    }

    private void displayLoader(boolean display) {
        loaderProgressBar.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMixTableDetails(MixTableDetailsData data) {
        // A null reply is ignored and leaves the loader showing.
        if (data == null) {
            return;
        }

        displayLoader(false);
        rotateEveryTextView.setText(getString(R.string.rotate_every_with_placeholder, data.getRotateEvery()));
        setupRecyclerView(data.getTables());
    }

    private void setupRecyclerView(final List<MixTableGameVariantData> variants) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        variantsRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(variantsRecyclerView.getContext(), layoutManager.getOrientation());
        variantsRecyclerView.addItemDecoration(dividerItemDecoration);

        // A new adapter is created for each set of details received, and the variant list is
        // handed to it directly.
        final ListRecyclerAdapter mixTableVariantRecyclerViewAdapter = new ListRecyclerAdapter(new MixTableVariantItemHolderFactory(), viewBinder, true);
        variantsRecyclerView.setAdapter(mixTableVariantRecyclerViewAdapter);
        mixTableVariantRecyclerViewAdapter.notify(variants);
    }

    private void updateTableDataUI(final RingSummariesData summariesData) {
        tableNameTextView.setText(summariesData.getName());
        final int currentPlayer = summariesData.getPlayerCount();
        final int maxPlayer = summariesData.getMaxPlayers();
        final int waitingPlayer = summariesData.getWaitingList();
        // The first placeholder is the current player count and the second is the maximum, for
        // example 3 and 6.
        final String currentPlayersText = getString(R.string.players_with_placeholder, currentPlayer, maxPlayer);
        final String waitingPlayersText = getString(R.string.players_waiting_with_placeholder, waitingPlayer);
        final StringBuilder builder = new StringBuilder(currentPlayersText);
        // The waiting text is appended after " • " only when someone is waiting. With 0 waiting,
        // only the player count is shown.
        if (waitingPlayer > 0) {
            builder.append(" • ").append(waitingPlayersText);
        }
        numOfPlayersTextView.setText(builder);
    }

    @Override
    public void mixTableVariantUpdated(TableData data) {
    }
}
