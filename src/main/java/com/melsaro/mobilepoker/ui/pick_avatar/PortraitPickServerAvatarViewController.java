/*
 * Sets the server avatar grid to three columns; everything else comes from the parent controller.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

/**
 * Server avatars in portrait: three to a row.
 */
public class PortraitPickServerAvatarViewController extends PickServerAvatarViewController {

    @Override
    protected int getSpanCount() {
        return 3;
    }
}
