/*
 * Sets the server avatar grid to five columns; everything else comes from the parent controller.
 */
package com.melsaro.mobilepoker.ui.pick_avatar;

/**
 * Server avatars in landscape: five to a row.
 */
public class LandscapePickServerAvatarViewController extends PickServerAvatarViewController {

    @Override
    protected int getSpanCount() {
        return 5;
    }
}
