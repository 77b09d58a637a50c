/*
 * A pager dialog whose tabs come from one of two adapters, chosen by the chat-bubble flag in its
 * arguments.
 */
package com.melsaro.mobilepoker.ui.shop.emoticons;

import android.os.Bundle;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.shop.chat_bubbles.ChatBubbleAdapter;
import com.melsaro.mobilepoker.ui.stockUI.StockPagerDialogFragment;

/**
 * The emoticon shop (EmoticonAdapter's tabs) or, made with chat bubbles, the chat bubble shop
 * (ChatBubbleAdapter's); opened from the emotiken shop. Its layout is the plain tabs-and-pager one
 * of the gifts.
 */
public class EmoticonShopDialog extends StockPagerDialogFragment {
    private static final String CHAT_BUBBLES = "CHAT_BUBBLES";

    /**
     * Callers must pass this bundle; without it requireArguments throws when
     * getSectionPagerAdapter runs.
     */
    public static Bundle makeBundle(boolean chatBubbles) {
        Bundle bundle = new Bundle(1);
        bundle.putBoolean(CHAT_BUBBLES, chatBubbles);
        return bundle;
    }

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        // True picks ChatBubbleAdapter, false EmoticonAdapter; both get the child fragment
        // manager, so the tab fragments are owned by this dialog.
        return requireArguments().getBoolean(CHAT_BUBBLES)
                ? new ChatBubbleAdapter(getChildFragmentManager())
                : new EmoticonAdapter(getChildFragmentManager());
    }

    @Override
    protected int getLayout() {
        return R.layout.gifts_dialog_layout;
    }
}
