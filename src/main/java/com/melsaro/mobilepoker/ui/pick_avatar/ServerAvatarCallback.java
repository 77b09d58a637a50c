/*
 * Callback a screen implements to hear the server's reply to an avatar change, with the upload
 * data returned.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;

/**
 * Told when the server has taken a new avatar.
 */
public interface ServerAvatarCallback extends Callback {
    void onAvatarUploaded(AvatarUploadData data);
}
