package com.melsaro.mobilepoker.communication.server.messages.data;

import java.io.Serializable;

/**
 * One lobby banner, parsed from the "Banners" setting.
 */
public class BannerData implements Serializable {
}
