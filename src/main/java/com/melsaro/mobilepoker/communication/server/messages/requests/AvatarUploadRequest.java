/*
 * Builds the avatar message in one of two exclusive forms. create turns a Bitmap into text and
 * leaves the stock-avatar number null, while createServerAvatar sends only the number and leaves
 * the image null. Both go through the private constructor, which sets the AVATAR_UPLOAD type.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import android.graphics.Bitmap;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

import java.io.ByteArrayOutputStream;

/**
 * Uploads a picked image as the user's avatar: PNG bytes, Base64 encoded without line breaks; or
 * picks one of the server's stock avatars by its number.
 */
public class AvatarUploadRequest extends MessageRequest {

    @JsonProperty("Image")
    private final String image;
    /**
     * Boxed Integer so it can hold null in the picked-image form.
     */
    @JsonProperty("ServerAvatar")
    private final Integer serverAvatar;

    public static AvatarUploadRequest create(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect. The whole compressed image
        // is held in memory before encoding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // With NO_WRAP the text has no newline characters, so the JSON string value stays a single
        // unbroken line.
        return new AvatarUploadRequest(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP), null);
    }

    public static AvatarUploadRequest createServerAvatar(int avatarNumber) {
        return new AvatarUploadRequest(null, avatarNumber);
    }

    private AvatarUploadRequest(String image, Integer serverAvatar) {
        super(RequestType.AVATAR_UPLOAD.getValue());
        this.image = image;
        this.serverAvatar = serverAvatar;
    }
}
