/*
 * Base for the settings drawers. init finds the profile header views and the shop item, and wires
 * taps to open the member profile or the emotikens shop. updateMemberProfile and updateAvatar
 * store the avatar name and server address in shared fields, and showAvatar draws from those
 * fields, so init must run before either update. Subclasses add their own switches through
 * setOnPokerSwitchChangeListener.
 */
package com.melsaro.mobilepoker.ui.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.ui.memberProfile.MemberProfileActivity;
import com.melsaro.mobilepoker.ui.shop.emotikens.BuyEmotikensActivity;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerSwitch;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.ImageUtil;

/**
 * Base of the lobby and table settings drawers: the profile header (avatar R.id.navigation_avatar,
 * nickname R.id.navigation_nickname) and the shop item (R.id.navigation_item_shop).
 */
public abstract class SettingsViewController {

    /**
     * Also used later by showAvatar and openMemberProfile, so it must be set by init first.
     */
    protected StockActivity stockActivity;
    protected ImageView playerAvatarImageView;
    protected PokerTextView playerNickNameTextView;
    private View shopItem;
    /**
     * Kept so showAvatar can redraw from the most recent server address.
     */
    private String avatarServerUrl;
    /**
     * Changes only on a profile update or an approved upload.
     */
    private String avatar;

    public void init(StockActivity stockActivity) {
        this.stockActivity = stockActivity;
        playerAvatarImageView = stockActivity.findViewById(R.id.navigation_avatar);
        playerNickNameTextView = stockActivity.findViewById(R.id.navigation_nickname);
        shopItem = stockActivity.findViewById(R.id.navigation_item_shop);
        // The avatar and the nickname both open the same member profile screen.
        playerAvatarImageView.setOnClickListener(v -> openMemberProfile());
        playerNickNameTextView.setOnClickListener(v -> openMemberProfile());
        shopItem.setOnClickListener(v -> stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, BuyEmotikensActivity.class)));
    }

    /**
     * Shows the member's name and avatar; with showVerifiedStatus, where a withdrawal requires a
     * verified account, a verified member gets a mark next to the name.
     */
    public void updateMemberProfile(String serverHttp, MemberProfileMessageData profile, boolean withdrawalRequireVerification, boolean showVerifiedStatus) {
        avatarServerUrl = serverHttp;
        avatar = profile.getAvatar();
        playerNickNameTextView.setText(profile.getUsername());
        int verifiedIcon = showVerifiedStatus && withdrawalRequireVerification && profile.isVerified() ? R.drawable.base_verified_mark : 0;
        // Passing 0 clears the end drawable, so a mark from an earlier profile doesn't stay.
        playerNickNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, verifiedIcon, 0);
        showAvatar();
    }

    /**
     * A new avatar is shown once approved; until then the old one stays.
     */
    public void updateAvatar(AvatarUploadData avatarUploadData, String serverHttp) {
        // The server address is updated even when the upload isn't approved, but the shown image
        // changes only on approval.
        avatarServerUrl = serverHttp;
        if (avatarUploadData.isApproved()) {
            avatar = avatarUploadData.getAvatar();
            showAvatar();
        }
    }

    /**
     * Toggles only visibility; the click listener from init stays in place.
     */
    public void showShop(boolean show) {
        shopItem.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns the switch's two-argument listener into the one-argument PokerSwitchAction, so
     * subclasses only supply what happens on the new state.
     */
    protected void setOnPokerSwitchChangeListener(PokerSwitch pokerSwitch, PokerSwitchAction action) {
        pokerSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> action.onCheckedChanged(isChecked));
    }

    private void showAvatar() {
        // The default avatar is loaded with the activity's theme and passed along with the avatar
        // name and server address.
        Drawable defaultAvatar = ResourcesCompat.getDrawable(stockActivity.getResources(), R.drawable.avatar_default, stockActivity.getTheme());
        ImageUtil.setAvatarImage(avatar, avatarServerUrl, playerAvatarImageView, defaultAvatar);
    }

    private void openMemberProfile() {
        stockActivity.startPokerActivity(PokerActivityCreator.create(stockActivity, MemberProfileActivity.class));
    }

    /**
     * What a settings switch does when the user turns it on or off.
     */
    public interface PokerSwitchAction {
        /**
         * Receives the switch's new checked state each time it changes.
         */
        void onCheckedChanged(boolean isChecked);
    }
}
