package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * Buy-chips (or rebuy) button of the landscape table, in the bar at its left.
 */
public class LandscapeBuyChipsViewController extends BuyChipsButtonViewController {
}
