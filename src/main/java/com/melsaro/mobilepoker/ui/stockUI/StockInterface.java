/*
 * Both steps receive the orientation picked at creation, and only initControllers also receives
 * the service's data.
 */
package com.melsaro.mobilepoker.ui.stockUI;

import com.melsaro.mobilepoker.ui.service.data.PokerData;

/**
 * The two steps every screen runs once the game service is bound: build its controllers, then
 * fill them with the service's data.
 */
public interface StockInterface {

    void createControllers(ScreenOrientation screenOrientation);

    void initControllers(ScreenOrientation screenOrientation, PokerData pokerData);
}
