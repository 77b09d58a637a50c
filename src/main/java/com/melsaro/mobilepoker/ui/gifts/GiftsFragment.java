/*
 * Shared base for the gift tabs: it lists one currency's gifts in a divided vertical list next to
 * the player's points, and leaves to subclasses only which gifts to show. Data first comes from
 * onGameServiceConnected, which reads the default currency, its points balance and its gifts, and
 * later through updateGifts; both run updateUI, which filters, switches between list and empty
 * message and rebuilds the adapter. A balance change alone repaints only the points label. Each
 * row's unlock button sends a GiftUnlockRequest for its gift.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GiftUnlockRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.ui.common.recycler.ItemHolderFactory;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.GiftsCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

import java.util.List;
import java.util.Locale;

public abstract class GiftsFragment extends StockFragment implements GiftsCallback {

    /**
     * Found in onCreateView and used by updateUI and setYourPoints, so those need the view to have
     * been created first.
     */
    private RecyclerView itemsRecyclerView;
    private PokerTextView yourPointsTextView;
    private PokerTextView noItemsMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        itemsRecyclerView = rootView.findViewById(R.id.gifts_recycler_view);
        yourPointsTextView = rootView.findViewById(R.id.gifts_your_points);
        noItemsMessage = rootView.findViewById(R.id.no_gifts_message);

        return rootView;
    }

    @Override
    protected int getLayout(ScreenOrientation orientation) {
        return R.layout.fragment_gifts_layout;
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);

        CurrencyData currency = pokerData.getDefaultCurrency();
        // Gifts and balance are both looked up by the default currency's id, so the list and the
        // points label describe the same currency.
        PlayerBalanceData playerBalance = pokerData.getPointsCurrencyBalance(currency.getId());

        updateUI(pokerData.getGiftsForCurrency(currency.getId()), currency, playerBalance);
    }

    protected void updateUI(List<GiftData> giftsList, CurrencyData defaultCurrency, PlayerBalanceData playerBalance) {
        List<GiftData> filteredList = getFilteredGifts(giftsList);
        // An empty filtered list hides the list with INVISIBLE, which keeps its layout space, and
        // the adapter below is still built, just with no rows.
        if (filteredList.size() > 0) {
            itemsRecyclerView.setVisibility(View.VISIBLE);
            noItemsMessage.setVisibility(View.GONE);
        } else {
            itemsRecyclerView.setVisibility(View.INVISIBLE);
            noItemsMessage.setVisibility(View.VISIBLE);
        }
        setupRecyclerView(filteredList, defaultCurrency, playerBalance);

        setYourPoints(playerBalance);
    }

    // subclasses must provide implementation
    protected abstract List<GiftData> getFilteredGifts(List<GiftData> giftsList);

    private void setYourPoints(PlayerBalanceData pointsCurrencyBalance) {
        // A null balance counts as zero points.
        long points = pointsCurrencyBalance != null ? pointsCurrencyBalance.getValue() : 0;
        String yourPointsString = getString(R.string.your_points_with_placeholder, points);
        // The number is found by searching the formatted text for its digits, so with 1250 points
        // the accent span starts where "1250" begins and ends four characters later.
        int start = yourPointsString.indexOf(String.valueOf(points));
        int end = start + String.valueOf(points).length();

        SpannableString spannableString = new SpannableString(yourPointsString);
        spannableString.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.accent)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        yourPointsTextView.setText(spannableString);
    }

    private void setupRecyclerView(List<GiftData> giftDataList, final CurrencyData currency, final PlayerBalanceData playerBalance) {
        // A new layout manager, binder and adapter are made on each update, so the binder captures
        // the currency and balance of that update.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        itemsRecyclerView.setLayoutManager(linearLayoutManager);

        ItemHolderFactory itemHolderFactory = new GiftItemHolderFactory();
        RecyclerViewBinder<GiftData> binder = new RecyclerViewBinder<GiftData>() {

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, GiftData item, int position) {
                // Only GiftViewHolder rows are filled; any other holder is left untouched.
                if (holder instanceof GiftItemHolderFactory.GiftViewHolder) {
                    onBindGiftItem((GiftItemHolderFactory.GiftViewHolder) holder, item, currency, playerBalance);
                }
            }

            @Override
            public int getItemType(int position) {
                return 1;
            }
        };

        ListRecyclerAdapter<GiftData> recyclerAdapter = new ListRecyclerAdapter<>(itemHolderFactory, binder);
        recyclerAdapter.notify(giftDataList);

        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(itemsRecyclerView.getContext(), linearLayoutManager.getOrientation());
        itemsRecyclerView.addItemDecoration(dividerItemDecoration);

        itemsRecyclerView.setAdapter(recyclerAdapter);
    }

    private void onBindGiftItem(GiftItemHolderFactory.GiftViewHolder giftViewHolder, GiftData giftData, CurrencyData currency, PlayerBalanceData playerBalance) {
        long balance = playerBalance != null ? playerBalance.getValue() : 0;
        // With a balance of 500, a gift needing 300 is enabled and one needing 800 is not; a null
        // balance counts as 0, so only gifts needing 0 or fewer points are enabled.
        boolean isUnlockEnabled = balance >= giftData.getPointsRequired();
        giftViewHolder.unlockButton.setEnabled(isUnlockEnabled);
        String unlockText = getContext().getString(R.string.unlock);
        // The progress suffix shows only on an enabled gift that needs points, giving e.g. "Unlock
        // (40%)" for progress 40; a free gift or a disabled button shows the plain text.
        if (isUnlockEnabled && giftData.getPointsRequired() != 0) {
            int progress = giftData.getProgress();
            giftViewHolder.unlockButton.setText(String.format(Locale.getDefault(), "%s (%d%%)", unlockText, progress));
        } else {
            giftViewHolder.unlockButton.setText(unlockText);
        }

        giftViewHolder.valueTextView.setText(currency.getUserFriendlyValue(giftData.getAmountRemaining()));
        String giftType;
        // Any type other than the four listed cases shows the short not-available text.
        switch (GiftType.getByValue(giftData.getType())) {
            case SIGNUP_BONUS:
                giftType = getString(R.string.signup_bonus);
                break;
            case RAKE_BACK:
                giftType = getString(R.string.rake_back);
                break;
            case FREE_ROLLS:
                giftType = getString(R.string.free_rolls);
                break;
            case DEPOSIT_BONUS:
                giftType = getString(R.string.deposit_bonus);
                break;
            default:
                giftType = getString(R.string.not_available_short);
        }
        giftViewHolder.typeTextView.setText(giftType);
        // The listener is replaced on every bind, so a recycled holder unlocks the gift now bound
        // to it.
        giftViewHolder.unlockButton.setOnClickListener(v -> unlockGift(giftData));
    }


    @Override
    public void updateGifts(List<GiftData> giftsList, CurrencyData defaultCurrency, PlayerBalanceData playerBalance) {
        updateUI(giftsList, defaultCurrency, playerBalance);
    }

    @Override
    public void playerBalanceChanged(PlayerBalanceData pointsCurrencyBalance) {
        setYourPoints(pointsCurrencyBalance);
    }

    /**
     * The button and row stay as they are until a later updateGifts rebuilds the list.
     */
    private void unlockGift(GiftData giftData) {
        sendMessage(GiftUnlockRequest.create(giftData.getId(), giftData.getAmountTotal()));
    }

}
