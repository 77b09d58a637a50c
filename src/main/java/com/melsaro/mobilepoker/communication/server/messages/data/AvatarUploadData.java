package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * Server answer to an avatar upload.
 */
public class AvatarUploadData implements Serializable {
}
