/*
 * Describes one selectable bet-size button: its id, its phase (pre- or post-flop), a multiplier
 * and a label string. Static factories build the option lists for the spinner, and getButtonById
 * maps a stored id back to an option by rebuilding the matching list. Pre-flop ids run from 1000
 * to 1007 and post-flop ids from 2000 to 2005, so the two ranges never overlap. 1000 and 2000 are
 * the no-button entries, with multiplier 0, and all-in entries use -1.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.widget.PokerSpinner;

import java.util.ArrayList;
import java.util.List;

public class CustomizedPassiveButton extends PokerSpinner.PokerSpinnerItem {

  /**
   * Defaults reuse option ids: 1001 is BB, 1002 is 3BB, 1007 is pot, and the NL slot-3 value 1003
   * is 4BB.
   */
  public static final int DEFAULT_PRE_FLOP_BUTTON_1 = 1001;
  public static final int DEFAULT_PRE_FLOP_BUTTON_2 = 1002;
  public static final int DEFAULT_PRE_FLOP_BUTTON_3 = 1007;
  public static final int DEFAULT_PRE_FLOP_BUTTON_3_NL = 1003;

  public static final int PRE_FLOP_BUTTON_NO_BUTTON = 1000;
  public static final int PRE_FLOP_BUTTON_BB = 1001;
  public static final int PRE_FLOP_BUTTON_3BB = 1002;
  public static final int PRE_FLOP_BUTTON_4BB = 1003;
  public static final int PRE_FLOP_BUTTON_5BB = 1004;
  public static final int PRE_FLOP_BUTTON_10BB = 1005;
  public static final int PRE_FLOP_BUTTON_ALL_IN = 1006;
  public static final int PRE_FLOP_BUTTON_POT = 1007;

  /**
   * 2001 is half pot, 2002 two thirds, 2003 pot, and the NL slot-3 value 2005 is all-in.
   */
  public static final int DEFAULT_POST_FLOP_BUTTON_1 = 2001;
  public static final int DEFAULT_POST_FLOP_BUTTON_2 = 2002;
  public static final int DEFAULT_POST_FLOP_BUTTON_3 = 2003;
  public static final int DEFAULT_POST_FLOP_BUTTON_3_NL = 2005;

  public static final int POST_FLOP_BUTTON_NO_BUTTON = 2000;
  public static final int POST_FLOP_BUTTON_HALF_POT = 2001;
  public static final int POST_FLOP_BUTTON_TWO_THIRDS_OF_POT = 2002;
  public static final int POST_FLOP_BUTTON_POT = 2003;
  public static final int POST_FLOP_BUTTON_THREE_FOURTHS_OF_POT = 2004;
  public static final int POST_FLOP_BUTTON_ALL_IN = 2005;

  private final int id;
  private final ButtonType buttonType;
  private final double multiplier;
  private final int textResId;

  /**
   * The id and label also go to PokerSpinnerItem, which the spinner uses.
   */
  public CustomizedPassiveButton(int id, ButtonType buttonType, double multiplier, int textResId) {
    super(id, textResId);
    this.id = id;
    this.buttonType = buttonType;
    this.multiplier = multiplier;
    this.textResId = textResId;
  }

  @Override
  public int getId() {
    return id;
  }

  public double getMultiplier() {
    return multiplier;
  }

  public int getTextResId() {
    return textResId;
  }

  public ButtonType getButtonType() {
    return buttonType;
  }

  /**
   * Pot and all-in never appear together. true gives seven entries ending with all-in (1006), and
   * false gives seven ending with pot (1007).
   */
  public static List<CustomizedPassiveButton> getPreFlopButtonOptions(boolean isAllInAvailable) {
    List<CustomizedPassiveButton> preFlopOptions = new ArrayList<>();
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_NO_BUTTON, ButtonType.PRE_FLOP, 0, R.string.slash));
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_BB, ButtonType.PRE_FLOP, 2f, R.string.two_bb));
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_3BB, ButtonType.PRE_FLOP, 3f, R.string.three_bb));
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_4BB, ButtonType.PRE_FLOP, 4f, R.string.four_bb));
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_5BB, ButtonType.PRE_FLOP, 5f, R.string.five_bb));
    preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_10BB, ButtonType.PRE_FLOP, 10f, R.string.ten_bb));
    if (!isAllInAvailable) preFlopOptions.add(new CustomizedPassiveButton(PRE_FLOP_BUTTON_POT, ButtonType.PRE_FLOP, 1, R.string.pot));
    if (isAllInAvailable) preFlopOptions.add(getAllInButton(PRE_FLOP_BUTTON_ALL_IN, ButtonType.PRE_FLOP));
    return preFlopOptions;
  }

  /**
   * Five entries, or six with all-in. 3/4 pot (2004) is listed before pot (2003), so list order
   * differs from id order.
   */
  public static List<CustomizedPassiveButton> getPostFlopButtonOptions(boolean isAllInAvailable) {
    List<CustomizedPassiveButton> postFlopOptions = new ArrayList<>();
    postFlopOptions.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_NO_BUTTON, ButtonType.POST_FLOP, 0, R.string.slash));
    postFlopOptions.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_HALF_POT, ButtonType.POST_FLOP, 0.5f, R.string.half_pot));
    // This is the only exact double here; 0.5f and 0.75f are float literals widened without loss.
    postFlopOptions.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_TWO_THIRDS_OF_POT, ButtonType.POST_FLOP, 2.0 / 3.0, R.string.two_thirds_pot));
    postFlopOptions.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_THREE_FOURTHS_OF_POT, ButtonType.POST_FLOP, 0.75f, R.string.three_quarters_pot));
    postFlopOptions.add(new CustomizedPassiveButton(POST_FLOP_BUTTON_POT, ButtonType.POST_FLOP, 1, R.string.pot));
    if (isAllInAvailable) postFlopOptions.add(getAllInButton(POST_FLOP_BUTTON_ALL_IN, ButtonType.POST_FLOP));
    return postFlopOptions;
  }

  /**
   * Returns a new all-in entry whether or not all-in is offered in the lists.
   */
  public static CustomizedPassiveButton getPostFlopAllIn() {
    return getAllInButton(POST_FLOP_BUTTON_ALL_IN, ButtonType.POST_FLOP);
  }

  private static CustomizedPassiveButton getAllInButton(int buttonId, ButtonType buttonType) {
    // A multiplier of -1 marks all-in; there is no fixed multiple.
    return new CustomizedPassiveButton(buttonId, buttonType, -1, R.string.all_in);
  }

  /**
   * Builds a new list on every call and returns a new object, so two lookups of one id give equal
   * ids but different instances. Returns null when the id is not in the chosen list. For example,
   * 1007 returns null with isAllIn true, and a post-flop id returns null with isPreFlop true.
   */
  public static CustomizedPassiveButton getButtonById(int buttonId, boolean isPreFlop, boolean isAllIn) {
    List<CustomizedPassiveButton> customizedButtons = isPreFlop ? getPreFlopButtonOptions(isAllIn) :
        getPostFlopButtonOptions(isAllIn);
    for (CustomizedPassiveButton customizedButton : customizedButtons) {
      if (customizedButton.getId() == buttonId) {
        return customizedButton;
      }
    }
    return null;
  }
}
