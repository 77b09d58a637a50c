/*
 * Overrides only handleKillService, so every other event gets DefaultController's own handling;
 * stopping the GameService it was built with is its whole job.
 */
package com.melsaro.mobilepoker.ui.service.maincontrolers;

import com.melsaro.mobilepoker.ui.service.GameService;
import com.melsaro.mobilepoker.ui.service.controlers.Callback;
import com.melsaro.mobilepoker.ui.service.controlers.DefaultController;

/**
 * Stops the service when the app is killed. It is the last controller, so every other one has
 * handled the kill first.
 */
public class KillServiceController extends DefaultController<Callback> {

    private final GameService gameService;

    public KillServiceController(GameService gameService) {
        this.gameService = gameService;
    }

    @Override
    protected void handleKillService() {
        gameService.stop();
    }
}
