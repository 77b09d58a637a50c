/*
 * Holds the client configuration that the server sends, with each annotated field filled from the
 * JSON key named in its @JsonProperty, and exposes it through getters. Several keys carry JSON
 * text inside a string (Banners, RAFEnabled, FDBEnabled, RakebackLevelStructures). Getters or
 * parse methods decode these on each call, and a parse failure gives an empty or partial list
 * instead of an exception. Many feature flags are read from a separate skin settings object, and
 * button colors come from a skin colors object; both start as defaults and can be swapped through
 * setters. The per-currency bonus tabs depend on lists that must be stored through
 * setRafEnabledList and setFbdEnabledList first; until then those checks return false.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;
import com.melsaro.mobilepoker.communication.server.messages.enums.TrustLevel;
import com.melsaro.mobilepoker.model.LobbyDrawerSettings;
import com.melsaro.mobilepoker.model.LobbyFilterSettings;
import com.melsaro.mobilepoker.ui.shop.ShopConfig;
import com.melsaro.mobilepoker.ui.table.data.ChatConfig;
import com.melsaro.mobilepoker.util.JsonObjectMapper;
import com.melsaro.mobilepoker.util.PokerLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SettingsData implements Serializable {

    /**
     * Stays 0 when the server omits the Version key, because Jackson leaves the initializer's
     * value in place for absent properties.
     */
    @JsonProperty("Version")
    private int version = 0;

    @JsonProperty("DisableCashier")
    private boolean disableCashier;

    @JsonProperty("PlayMoneyGiven")
    private int playMoneyGiven;

    @JsonProperty("EnablePoints")
    private boolean enablePoints;

    @JsonProperty("TimeZone")
    private String timeZone;

    @JsonProperty("TimeToPlayNormal")
    private int timeToPlayNormal;

    @JsonProperty("TimeToPlayFast")
    private int timeToPlayFast;

    @JsonProperty("Name")
    private String name;

    @JsonProperty("Currencies")
    private String currencies;

    @JsonProperty("PlayNow")
    private boolean playNow;

    @JsonProperty("WebSite")
    private String webSite;

    @JsonProperty("Port")
    private int port;

    @JsonProperty("AddLink")
    private String addLink;

    @JsonProperty("AddText")
    private String addText;

    @JsonProperty("AddTextTournaments")
    private String addTextTournaments;

    @JsonProperty("Welcome")
    private String welcome;

    @JsonProperty("UrlLiveChat")
    private String urlLiveChat;

    @JsonProperty("UrlTOS")
    private String urlTOS;

    @JsonProperty("UrlWithdrawal")
    private String urlWithdrawal;

    @JsonProperty("UrlDeposit")
    private String urlDeposit;

    @JsonProperty("PopupBannerUrl")
    private String popupBannerUrl;

    @JsonProperty("PopupTitle")
    private String popupTitle;

    @JsonProperty("PopupDescription")
    private String popupDescription;

    @JsonProperty("PopupIdTournament")
    private int popupIdTournament = 0;

    @JsonProperty("PopupExpiration")
    private long popupExpiration = 0;

    @JsonProperty("PopupExpirationDate")
    private long popupExpirationDate = 0;

    @JsonProperty("Banner1")
    private String banner1;

    @JsonProperty("Banner2")
    private String banner2;

    /**
     * Raw JSON array text, not a list; getBanners decodes it into BannerData objects every time it
     * is called.
     */
    @JsonProperty("Banners")
    private String bannersString;

    @JsonProperty("BannerMobile")
    private String bannerMobile;

    @JsonProperty("BannersMobilesEvery")
    private int bannersMobilesEvery;

    @JsonProperty("LobbyClubLogo")
    private String lobbyClubLogo;

    @JsonProperty("TableClubLogo")
    private String tableClubLogo;

    @JsonProperty("Club")
    private String clubName;

    @JsonProperty("ClubDescription")
    private String clubDescription;

    @JsonProperty("WebShopCurrency")
    private int webShopCurrency = 0;

    @JsonProperty("EnableEmotikens")
    private boolean enableEmotikens;

    @JsonProperty("EnableEmojis")
    private boolean enableEmojis = false;

    @JsonProperty("EnableTickets")
    private boolean enableTickets = false;

    @JsonProperty("EnableCurrencyPackages")
    private boolean enableCurrencyPackages = false;

    @JsonProperty("ChargeExtraEmoticon")
    private boolean chargeExtraEmoticon;

    @JsonProperty("ExtraEmoticonCost")
    private int extraEmoticonCost;

    @JsonProperty("ExtraBubbleCost")
    private int extraBubbleCost;

    @JsonProperty("EnableShopGoods")
    private boolean enableShopGoods;

    @JsonProperty("PointsName")
    private String pointsName;

    @JsonProperty("ReinstallUrl")
    private String reinstallUrl;

    @JsonProperty("ReinstallDate")
    private String reinstallDate;

    @JsonProperty("EmailTemplates")
    private String emailTemplates;

    @JsonProperty("EmailRequired")
    private boolean emailRequired = false;

    @JsonProperty("EmailMustBeVerified")
    private boolean emailMustBeVerified = false;

    @JsonProperty("PointExchangeRatePoints")
    private int pointExchangeRatePoints = 0;

    @JsonProperty("PointExchangeRateValue")
    private int pointExchangeRateValue = 0;

    /**
     * The JSON key is BreakMinute while the field and getter use tournamentBreakMinutes, so a
     * search for one name will not find the other.
     */
    @JsonProperty("BreakMinute")
    private int tournamentBreakMinutes;

    /**
     * Kept as the raw integer from the server and converted to the enum only in getTrustLevel.
     */
    @JsonProperty("TrustLevel")
    private int trustLevel;

    @JsonProperty("SelfExclusion")
    private boolean selfExclusion = false;

    /**
     * Kept as text and compared against the literal "False" in isWithdrawalRequireVerification,
     * not parsed as a boolean.
     */
    @JsonProperty("WithdrawalRequireVerification")
    private String withdrawalRequireVerification;

    @JsonProperty("ChatDisabled")
    private boolean chatDisabled = false;

    @JsonProperty("ChatTextDisabled")
    private boolean chatTextDisabled = false;

    @JsonProperty("ChatTextBubbleDisabled")
    private boolean chatTextBubbleDisabled = false;

    @JsonProperty("ChatEmoticonsDisabled")
    private boolean chatEmoticonsDisabled = false;

    @JsonProperty("ChatSitoutPlayerCanChat")
    private boolean sitoutPlayerChatEnabled;

    @JsonProperty("ChatObserverCanChat")
    private boolean observerChatEnabled;

    @JsonProperty("ChatLobbyEnable")
    private boolean lobbyChatEnabled;

    @JsonProperty("ChatLobbyAdminOnly")
    private boolean lobbyChatAdminOnly;

    @JsonProperty("StakeFilterSetting")
    private String stakeFilterSetting;

    @JsonProperty("RegistrationUrl")
    private String registrationUrl;

    /**
     * Filled from the EmoDelay key; this class only passes the number through and applies no unit
     * or range check.
     */
    @JsonProperty("EmoDelay")
    private int emoticonDelayGlobal;

    @JsonProperty("EmoDelayPerPlayer")
    private int emoticonDelayPerPlayer;

    /**
     * The empty-string default means the getter and getLobbyDrawerSettings receive "" instead of
     * null when the key is absent.
     */
    @JsonProperty("PlayerPasswordRegex")
    private String playerPasswordRegex = "";

    @JsonProperty("PlayerPasswordRequirementsDescription")
    private String playerPasswordRequirementsDescription = "";

    @JsonProperty("ShowPrivateTablesInMainLobby")
    private boolean showPrivateTablesInMainLobby = false;

    /**
     * Raw JSON text for the RAFEnabled key, decoded by parseRafEnabled; decoding does not fill
     * rafEnabledList on its own.
     */
    @JsonProperty("RAFEnabled")
    private String rafEnabled;
    /**
     * Read by shouldHaveReferBonusesTab, and stays null until setRafEnabledList is called, so the
     * tab check returns false before then.
     */
    private List<BonusEnabled> rafEnabledList;

    /**
     * The key is FDBEnabled while the field uses fbd; parseFbdEnabled decodes this text for
     * setFbdEnabledList.
     */
    @JsonProperty("FDBEnabled")
    private String fbdEnabled;
    private List<BonusEnabled> fbdEnabledList;

    /**
     * JSON text holding a collection of rakeback levels, decoded element by element in
     * getRakebackLevelStructures.
     */
    @JsonProperty("RakebackLevelStructures")
    private String rakebackLevelStructures;

    /**
     * Not sent by the server; it starts true and changes only through setShowPopup.
     */
    private boolean showPopup = true;
    /**
     * Starts as a default instance so every delegating getter works before setSkinSettings runs;
     * passing null to that setter would make those getters throw NullPointerException.
     */
    private SkinSettingsData skinSettingsData = new SkinSettingsData();
    private SkinColorsData skinColorsData = new SkinColorsData();

    /**
     * Package-private and starts empty, so getCurrencyStakeInfo returns an empty list rather than
     * null until setStakesInfo replaces it.
     */
    List<CurrencyStakesInfo> stakesInfo = new ArrayList<>();

    /**
     * Only the exact string "False" turns verification off. Null, "false", "True" or any other
     * text all give true, so an absent key counts as requiring verification.
     */
    public boolean isWithdrawalRequireVerification() {
        return !"False".equals(withdrawalRequireVerification);
    }

    public int getTimeToPlayFast() {
        return timeToPlayFast;
    }

    public int getTimeToPlayNormal() {
        return timeToPlayNormal;
    }

    public boolean isEnablePoints() {
        return enablePoints;
    }

    public int getPlayMoneyGiven() {
        return playMoneyGiven;
    }

    public boolean isDisableCashier() {
        return disableCashier;
    }

    public int getVersion() {
        return version;
    }

    public String getWebSite() {
        return webSite;
    }

    public int getPort() {
        return port;
    }

    public String getPointsName() {
        return pointsName;
    }

    public String getEmailTemplates() {
        return emailTemplates;
    }

    public String getName() {
        return name;
    }

    public int getPointExchangeRatePoints() {
        return pointExchangeRatePoints;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getReinstallUrl() {
        return reinstallUrl;
    }

    public String getReinstallDate() {
        return reinstallDate;
    }

    public String getCurrencies() {
        return currencies;
    }

    public int getPointExchangeRateValue() {
        return pointExchangeRateValue;
    }

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getBannerMobile() {
        return bannerMobile;
    }

    public String getAddText() {
        return addText;
    }

    public String getAddLink() {
        return addLink;
    }

    public String getAddTextTournaments() {
        return addTextTournaments;
    }

    public String getWelcome() {
        return welcome;
    }

    public String getUrlLiveChat() {
        return urlLiveChat;
    }

    public String getUrlTOS() {
        return urlTOS;
    }

    public String getUrlWithdrawal() {
        return urlWithdrawal;
    }

    public String getUrlDeposit() {
        return urlDeposit;
    }

    public String getPopupBannerUrl() {
        return popupBannerUrl;
    }

    public String getPopupDescription() {
        return popupDescription;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public int getPopupIdTournament() {
        return popupIdTournament;
    }

    public long getPopupExpiration() {
        return popupExpiration;
    }

    public long getPopupExpirationDate() {
        return popupExpirationDate;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    /**
     * Lets client code hide the popup; the server data read by Jackson never changes this flag.
     */
    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    /**
     * Parses bannersString again on every call and returns a new list each time, so callers that
     * use it more than once should keep the result.
     */
    public List<BannerData> getBanners() {
        // The reader targets a List of BannerData, so the JSON text must be an array whose
        // elements match BannerData's properties.
        ObjectReader reader = JsonObjectMapper.getInstance().readerForListOf(BannerData.class);
        List<BannerData> banners;
        try {
            banners = reader.readValue(bannersString);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            // Both malformed JSON and an argument Jackson rejects end here; Collections.emptyList
            // is immutable, so callers must copy it before adding banners.
            banners = Collections.emptyList();
        }
        return banners;
    }

    public int getBannersMobilesEvery() {
        return bannersMobilesEvery;
    }

    public String getLobbyClubLogo() {
        return lobbyClubLogo;
    }

    public String getTableClubLogo() {
        return tableClubLogo;
    }

    public String getClubDescription() {
        return clubDescription;
    }

    public String getClubName() {
        return clubName;
    }

    public int getTournamentBreakMinutes() {
        return tournamentBreakMinutes;
    }

    public boolean areAccessLimitedTablesAtTop() {
        return skinSettingsData.accessLimitedTablesOnTop;
    }

    public boolean isShopDialogEnabled() {
        return skinSettingsData.isShopDialogEnabled;
    }

    public boolean isChatEnabled() {
        return !chatDisabled;
    }

    public boolean isEnableLogoutAfterInactivity() {
        return skinSettingsData.isEnableLogoutAfterInactivity;
    }

    public boolean isClubEnabled() {
        return skinSettingsData.isClubEnabled;
    }

    public boolean shouldHoldemCardsBeNextToEachOther() {
        return skinSettingsData.shouldHoldemCardsBeNextToEachOther;
    }

    public boolean isEmailMustBeVerified() {
        return emailMustBeVerified;
    }

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public boolean shouldHideCurrencySymbol() {
        return skinSettingsData.shouldHideCurrencySymbol;
    }

    public boolean shouldHavePlayNow() {
        return playNow;
    }

    public boolean shouldHaveRing() {
        return skinSettingsData.shouldHaveRing;
    }

    public boolean shouldHaveSitNGo() {
        return skinSettingsData.shouldHaveSitNGo;
    }

    public boolean shouldHaveSpinNGo() {
        return skinSettingsData.shouldHaveSpinNGo;
    }

    public boolean shouldHaveTournament() {
        return skinSettingsData.shouldHaveTournament;
    }

    public boolean shouldOpenWithdrawalURL() {
        return skinSettingsData.shouldOpenWithdrawalURL;
    }

    public boolean isBidKeyboardEnabled() {
        return skinSettingsData.enableBidKeyboard;
    }

    public boolean isSelfExclusion() {
        return selfExclusion;
    }

    public boolean isRakebackEnabled() {
        return skinSettingsData.rakebackEnabled;
    }

    /**
     * Converts the stored integer on every call; what comes back for a number with no matching
     * constant depends on TrustLevel.getByValue.
     */
    public TrustLevel getTrustLevel() {
        return TrustLevel.getByValue(trustLevel);
    }

    public boolean shouldHaveDeposit() {
        return skinSettingsData.shouldHaveDeposit;
    }

    public boolean shouldHaveWithdraw() {
        return skinSettingsData.shouldHaveWithdraw;
    }

    public boolean shouldHaveHistory() {
        return skinSettingsData.shouldHaveHistory;
    }

    public boolean shouldHaveTransfer() {
        return skinSettingsData.shouldHaveTransfer;
    }

    /**
     * Needs both the skin flag and the withdrawal verification check. For example, a skin flag of
     * true with WithdrawalRequireVerification set to "False" gives false, while an absent key with
     * the skin flag true gives true.
     */
    public boolean shouldHaveVerify() {
        return skinSettingsData.shouldHaveVerify && isWithdrawalRequireVerification();
    }

    public boolean shouldHaveTournamentInfoTab() {
        return skinSettingsData.shouldHaveTournamentInfoTab;
    }

    public boolean shouldHavePlayersAndPrizesTab() {
        return skinSettingsData.shouldHavePlayersAndPrizesTab;
    }

    public boolean shouldHaveTournamentTablesTab() {
        return skinSettingsData.shouldHaveTournamentTablesTab;
    }

    public boolean shouldHaveTournamentStructureTab() {
        return skinSettingsData.shouldHaveTournamentStructureTab;
    }

    public boolean shouldHaveGiftsRakeBackTab() {
        return skinSettingsData.shouldHaveGiftsRakeBackTab;
    }

    /**
     * Reads fbdEnabledList, which must first be stored through setFbdEnabledList; an unset list or
     * a currency that is not listed gives false.
     */
    public boolean shouldHaveGiftsBonusesTab(int currencyId) {
        return isBonusEnabled(fbdEnabledList, currencyId);
    }

    public boolean shouldHaveGiftsTicketsTab() {
        return skinSettingsData.shouldHaveGiftsTicketsTab;
    }

    /**
     * Same lookup as the bonuses tab but on the refer list. For currencyId 3 and a stored list
     * with entry (3, enabled), it returns true.
     */
    public boolean shouldHaveReferBonusesTab(int currencyId) {
        return isBonusEnabled(rafEnabledList, currencyId);
    }

    /**
     * Stores a list such as the one parseRafEnabled returns; later calls to
     * shouldHaveReferBonusesTab read this reference directly.
     */
    public void setRafEnabledList(List<BonusEnabled> rafEnabledList) {
        this.rafEnabledList = rafEnabledList;
    }

    /**
     * Stores a list such as the one parseFbdEnabled returns, for shouldHaveGiftsBonusesTab.
     */
    public void setFbdEnabledList(List<BonusEnabled> fbdEnabledList) {
        this.fbdEnabledList = fbdEnabledList;
    }

    public boolean shouldShowCashierTabTitleLandscape() {
        return skinSettingsData.showCashierTabTitleLandscape;
    }

    public boolean shouldShowCashierTabTitlePortrait() {
        return skinSettingsData.showCashierTabTitlePortrait;
    }

    public boolean shouldShowLobbyTabTitlePortrait() {
        return skinSettingsData.showLobbyTabTitlePortrait;
    }

    public boolean shouldShowLobbyTabTitleLandscape() {
        return skinSettingsData.showLobbyTabTitleLandscape;
    }

    public boolean shouldShowTournamentTabTitleLandscape() {
        return skinSettingsData.showTournamentTabTitleLandscape;
    }

    public boolean shouldShowTournamentTabTitlePortrait() {
        return skinSettingsData.showTournamentTabTitlePortrait;
    }

    public boolean shouldShowGiftsTabTitlePortrait() {
        return skinSettingsData.showGiftsTabTitlePortrait;
    }

    public boolean shouldShowGiftsTabTitleLandscape() {
        return skinSettingsData.showGiftsTabTitleLandscape;
    }

    public String getDefaultLanguage() {
        return skinSettingsData.defaultLanguage;
    }

    public List<LanguageData> getLanguages() {
        return skinSettingsData.languages;
    }

    public boolean isVersionBeta() {
        return skinSettingsData.isVersionBeta;
    }

    /**
     * Replaces the whole skin settings object, so every skin-backed getter, getLobbyDrawerSettings
     * and getShopConfig read the new values afterwards.
     */
    public void setSkinSettings(SkinSettingsData skinSettings) {
        this.skinSettingsData = skinSettings;
    }

    /**
     * Null is accepted here because getButtonColors checks for it and returns null instead of
     * throwing.
     */
    public void setSkinColors(SkinColorsData skinColors) {
        this.skinColorsData = skinColors;
    }

    public boolean shouldShowTableInfo() {
        return skinSettingsData.showTableInfo;
    }

    public boolean shouldShowTermsAndConditions() {
        return skinSettingsData.showTermsAndConditions;
    }

    public boolean isShowPotWithRakeAmount() {
        return skinSettingsData.showPotWithRakeAmount;
    }

    public boolean isShowCurrencyIcon() {
        return skinSettingsData.showCurrencyIcon;
    }

    public boolean shouldShortenNumbers() {
        return skinSettingsData.shouldShortenNumbers;
    }

    public boolean shouldShowForgotPassword() {
        return skinSettingsData.shouldShowForgotPassword;
    }

    public boolean shouldShowSignUp() {
        return skinSettingsData.shouldShowSignUp;
    }

    /**
     * A server registration URL that is non-empty wins over the skin's URL. A null or ""
     * RegistrationUrl falls back to skinSettingsData.webSignUpUrl.
     */
    public String getWebSignUpUrl() {
        return (registrationUrl == null || registrationUrl.isEmpty())
                ? skinSettingsData.webSignUpUrl
                : registrationUrl;
    }

    public String getTermsAndConditionsLink() {
        return skinSettingsData.termsAndConditionsLink;
    }

    public int getLogoutInactivityTime() {
        return skinSettingsData.logoutInactivityTimeMinutes;
    }

    public boolean shouldShowVerifiedStatus() {
        return skinSettingsData.shouldShowVerifiedStatus;
    }

    public boolean useBiometrics() {
        return skinSettingsData.useBiometrics;
    }

    public boolean shouldUseLocalAvatarUpload() {
        return skinSettingsData.useLocalAvatarUpload;
    }

    public boolean shouldUseServerAvatars() {
        return skinSettingsData.useServerAvatar;
    }

    public int getNumberOfServerAvatars() {
        return skinSettingsData.avatarCount;
    }

    public boolean isSitoutPlayerChatEnabled() {
        return sitoutPlayerChatEnabled;
    }

    public boolean isObserverChatEnabled() {
        return observerChatEnabled;
    }

    public boolean isLobbyChatEnabled() {
        return lobbyChatEnabled;
    }

    public boolean isLobbyChatEnabledAdminOnly() {
        return lobbyChatAdminOnly;
    }

    public String getStakeFilterSetting() {
        return stakeFilterSetting;
    }

    public List<CurrencyStakesInfo> getCurrencyStakeInfo() {
        return stakesInfo;
    }

    public void setStakesInfo(List<CurrencyStakesInfo> stakesInfo) {
        this.stakesInfo = stakesInfo;
    }

    /**
     * Builds a new object on each call and passes the current skinSettingsData reference together
     * with the password rules, so a later setSkinSettings is not reflected in objects made
     * earlier.
     */
    public LobbyDrawerSettings getLobbyDrawerSettings() {
        return new LobbyDrawerSettings(
                isSelfExclusion(),
                skinSettingsData,
                playerPasswordRegex,
                playerPasswordRequirementsDescription
        );
    }

    /**
     * Combines a skin flag with a server flag. A new instance is created on each call.
     */
    public LobbyFilterSettings getLobbyFilterSettings() {
        return new LobbyFilterSettings(
                skinSettingsData.showPrivacyFilter,
                showPrivateTablesInMainLobby
        );
    }

    public boolean getEnableTablesCount() {
        return skinSettingsData.enableTableCount;
    }

    public boolean getEnableRingCount() {
        return skinSettingsData.enableRingCount;
    }

    public boolean getEnableTournamentCount() {
        return skinSettingsData.enableTournamentCount;
    }

    public boolean getEnableIdlePlayersCount() {
        return skinSettingsData.enableIdlePlayersCount;
    }

    public boolean getEnableOnlinePlayersCount() {
        return skinSettingsData.enableOnlinePlayersCount;
    }

    public int getEmoticonDelayGlobal() {
        return emoticonDelayGlobal;
    }

    public int getEmoticonDelayPerPlayer() {
        return emoticonDelayPerPlayer;
    }

    public List<ContactData> getContacts() {
        return skinSettingsData.contacts;
    }

    /**
     * Turns each disabled flag into an enabled flag. For example, ChatTextDisabled true with
     * everything else false gives (false, true, true, true); the argument order must match the
     * ChatConfig constructor.
     */
    public ChatConfig getChatConfig() {
        return new ChatConfig(
                !chatTextDisabled,
                !chatTextBubbleDisabled,
                !chatEmoticonsDisabled,
                !chatDisabled
        );
    }

    public Boolean showLauncherLogo() {
        return skinSettingsData.showLauncherLogo;
    }

    /**
     * Passes this object itself, so the shop config can read both the skin settings and these
     * server fields.
     */
    public ShopConfig getShopConfig() {
        return new ShopConfig(skinSettingsData, this);
    }

    public boolean shouldShowPrivateTablesInMainLobby() {
        return showPrivateTablesInMainLobby;
    }

    /**
     * Returns the map held by skinColorsData rather than a copy, and null when the colors object
     * has been set to null.
     */
    public HashMap<String, ButtonColorsVariants> getButtonColors() {
        return skinColorsData != null ? skinColorsData.buttonColors : null;
    }

    public int getWebShopCurrency() {
        return webShopCurrency;
    }

    public boolean isEnableEmotikens() {
        return enableEmotikens;
    }

    public boolean isEnableEmojis() {
        return enableEmojis;
    }

    public boolean isEnableTickets() {
        return enableTickets;
    }

    public boolean isEnableCurrencyPackages() {
        return enableCurrencyPackages;
    }

    public boolean isEnableShopGoods() {
        return enableShopGoods;
    }

    /**
     * Decodes rakebackLevelStructures node by node on each call. For an array, elements() walks
     * its items; for an object, it walks the field values. A failure midway keeps the items
     * already added, so if the third of five elements fails to convert, the first two are
     * returned.
     */
    public List<RakebackLevelStructure> getRakebackLevelStructures() {
        List<RakebackLevelStructure> rakebackLevelStructureList = new ArrayList<>();

        try {
            // Any parse problem here, including text that is not JSON, jumps to the catch below,
            // and the method returns an empty list.
            JsonNode jsonNode = JsonObjectMapper.getInstance().readTree(rakebackLevelStructures);
            Iterator<JsonNode> rakebackLevelStructuresJsonList = jsonNode.elements();

            while (rakebackLevelStructuresJsonList.hasNext()) {
                JsonNode rakebackLevelStructureJson = rakebackLevelStructuresJsonList.next();
                // Stops iterating at the first null node, keeping whatever was collected before
                // it.
                if (rakebackLevelStructureJson == null) {
                    break;
                }

                // Each node must match RakebackLevelStructure's properties; a mismatch throws and
                // ends the loop through the catch.
                rakebackLevelStructureList.add(
                        JsonObjectMapper.getInstance().treeToValue(rakebackLevelStructureJson, RakebackLevelStructure.class));
            }

            rakebackLevelStructureList.size();

        } catch (Exception e) {
            // Only logs a warning; the caller gets no signal beyond a shorter or empty list.
            PokerLog.w("SettingsData", "Error while parsing rakebackLevelStructures:", e);
        }

        return rakebackLevelStructureList;
    }

    /**
     * Decodes the raw RAFEnabled text; the result is not stored, so pass it to setRafEnabledList
     * for the tab check to see it.
     */
    public List<BonusEnabled> parseRafEnabled() {
        return parseBonusEnabled(rafEnabled);
    }

    /**
     * Decodes the raw FDBEnabled text without storing it; setFbdEnabledList must receive the
     * result for shouldHaveGiftsBonusesTab to use it.
     */
    public List<BonusEnabled> parseFbdEnabled() {
        return parseBonusEnabled(fbdEnabled);
    }

    /**
     * Uses the same pattern as getBanners: a list reader for BonusEnabled, with an immutable empty
     * list when Jackson rejects the data or its JSON.
     */
    private List<BonusEnabled> parseBonusEnabled(String data) {
        ObjectReader reader = JsonObjectMapper.getInstance().readerForListOf(BonusEnabled.class);
        List<BonusEnabled> bonusEnabledList;
        try {
            bonusEnabledList = reader.readValue(data);
        } catch (JsonProcessingException | IllegalArgumentException e) {
            bonusEnabledList = Collections.emptyList();
        }
        return bonusEnabledList;
    }

    /**
     * The first entry whose currency matches decides the answer, so later duplicates are ignored.
     * With entries (1, false) and (1, true), currency 1 gives false. A null list or no match gives
     * false.
     */
    private boolean isBonusEnabled(List<BonusEnabled> list, int currencyId) {
        if (list != null) {
            for (BonusEnabled bonusEnabled : list) {
                if (bonusEnabled.getCurrencyId() == currencyId) {
                    return bonusEnabled.isEnabled();
                }
            }
        }
        return false;
    }

    public String getPlayerPasswordRegex() {
        return playerPasswordRegex;
    }

    public String getPlayerPasswordRequirementsDescription() {
        return playerPasswordRequirementsDescription;
    }

    public int getExtraEmoticonCost() {
        return extraEmoticonCost;
    }

    public int getExtraBubbleCost() {
        return extraBubbleCost;
    }

    public boolean isChargeExtraEmoticon() {
        return chargeExtraEmoticon;
    }
}
