/*
 * Subclasses choose the list through getEmoticons, and the ONLY_UNLOCKED argument chooses all or
 * unlocked only. The adapter is built in createControllersView and pokerData arrives in
 * onGameServiceConnected; every refresh fetches the whole list again from pokerData, so nothing is
 * shown before the service connects. A tap on a locked row sends a BuyEmoticonRequest, and an
 * unlock reported through onEmoticonUnlocked redraws the list.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.EmoticonInfoData;
import com.melsaro.mobilepoker.communication.server.messages.requests.BuyEmoticonRequest;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.AbstractRecyclerViewBinder;
import com.melsaro.mobilepoker.ui.service.controlers.ShopEmoticonCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * Lists the animated emoticons, either all of them with their locked state or only the player's
 * unlocked ones, and refreshes when one gets unlocked; a tap on a locked one buys it.
 */
public class EmoticonListFragment extends StockFragment implements ShopEmoticonCallback {
    /**
     * Argument key; ChatBubbleListFragment sets it through the same makeBundle.
     */
    private static final String ONLY_UNLOCKED = "ONLY_UNLOCKED";

    private ListRecyclerAdapter<EmoticonInfoData> adapter;
    private PokerData pokerData;

    public static EmoticonListFragment getInstance(boolean onlyUnlocked) {
        EmoticonListFragment fragment = new EmoticonListFragment();
        fragment.setArguments(makeBundle(onlyUnlocked));
        return fragment;
    }

    /**
     * Without these arguments requireArguments throws on the first refresh, so every instance must
     * come from a getInstance.
     */
    protected static Bundle makeBundle(boolean onlyUnlocked) {
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(ONLY_UNLOCKED, onlyUnlocked);
        return bundle;
    }

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.shop_emoticon_list_layout;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        RecyclerView recyclerView = rootView.findViewById(R.id.shop_emoticons_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        // updateList hands its lists to this adapter, so it has to exist before either refresh
        // path runs.
        adapter = new ListRecyclerAdapter<>(new EmoticonItemHolderFactory(), new AbstractRecyclerViewBinder<EmoticonInfoData>() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, EmoticonInfoData emoticon) {
                // The empty-list holder has nothing to bind, hence the type check.
                if (holder instanceof EmoticonItemHolderFactory.EmoticonViewHolder) {
                    onBindEmoticon((EmoticonItemHolderFactory.EmoticonViewHolder) holder, emoticon);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onGameServiceConnected(PokerData pokerData) {
        super.onGameServiceConnected(pokerData);
        this.pokerData = pokerData;
        updateList();
    }

    @Override
    public void onEmoticonUnlocked(EmoticonInfoData emoticonInfoData) {
        // An unlock before the service connects is skipped; the list loads on connect anyway.
        if (pokerData != null) {
            updateList();
        }
    }

    /**
     * The animated emoticons; the chat bubble list shows the text ones instead.
     */
    protected List<EmoticonInfoData> getEmoticons(PokerData pokerData, boolean onlyUnlocked) {
        return pokerData.getGifEmoticonsList(onlyUnlocked);
    }

    private void updateList() {
        // The flag is read from the arguments each time, and the list is fetched anew from
        // pokerData rather than patched.
        adapter.notify(getEmoticons(pokerData, requireArguments().getBoolean(ONLY_UNLOCKED)));
    }

    private void onBindEmoticon(EmoticonItemHolderFactory.EmoticonViewHolder holder, EmoticonInfoData emoticon) {
        // Animated emoticons may carry no text: they are then named by their id.
        holder.nameTextView.setText(TextUtils.isEmpty(emoticon.getText())
                ? getString(R.string.emoticon_with_id, emoticon.getId())
                : emoticon.getText());
        // Locked state comes from the item as last loaded; it changes on screen only after a
        // refresh.
        holder.stateTextView.setText(emoticon.isLocked() ? R.string.emoticon_locked : R.string.emoticon_unlocked);
        // Unlocked rows get a null listener, which clears one a recycled locked row left behind. A
        // repeated tap before the unlock arrives sends another buy request.
        holder.itemView.setOnClickListener(emoticon.isLocked() ? v -> sendMessage(BuyEmoticonRequest.create(emoticon.getId())) : null);
    }
}
