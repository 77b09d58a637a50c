package com.melsaro.mobilepoker.service;

import com.melsaro.mobilepoker.ui.service.GameService;

/**
 * The game service of the "standard" flavour: GameService as it is.
 */
public class FlavorGameService extends GameService {
}
