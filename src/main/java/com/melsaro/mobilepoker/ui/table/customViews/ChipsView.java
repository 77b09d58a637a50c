/*
 * Compound view that inflates a chip stack with an amount label and moves it between itself and
 * another view with a TranslateAnimation. Both move methods measure the centre-to-centre offset on
 * screen and run startMoveAnimation. startMoveAnimation wraps the listener set by
 * setAnimationListener, so its own end step runs first. The view never leaves its layout position;
 * only its drawing moves. A move to a target therefore ends with the view hidden in place, and a
 * move from a source ends with it visible in place.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;

/**
 * A stack of chips with its amount: a seat's bet or one pot. It can fly to or from another view;
 * the listener given with setAnimationListener hears the end of every such move.
 */
public class ChipsView extends LinearLayout {

    /**
     * Milliseconds per move, in either direction.
     */
    public static final int MOVE_ANIMATION_DURATION = 500;

    private PokerTextView balanceTextView;
    private Animation.AnimationListener animationListener;

    public ChipsView(Context context) {
        super(context);
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chips_view, this);
        balanceTextView = findViewById(R.id.chipsBalanceTextView);
    }

    public void setBalance(String balance) {
        balanceTextView.setText(balance);
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * The chips fly from here onto the target and are hidden when they arrive, before the
     * listener hears the end.
     */
    public void moveToViewAnimation(View target) {
        int[] offset = getOffsetTo(target);
        // Moves from no offset to the target's centre; hideOnEnd makes the view INVISIBLE in its
        // own spot on arrival, so the chips do not reappear at their start.
        startMoveAnimation(0, offset[0], 0, offset[1], true);
    }

    /**
     * The chips appear on the source and fly back here, where they stay.
     */
    public void moveFromViewAnimation(View source) {
        int[] offset = getOffsetTo(source);
        // Made visible first, since an earlier move to a target may have left the view INVISIBLE.
        setVisibility(VISIBLE);
        startMoveAnimation(offset[0], 0, offset[1], 0, false);
    }

    /**
     * Distance in pixels from this view's centre to the other view's centre, on screen.
     */
    private int[] getOffsetTo(View other) {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationOnScreen(mine);
        other.getLocationOnScreen(theirs);
        // Each view's screen position plus half its size gives its centre. Example: this view at
        // (100, 200) sized 40x20 and the other at (300, 50) sized 60x60 give (300+30-100-20,
        // 50+30-200-10) = (210, -130).
        return new int[]{
                theirs[0] + other.getWidth() / 2 - mine[0] - getWidth() / 2,
                theirs[1] + other.getHeight() / 2 - mine[1] - getHeight() / 2};
    }

    private void startMoveAnimation(float fromX, float toX, float fromY, float toY, boolean hideOnEnd) {
        // The listener is captured when the move starts, so a later setAnimationListener does not
        // change a move already running.
        final Animation.AnimationListener listener = animationListener;
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(MOVE_ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden before the listener is called, so the listener already sees
                // it invisible.
                if (hideOnEnd) {
                    setVisibility(INVISIBLE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        // Starting a new animation replaces any animation still running on this view.
        startAnimation(animation);
    }
}
