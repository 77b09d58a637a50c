/*
 * Forwards each avatar upload result to the ServerAvatarCallback listeners with the server's data
 * object unchanged; no state is kept and no check is made.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.server.messages.data.AvatarUploadData;
import com.melsaro.mobilepoker.ui.pick_avatar.ServerAvatarCallback;

/**
 * Tells the server avatar picker that the chosen avatar was uploaded.
 */
public class ServerAvatarController extends DefaultController<ServerAvatarCallback> {

    @Override
    protected void handleAvatarUpload(AvatarUploadData data) {
        dispatchData(callback -> callback.onAvatarUploaded(data));
    }
}
