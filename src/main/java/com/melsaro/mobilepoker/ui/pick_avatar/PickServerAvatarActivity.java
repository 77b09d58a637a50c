/*
 * Lets the user choose an avatar from those hosted on the server. A view controller matching the
 * screen orientation is created in createControllers and initialised with the server's HTTP
 * address. It is filled with avatar entries once the game service connects, with the count taken
 * from settings. When an avatar upload is confirmed, a short success toast is shown and the
 * activity closes.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import android.widget.Toast;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.model.AvatarImage;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;

import java.util.List;

public class PickServerAvatarActivity extends StockActivity implements ServerAvatarCallback {

	/**
	 * Starts as the Null controller so the field is never null before createControllers replaces
	 * it with the orientation-specific one.
	 */
	PickServerAvatarViewController pickServerAvatarViewController = new PickServerAvatarViewController.Null();

	@Override
	protected int getLayout(ScreenOrientation screenOrientation) {
		return R.layout.activity_pick_server_avatar;
	}

	@Override
	protected ThemeType getThemeType() {
		return ThemeType.THEME_WITH_ACTION_BAR;
	}

	@Override
	public void createControllers(ScreenOrientation screenOrientation) {
		super.createControllers(screenOrientation);
		if (screenOrientation.isAnyPortrait()) {
			pickServerAvatarViewController = new PortraitPickServerAvatarViewController();
		} else {
			pickServerAvatarViewController = new LandscapePickServerAvatarViewController();
		}
	}

	@Override
	public void initControllers(ScreenOrientation screenOrientation, PokerData pokerData) {
		super.initControllers(screenOrientation, pokerData);
		pickServerAvatarViewController.init(this, pokerData.getServerConfigData().getServerHttp());
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);
		// Runs on every service connection, so the avatar list is rebuilt after each reconnect.
		getAvatarsToDisplay(pokerData.getSettings().getNumberOfServerAvatars());
	}

	private void getAvatarsToDisplay(int avatarsNumber) {
		List<AvatarImage> avatarToDisplay = AvatarImage.getData(avatarsNumber);
		pickServerAvatarViewController.updateData(avatarToDisplay);
	}

	@Override
	protected String getPokerTitle() {
		return getString(R.string.pick_avatar);
	}

	@Override
	public void onAvatarUploaded(AvatarUploadData data) {
		PokerToast.showToast(this, getString(R.string.successfully_changed_avatar), Toast.LENGTH_SHORT);
		this.finish();
	}

}
