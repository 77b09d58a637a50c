package com.melsaro.mobilepoker.ui.table.controllers;

/**
 * The info button of the portrait table.
 */
public class RegularPortraitTableAdditionalInfoViewController extends TableInfoButtonViewController {
}
