/*
 * Holds two rows of sample cards and sizes them from the table-card and player-card size names the
 * activity's ThemeManager has stored, turning each name into pixel dimensions through CardView and
 * applying them to every child of the matching row. It draws once when its views are created and
 * again each time updatePreview is called.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;
import com.melsaro.mobilepoker.ui.table.customViews.CardView;

/**
 * Shows card backs at the table-card and player-card sizes the skin uses now.
 */
public class CustomizeSkinPreviewFragment extends StockFragment {

    public static final String TAG = "CustomizeSkinPreviewFragment";

    /**
     * Null until createControllersView; updatePreview takes it as the sign that the views exist.
     */
    private LinearLayout tableCards;
    private LinearLayout playerCards;

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.customize_skin_preview_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        tableCards = rootView.findViewById(R.id.customize_skin_preview_table_cards);
        playerCards = rootView.findViewById(R.id.customize_skin_preview_player_cards);
        updatePreview();
    }

    /**
     * Resizes the sample cards to the stored sizes; does nothing before the views exist.
     */
    public void updatePreview() {
        if (tableCards == null) {
            return;
        }
        ThemeManager themeManager = getStockActivity().getResources();
        // The same defaults as the selection fragment passes, so the preview and the checked
        // choice agree.
        String tableCardSize = themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE);
        String playerCardSize = themeManager.getPlayerCardSize(CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
        // Width and height both come from the size name alone, through the same calculation for
        // each row.
        resizeCards(tableCards, CardView.getCardWidth(requireContext(), tableCardSize), CardView.getCardHeight(requireContext(), tableCardSize));
        resizeCards(playerCards, CardView.getCardWidth(requireContext(), playerCardSize), CardView.getCardHeight(requireContext(), playerCardSize));
    }

    /**
     * Every child of the group is resized, whatever view it is.
     */
    private void resizeCards(ViewGroup cards, int width, int height) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            ViewGroup.LayoutParams params = card.getLayoutParams();
            params.width = width;
            params.height = height;
            // Setting the params back requests a new layout with the changed size.
            card.setLayoutParams(params);
        }
    }
}
