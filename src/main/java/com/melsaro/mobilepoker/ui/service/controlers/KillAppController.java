/*
 * On the kill-application event, notifies every registered screen through KillAppCallback; it
 * holds no state and does nothing else.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

import android.content.Context;

/**
 * Tells the screens that the app is being closed. The service itself is stopped by
 * KillServiceController, which runs last.
 */
public class KillAppController extends DefaultController<KillAppCallback> {

    /**
     * The service passes itself; nothing here needs it.
     */
    public KillAppController(Context context) {
    }

    @Override
    protected void handleKillApplication() {
        dispatchData(KillAppCallback::onKillApplication);
    }
}
