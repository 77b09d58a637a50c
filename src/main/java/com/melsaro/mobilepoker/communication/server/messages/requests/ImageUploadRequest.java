/*
 * Builds the IMAGE_UPLOAD message: the private constructor sets the type, then create stores the
 * two strings as given. Unlike AvatarUploadRequest, it does no encoding itself.
 */
package com.melsaro.mobilepoker.communication.server.messages.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsaro.mobilepoker.communication.server.MessageRequest;
import com.melsaro.mobilepoker.communication.server.messages.RequestType;

/**
 * Uploads the two pictures of the player's identity document (Base64).
 */
public class ImageUploadRequest extends MessageRequest {
    /**
     * Not final, because create assigns both images after construction; the caller must already
     * hold Base64 text.
     */
    @JsonProperty("Image1")
    private String image1;
    @JsonProperty("Image2")
    private String image2;

    public static ImageUploadRequest create(String image1, String image2) {
        ImageUploadRequest request = new ImageUploadRequest();
        request.image1 = image1;
        request.image2 = image2;
        return request;
    }

    private ImageUploadRequest() {
        super(RequestType.IMAGE_UPLOAD.getValue());
    }
}
