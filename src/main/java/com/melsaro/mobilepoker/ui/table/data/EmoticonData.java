/*
 * Mutable holder of one table's emoticon state, filled and read through plain getters and setters.
 * It is Serializable, so every field must stay serializable for the object to be saved or passed
 * whole.
 */
package com.melsaro.mobilepoker.ui.table.data;

import java.io.Serializable;

/**
 * The user's emoticon allowance at one table: how many may still be sent, whether an extra one
 * can be bought, and when the last emoticon was shown at the table and sent by the user.
 */
public class EmoticonData implements Serializable {

    /**
     * Sends left. Nothing here decrements it or keeps it non-negative; the setter stores whatever
     * it is given.
     */
    private int emoticonCount;
    private boolean canSendExtraEmoticon;
    /**
     * Both timestamps are plain longs with no unit fixed here, and both stay zero until set.
     */
    private long globalEmoticonTimestamp;
    private long myEmoticonTimestamp;

    public int getEmoticonCount() {
        return emoticonCount;
    }

    public void setEmoticonCount(int emoticonCount) {
        this.emoticonCount = emoticonCount;
    }

    public boolean canSendExtraEmoticon() {
        return canSendExtraEmoticon;
    }

    public void setCanSendExtraEmoticon(boolean canSendExtraEmoticon) {
        this.canSendExtraEmoticon = canSendExtraEmoticon;
    }

    public long getGlobalEmoticonTimestamp() {
        return globalEmoticonTimestamp;
    }

    public void setGlobalEmoticonTimestamp(long globalEmoticonTimestamp) {
        this.globalEmoticonTimestamp = globalEmoticonTimestamp;
    }

    public long getMyEmoticonTimestamp() {
        return myEmoticonTimestamp;
    }

    public void setMyEmoticonTimestamp(long myEmoticonTimestamp) {
        this.myEmoticonTimestamp = myEmoticonTimestamp;
    }
}
