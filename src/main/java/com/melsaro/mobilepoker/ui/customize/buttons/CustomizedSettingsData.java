/*
 * Holds the twelve button ids picked for the pre-flop and post-flop action rows: a plain set and
 * an Nl set of three each per street. An instance comes either from the stored choices through
 * fetchData or from the CustomizedPassiveButton defaults through createDefault. Nothing changes
 * its fields afterwards. The ...Id getters hand back the raw ints, while the matching object
 * getters turn each id into a CustomizedPassiveButton by calling getButtonById with two flags:
 * true for pre-flop as the second argument, and true for the Nl set as the third.
 */
package com.melsaro.mobilepoker.ui.customize.buttons;

import android.content.Context;

import com.melsaro.mobilepoker.model.BaseObject;

public class CustomizedSettingsData extends BaseObject
{
    /**
     * Each field holds a button id that the object getters below pass to
     * CustomizedPassiveButton.getButtonById; being final, the values are fixed for the life of the
     * object.
     */
    private final int preFlopNlButton1;
    private final int preFlopNlButton2;
    private final int preFlopNlButton3;
    private final int preFlopButton1;
    private final int preFlopButton2;
    private final int preFlopButton3;
    private final int postFlopButton1;
    private final int postFlopButton2;
    private final int postFlopButton3;
    private final int postFlopNlButton1;
    private final int postFlopNlButton2;
    private final int postFlopNlButton3;

    /**
     * Private so instances come only from fetchData or createDefault. Parameter order is pre-flop
     * Nl 1 to 3, plain pre-flop 1 to 3, plain post-flop 1 to 3, then post-flop Nl 1 to 3; all
     * twelve are ints, so a swapped argument in either factory still compiles and silently puts a
     * button in the wrong slot.
     */
    private CustomizedSettingsData(int preFlopNlButton1,
                                   int preFlopNlButton2,
                                   int preFlopNlButton3,
                                   int preFlopButton1,
                                   int preFlopButton2,
                                   int preFlopButton3,
                                   int postFlopButton1,
                                   int postFlopButton2,
                                   int postFlopButton3,
                                   int postFlopNlButton1,
                                   int postFlopNlButton2,
                                   int postFlopNlButton3)
    {
        this.preFlopNlButton1 = preFlopNlButton1;
        this.preFlopNlButton2 = preFlopNlButton2;
        this.preFlopNlButton3 = preFlopNlButton3;
        this.preFlopButton1 = preFlopButton1;
        this.preFlopButton2 = preFlopButton2;
        this.preFlopButton3 = preFlopButton3;
        this.postFlopButton1 = postFlopButton1;
        this.postFlopButton2 = postFlopButton2;
        this.postFlopButton3 = postFlopButton3;
        this.postFlopNlButton1 = postFlopNlButton1;
        this.postFlopNlButton2 = postFlopNlButton2;
        this.postFlopNlButton3 = postFlopNlButton3;
    }

    /**
     * Reads all twelve stored choices through CustomizePreferences with the given context and
     * freezes them into one object, so later preference changes are not seen until fetchData is
     * called again. The getter order here must match the constructor's parameter order.
     */
    public static CustomizedSettingsData fetchData(Context context)
    {
        return new CustomizedSettingsData(CustomizePreferences.getPreFlopNlButton1(context),
                CustomizePreferences.getPreFlopNlButton2(context),
                CustomizePreferences.getPreFlopNlButton3(context),
                CustomizePreferences.getPreFlopButton1(context),
                CustomizePreferences.getPreFlopButton2(context),
                CustomizePreferences.getPreFlopButton3(context),
                CustomizePreferences.getPostFlopButton1(context),
                CustomizePreferences.getPostFlopButton2(context),
                CustomizePreferences.getPostFlopButton3(context),
                CustomizePreferences.getPostFlopNlButton1(context),
                CustomizePreferences.getPostFlopNlButton2(context),
                CustomizePreferences.getPostFlopNlButton3(context));
    }

    // Pre-flop button ids are in the 1000 range, post-flop ids in the 2000 range
    public static CustomizedSettingsData createDefault()
    {
        // The Nl and plain sets share the first two defaults and differ only in the third slot:
        // pre-flop Nl gets DEFAULT_PRE_FLOP_BUTTON_3_NL where the plain set gets
        // DEFAULT_PRE_FLOP_BUTTON_3, and post-flop Nl gets DEFAULT_POST_FLOP_BUTTON_3_NL in place
        // of DEFAULT_POST_FLOP_BUTTON_3.
        return new CustomizedSettingsData(
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_2,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3_NL,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_2,
                CustomizedPassiveButton.DEFAULT_PRE_FLOP_BUTTON_3,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_2,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_1,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_2,
                CustomizedPassiveButton.DEFAULT_POST_FLOP_BUTTON_3_NL);
    }

    /**
     * The ...Id getters return the stored int as is, with no lookup; the object getters further
     * down are built on them.
     */
    public int getPreFlopButton1Id()
    {
        return preFlopButton1;
    }

    public int getPreFlopButton2Id()
    {
        return preFlopButton2;
    }

    public int getPreFlopButton3Id()
    {
        return preFlopButton3;
    }

    public int getPreFlopNlButton1Id()
    {
        return preFlopNlButton1;
    }

    public int getPreFlopNlButton2Id()
    {
        return preFlopNlButton2;
    }

    public int getPreFlopNlButton3Id()
    {
        return preFlopNlButton3;
    }

    public int getPostFlopButton1Id()
    {
        return postFlopButton1;
    }

    public int getPostFlopButton2Id()
    {
        return postFlopButton2;
    }

    public int getPostFlopButton3Id()
    {
        return postFlopButton3;
    }

    public int getPostFlopNlButton1Id()
    {
        return postFlopNlButton1;
    }

    public int getPostFlopNlButton2Id()
    {
        return postFlopNlButton2;
    }

    public int getPostFlopNlButton3Id()
    {
        return postFlopNlButton3;
    }

    /**
     * Resolves the stored id with the pre-flop flag true and the Nl flag false; what comes back
     * for an id that matches no button is up to getButtonById.
     */
    public CustomizedPassiveButton getPreFlopButton1()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopButton1Id(), true, false);
    }

    public CustomizedPassiveButton getPreFlopButton2()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopButton2Id(), true, false);
    }

    public CustomizedPassiveButton getPreFlopButton3()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopButton3Id(), true, false);
    }

    /**
     * The Nl pre-flop getters differ from the plain ones only in passing true as the third flag,
     * telling getButtonById the slot belongs to the Nl set.
     */
    public CustomizedPassiveButton getPreFlopNlButton1()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopNlButton1Id(), true, true);
    }

    public CustomizedPassiveButton getPreFlopNlButton2()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopNlButton2Id(), true, true);
    }

    public CustomizedPassiveButton getPreFlopNlButton3()
    {
        return CustomizedPassiveButton.getButtonById(getPreFlopNlButton3Id(), true, true);
    }

    /**
     * Post-flop getters pass false as the second flag, giving four flag pairs in all: pre-flop
     * plain (true, false), pre-flop Nl (true, true), post-flop plain (false, false) and post-flop
     * Nl (false, true).
     */
    public CustomizedPassiveButton getPostFlopButton1()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopButton1Id(), false, false);
    }

    public CustomizedPassiveButton getPostFlopButton2()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopButton2Id(), false, false);
    }

    public CustomizedPassiveButton getPostFlopButton3()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopButton3Id(), false, false);
    }

    public CustomizedPassiveButton getPostFlopNlButton1()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopNlButton1Id(), false, true);
    }

    public CustomizedPassiveButton getPostFlopNlButton2()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopNlButton2Id(), false, true);
    }

    public CustomizedPassiveButton getPostFlopNlButton3()
    {
        return CustomizedPassiveButton.getButtonById(getPostFlopNlButton3Id(), false, true);
    }
}
