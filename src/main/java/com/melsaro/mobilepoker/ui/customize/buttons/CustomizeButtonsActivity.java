/*
 * Lets the player pick the bet-size shortcut buttons, with one CustomizeButtonsFragment for
 * pre-flop and one for post-flop. The no-limit and pot-limit buttons switch both fragments
 * together, and save and reset also act on both. Save confirms with a short toast. The screen
 * opens in no-limit mode.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.os.Bundle;
import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinPreviewFragment;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinSelectionFragment;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

public class CustomizeButtonsActivity extends StockActivity {

  /**
   * Assigned in initFragments; the click listeners below depend on these fields being set first.
   */
  private CustomizeButtonsFragment preFlopFragment;
  private CustomizeButtonsFragment postFlopFragment;

  @Override
  protected int getLayout(ScreenOrientation orientation) {
    return orientation.isAnyLandscape() ? R.layout.landscape_activity_customize_buttons : R.layout.portrait_activity_customize_buttons;
  }

  @Override
  protected void initActivityViews(ScreenOrientation orientation, Bundle savedInstanceState) {
    super.initActivityViews(orientation, savedInstanceState);
    // Must run before the updateLimit calls below, or the fragment fields would still be null.
    initFragments();

    final PokerButton noLimitButton = findViewById(R.id.no_limit_button);
    final PokerButton potLimitButton = findViewById(R.id.pot_limit_button);
    final PokerButton saveButton = findViewById(R.id.save_button);
    final PokerButton resetButton = findViewById(R.id.reset_button);

    // updateLimit(true) goes with marking the no-limit button active, matching its click listener.
    preFlopFragment.updateLimit(true);
    postFlopFragment.updateLimit(true);
    // true marks the active mode's button and the other gets false; the pair is kept opposite in
    // each listener.
    noLimitButton.setEnabledButClickable(true);
    potLimitButton.setEnabledButClickable(false);

    noLimitButton.setOnClickListener(v -> {
      preFlopFragment.updateLimit(true);
      postFlopFragment.updateLimit(true);
      noLimitButton.setEnabledButClickable(true);
      potLimitButton.setEnabledButClickable(false);
    });
    potLimitButton.setOnClickListener(v -> {
      preFlopFragment.updateLimit(false);
      postFlopFragment.updateLimit(false);
      noLimitButton.setEnabledButClickable(false);
      potLimitButton.setEnabledButClickable(true);
    });
    saveButton.setOnClickListener(v -> {
      // Both fragments save before the toast appears, so it shows only once save() has returned on
      // each.
      preFlopFragment.save();
      postFlopFragment.save();
      PokerToast.showToast(this, getString(R.string.saved), Toast.LENGTH_SHORT);
    });
    resetButton.setOnClickListener(v -> {
      // Reset gives no toast, unlike save.
      preFlopFragment.reset();
      postFlopFragment.reset();
    });
  }

  /**
   * Each fragment replaces whatever its container holds. The tags passed are the skin fragments'
   * TAG constants.
   */
  private void initFragments() {
    preFlopFragment = CustomizeButtonsFragment.newInstance(ButtonType.PRE_FLOP);
    AndroidUtil.replaceFragment(getSupportFragmentManager(), preFlopFragment, R.id.preflop_buttons_container, CustomizeSkinSelectionFragment.TAG, false);

    postFlopFragment = CustomizeButtonsFragment.newInstance(ButtonType.POST_FLOP);
    AndroidUtil.replaceFragment(getSupportFragmentManager(), postFlopFragment, R.id.postflop_buttons_container, CustomizeSkinPreviewFragment.TAG, false);
  }

  @Override
  protected ThemeType getThemeType() {
    return ThemeType.THEME_WITH_ACTION_BAR;
  }

  @Override
  protected String getPokerTitle() {
    return getResources().getString(R.string.customize_buttons);
  }
}
