/*
 * Pager dialog whose tabs come from GiftsSectionPagerAdapter, built on the child fragment manager
 * so the tab fragments belong to this dialog. When told through GiftUnlockCallback that a gift was
 * unlocked, it plays an unlock sound through the host activity and shows a short confirmation
 * toast.
 */
package com.melsaro.mobilepoker.ui.gifts;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.GiftUnlockedData;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.service.controlers.GiftUnlockCallback;
import com.melsaro.mobilepoker.ui.stockUI.StockPagerDialogFragment;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

public class GiftsDialog extends StockPagerDialogFragment implements GiftUnlockCallback {

    @Override
    protected SectionPagerAdapter getSectionPagerAdapter() {
        return new GiftsSectionPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void giftUnlocked(GiftUnlockedData giftUnlockedData) {
        getStockActivity().playSound("bonusunlock.mp3");
        PokerToast.showToast(requireContext(), getString(R.string.successfully_unlocked_bonus), Toast.LENGTH_SHORT);
    }

    @Override
    protected int getLayout() {
        return R.layout.gifts_dialog_layout;
    }
}
