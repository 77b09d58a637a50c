/*
 * Runs the lobby screen. It builds its UI controllers for the current orientation, hands them
 * settings in initControllers, and fills them from the PokerData snapshot once the game service
 * connects. After that, each update pushed through the callback interfaces (balances, profile,
 * chat, club and referral events, filters, themes, wait list) is forwarded to the matching
 * controller. Each tab change uses the selected TableType to request that tab's filters and
 * tables. On connection the activity also decides which one-off dialogs to show: the forced
 * password change, the configured popup, welcome news and theme offers.
 */
package com.melsaro.mobilepoker.ui.lobby;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalFetchTablesRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalGetFiltersRequest;
import com.melsaro.mobilepoker.communication.local.requests.messages.request.LocalJoinTableRequest;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.BannerData;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.HandHistoryData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.PlayerLevelStatusData;
import com.melsaro.mobilepoker.communication.server.messages.data.RakebackLevelStructure;
import com.melsaro.mobilepoker.communication.server.messages.data.RingSummariesData;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.requests.GetLobbyChatHistoryRequest;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.ChatData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerBalanceData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.StatsPlayerOnlineData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.TableFiltersData;
import com.melsaro.mobilepoker.communication.server.retrofit.themes.PokerTheme;
import com.melsaro.mobilepoker.communication.server.websocket.ErrorType;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.theme.ui.CurrencyThemeDialog;
import com.melsaro.mobilepoker.theme.ui.NewThemeDialog;
import com.melsaro.mobilepoker.theme.ui.anim.AnimationLocation;
import com.melsaro.mobilepoker.ui.casino.CasinoViewController;
import com.melsaro.mobilepoker.ui.changePassword.ForceChangePasswordUIController;
import com.melsaro.mobilepoker.ui.chat.GlobalChatPreviewViewController;
import com.melsaro.mobilepoker.ui.common.SectionPagerAdapter;
import com.melsaro.mobilepoker.ui.common.dialog.InfoDialog;
import com.melsaro.mobilepoker.ui.drawer.DrawerActor;
import com.melsaro.mobilepoker.ui.drawer.ProfileDrawerCallback;
import com.melsaro.mobilepoker.ui.joinclub.ClubController;
import com.melsaro.mobilepoker.ui.lobby.controllers.ExternalAlignmentUIController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LandscapeLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbyMenuController;
import com.melsaro.mobilepoker.ui.lobby.controllers.LobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.controllers.PortraitLobbySettingsViewController;
import com.melsaro.mobilepoker.ui.lobby.filters.Filters;
import com.melsaro.mobilepoker.ui.lobby.filters.FiltersUIController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentBarViewController;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTableBarCallback;
import com.melsaro.mobilepoker.ui.recentTableBar.RecentTablesData;
import com.melsaro.mobilepoker.ui.service.controlers.AccountSetReferralCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ClubSettingsCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ExternalAlignmentCallback;
import com.melsaro.mobilepoker.ui.service.controlers.FilterCallback;
import com.melsaro.mobilepoker.ui.service.controlers.GlobalChatCallback;
import com.melsaro.mobilepoker.ui.service.controlers.HandHistoryCallback;
import com.melsaro.mobilepoker.ui.service.controlers.NavigationCallback;
import com.melsaro.mobilepoker.ui.service.controlers.PlayerOnlineCallback;
import com.melsaro.mobilepoker.ui.service.controlers.RingGameCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TableFiltersCallback;
import com.melsaro.mobilepoker.ui.service.controlers.ThemedCurrencyCallback;
import com.melsaro.mobilepoker.ui.service.controlers.TournamentRegistrationPopupCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateDrawerDataCallback;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateMenuDataCallback;
import com.melsaro.mobilepoker.ui.service.controlers.WaitListCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.table.PokerTableActivity;
import com.melsaro.mobilepoker.ui.table.controllers.HandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.controllers.LobbyHandHistoryUIController;
import com.melsaro.mobilepoker.ui.table.data.TableType;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LobbyActivity extends StockActivity implements ProfileDrawerCallback, NavigationCallback, ClubSettingsCallback,
                                                            AccountSetReferralCallback, UpdateMenuDataCallback,
                                                            UpdateDrawerDataCallback, RecentTableBarCallback, HandHistoryCallback,
                                                            RingGameCallback, ViewPager.OnPageChangeListener,
                                                            PlayerOnlineCallback, FilterCallback, GlobalChatCallback,
                                                            ExternalAlignmentCallback, ThemedCurrencyCallback, WaitListCallback,
                                                            TournamentRegistrationPopupCallback, TableFiltersCallback {

  /**
   * Every controller field starts as its nested Null variant and is later replaced by a
   * constructed controller, so none of these fields is ever null and callbacks can call them
   * without null checks.
   */
  private LobbySettingsViewController settingsViewController = new LobbySettingsViewController.Null();
  private RecentBarViewController recentBarViewController = new RecentBarViewController.Null();
  private HandHistoryUIController handHistoryUIController = new HandHistoryUIController.Null();
  private FiltersUIController filtersUIController = new FiltersUIController.Null();
  private LobbyMenuController menuController = new LobbyMenuController.Null();
  private ClubController clubController = new ClubController.Null();
  private CasinoViewController casinoViewController = new CasinoViewController.Null();
  private GlobalChatPreviewViewController globalChatPreviewViewController = new GlobalChatPreviewViewController.Null();
  private ExternalAlignmentUIController externalAlignmentUIController = new ExternalAlignmentUIController.Null();
  /**
   * Unlike the other controllers, this one is final and created once here, so it does not depend
   * on orientation or on createControllers.
   */
  private final ForceChangePasswordUIController forceChangePasswordUIController = new ForceChangePasswordUIController();

  @Override
  protected void onStart() {
    super.onStart();
    // Music starts on every onStart; shouldPauseMedialPlayerOnStop returning true is the matching
    // stop-side setting.
    playBackgroundMusic("lobby.mp3");
  }

  @Override
  public void onGameServiceConnected(PokerData pokerData) {
    super.onGameServiceConnected(pokerData);
    // In portrait, clubController is the Null variant, so club data is only really applied in
    // landscape.
    clubController.updateDataFromSettings(this, pokerData.getServerConfigData().getServerHttp(), ClubController.createClubBundleFromSettings(pokerData.getSettings()));
    recentBarViewController.updateRecentTableBar(pokerData.getRecentTablesList());
    settingsViewController.showShop(pokerData.getSettings().isShopDialogEnabled());
    final boolean requireVerification = pokerData.getSettings().isWithdrawalRequireVerification();
    final boolean showVerifiedStatus = pokerData.getSettings().shouldShowVerifiedStatus();
    // The default currency's id is the key used below for points display, rakeback level, menu
    // selection, filters and theme matching.
    CurrencyData defaultCurrency = pokerData.getDefaultCurrency();

    settingsViewController.updateMemberProfile(pokerData.getServerConfigData().getServerHttp(), pokerData.getMemberProfile(), requireVerification,
        showVerifiedStatus);
    settingsViewController.updateBalance(pokerData.getPlayerBalanceList(), defaultCurrency, pokerData.getVirtualCurrency(),
        pokerData.shouldShowPointsForCurrency(defaultCurrency.getId()));
    settingsViewController.updateMemberRakebackLevel(pokerData.getPlayerLevelStatusForCurrency(defaultCurrency.getId()),
        pokerData.getSettings().isRakebackEnabled(),
        pokerData.getRakebackLevelStructures());
    settingsViewController.updatePlayerStatusVisibility(pokerData.getSettings().getEnableTablesCount(), pokerData.getSettings().getEnableRingCount(),
        pokerData.getSettings().getEnableTournamentCount(), pokerData.getSettings().getEnableIdlePlayersCount(),
        pokerData.getSettings().getEnableOnlinePlayersCount());
    // The table type comes from the currently shown pager page, not from saved state, so the menu
    // and filters match whatever tab is visible when the service connects.
    TableType tableType = TableType.getByValue(getPageId());
    menuController.updateMenu(this, pokerData.getPlayableCurrencies(), defaultCurrency.getId(), tableType);
    filtersUIController.updateCurrency(defaultCurrency.getId());
    filtersUIController.updateFiltersType(tableType);
    settingsViewController.updatePlayerOnline(pokerData.getPlayerOnline());
    // The cached messages are shown first even if the list is null or empty; history is requested
    // from the server only in that case, so a reconnect with cached chat sends no extra request.
    globalChatPreviewViewController.displayMessages(pokerData.getLobbyChatMessages());
    if (pokerData.getLobbyChatMessages() == null || pokerData.getLobbyChatMessages().isEmpty()) {
      sendMessage(GetLobbyChatHistoryRequest.create());
    }
    // Asks for the filters of the current tab; the answer is delivered later through
    // onTableFiltersChanged.
    sendLocalMessage(LocalGetFiltersRequest.create(tableType));
    handleThemes(pokerData.getThemes(), pokerData.getDefaultCurrency().getId());
    externalAlignmentUIController.updateVisibility(pokerData.isExternalAlignmentActive());
    // A forced password change takes precedence: the popup and welcome news are not shown in that
    // branch.
    if (pokerData.getMemberProfile().isForceChangePassword()) {
      forceChangePasswordUIController.forceChangePassword(this, pokerData.getSettings());
    } else {
      showPopup(pokerData.getSettings());
      final String currentNews = pokerData.getSettings().getWelcome();
      // The flag is read and cleared before the news check, so it is reset even when there is no
      // welcome text, and the welcome dialog can appear at most once per login across service
      // reconnects.
      final boolean justLoggedIn = pokerData.getAndSetJustLoggedIn(false);
      if (currentNews != null && !currentNews.isEmpty() && justLoggedIn) {
        showPokerDialog(InfoDialog.class, InfoDialog.makeBundle(currentNews));
      }
    }
  }

  /**
   * Shows the configured popup only if it is enabled, not expired and has a title. The expiration
   * is in seconds, so it is scaled to milliseconds; the long literal keeps the product in long
   * range. For example, an expiration of 1,700,000,000 becomes 1,700,000,000,000 ms and is
   * compared with the current time.
   */
  private void showPopup(SettingsData settingsData) {
    if (settingsData.isShowPopup() &&
        System.currentTimeMillis() < settingsData.getPopupExpirationDate() * 1000L &&
        !TextUtils.isEmpty(settingsData.getPopupTitle())) {
      // A tournament id of 0 means a plain popup: the show flag is cleared on the shared settings
      // object so a later reconnect does not show it again. Any other id shows no dialog here; the
      // three tournament-style table lists are requested instead.
      if (settingsData.getPopupIdTournament() == 0) {
        settingsData.setShowPopup(false);
        showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settingsData));
      } else {
        sendLocalMessage(LocalFetchTablesRequest.create(TableType.TOURNAMENT));
        sendLocalMessage(LocalFetchTablesRequest.create(TableType.SIT_N_GO));
        sendLocalMessage(LocalFetchTablesRequest.create(TableType.SPIN_N_GO));
      }
    }
  }

  /**
   * Registering the activity as the pager's listener is what makes onPageSelected fire on tab
   * changes. In portrait, the lobby title is set to a fixed string.
   */
  @Override
  public void initActivityViews(@NonNull ScreenOrientation orientation, Bundle savedInstanceState) {
    super.initActivityViews(orientation, savedInstanceState);
    ViewPager viewPager = findViewById(R.id.pager);
    viewPager.addOnPageChangeListener(this);
    if (orientation.isAnyPortrait()) {
      PokerTextView lobbyTitle = findViewById(R.id.lobby_title);
      lobbyTitle.setText("Turbo Poker");
    }
  }

  @Override
  protected SectionPagerAdapter getSectionPagerAdapter() {
    return new LobbySectionPagerAdapter(getSupportFragmentManager());
  }

  @Override
  protected DrawerActor getDefaultDrawerActor(ScreenOrientation orientation) {
    if (orientation.isAnyLandscape()) {
      return DrawerActor.LOBBY_LANDSCAPE_SETTINGS;
    }
    return DrawerActor.LOBBY_PORTRAIT_SETTINGS;
  }

  @Override
  protected boolean shouldEnableDrawer() {
    return true;
  }

  @Override
  protected boolean shouldPauseMedialPlayerOnStop() {
    return true;
  }

  @Override
  protected AnimationLocation getAnimationLocation() {
    return AnimationLocation.LOBBY;
  }

  @Override
  protected DrawerActor getDefaultDrawerActorRight(@NonNull ScreenOrientation orientation) {
    return DrawerActor.FILTERS;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  /**
   * The position argument is not used; the table type is read from getPageId. On each tab change,
   * Play Now is enabled only on the PLAY_NOW tab, and both filters and tables are requested for
   * the new type.
   */
  @Override
  public void onPageSelected(int position) {
    TableType tableType = TableType.getByValue(getPageId());
    menuController.enablePlayNow(tableType == TableType.PLAY_NOW);
    filtersUIController.updateFiltersType(tableType);
    sendLocalMessage(LocalGetFiltersRequest.create(tableType));
    sendLocalMessage(LocalFetchTablesRequest.create(tableType));
    menuController.updateSelectedTab(tableType);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }


  @Override
  public void onChatMessage(List<ChatData> chatDataList) {
    globalChatPreviewViewController.displayMessages(chatDataList);
  }

  @Override
  public void playerOnline(StatsPlayerOnlineData statsPlayerOnlineData) {
    settingsViewController.updatePlayerOnline(statsPlayerOnlineData);
  }

  @Override
  public void updateMemberProfile(MemberProfileMessageData memberProfileMessageData, String serverHttp, boolean requireVerificationForWithdrawal,
                                  boolean showVerifiedStatus) {
    settingsViewController.updateMemberProfile(serverHttp, memberProfileMessageData, requireVerificationForWithdrawal, showVerifiedStatus);
  }

  @Override
  public void updatePlayerBalance(List<PlayerBalanceData> list, CurrencyData defaultCurrency, CurrencyData secondaryCurrency, boolean shouldShowPoints) {
    settingsViewController.updateBalance(list, defaultCurrency, secondaryCurrency, shouldShowPoints);
  }

  @Override
  public void updateRecentBar(List<RecentTablesData> recentTables) {
    recentBarViewController.updateRecentTableBar(recentTables);
  }

  @Override
  public void updateAvatarImage(AvatarUploadData avatarUploadData, String serverHttp) {
    settingsViewController.updateAvatar(avatarUploadData, serverHttp);
  }

  @Override
  public void updatePlayerLevelStatus(PlayerLevelStatusData playerLevelStatusData, boolean rakebackEnabled,
                                      List<RakebackLevelStructure> rakebackLevelStructures) {
    settingsViewController.updateMemberRakebackLevel(playerLevelStatusData, rakebackEnabled, rakebackLevelStructures);
  }

  @Override
  public void onNewReferralSet(String referralType, String clubName) {
    clubController.onJoinToClub(this, clubName, referralType);
  }

  @Override
  public void onNoReferralChange() {
    clubController.onNoChange(this);
  }

  @Override
  public void onNoRequestedReferralFound(String referralType) {
    clubController.onClubNotFound(this, referralType);
  }

  @Override
  public void onClubSettingsChanged(Bundle bundle, String serverHttp) {
    clubController.updateDataFromSettings(this, serverHttp, bundle);
  }

  @Override
  public void onLeave(String referralType) {
    clubController.onLeave(this, referralType);
  }

  @Override
  public void onReferralError(String error) {
    sendError(ErrorType.ACCOUNT_REFERRAL_ERROR, error);
  }

  /**
   * Closing the filters drawer state on user navigation keeps it from staying open across screens.
   */
  @Override
  protected void onUserNavigate() {
    super.onUserNavigate();
    filtersUIController.onDrawerClose();
  }

  /**
   * The menu is rebuilt only when the current page id is valid, so no TableType lookup runs on an
   * invalid page.
   */
  @Override
  public void updateMenuData(List<CurrencyData> currencies, int defaultCurrencyId, int selectedCurrency, Map<Integer, Filters> playableCurrencyFilters) {
    int pageId = getPageId();
    if (isPageIdValid(pageId)) {
      TableType tableType = TableType.getByValue(pageId);
      menuController.updateMenu(this, currencies, defaultCurrencyId, tableType);
      filtersUIController.updateCurrency(defaultCurrencyId);
    }
  }

  @Override
  public void updateDrawerData(List<PlayerBalanceData> list, CurrencyData defaultCurrency, CurrencyData virtualCurrency, boolean shouldShowPoints) {
    settingsViewController.updateBalance(list, defaultCurrency, virtualCurrency, shouldShowPoints);
  }

  @Override
  public void updateHandHistory(HandHistoryData handHistoryData) {
    handHistoryUIController.updateData(handHistoryData);
  }

  @Override
  public void onFilterChanged(Filters filters, boolean filterChanged) {
    menuController.onFilterChanged(filters);
  }

  @Override
  public void onBackPressed() {
    if (drawerManager.isDrawerOpen()) {
      drawerManager.closeDrawer();
    } else {
      showPokerDialog(ConfirmExitDialog.class);
    }
  }

  @Override
  protected int getLayout(@NonNull ScreenOrientation orientation) {
    if (orientation.isAnyLandscape()) {
      return R.layout.landscape_lobby_activity;
    }
    return R.layout.portrait_lobby_activity;
  }

  @Override
  protected ThemeType getThemeType() {
    return ThemeType.THEME_NO_ACTION_BAR;
  }

  /**
   * Replaces the Null controllers with real ones. Landscape gets the landscape settings controller
   * and a working ClubController, while portrait gets the portrait settings controller and keeps
   * club handling inert with the Null variant.
   */
  @Override
  public void createControllers(@NonNull ScreenOrientation orientation) {
    super.createControllers(orientation);
    handHistoryUIController = new LobbyHandHistoryUIController();
    filtersUIController = new FiltersUIController();
    menuController = new LobbyMenuController();
    recentBarViewController = new RecentBarViewController(this);
    casinoViewController = new CasinoViewController();
    globalChatPreviewViewController = new GlobalChatPreviewViewController();
    externalAlignmentUIController = new ExternalAlignmentUIController();
    if (orientation.isAnyLandscape()) {
      settingsViewController = new LandscapeLobbySettingsViewController();
      clubController = new ClubController();
    } else {
      settingsViewController = new PortraitLobbySettingsViewController();
      clubController = new ClubController.Null();
    }
  }

  @Override
  public void initControllers(@NonNull ScreenOrientation orientation, @NonNull PokerData pokerData) {
    super.initControllers(orientation, pokerData);
    recentBarViewController.init();
    settingsViewController.init(this, pokerData.getSettings().getLobbyDrawerSettings(), pokerData.shouldShowPointsForCurrency(pokerData.getDefaultCurrency().getId()));
    menuController.initMenu(this,  pokerData.getSettings().shouldHavePlayNow(), pokerData.getSettings().isShowCurrencyIcon());
    handHistoryUIController.init(this, pokerData.getMemberProfile().getId());
    filtersUIController.init(this, pokerData.getSettings().getLobbyFilterSettings(), pokerData.getSettings().shouldHavePlayNow(), pokerData.getFilters(),
      TableType.getByValue(getPageId()), pokerData.getAllTableFilters());
    clubController.init(this);
    casinoViewController.init(this, pokerData.getCasinosInfo());
    globalChatPreviewViewController.init(this, pokerData.getSettings().isLobbyChatEnabled());
    externalAlignmentUIController.init(this);
  }

  @Override
  public void updateRingTables(ArrayList<RingSummariesData> ringTablesData, int ringCount, List<BannerData> ringBanners, CurrencyData currency,
                               boolean allowMyPreferredRejoinSeat) {

    // Only tables with at least two seated players are counted. For example, player counts 1, 2
    // and 5 give a count of 2, which the settings view shows.
    int count = 0;
    for (RingSummariesData ringSummariesData : ringTablesData) {
      if (ringSummariesData.getPlayerCount() >= 2) {
        count++;
      }
    }

    settingsViewController.updateTableCount(count);
  }

  /**
   * Goes through every theme. A disabled theme has its promoted mark cleared, so it can be
   * promoted again if it comes back. An enabled, promoted theme not yet marked shows the new-theme
   * dialog once and is then marked. A theme bound to the given currency may also trigger the
   * currency-theme dialog, so one pass can open several dialogs.
   */
  private void handleThemes(List<PokerTheme> themes, int currencyId) {
    for (PokerTheme pokerTheme : themes) {

      if (!pokerTheme.isEnabled()) {
        getResources().themePromoted(pokerTheme.getName(), false);
      }

      if (pokerTheme.isPromoted() && pokerTheme.isEnabled()
      && !getResources().themeAlreadyPromoted(pokerTheme.getName())) {
        showPokerDialog(NewThemeDialog.class, NewThemeDialog.makeBundle(pokerTheme));
        getResources().themePromoted(pokerTheme.getName(), true);
      }

      if (pokerTheme.getCurrencyId() == currencyId) {
        handleThemeForSelectedCurrency(pokerTheme);
      }
    }
  }

  private void handleThemeForSelectedCurrency(PokerTheme pokerTheme) {
    // The currency theme is offered only when the active theme id differs from that theme's name;
    // if that theme is already active, nothing is shown.
    if (!Objects.equals(getResources().getThemeId(), pokerTheme.getName())) {
      showPokerDialog(CurrencyThemeDialog.class, CurrencyThemeDialog.makeBundle(pokerTheme), false);
    }
  }

  @Override
  public void onExternalAlignment(boolean externalAlignment) {
    externalAlignmentUIController.updateVisibility(externalAlignment);
  }

  @Override
  public void openExternalAlignmentUrl(String url) {
    // A null or empty URL shows an error toast instead of trying to open it.
    if (TextUtils.isEmpty(url)) {
      PokerToast.showToast(this, getResources().getString(R.string.error_while_trying_to_open_url), Toast.LENGTH_SHORT);
    } else {
      AndroidUtil.openUrl(this, url);
    }
  }

  @Override
  public void onChangeThemeForCurrency(PokerTheme pokerTheme) {
    handleThemeForSelectedCurrency(pokerTheme);
  }

  @Override
  public void onWaitingPlayerSeated(int tableId) {
    // The join request for the ring table is sent before the table screen starts, so the table
    // activity opens with the join already under way.
    sendLocalMessage(LocalJoinTableRequest.create(tableId, TableType.RING));
    startPokerActivity(PokerActivityCreator.create(this, PokerTableActivity.class));
  }

  @Override
  public void showTournamentRegistrationPopup(SettingsData settingsData) {
    showPokerDialog(PopupDialog.class, PopupDialog.makeBundle(settingsData));
  }

  @Override
  public void onTableFiltersChanged(Map<Integer, TableFiltersData> tableFilters) {
    filtersUIController.updateFilters(tableFilters, TableType.getByValue(getPageId()));
  }
}
