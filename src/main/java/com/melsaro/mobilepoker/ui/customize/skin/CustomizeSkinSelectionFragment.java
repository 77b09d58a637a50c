/*
 * At view creation, fills two radio groups, one with table-card sizes and one with player-card
 * sizes, checking the size the activity's ThemeManager has stored. Checking another button saves
 * that size under the matching key and then sends a LocalCustomizeSkinRequest through
 * sendLocalMessage.
 */
package com.melsaro.mobilepoker.ui.customize.skin;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalCustomizeSkinRequest;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockFragment;

import java.util.List;

/**
 * The choices of the skin: the size of the table cards and of the player's own cards. Each pick is
 * stored at once and announced to the screens drawn with the skin.
 */
public class CustomizeSkinSelectionFragment extends StockFragment {

    public static final String TAG = "CustomizeSkinSelectionFragment";

    @Override
    protected int getLayout(ScreenOrientation screenOrientation) {
        return R.layout.customize_skin_selection_fragment;
    }

    @Override
    protected void createControllersView(View rootView) {
        super.createControllersView(rootView);
        ThemeManager themeManager = getStockActivity().getResources();

        // The last argument decides which size key later picks in this group are saved under.
        addChoices(rootView.findViewById(R.id.customize_skin_table_card_sizes), CustomizeSkinSelectionItem.getTableCardSizes(),
                themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE), true);
        addChoices(rootView.findViewById(R.id.customize_skin_player_card_sizes), CustomizeSkinSelectionItem.getPlayerCardSizes(),
                themeManager.getPlayerCardSize(CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE), false);
    }

    private void addChoices(RadioGroup group, List<CustomizeSkinSelectionItem> items, String selectedSize, boolean tableCards) {
        for (CustomizeSkinSelectionItem item : items) {
            // Inflated without attaching so it can get an id before addView.
            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.customize_skin_selection_item, group, false);
            // Each button needs its own id for RadioGroup to check one and uncheck the rest.
            radioButton.setId(View.generateViewId());
            radioButton.setText(item.getTextResId());
            group.addView(radioButton);
            if (item.getSizeName().equals(selectedSize)) {
                // Checked before the listener is set, so the initial selection is not saved or
                // announced again.
                group.check(radioButton.getId());
            }
            // Only the button becoming checked acts; the one being unchecked reports false and is
            // ignored.
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    select(item, tableCards);
                }
            });
        }
    }

    private void select(CustomizeSkinSelectionItem item, boolean tableCards) {
        ThemeManager themeManager = getStockActivity().getResources();
        if (tableCards) {
            // Stored at once; there is no separate save step.
            themeManager.saveTableCardSize(item.getSizeName());
        } else {
            themeManager.savePlayerCardSize(item.getSizeName());
        }
        // Sent only after storing, so anything that reacts reads the new size.
        sendLocalMessage(LocalCustomizeSkinRequest.create());
    }
}
