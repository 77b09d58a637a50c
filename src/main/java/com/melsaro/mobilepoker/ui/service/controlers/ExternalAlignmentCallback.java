package com.melsaro.mobilepoker.ui.service.controlers;

/**
 * The external alignment was switched on or off, or its page is to be opened.
 */
public interface ExternalAlignmentCallback extends Callback {
    void onExternalAlignment(boolean externalAlignment);

    void openExternalAlignmentUrl(String url);
}
