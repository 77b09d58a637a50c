package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * The info button of the landscape table.
 */
public class LandscapeTableAdditionalInfoViewController extends TableInfoButtonViewController {
}
