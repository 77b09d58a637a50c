package com.melsaro.mobilepoker.communication.server.messages.requests;

import android.graphics.Bitmap;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.io.ByteArrayOutputStream;

/**
 * Uploads a picked image as the user's avatar: PNG bytes, Base64 encoded without line breaks.
 */
public class AvatarUploadRequest extends MessageRequest {

    @JsonProperty("Image")
    private final String image;

    public static AvatarUploadRequest create(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new AvatarUploadRequest(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }

    private AvatarUploadRequest(String image) {
        super(RequestType.AVATAR_UPLOAD.getValue());
        this.image = image;
    }
}
