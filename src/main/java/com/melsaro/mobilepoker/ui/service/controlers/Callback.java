package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * Marker of the interfaces a screen implements to be called back by the service's controllers.
 */
public interface Callback {
}
