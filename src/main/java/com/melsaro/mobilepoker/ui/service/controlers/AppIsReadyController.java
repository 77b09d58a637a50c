/*
 * Stateless: each app-ready message becomes one onAppReady dispatch with nothing passed along.
 */
package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Tells the login screen that the server has made the app ready to use (code 2002).
 */
public class AppIsReadyController extends DefaultController<AppIsReadyCallback> {

    @Override
    protected void handleAppReadyToUse() {
        dispatchData(AppIsReadyCallback::onAppReady);
    }
}
