/*
 * Drives the on-table jackpot celebration. init binds the jackpot views from the activity and
 * builds a popup for the winners list, and onJackpotWon either starts the show or tears it down.
 * Showing starts four things together: a countdown sized to the time left in the display window,
 * frame animations on the title and prize images, a spinning rays animation, and a delayed post
 * that opens the winners popup. resetState is the one teardown path, reached on rejected input, on
 * an expired window and when the timer finishes. init must run first, because the other methods
 * depend on the views, popup and handler it sets.
 */
package com.melsaro.mobilepoker.ui.jackpot;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.data.JackpotWinnerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.JackpotWonData;
import com.melsaro.mobilepoker.ui.common.recycler.adapter.ListRecyclerAdapter;
import com.melsaro.mobilepoker.ui.common.recycler.binder.RecyclerViewBinder;
import com.melsaro.mobilepoker.ui.stockUI.StockActivity;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.PokerLog;

public class JackpotViewController {
    /**
     * Delay in milliseconds before the winners popup opens when onJackpotWon gets showDelay true;
     * it is passed straight to Handler.postDelayed.
     */
    public static final int WINNER_DELAY = 2500;
    private final static String TAG = JackpotViewController.class.getSimpleName();
    /**
     * Tick interval of the countdown; ticks only log the whole seconds left.
     */
    private final long COUNT_INTERVAL_SECOND = 1000;

    private ViewGroup jackpotGroup;
    private ImageView jackpotSpinRaysImageView;
    private ImageView jackpotTitleImageView;
    private ImageView jackpotPrizeImageView;
    /**
     * Winners popup, created once in init and reused for every jackpot; resetState dismisses it.
     */
    protected PopupWindow popupWindow;

    /**
     * Countdown currently running, or null when there is none; when it finishes it calls
     * resetState.
     */
    private CountDownTimer timer;
    /**
     * Created in init with no looper argument, so posts run on the thread that called init;
     * resetState removes all of its pending posts.
     */
    private Handler handler;
    /**
     * Currency of the last accepted jackpot, which bindItem uses to format prizes. onJackpotWon
     * sets it before scheduling the popup, so the rows format with the right currency.
     */
    private CurrencyData currencyData;

    public void init(StockActivity context) {
        jackpotGroup = context.findViewById(R.id.jackpotGroup);
        jackpotPrizeImageView = context.findViewById(R.id.jackpotPrizeImageView);
        jackpotTitleImageView = context.findViewById(R.id.jackpotTitleImageView);
        jackpotSpinRaysImageView = context.findViewById(R.id.jackpotSpinRaysImageView);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the PopupWindow hosts this view hierarchy itself.
        View popupView = inflater.inflate(R.layout.jackpot_winners_popup_layout, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // With focus off, the popup does not take input focus from the table screen;
        // setOutsideTouchable lets taps outside it reach the popup's outside handling.
        popupWindow.setFocusable(false);

        handler = new Handler();
    }

    /**
     * Does nothing when no timer exists, so resetState can call it repeatedly.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The countdown calls resetState when durationMillis has passed, so the celebration ends at
     * the end time the server gave.
     */
    private void startTimer(long durationMillis) {
        PokerLog.d(TAG, "startTimer");
        timer = new CountDownTimer(durationMillis, COUNT_INTERVAL_SECOND) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Truncated to whole seconds; 2999 ms logs 2.
                long timeLeftBeforeFinished = millisUntilFinished / 1000;
                PokerLog.d(TAG, String.valueOf(timeLeftBeforeFinished));
            }

            @Override
            public void onFinish() {
                PokerLog.d(TAG, "onTimerFinish");
                resetState();
            }
        }.start();
    }

    private void openPopupWindow(JackpotWonData jackpotWonData) {
        PokerLog.d(TAG, "openPopupWindow");

        // showAtLocation needs an anchor attached to a window. If the title view is detached, the
        // popup is not shown, but the list below is still filled.
        if (jackpotTitleImageView.isAttachedToWindow()) {
            popupWindow.showAtLocation(jackpotTitleImageView, Gravity.CENTER, 0, 0);
        }

        // The list lives in the popup's inflated layout, so it is looked up from the content view,
        // not from the activity.
        RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.winnersRecyclerView);

        JackpotWinnerViewHolderFactory viewHolderFactory = new JackpotWinnerViewHolderFactory();

        RecyclerViewBinder<JackpotWinnerData> binder =
                new RecyclerViewBinder<JackpotWinnerData>() {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                                 JackpotWinnerData item,
                                                 int position) {
                        // Only WinnerViewHolder rows are bound; any other holder type is left as
                        // it is.
                        if (holder instanceof JackpotWinnerViewHolderFactory.WinnerViewHolder) {
                            bindItem((JackpotWinnerViewHolderFactory.WinnerViewHolder) holder, item);
                        }
                    }

                    @Override
                    public int getItemType(int position) {
                        // Every position reports type 1, so the list has a single view type.
                        return 1;
                    }
                };

        ListRecyclerAdapter<JackpotWinnerData> adapter =
                new ListRecyclerAdapter<>(viewHolderFactory,
                        binder);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Hands the winners to the adapter after the adapter and layout manager are attached to
        // the RecyclerView.
        adapter.notify(jackpotWonData.getJackpotWinners());
    }

    /**
     * Fills one row: the name as given, and the prize formatted through the stored currencyData.
     */
    private void bindItem(JackpotWinnerViewHolderFactory.WinnerViewHolder viewHolder, JackpotWinnerData item) {
        viewHolder.playerNameTextView.setText(item.getName());
        viewHolder.prizeWonTextView.setText(currencyData.getUserFriendlyValue(item.getPrize()));
    }


    /**
     * Accepts a jackpot only for this table. Null data, null currency or a different table id
     * calls resetState instead, which also clears any celebration still running.
     */
    public void onJackpotWon(JackpotWonData jackpotWonData,
                             CurrencyData currencyData,
                             int tabledId,
                             boolean showDelay) {
        PokerLog.d(TAG, "onJackpotWon");

        if (jackpotWonData == null ||
                currencyData == null ||
                jackpotWonData.getTableId() != tabledId) {
            resetState();
            return;
        }

        this.currencyData = currencyData;

        // End of the display window: the received time plus displayAnimationTime seconds. For
        // example, received at 1,000,000 ms with 8 s gives 1,008,000 ms; at a current time of
        // 1,003,000 ms the timer runs for 5,000 ms. An end time already past resets, so late
        // messages show nothing.
        long totalTimeToShowMillisSinceEpoch = jackpotWonData.getJackpotReceivedTimeInMillis() +
                (jackpotWonData.getDisplayAnimationTime() * 1000L);

        if (totalTimeToShowMillisSinceEpoch > System.currentTimeMillis()) {

            startTimer(totalTimeToShowMillisSinceEpoch - System.currentTimeMillis());

            animateTitlePrize();

            animateRaysSpinning(jackpotGroup.getContext());

            // showDelay chooses whether the winners open at once or after WINNER_DELAY ms, which
            // keeps the title and prize animations alone on screen first.
            if (!showDelay) {
                scheduleShowingWinners(jackpotWonData, 0);
            } else {
                scheduleShowingWinners(jackpotWonData, WINNER_DELAY);
            }

        } else {
            resetState();
        }
    }

    /**
     * Makes the jackpot group visible and starts both frame animations. Each drawable is loaded
     * fresh and cast to AnimationDrawable, so those resources must be animation lists. A null
     * drawable just skips that image.
     */
    private void animateTitlePrize() {
        AndroidUtil.showView(jackpotGroup);

        Drawable animTitleDrawable;
        AnimationDrawable animShowTitle;

        Context context = jackpotGroup.getContext();
        animTitleDrawable = ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.jackpot_title_animation,
                context.getTheme());
        if (animTitleDrawable != null) {
            animShowTitle = (AnimationDrawable) (animTitleDrawable);
            jackpotTitleImageView.setImageDrawable(animTitleDrawable);
            animShowTitle.start();
        }

        Drawable animPrizeDrawable = ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.jackpot_cash_animation,
                context.getTheme());
        if (animPrizeDrawable != null) {
            AnimationDrawable animShowPrize = (AnimationDrawable) (animPrizeDrawable);
            jackpotPrizeImageView.setImageDrawable(animPrizeDrawable);
            animShowPrize.start();
        }
    }

    private void scheduleShowingWinners(JackpotWonData jackpotWonData, int delay) {
        // resetState's removeCallbacksAndMessages(null) drops this post, so a reset before the
        // delay ends keeps the popup from opening.
        handler.postDelayed(() -> openPopupWindow(jackpotWonData), delay);
    }

    private void animateRaysSpinning(Context context) {
        Animation spinAnimation = AnimationUtils.loadAnimation(context, R.anim.infinite_rotation);
        // A linear interpolator gives constant rotation speed, and fill-after keeps the last
        // transform; resetState stops the spin with clearAnimation.
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setFillAfter(true);
        jackpotSpinRaysImageView.startAnimation(spinAnimation);
    }

    /**
     * Public so the owner can stop the celebration as well. Removing the handler's posts and
     * cancelling the timer mean no queued popup opening and no timer finish can run after this.
     */
    public void resetState() {
        PokerLog.d(TAG, "resetState");

        AndroidUtil.hideView(jackpotGroup);

        jackpotSpinRaysImageView.clearAnimation();

        popupWindow.dismiss();

        handler.removeCallbacksAndMessages(null);
        cancelTimer();
    }
}
