/*
 * Turns each local customize-skin request into an onSkinCustomized call on every callback. The
 * request's data is not passed on.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import com.melsaro.mobilepoker.communication.local.requests.messages.data.LocalCustomizeSkinData;

/**
 * Tells the screens drawn with the skin that the player has customized it.
 */
public class CustomizeSkinController extends DefaultController<CustomizeSkinCallback> {

    @Override
    protected void handleCustomizeSkin(LocalCustomizeSkinData localCustomizeSkinData) {
        dispatchData(callback -> callback.onSkinCustomized());
    }
}
