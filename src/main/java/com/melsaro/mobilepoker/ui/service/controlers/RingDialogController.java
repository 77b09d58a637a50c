package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Takes no data and serves no callback type of its own; every event keeps DefaultController's
 * default, which does nothing.
 */
public class RingDialogController extends DefaultController<Callback> {
}
