/*
 * Holds one skin's client settings as flat public fields. Jackson maps each field to and from JSON
 * by the key in its annotation. Most entries are feature or layout switches; a few carry links, a
 * language, counts and lists of nested entries. A key missing from incoming JSON leaves its field
 * at its initializer, so the declared values act as defaults: booleans without one stay false, and
 * strings without one stay null.
 */
package com.melsaro.mobilepoker.communication.server.messages.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the implicit no-argument constructor, which runs every field initializer before
 * Jackson sets the keys it finds. Java serialization of this object also writes the list contents,
 * so each list element must itself be serializable.
 */
public class SkinSettingsData implements Serializable {
    @JsonProperty("isVersionBeta")
    public boolean isVersionBeta;
    @JsonProperty("leaderboardLink")
    public String  leaderboardLink;
    @JsonProperty("termsAndConditionsLink")
    public String  termsAndConditionsLink;
    @JsonProperty("showTermsAndConditions")
    public boolean showTermsAndConditions;
    @JsonProperty("showTournamentTabTitleLandscape")
    public boolean showTournamentTabTitleLandscape;
    @JsonProperty("showTournamentTabTitlePortrait")
    public boolean showTournamentTabTitlePortrait;
    @JsonProperty("showLobbyTabTitleLandscape")
    public boolean showLobbyTabTitleLandscape;
    @JsonProperty("showLobbyTabTitlePortrait")
    public boolean showLobbyTabTitlePortrait;
    @JsonProperty("showGiftsTabTitleLandscape")
    public boolean showGiftsTabTitleLandscape;
    @JsonProperty("showGiftsTabTitlePortrait")
    public boolean showGiftsTabTitlePortrait;
    @JsonProperty("showCashierTabTitleLandscape")
    public boolean showCashierTabTitleLandscape;
    @JsonProperty("showCashierTabTitlePortrait")
    public boolean showCashierTabTitlePortrait;
    @JsonProperty("showTableInfo")
    public boolean showTableInfo;
    @JsonProperty("accessLimitedTablesOnTop")
    public boolean accessLimitedTablesOnTop;
    @JsonProperty("showPotWithRakeAmount")
    public boolean showPotWithRakeAmount;
    @JsonProperty("enableBidKeyboard")
    public boolean enableBidKeyboard;
    @JsonProperty("shouldOpenWithdrawalURL")
    public boolean shouldOpenWithdrawalURL;
    @JsonProperty("shouldHaveSitNGo")
    public boolean shouldHaveSitNGo;
    @JsonProperty("shouldHaveTournament")
    public boolean shouldHaveTournament;
    @JsonProperty("shouldHaveRing")
    public boolean shouldHaveRing;
    @JsonProperty("shouldHoldemCardsBeNextToEachOther")
    public boolean shouldHoldemCardsBeNextToEachOther;
    @JsonProperty("shouldHideCurrencySymbol")
    public boolean shouldHideCurrencySymbol;
    /**
     * Absent from the JSON means false. It is sent separately from the minute count below, which
     * keeps its own default either way.
     */
    @JsonProperty("isEnableLogoutAfterInactivity")
    public boolean isEnableLogoutAfterInactivity;
    @JsonProperty("shouldHavePlayersAndPrizesTab")
    public boolean shouldHavePlayersAndPrizesTab;
    @JsonProperty("shouldHaveTournamentStructureTab")
    public boolean shouldHaveTournamentStructureTab;
    @JsonProperty("shouldHaveTournamentTablesTab")
    public boolean shouldHaveTournamentTablesTab;
    @JsonProperty("shouldHaveTournamentInfoTab")
    public boolean shouldHaveTournamentInfoTab;
    @JsonProperty("shouldShortenNumbers")
    public boolean shouldShortenNumbers;
    @JsonProperty("shouldHaveGiftsTicketsTab")
    public boolean shouldHaveGiftsTicketsTab;
    @JsonProperty("shouldHaveGiftsRakeBackTab")
    public boolean shouldHaveGiftsRakeBackTab;
    @JsonProperty("shouldHaveSpinNGo")
    public boolean shouldHaveSpinNGo;
    @JsonProperty("shouldHaveHistory")
    public boolean shouldHaveHistory;
    @JsonProperty("shouldHaveTransfer")
    public boolean shouldHaveTransfer;
    @JsonProperty("shouldHaveDeposit")
    public boolean shouldHaveDeposit;
    @JsonProperty("shouldHaveWithdraw")
    public boolean shouldHaveWithdraw;
    @JsonProperty("shouldHaveVerify")
    public boolean shouldHaveVerify;
    @JsonProperty("isShopDialogEnabled")
    public boolean isShopDialogEnabled;
    @JsonProperty("isClubEnabled")
    public boolean isClubEnabled;
    /**
     * Stays "en" when the key is absent; an explicit JSON null replaces it with null.
     */
    @JsonProperty("defaultLanguage")
    public String  defaultLanguage = "en";
    @JsonProperty("showCurrencyIcon")
    public boolean showCurrencyIcon = true;
    @JsonProperty("shouldShowForgotPassword")
    public boolean shouldShowForgotPassword = true;
    @JsonProperty("shouldShowSignUp")
    public boolean shouldShowSignUp = true;
    /**
     * Whole minutes. When the key is absent the value stays 120, that is two hours.
     */
    @JsonProperty("logoutInactivityTimeMinutes")
    public int     logoutInactivityTimeMinutes = 120;
    @JsonProperty("webSignUpUrl")
    public String  webSignUpUrl;
    @JsonProperty("shouldShowVerifiedStatus")
    public boolean shouldShowVerifiedStatus = true;
    @JsonProperty("useBiometrics")
    public boolean useBiometrics            = true;
    /**
     * An absent key leaves 15.
     */
    @JsonProperty("avatarCount")
    public int     avatarCount              = 15;
    @JsonProperty("useLocalAvatarUpload")
    public boolean useLocalAvatarUpload     = true;
    @JsonProperty("useServerAvatar")
    public boolean useServerAvatar          = true;
    @JsonProperty("showChangeSkin")
    public boolean showChangeSkin           = true;
    @JsonProperty("showAbout")
    public boolean showAbout                = true;
    @JsonProperty("showPrivacyFilter")
    public boolean showPrivacyFilter        = true;
    @JsonProperty("enableTableCount")
    public boolean enableTableCount         = true;
    @JsonProperty("enableRingCount")
    public boolean enableRingCount          = true;
    @JsonProperty("enableTournamentCount")
    public boolean enableTournamentCount    = true;
    @JsonProperty("enableIdlePlayersCount")
    public boolean enableIdlePlayersCount   = true;
    @JsonProperty("enableOnlinePlayersCount")
    public boolean enableOnlinePlayersCount = true;

    /**
     * From here the false defaults are written out, though a boolean field would be false without
     * them.
     */
    @JsonProperty("showLeaderboard")
    public boolean showLeaderboard  = false;
    @JsonProperty("showContactUs")
    public boolean showContactUs    = false;
    /**
     * Starts as an empty list, so an absent key gives no entries rather than null. Under Jackson's
     * default null handling, an explicit JSON null still stores null here.
     */
    @JsonProperty("contacts")
    public List<ContactData> contacts   = new ArrayList<>();
    @JsonProperty("shouldShowChangePassword")
    public boolean shouldShowChangePassword = true;
    @JsonProperty("rakebackEnabled")
    public boolean rakebackEnabled = false;
    @JsonProperty("cardSortingEnabled")
    public boolean cardSortingEnabled = false;
    /**
     * A Boolean object rather than a primitive, so unlike its neighbours it can hold null when the
     * JSON sends null. Readers need a null check before unboxing it.
     */
    @JsonProperty("showLauncherLogo")
    public Boolean showLauncherLogo = false;
    @JsonProperty("languages")
    public List<LanguageData> languages = new ArrayList<>();
    /**
     * Defaults to true, unlike the per-orientation cashier tab title switches, which default to
     * false.
     */
    @JsonProperty("showCashier")
    public boolean showCashier = true;
    /**
     * The JSON key is emoticonRedirectionButtons while the field is emoticonRedirectButtons. The
     * annotation, not the field name, sets the key on the wire, so renaming the field leaves the
     * JSON unchanged.
     */
    @JsonProperty("emoticonRedirectionButtons")
    public List<EmoticonRedirectButton> emoticonRedirectButtons = new ArrayList<>();
    @JsonProperty("showCustomizeButtons")
    public boolean showCustomizeButtons = false;
}
