/*
 * Shows and edits the member's profile. It builds one text field per known profile form element,
 * checks edits against each element's regex and mandatory flag, and sends an update request; the
 * user can also change the avatar from the gallery or from a server list. On a fresh start the
 * profile and server address come from PokerData; after recreation they come from the saved
 * bundle, and shouldSetData chooses between the two. Typed values survive recreation because they
 * are copied into the element data before saving. A gallery bitmap is held until the game service
 * is alive, then sent once and cleared.
 */
package com.melsaro.mobilepoker.ui.memberProfile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.MemberProfileMessageData;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData;
import com.melsaro.mobilepoker.communication.server.messages.data.ProfileFormElementData.Element;
import com.melsaro.mobilepoker.communication.server.messages.data.SettingsData;
import com.melsaro.mobilepoker.communication.server.messages.data.UpdateProfileData;
import com.melsaro.mobilepoker.communication.server.messages.requests.AvatarUploadRequest;
import com.melsaro.mobilepoker.communication.server.messages.requests.UpdateProfileRequest;
import com.melsaro.mobilepoker.theme.ThemeType;
import com.melsaro.mobilepoker.ui.pick_avatar.PickServerAvatarActivity;
import com.melsaro.mobilepoker.ui.service.controlers.UpdateProfileCallback;
import com.melsaro.mobilepoker.ui.service.data.PokerData;
import com.melsaro.mobilepoker.ui.stockUI.PokerActivityCreator;
import com.melsaro.mobilepoker.ui.stockUI.ScreenOrientation;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButton;
import com.melsaro.mobilepoker.ui.views.text.PokerEditText;
import com.melsaro.mobilepoker.ui.views.widget.PokerToast;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.regex.Pattern;

public class MemberProfileActivity extends StockActivity implements UpdateProfileCallback {

	private final String TAG = MemberProfileActivity.class.getSimpleName();

	private static final String KEY_MEMBER_PROFILE = "member_profile_key";
	private static final String KEY_AVATAR = "avatar_key";

	private AppCompatImageView userAvatar;
	private PokerButton saveButton;
	private LinearLayout container;
	private PokerButton pickFromGalleryButton;
	private PokerButton pickFromServerButton;

	private String avatarServerUrl;
	private MemberProfileMessageData memberProfileMessageData;
	private ProgressBar progressBar;
	/**
	 * True only when the activity started without saved state. initControllers then loads data
	 * from PokerData; otherwise it keeps the values restored from the bundle.
	 */
	private boolean shouldSetData;

	/**
	 * Gallery image waiting to be uploaded. It is non-null only between the pick and the send, so
	 * a pick made while the service is down is sent later from onGameServiceConnected.
	 */
	private Bitmap bitmap = null;
	private static final int ACTIVITY_REQUEST_PICK_FILE = 0;

	@Override
	protected int getLayout(ScreenOrientation screenOrientation) {
		return R.layout.activity_member_profile;
	}

	@Override
	protected void initActivityViews(ScreenOrientation screenOrientation, Bundle savedInstanceState) {
		super.initActivityViews(screenOrientation, savedInstanceState);
		shouldSetData = savedInstanceState == null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_AVATAR, avatarServerUrl);
		// storeFormElementsData copies the current field text into each element's data. Restored
		// elements then have non-empty element data, which initMemberProfileData prefers over the
		// member profile value, so edits are not lost on rotation.
		outState.putSerializable(KEY_MEMBER_PROFILE, storeFormElementsData(memberProfileMessageData));
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		avatarServerUrl = savedInstanceState.getString(KEY_AVATAR);
		memberProfileMessageData = (MemberProfileMessageData) savedInstanceState.getSerializable(KEY_MEMBER_PROFILE);
	}

	@Override
	public void initControllers(ScreenOrientation screenOrientation, PokerData data) {
		super.initControllers(screenOrientation, data);

		// A null bundle means no restored values exist, so both fields must be filled from the
		// service data before the form is built.
		if (shouldSetData) {
			avatarServerUrl = data.getServerConfigData().getServerHttp();
			memberProfileMessageData = data.getMemberProfile();
		}

		initViews();
		initAvatarButtonsVisibility(data.getSettings());
		// Adds a field only for element tags not already in the container, so calling it again
		// does not duplicate fields.
		initMemberProfileData(memberProfileMessageData, avatarServerUrl);

		pickFromGalleryButton.setOnClickListener(view -> ImageUtil.openImagePicker(this, ACTIVITY_REQUEST_PICK_FILE));
		pickFromServerButton.setOnClickListener(view -> startPokerActivity(PokerActivityCreator.create(this, PickServerAvatarActivity.class)));
		// The lambda reads the field when clicked, not now, so a save after onProfileUpdated uses
		// the newest profile data.
		saveButton.setOnClickListener(view -> onSave(memberProfileMessageData));

	}

	@Override
	public void onProfileUpdated(MemberProfileMessageData data, String serverUrl) {
		progressBar.setVisibility(View.GONE);
		avatarServerUrl = serverUrl;
		memberProfileMessageData = data;
		initMemberProfileData(data, serverUrl);
		PokerToast.showToast(this, getString(R.string.profile_updated_msg), Toast.LENGTH_LONG);
	}

	@Override
	public void onAvatarUpload(boolean approved) {
		if (!approved) {
			PokerToast.showToast(this, getString(R.string.profile_avatar_waiting_approve_msg), Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == ACTIVITY_REQUEST_PICK_FILE) {
			if (resultCode == RESULT_OK) {
				// If the game service is not alive, the bitmap stays pending and
				// onGameServiceConnected sends it.
				bitmap = ImageUtil.getImageFromIntent(this, data);
				sendAvatarUploadRequest();
			}
		}
	}

	@Override
	protected void onGameServiceConnected(PokerData pokerData) {
		super.onGameServiceConnected(pokerData);
		sendAvatarUploadRequest();
	}

	/**
	 * Sends each picked bitmap at most once. Clearing it after the send stops a later service
	 * connection from uploading it again.
	 */
	private void sendAvatarUploadRequest() {
		if (isGameServiceAlive()) {
			if (this.bitmap != null) {
				sendMessage(AvatarUploadRequest.create(this.bitmap));
				this.bitmap = null;
			}
		}
	}

	@Override
	protected ThemeType getThemeType() {
		return ThemeType.THEME_WITH_ACTION_BAR;
	}

	@Override
	protected String getPokerTitle() {
		return getString(R.string.member_profile);
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.update_progressBar);
		userAvatar = (AppCompatImageView) findViewById(R.id.user_avatar);
		saveButton = (PokerButton) findViewById(R.id.saveButton);
		pickFromGalleryButton = (PokerButton) findViewById(R.id.pickFromGalleryButton);
		pickFromServerButton = (PokerButton) findViewById(R.id.pickFromServerButton);
		container = (LinearLayout) findViewById(R.id.user_data_container);
	}

	private void initAvatarButtonsVisibility(SettingsData settingsData) {
		pickFromServerButton.setVisibility(settingsData.shouldUseServerAvatars() ? View.VISIBLE : View.GONE);
		pickFromGalleryButton.setVisibility(settingsData.shouldUseLocalAvatarUpload() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets the avatar and the save button's visibility, then creates a PokerEditText for each
	 * non-UNKNOWN element. Each field is tagged with its element name, which onSave and
	 * storeFormElementsData use to find it. Non-empty element data, such as values restored after
	 * rotation, wins over the value read from the member profile. Read-only elements get a
	 * disabled field.
	 */
	private void initMemberProfileData(MemberProfileMessageData profileMessageData, String serverUrl) {

		Drawable defaultDrawable = getResources().getDrawable(R.drawable.avatar_default);
		ImageUtil.setAvatarImage(profileMessageData.getAvatar(), serverUrl, userAvatar, defaultDrawable);
		saveButton.setVisibility(getSaveButtonVisibility(profileMessageData));

		// Position of the last element in the list. Its field gets the Done key and the others get
		// Next; with four elements MAX_INDEX is 3.
		final int MAX_INDEX = profileMessageData.getProfileFormElements().size() - 1;

		for (int i = 0; i < profileMessageData.getProfileFormElements().size(); i++) {
			ProfileFormElementData elementData = profileMessageData.getProfileFormElements().get(i);

			if (elementData.getElement() != Element.UNKNOWN && container.findViewWithTag(elementData.getElement().getElementName()) == null) {
				String dataUsed = (elementData.getElementData().isEmpty()) ? elementData.getMemberProfileElementData(profileMessageData) : elementData.getElementData();

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				int topMargin = (int) getResources().getDimension(R.dimen.padding_normal);
				params.setMargins(0, topMargin, 0, 0);

				PokerEditText editText = new PokerEditText(this);
				editText.setLayoutParams(params);
				editText.setTag(elementData.getElement().getElementName());
				editText.setEnabled(!elementData.isReadOnly());
				editText.setHint(elementData.getElement().getHint());
				editText.setText(dataUsed);
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
				editText.setImeOptions((i == MAX_INDEX) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);

				container.addView(editText);
			}
		}
	}

	/**
	 * Visible as soon as one non-UNKNOWN element is editable. An empty list, or one with only
	 * read-only or UNKNOWN elements, leaves the button GONE.
	 */
	private int getSaveButtonVisibility(MemberProfileMessageData profileMessageData) {
		int visibility = View.GONE;
		for (ProfileFormElementData profile : profileMessageData.getProfileFormElements()) {
			if (profile.getElement() == Element.UNKNOWN) {
				continue;
			}

			if (!profile.isReadOnly()) {
				visibility = View.VISIBLE;
				break;
			}
		}

		return visibility;
	}

	/**
	 * Walks the editable known elements and reads each field's trimmed text. It stops at the first
	 * invalid value without sending anything. Only when every value passes does it show the
	 * progress bar and send one update request built from all of them.
	 */
	private void onSave(MemberProfileMessageData profileMessageData) {
		UpdateProfileData.Builder builder = new UpdateProfileData.Builder();

		for (ProfileFormElementData profile : profileMessageData.getProfileFormElements()) {
			if (profile.isReadOnly() || profile.getElement() == Element.UNKNOWN) {
				continue;
			}

			// Compiled before the check for every element; handleInvalidInput ignores the pattern
			// when the regex is empty.
			Pattern pattern = Pattern.compile(profile.getRegex());
			PokerEditText editText = (PokerEditText) container.findViewWithTag(profile.getElement().getElementName());
			String data = editText.getText().toString().trim();

			if (handleInvalidInput(profile, data, pattern)) {
				return;
			}

			profile.buildData(builder, data);
		}

		progressBar.setVisibility(View.VISIBLE);
		sendMessage(UpdateProfileRequest.updateProfile(builder));

	}

	/**
	 * Returns true after showing a toast. The regex check runs before the mandatory check, so an
	 * empty value that the regex rejects shows the format error, not the empty error. An empty
	 * value with no regex on a mandatory element shows the empty error.
	 */
	private boolean handleInvalidInput(ProfileFormElementData profile, String data, Pattern pattern) {
		if (!profile.getRegex().isEmpty() && !pattern.matcher(data).matches()) {
			PokerToast.showToast(this, profile.getElement().getFormatError(this), Toast.LENGTH_LONG);
			return true;
		}

		if (profile.isMandatory() && data.isEmpty()) {
			PokerToast.showToast(this, profile.getElement().getEmptyError(this), Toast.LENGTH_LONG);
			return true;
		}
		return false;
	}

	/**
	 * Changes the passed elements in place and returns the same object. Elements without a field,
	 * such as UNKNOWN ones, keep their previous data.
	 */
	private MemberProfileMessageData storeFormElementsData(MemberProfileMessageData profileMessageData) {
		for (ProfileFormElementData profile : profileMessageData.getProfileFormElements()) {
			PokerEditText editText = (PokerEditText) container.findViewWithTag(profile.getElement().getElementName());
			if (editText != null) {
				profile.setElementData(editText.getText().toString().trim());
			}
		}
		return profileMessageData;
	}
}
