/*
 * Shows the contact list taken from the poker settings, together with the recent-tables bar. Both
 * controllers start as their Null variants, so calls made before createControllers still reach an
 * object rather than null. They are replaced in createControllers, bound to views in
 * initControllers, and fed data in onGameServiceConnected. Recent-table updates that arrive
 * through RecentTableBarCallback go to the same bar controller.
 */
package com.melsaro.mobilepoker.ui.contactUs;

import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;

import java.util.List;

public class ContactUsActivity extends StockActivity implements RecentTableBarCallback {

  /**
   * Placeholders until createControllers assigns the real controllers.
   */
  RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
  ContactUsListViewController contactUsListViewController = new ContactUsListViewController.Null();

  @Override
  protected void onGameServiceConnected(PokerData pokerData) {
    super.onGameServiceConnected(pokerData);
    // Contacts come from the settings carried by PokerData, not from a separate request.
    contactUsListViewController.update(pokerData.getSettings().getContacts());
    recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
  }

  @Override
  public void createControllers(ScreenOrientation orientation) {
    super.createControllers(orientation);
    contactUsListViewController = new ContactUsListViewController();
    recentBarViewController = new RecentBarViewController(this);
  }

  @Override
  public void initControllers(ScreenOrientation orientation, PokerData pokerData) {
    super.initControllers(orientation, pokerData);
    recentBarViewController.init();
    // Needs the layout already set so that findViewById finds the recycler; the cast assumes that
    // id names a RecyclerView.
    contactUsListViewController.init(this, (RecyclerView) findViewById(R.id.contact_list_recycler_view));
  }

  @Override
  protected int getLayout(ScreenOrientation orientation) {
    // Both layouts must contain contact_list_recycler_view for initControllers to work.
    return orientation.isAnyLandscape() ? R.layout.landscape_contact_list_activity : R.layout.portrait_contact_list_activity;
  }

  @Override
  protected ThemeType getThemeType() {
    return ThemeType.THEME_WITH_ACTION_BAR;
  }

  @Override
  protected String getPokerTitle() {
    return getResources().getString(R.string.contact_us);
  }

  @Override
  public void updateRecentBar(List<RecentTablesData> recentTableApiData) {
    recentBarViewController.updateRecentTableBar(recentTableApiData);
  }
}
