/*
 * Snapshot of the drawer options. The constructor copies every flag out of SkinSettingsData once,
 * so later changes to that object do not reach an existing instance, and the getters only read.
 */
package com.melsaro.mobilepoker.model;

import com.melsaro.mobilepoker.communication.server.messages.data.SkinSettingsData;

/**
 * What the settings drawer offers, taken from the skin settings and the server's password rules
 * when the drawer is set up.
 */
public class LobbyDrawerSettings {
    /**
     * Comes from the caller's own flag, not from the skin settings.
     */
    private final boolean showSelfExclude;
    private final boolean showLeaderboard;
    /**
     * Taken from leaderboardLink, independently of showLeaderboard, so it is meaningful only when
     * that flag is on.
     */
    private final String leaderboardUrl;
    private final boolean showContactUs;
    private final boolean showAbout;
    private final boolean showChangeSkin;
    /**
     * Taken from shouldShowChangePassword.
     */
    private final boolean showChangePassword;
    private final boolean showCashier;
    private final boolean showCustomizeButtons;
    private final boolean cardSortingEnabled;
    /**
     * The pattern a new password must match; it is passed in together with its human-readable
     * description.
     */
    private final String changePasswordRegex;
    private final String changePasswordDescription;

    public LobbyDrawerSettings(boolean selfExclusion, SkinSettingsData skinSettings, String changePasswordRegex,
                               String changePasswordDescription) {
        this.showSelfExclude = selfExclusion;
        this.showLeaderboard = skinSettings.showLeaderboard;
        this.leaderboardUrl = skinSettings.leaderboardLink;
        this.showContactUs = skinSettings.showContactUs;
        this.showAbout = skinSettings.showAbout;
        this.showChangeSkin = skinSettings.showChangeSkin;
        this.showChangePassword = skinSettings.shouldShowChangePassword;
        this.showCashier = skinSettings.showCashier;
        this.showCustomizeButtons = skinSettings.showCustomizeButtons;
        // The only flag here that enables a feature rather than showing a drawer entry.
        this.cardSortingEnabled = skinSettings.cardSortingEnabled;
        this.changePasswordRegex = changePasswordRegex;
        this.changePasswordDescription = changePasswordDescription;
    }

    public boolean isShowSelfExclude() {
        return showSelfExclude;
    }

    public boolean isShowLeaderboard() {
        return showLeaderboard;
    }

    public String getLeaderboardUrl() {
        return leaderboardUrl;
    }

    public boolean isShowContactUs() {
        return showContactUs;
    }

    public boolean isShowAbout() {
        return showAbout;
    }

    public boolean isShowChangeSkin() {
        return showChangeSkin;
    }

    public boolean isShowChangePassword() {
        return showChangePassword;
    }

    public boolean isShowCashier() {
        return showCashier;
    }

    public boolean isShowCustomizeButtons() {
        return showCustomizeButtons;
    }

    public boolean isCardSortingEnabled() {
        return cardSortingEnabled;
    }

    public String getChangePasswordRegex() {
        return changePasswordRegex;
    }

    public String getChangePasswordDescription() {
        return changePasswordDescription;
    }
}
