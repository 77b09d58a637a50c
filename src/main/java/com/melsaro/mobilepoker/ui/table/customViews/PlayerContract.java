/*
 * A fixed table of layout ids that ties each of ten chairs to its seat, chip, emoticon and hand
 * strength views. Entry i belongs to chair i, with ids player0 to player9 in order, so an index
 * must stay below ten. The list is unmodifiable and the constructor is private, so these ten
 * entries are the only instances.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import com.melsaro.mobilepoker.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The views of one chair in the table layout: the seat, its bet chips, its emoticon and its hand
 * strength label (0 when the chair has none). playersList holds the ten chairs in chair order.
 */
public class PlayerContract {

    /**
     * Collections.unmodifiableList makes add, remove and set throw UnsupportedOperationException;
     * being static, one list serves every caller.
     */
    public static final List<PlayerContract> playersList = Collections.unmodifiableList(Arrays.asList(
            new PlayerContract(R.id.player0, R.id.chips0, R.id.emoticon0, R.id.handStrength0),
            new PlayerContract(R.id.player1, R.id.chips1, R.id.emoticon1, R.id.handStrength1),
            new PlayerContract(R.id.player2, R.id.chips2, R.id.emoticon2, R.id.handStrength2),
            new PlayerContract(R.id.player3, R.id.chips3, R.id.emoticon3, R.id.handStrength3),
            new PlayerContract(R.id.player4, R.id.chips4, R.id.emoticon4, R.id.handStrength4),
            new PlayerContract(R.id.player5, R.id.chips5, R.id.emoticon5, R.id.handStrength5),
            new PlayerContract(R.id.player6, R.id.chips6, R.id.emoticon6, R.id.handStrength6),
            new PlayerContract(R.id.player7, R.id.chips7, R.id.emoticon7, R.id.handStrength7),
            new PlayerContract(R.id.player8, R.id.chips8, R.id.emoticon8, R.id.handStrength8),
            new PlayerContract(R.id.player9, R.id.chips9, R.id.emoticon9, R.id.handStrength9)));

    /**
     * The fields are final and set once in the constructor, so an entry never changes.
     */
    public final int playerViewId;
    public final int chipsViewId;
    public final int emoticonLayoutId;
    public final int handStrengthId;

    private PlayerContract(int playerViewId, int chipsViewId, int emoticonLayoutId, int handStrengthId) {
        this.playerViewId = playerViewId;
        this.chipsViewId = chipsViewId;
        this.emoticonLayoutId = emoticonLayoutId;
        this.handStrengthId = handStrengthId;
    }
}
