/*
 * Builds the color sets for poker buttons from color resources. The map builder asks
 * makeButtonColorsFromXml for each of nine button types and keys each result by its
 * realButtonName. makeButtonColorsFromXml gets nine color resource IDs from getColorIntsForButton
 * in a fixed order, resolves each one through the given Resources, and fills a default, a pressed
 * and a disabled ButtonColor, each with a start, end and text color. The position of each ID in
 * that array is the only link between the two methods, so both must keep the same order.
 */
package com.melsaro.mobilepoker.theme;

import android.content.res.Resources;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColor;
import com.melsaro.mobilepoker.communication.server.messages.data.ButtonColorsVariants;
import com.melsaro.mobilepoker.ui.views.buttons.PokerButtonType;

import java.util.HashMap;

public class PokerButtonXmlColors {
  /**
   * Exactly nine entries are added, one per listed type. Looking up any other name returns null.
   * If two types ever had the same realButtonName, the later put would silently replace the
   * earlier one.
   */
  public static HashMap<String, ButtonColorsVariants> makeMapOfButtonColorsFromXml(
      final Resources themeResources) {
    // A new map is built on every call, so nothing is cached and each caller gets its own copy.
    HashMap<String, ButtonColorsVariants> buttonColorsVariantsHashMap = new HashMap<>();
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_LEFT_1.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_LEFT_1, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_LEFT_2.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_LEFT_2, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_LEFT_3.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_LEFT_3, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_LEFT_4.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_LEFT_4, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_RIGHT_1.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_RIGHT_1, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_RIGHT_2.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_RIGHT_2, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.TABLE_BUTTON_RIGHT_3.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.TABLE_BUTTON_RIGHT_3, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.MAIN_BUTTON.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.MAIN_BUTTON, themeResources));
    buttonColorsVariantsHashMap.put(
        PokerButtonType.ACCENT_BUTTON.realButtonName,
        makeButtonColorsFromXml(PokerButtonType.ACCENT_BUTTON, themeResources));
    return buttonColorsVariantsHashMap;
  }

  /**
   * Array layout: 0 and 1 are the default start and end, 2 and 3 the pressed start and end, 4 and
   * 5 the disabled start and end, and 6, 7 and 8 the default, pressed and disabled text colors.
   * The text colors come last, not next to their gradients.
   */
  public static ButtonColorsVariants makeButtonColorsFromXml(
      PokerButtonType pokerButtonType,
      final Resources themeResources) {
    // For a type that has no case in the switch this throws IllegalStateException, so this method
    // fails too, before any color is resolved.
    int[] colors = getColorIntsForButton(pokerButtonType);
    ButtonColorsVariants buttonColorsVariants = new ButtonColorsVariants();
    buttonColorsVariants.defaultButtonColor = new ButtonColor();
    // getColor turns a resource ID into an ARGB int using the Resources passed in, so the same IDs
    // can give different colors for another configuration. A missing ID throws
    // Resources.NotFoundException.
    buttonColorsVariants.defaultButtonColor.setStartColor(themeResources.getColor(colors[0]));
    buttonColorsVariants.defaultButtonColor.setEndColor(themeResources.getColor(colors[1]));
    // The default text color is at index 6, not index 2, which holds the pressed start.
    buttonColorsVariants.defaultButtonColor.setTextColor(themeResources.getColor(colors[6]));
    buttonColorsVariants.pressedButtonColor = new ButtonColor();
    buttonColorsVariants.pressedButtonColor.setStartColor(themeResources.getColor(colors[2]));
    buttonColorsVariants.pressedButtonColor.setEndColor(themeResources.getColor(colors[3]));
    // The pressed text color is at index 7, the second of the three text entries at the end.
    buttonColorsVariants.pressedButtonColor.setTextColor(themeResources.getColor(colors[7]));
    buttonColorsVariants.disabledButtonColor = new ButtonColor();
    buttonColorsVariants.disabledButtonColor.setStartColor(themeResources.getColor(colors[4]));
    buttonColorsVariants
        .disabledButtonColor
        .setEndColor(themeResources.getColor(colors[5]));
    // The disabled text color is at index 8, the last element of the array.
    buttonColorsVariants.disabledButtonColor.setTextColor(themeResources.getColor(colors[8]));

    return buttonColorsVariants;
  }

  private static int[] getColorIntsForButton(final PokerButtonType pokerButtonType) {
    // These are declared without initial values. Java accepts the return below only because every
    // case assigns all nine and the default case throws.
    int defaultStartColor, defaultEndColor, pressedStartColor, pressedEndColor;
    int disabledStartColor, disabledEndColor, defaultTextColor, pressedTextColor, disabledTextColor;
    // Switching on a null pokerButtonType throws NullPointerException before any case is reached.
    switch (pokerButtonType) {
      // Every case follows the same pattern: nine color IDs named after the button. A new button
      // type needs a case here and its own put in makeMapOfButtonColorsFromXml.
      case TABLE_BUTTON_LEFT_1:
        defaultStartColor = R.color.table_button_left_1_default_start;
        defaultEndColor = R.color.table_button_left_1_default_end;
        pressedStartColor = R.color.table_button_left_1_pressed_start;
        pressedEndColor = R.color.table_button_left_1_pressed_end;
        disabledStartColor = R.color.table_button_left_1_disabled_start;
        disabledEndColor = R.color.table_button_left_1_disabled_end;
        defaultTextColor = R.color.table_button_left_1_default_text;
        pressedTextColor = R.color.table_button_left_1_pressed_text;
        disabledTextColor = R.color.table_button_left_1_disabled_text;
        break;
      case TABLE_BUTTON_LEFT_2:
        defaultStartColor = R.color.table_button_left_2_default_start;
        defaultEndColor = R.color.table_button_left_2_default_end;
        pressedStartColor = R.color.table_button_left_2_pressed_start;
        pressedEndColor = R.color.table_button_left_2_pressed_end;
        disabledStartColor = R.color.table_button_left_2_disabled_start;
        disabledEndColor = R.color.table_button_left_2_disabled_end;
        defaultTextColor = R.color.table_button_left_2_default_text;
        pressedTextColor = R.color.table_button_left_2_pressed_text;
        disabledTextColor = R.color.table_button_left_2_disabled_text;
        break;
      case TABLE_BUTTON_LEFT_3:
        defaultStartColor = R.color.table_button_left_3_default_start;
        defaultEndColor = R.color.table_button_left_3_default_end;
        pressedStartColor = R.color.table_button_left_3_pressed_start;
        pressedEndColor = R.color.table_button_left_3_pressed_end;
        disabledStartColor = R.color.table_button_left_3_disabled_start;
        disabledEndColor = R.color.table_button_left_3_disabled_end;
        defaultTextColor = R.color.table_button_left_3_default_text;
        pressedTextColor = R.color.table_button_left_3_pressed_text;
        disabledTextColor = R.color.table_button_left_3_disabled_text;
        break;
      case TABLE_BUTTON_LEFT_4:
        defaultStartColor = R.color.table_button_left_4_default_start;
        defaultEndColor = R.color.table_button_left_4_default_end;
        pressedStartColor = R.color.table_button_left_4_pressed_start;
        pressedEndColor = R.color.table_button_left_4_pressed_end;
        disabledStartColor = R.color.table_button_left_4_disabled_start;
        disabledEndColor = R.color.table_button_left_4_disabled_end;
        defaultTextColor = R.color.table_button_left_4_default_text;
        pressedTextColor = R.color.table_button_left_4_pressed_text;
        disabledTextColor = R.color.table_button_left_4_disabled_text;
        break;
      case TABLE_BUTTON_RIGHT_1:
        defaultStartColor = R.color.table_button_right_1_default_start;
        defaultEndColor = R.color.table_button_right_1_default_end;
        pressedStartColor = R.color.table_button_right_1_pressed_start;
        pressedEndColor = R.color.table_button_right_1_pressed_end;
        disabledStartColor = R.color.table_button_right_1_disabled_start;
        disabledEndColor = R.color.table_button_right_1_disabled_end;
        defaultTextColor = R.color.table_button_right_1_default_text;
        pressedTextColor = R.color.table_button_right_1_pressed_text;
        disabledTextColor = R.color.table_button_right_1_disabled_text;
        break;
      case TABLE_BUTTON_RIGHT_2:
        defaultStartColor = R.color.table_button_right_2_default_start;
        defaultEndColor = R.color.table_button_right_2_default_end;
        pressedStartColor = R.color.table_button_right_2_pressed_start;
        pressedEndColor = R.color.table_button_right_2_pressed_end;
        disabledStartColor = R.color.table_button_right_2_disabled_start;
        disabledEndColor = R.color.table_button_right_2_disabled_end;
        defaultTextColor = R.color.table_button_right_2_default_text;
        pressedTextColor = R.color.table_button_right_2_pressed_text;
        disabledTextColor = R.color.table_button_right_2_disabled_text;
        break;
      case TABLE_BUTTON_RIGHT_3:
        defaultStartColor = R.color.table_button_right_3_default_start;
        defaultEndColor = R.color.table_button_right_3_default_end;
        pressedStartColor = R.color.table_button_right_3_pressed_start;
        pressedEndColor = R.color.table_button_right_3_pressed_end;
        disabledStartColor = R.color.table_button_right_3_disabled_start;
        disabledEndColor = R.color.table_button_right_3_disabled_end;
        defaultTextColor = R.color.table_button_right_3_default_text;
        pressedTextColor = R.color.table_button_right_3_pressed_text;
        disabledTextColor = R.color.table_button_right_3_disabled_text;
        break;
      // The main and accent buttons use resource names without the table_button prefix, but their
      // colors are laid out in the same nine slots.
      case MAIN_BUTTON:
        defaultStartColor = R.color.main_button_default_start;
        defaultEndColor = R.color.main_button_default_end;
        pressedStartColor = R.color.main_button_pressed_start;
        pressedEndColor = R.color.main_button_pressed_end;
        disabledStartColor = R.color.main_button_disabled_start;
        disabledEndColor = R.color.main_button_disabled_end;
        defaultTextColor = R.color.main_button_default_text;
        pressedTextColor = R.color.main_button_pressed_text;
        disabledTextColor = R.color.main_button_disabled_text;
        break;
      case ACCENT_BUTTON:
        defaultStartColor = R.color.accent_button_default_start;
        defaultEndColor = R.color.accent_button_default_end;
        pressedStartColor = R.color.accent_button_pressed_start;
        pressedEndColor = R.color.accent_button_pressed_end;
        disabledStartColor = R.color.accent_button_disabled_start;
        disabledEndColor = R.color.accent_button_disabled_end;
        defaultTextColor = R.color.accent_button_default_text;
        pressedTextColor = R.color.accent_button_pressed_text;
        disabledTextColor = R.color.accent_button_disabled_text;
        break;
      default:
        // Reached by any PokerButtonType constant that has no case above.
        throw new IllegalStateException("Not implemented!");
    }
    // This order must match the indices read in makeButtonColorsFromXml. For example, swapping the
    // first two entries would give each default gradient its end color at the start and its start
    // color at the end.
    return new int[]{
        defaultStartColor,
        defaultEndColor,
        pressedStartColor,
        pressedEndColor,
        disabledStartColor,
        disabledEndColor,
        defaultTextColor,
        pressedTextColor,
        disabledTextColor};
  }
}
