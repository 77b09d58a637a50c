package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * Buy-chips (or rebuy) button of the portrait table, in its top bar.
 */
public class RegularPortraitBuyChipsViewController extends BuyChipsButtonViewController {
}
