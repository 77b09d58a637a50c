/*
 * Renders one seat at the poker table. It inflates a left or right layout into itself, binds the
 * child views after inflation, and redraws them from a server PlayerData snapshot in
 * parsePlayerData, which first clears the seat through resetData. Later turn, bid, fold and reveal
 * calls change only parts of the seat. Card drawing goes to an injected CardsController, and the
 * turn countdown to an UpdatePlayerTimeUIController that reports back through onUpdateTimeTick.
 * Three main-thread Handlers each keep one pending hide task, for the chat bubble, the bounty
 * value and the last-action label, and each new show cancels and reposts its own task.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.res.ResourcesCompat;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.data.CurrencyData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerCallTimeData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.PlayerData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.RevealCardData;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.GameStatus;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.enums.PlayerStatus;
import com.melsaro.mobilepoker.model.NoteColor;
import com.melsaro.mobilepoker.ui.table.controllers.CardsController;
import com.melsaro.mobilepoker.ui.table.controllers.UpdatePlayerTimeUIController;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.table.data.TableData;
import com.melsaro.mobilepoker.ui.views.anim.ActivePlayerAvatarAnimationDrawable;
import com.melsaro.mobilepoker.ui.views.anim.ActivePlayerBackgroundAnimationDrawable;
import com.melsaro.mobilepoker.ui.views.text.PokerTextView;
import com.melsaro.mobilepoker.util.AndroidUtil;
import com.melsaro.mobilepoker.util.FormattingUtil;
import com.melsaro.mobilepoker.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements UpdateTimeCallback so the time controller can push each countdown tick into
 * updatePlayerTime, which redraws the bar and the seconds label.
 */
public class PlayerView extends LinearLayout implements UpdatePlayerTimeUIController.UpdateTimeCallback {

    /**
     * All three values are milliseconds. The bounty and last-action values are postDelayed delays
     * for their hide runnables. The chips-bought value is the duration of the gain label's
     * rise-and-fade animation.
     */
    public static final int BOUNTY_HIDE_DELAY = 3000;
    public static final int CHIPS_BOUGHT_ANIMATION_DURATION = 2500;
    public static final int LAST_PLAYER_ACTION_DURATION = 3000;
    private AnimationDrawable avatarAnimation;
    private final Handler bountyHandler;
    private final Runnable bountyRunnable;
    protected PokerTextView bountyValueTextView;
    private final Handler chatBubbleHandler;
    private final Runnable chatBubbleHideRunnable;
    protected CardsController cardsController;
    private CardsReplacedLayout cardsReplacedLayout;
    private PokerTextView chat;
    /**
     * True from the start to the end of the chips-gained animation. playerBoughtChips reads it to
     * add a still-visible gain onto a new one instead of replacing it.
     */
    private boolean chipsAnimationInProgress;
    protected PokerTextView chipsGainedTextView;
    private ChipsView chipsView;
    private View clickArea;
    protected ImageView dealerView;
    private ImageView emoticonImageView;
    /**
     * When true, setChatMessage drops incoming messages. forceHideChatBubble sets it and only
     * allowChatBubbles clears it.
     */
    private boolean forceHideBubble;
    private View handStrengthLayout;
    private int highlightedTextColor;
    /**
     * Read from the PlayerView styleable by the XML constructors. It picks player_layout_right
     * over player_layout_left, so it must be known before initializeViews inflates the layout.
     */
    private boolean inverse;
    private boolean isMe;
    private View mutedPlayerIcon;
    /**
     * Read only when setNote runs, so a new id shows on the note icon only after the next setNote
     * call.
     */
    private int noteColorId;
    private ImageView noteImageView;
    private View playerActionLayout;
    private final Handler playerActionHandler;
    private final Runnable playerActionRunnable;
    private PokerTextView playerActionTextView;
    private AnimationDrawable playerAnimation;
    private ImageView playerAvatarBackground;
    protected ImageView playerBackground;
    protected PokerTextView playerBalance;
    protected View playerBountyLayout;
    private PlayerCallTimeView playerCallTimeView;
    protected ImageView playerIcon;
    /**
     * -11 in this field and in position marks a seat with no assigned player. The constructors and
     * resetData write it, and parsePlayerData replaces it with the player's id and rank.
     */
    private int playerId;
    protected PokerTextView playerName;
    private PlayerRebuyView playerRebuyView;
    protected PokerTextView playerText;
    private int position;
    protected UpdatePlayerTimeUIController updatePlayerTimeUIController;
    private AppCompatSeekBar progressBar;
    /**
     * Seeded with the wall clock at construction and used by generateRandomCard for the preview
     * hand.
     */
    Random random;
    private int regularTextColor;
    protected ImageView rockView;
    protected ImageView straddleView;
    protected ImageView targetIconImageView;
    private View proPlayerMark;
    private String note;

    /**
     * Code-built seats skip obtainAttributes, so inverse stays false and the left-hand layout is
     * inflated.
     */
    public PlayerView(Context context) {
        super(context);
        // The hide tasks are posted to the main looper because they change views, which Android
        // allows only on the UI thread.
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        forceHideBubble = false;
        isMe = false;
        playerId = -11;
        position = -11;
        note = "";
        random = new Random(System.currentTimeMillis());
        // Clears and hides the chat bubble. setChatMessage schedules it 5000 ms after the latest
        // message, and forceHideChatBubble runs it ahead of other queued work.
        chatBubbleHideRunnable = new Runnable() {
            public void run() {
                PlayerView.this.chat.setText("");
                PlayerView.this.chat.setVisibility(View.GONE);
            }
        };
        // A Null controller is installed first, so the stop call in resetData and the start calls
        // have a target before setUpdatePlayerTimeController supplies the real one.
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        bountyHandler = new Handler(Looper.getMainLooper());
        // Hides the bounty amount after its display window. The null check skips the hide when the
        // view was never found in the layout.
        bountyRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.bountyValueTextView != null) {
                    AndroidUtil.hideView(PlayerView.this.bountyValueTextView);
                }
            }
        };
        playerActionHandler = new Handler(Looper.getMainLooper());
        // Hides the last-action label. setLastPlayerAction posts it, and hideStraddle cancels it.
        playerActionRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.playerActionLayout != null) {
                    AndroidUtil.hideView(PlayerView.this.playerActionLayout);
                }
            }
        };
        initializeViews(context);
    }

    /**
     * The XML constructors read attributes before inflating, because getPlayerViewLayout picks the
     * layout from inverse.
     */
    public PlayerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        forceHideBubble = false;
        isMe = false;
        playerId = -11;
        position = -11;
        note = "";
        random = new Random(System.currentTimeMillis());
        chatBubbleHideRunnable = new Runnable() {
            public void run() {
                PlayerView.this.chat.setText("");
                PlayerView.this.chat.setVisibility(View.GONE);
            }
        };
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        bountyHandler = new Handler(Looper.getMainLooper());
        bountyRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.bountyValueTextView != null) {
                    AndroidUtil.hideView(PlayerView.this.bountyValueTextView);
                }
            }
        };
        playerActionHandler = new Handler(Looper.getMainLooper());
        playerActionRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.playerActionLayout != null) {
                    AndroidUtil.hideView(PlayerView.this.playerActionLayout);
                }
            }
        };
        // Must come before initializeViews, since the layout choice depends on the inverse flag
        // this reads.
        obtainAttributes(context, attributeSet);
        initializeViews(context);
    }

    public PlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        chatBubbleHandler = new Handler(Looper.getMainLooper());
        forceHideBubble = false;
        isMe = false;
        playerId = -11;
        position = -11;
        note = "";
        random = new Random(System.currentTimeMillis());
        chatBubbleHideRunnable = new Runnable() {
            public void run() {
                PlayerView.this.chat.setText("");
                PlayerView.this.chat.setVisibility(View.GONE);
            }
        };
        updatePlayerTimeUIController = new UpdatePlayerTimeUIController.Null();
        bountyHandler = new Handler(Looper.getMainLooper());
        bountyRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.bountyValueTextView != null) {
                    AndroidUtil.hideView(PlayerView.this.bountyValueTextView);
                }
            }
        };
        playerActionHandler = new Handler(Looper.getMainLooper());
        playerActionRunnable = new Runnable() {
            public void run() {
                if (PlayerView.this.playerActionLayout != null) {
                    AndroidUtil.hideView(PlayerView.this.playerActionLayout);
                }
            }
        };
        // Same order as the other XML constructor: attributes first, then inflation.
        obtainAttributes(context, attributeSet);
        initializeViews(context);
    }

    /**
     * Inflates the chosen layout with this view as parent, so the layout's children attach
     * directly under this LinearLayout. It also caches the regular and highlighted text colors
     * that setLastPlayerAction chooses between.
     */
    protected void initializeViews(Context context) {
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(getPlayerViewLayout(), this);
        regularTextColor = getContext().getResources().getColor(R.color.text_color);
        highlightedTextColor = getContext().getResources().getColor(R.color.accent);
    }

    /**
     * Looks up each child view by id. Until this runs the view fields are null, and most methods
     * below dereference them directly, so those methods must run only after inflation has
     * finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playerName = (PokerTextView) findViewById(R.id.playerName);
        playerBalance = (PokerTextView) findViewById(R.id.playerBalance);
        playerBackground = (ImageView) findViewById(R.id.playerBackground);
        playerText = (PokerTextView) findViewById(R.id.playerText);
        dealerView = (ImageView) findViewById(R.id.dealerButton);
        straddleView = (ImageView) findViewById(R.id.straddleButton);

        dealerView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.dealer, getContext().getTheme()));

        progressBar = (AppCompatSeekBar) findViewById(R.id.time_bar);
        playerIcon = (ImageView) findViewById(R.id.playerIcon);
        clickArea = findViewById(R.id.clickArea);
        rockView = (ImageView) findViewById(R.id.rockView);
        chat = (PokerTextView) findViewById(R.id.chat_text);
        cardsReplacedLayout = (CardsReplacedLayout) findViewById(R.id.cardsReplacedLayout);
        noteImageView = (ImageView) findViewById(R.id.note_image_view);
        chipsGainedTextView = (PokerTextView) findViewById(R.id.chipsGainedTextView);
        bountyValueTextView = (PokerTextView) findViewById(R.id.bountyValueTextView);
        targetIconImageView = (ImageView) findViewById(R.id.targetIconImageView);
        playerBountyLayout = findViewById(R.id.playerBountyLayout);
        proPlayerMark = findViewById(R.id.proPlayerMark);
        mutedPlayerIcon = findViewById(R.id.mutedPlayerIcon);
        playerActionLayout = findViewById(R.id.player_action_layout);
        playerActionTextView = (PokerTextView) findViewById(R.id.player_action_text_view);
        playerRebuyView = (PlayerRebuyView) findViewById(R.id.player_rebuy_view);
        playerCallTimeView = (PlayerCallTimeView) findViewById(R.id.playerCallTime);
        playerAvatarBackground = (ImageView) findViewById(R.id.playerAvatarBackground);

        // Tapping the bounty badge shows or hides the bounty amount and restarts its auto-hide
        // timer.
        playerBountyLayout.setOnClickListener(view -> togglePlayerBountyVisibility());

        // The icon starts with the default avatar until setAvatar loads the player's own image.
        if (playerIcon != null) {
            playerIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme()));
        }
    }

    /**
     * Flips the visibility and then always reposts the hide. If the tap made the value visible, it
     * disappears 3000 ms later. Removing the pending callback first means a second tap restarts
     * the 3 s window instead of stacking two hides.
     */
    private void togglePlayerBountyVisibility() {
        AndroidUtil.toggleVisibility(bountyValueTextView);
        bountyHandler.removeCallbacks(bountyRunnable);
        bountyHandler.postDelayed(bountyRunnable, BOUNTY_HIDE_DELAY);
    }

    /**
     * Index 0 is the first attribute declared in the PlayerView styleable, and inverse stays false
     * when the attribute is absent. The TypedArray is recycled right away because only this one
     * value is needed.
     */
    private void obtainAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PlayerView);
        inverse = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * Blanks the name and balance and shows the sit-out frame, leaving cards, chips and icons as
     * they are.
     */
    public void showEmptySeat() {
        playerName.setText("");
        playerBalance.setText("");
        playerBackground.setImageDrawable(getSeatOutDrawable());
    }

    /**
     * Returns the seat to its unoccupied "take a seat" look. Cards, bet chips, note icon, timer,
     * avatar, labels and several badges are cleared, and both ids go back to -11. It requires
     * cardsController, because resetCards is the first step.
     */
    public void resetData() {
        resetCards();
        playerId = -11;
        position = -11;
        dealerView.setVisibility(View.INVISIBLE);
        ChipsView chipsView = this.chipsView;
        if (chipsView != null) {
            // The listener is detached before clearAnimation, so a stopped chips animation does
            // not keep its listener attached to the reset view.
            if (chipsView.getAnimation() != null) {
                this.chipsView.getAnimation().setAnimationListener(null);
            }
            this.chipsView.clearAnimation();
            this.chipsView.setBalance("0");
            this.chipsView.setVisibility(View.INVISIBLE);
        }
        // Hides the note icon. noteColorId is kept.
        setNote(null);
        updatePlayerTimeUIController.stop();
        progressBar.setVisibility(View.INVISIBLE);
        playerBackground.setImageDrawable(getTakeSeatDrawable());
        resetPlayerIcon();
        resetPlayerAndBalance();
        ImageView imageView = emoticonImageView;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(-1);
        AndroidUtil.hideView(cardsReplacedLayout);
        AndroidUtil.hideView(proPlayerMark);
        AndroidUtil.hideView(playerBountyLayout);
        hideHandStrength();
        playerRebuyView.setText("0");
        AndroidUtil.hideView(playerRebuyView);
        playerCallTimeView.resetData();
        // The balance is made visible again because setStatus hides it for sit-out and cashier
        // seats.
        playerBalance.setVisibility(View.VISIBLE);
    }

    private void resetPlayerAndBalance() {
        playerName.setText("");
        playerBalance.setText("");
    }

    /**
     * Installs new animated drawables for the frame and the avatar backdrop and keeps them in
     * fields, so stopActivePlayerAnimation can stop them. playerText is shown empty in the turn
     * color, and updatePlayerTime fills it once the time bank runs.
     */
    private void startActivePlayerAnimation() {
        playerBackground.setImageDrawable(getBackgroundAnimationDrawable());
        playerAnimation = (AnimationDrawable) playerBackground.getDrawable();
        playerText.setVisibility(View.VISIBLE);
        playerText.setText("");
        playerText.setTextColor(-65536);
        playerAnimation.start();
        playerAvatarBackground.setImageDrawable(getAvatarAnimationDrawable());
        avatarAnimation = (AnimationDrawable) playerAvatarBackground.getDrawable();
        avatarAnimation.start();
    }

    private Drawable getAvatarAnimationDrawable() {
        return new ActivePlayerAvatarAnimationDrawable(getContext().getResources());
    }

    /**
     * Stops both animations if they are running but leaves their drawables in place. setStatus or
     * setFoldBackground later replaces the frame image, and resetPlayerIcon restores the avatar
     * backdrop.
     */
    public void stopActivePlayerAnimation() {
        AnimationDrawable backgroundAnimation = playerAnimation;
        if (backgroundAnimation != null && backgroundAnimation.isRunning()) {
            playerAnimation.stop();
        }
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(-1);
        playerText.setText("");
        AnimationDrawable iconAnimation = avatarAnimation;
        if (iconAnimation != null && iconAnimation.isRunning()) {
            avatarAnimation.stop();
        }
    }

    /**
     * Passes this view to populateCardsList. It must be called before any path that adds or resets
     * cards, including resetData, parsePlayerData and showHoldemPreview.
     */
    public void setCardsController(CardsController cardsController) {
        this.cardsController = cardsController;
        cardsController.populateCardsList(this);
    }

    public void setUpdatePlayerTimeController(UpdatePlayerTimeUIController updatePlayerTimeUIController) {
        this.updatePlayerTimeUIController = updatePlayerTimeUIController;
    }

    /**
     * The click area carries this PlayerView as its tag, so one listener shared by several seats
     * can tell from the clicked view which seat was tapped.
     */
    public void setPlayerListener(OnClickListener onClickListener) {
        clickArea.setTag(this);
        clickArea.setOnClickListener(onClickListener);
    }

    public void setPlayerTouchListener(OnTouchListener onTouchListener) {
        clickArea.setOnTouchListener(onTouchListener);
    }

    public void setOnBubbleClickListener(OnClickListener onClickListener) {
        chat.setOnClickListener(onClickListener);
    }

    public void setPlayerBalance(String balance) {
        playerBalance.setText(balance);
    }

    /**
     * Derives the amount bought from the balance text before and after the update. With 100 shown
     * and a new balance of 150, the gain is 50. If an earlier gain label is still animating, its
     * value is added, so a second buy of 50 within 2500 ms shows 100. An old text that cannot be
     * parsed counts as 0. A gain of zero or less changes only the balance.
     */
    public void playerBoughtChips(String balance) {
        double previousBalance;
        try {
            previousBalance = FormattingUtil.getValueFromString(playerBalance.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            previousBalance = 0.0d;
        }
        setPlayerBalance(balance);
        double gained = FormattingUtil.getValueFromString(balance) - previousBalance;
        if (chipsAnimationInProgress) {
            gained += FormattingUtil.getValueFromString(chipsGainedTextView.getText().toString());
        }
        if (gained > 0.0d) {
            // The label is made visible again because the previous run's end callback set it GONE.
            chipsGainedTextView.setVisibility(View.VISIBLE);
            chipsGainedTextView.setAlpha(1.0f);
            chipsGainedTextView.setText(getContext().getString(R.string.add_value, FormattingUtil.getFormattedValue(gained)));
            AnimationSet animationSet = new AnimationSet(true);
            // Absolute offsets move the label straight up 150 px while the alpha animation fades
            // it out. Both run over the same CHIPS_BOUGHT_ANIMATION_DURATION, 2500 ms.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, 0.0f, 0, 0.0f, 0, -150.0f);
            // The listener sits on the translate part, but it tracks the whole set, since both
            // animations share one duration.
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                    chipsAnimationInProgress = true;
                }

                // The end hides the label and clears the flag, so the next buy starts its count
                // from zero.
                public void onAnimationEnd(Animation animation) {
                    chipsGainedTextView.setVisibility(View.GONE);
                    chipsAnimationInProgress = false;
                }
            });
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(CHIPS_BOUGHT_ANIMATION_DURATION);
            chipsGainedTextView.startAnimation(animationSet);
        }
    }

    public ChipsView getChipsView() {
        return chipsView;
    }

    /**
     * parsePlayerData, handStart, playerBidAction and setPot dereference this view, so it must be
     * set before any of them runs.
     */
    public void setChipsView(ChipsView chipsView) {
        this.chipsView = chipsView;
    }

    /**
     * The emoticon view is supplied from outside this layout. resetData hides it only when one has
     * been set.
     */
    public void setEmoticonLayout(ImageView imageView) {
        emoticonImageView = imageView;
    }

    public ImageView getEmoticonImageView() {
        return emoticonImageView;
    }

    /**
     * This view is optional. Without it, displayHandStrength and hideHandStrength do nothing.
     */
    public void setHandStrengthLayout(View view) {
        handStrengthLayout = view;
    }

    public void setDealerViewVisible() {
        dealerView.setVisibility(View.VISIBLE);
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void showPlayerIcon() {
        playerIcon.setVisibility(View.VISIBLE);
        playerAvatarBackground.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the avatar id, the image hash, the icon view and a freshly loaded default avatar
     * drawable to ImageUtil.setAvatarImage.
     */
    protected void setAvatar(String avatar, String imageHash) {
        Drawable drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme());
        ImageUtil.setAvatarImage(avatar, imageHash, playerIcon, drawable);
    }

    /**
     * Hides the icon and its backdrop and restores both default images, replacing any animated
     * backdrop left by startActivePlayerAnimation.
     */
    private void resetPlayerIcon() {
        playerIcon.setVisibility(View.INVISIBLE);
        playerIcon.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.avatar_default, getContext().getTheme()));
        playerAvatarBackground.setVisibility(View.INVISIBLE);
        playerAvatarBackground.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_avatar_default, getContext().getTheme()));
    }

    /**
     * An empty or null note hides the icon. The drawable is rebuilt from the stored noteColorId on
     * each call, so call setNoteColorId first when both change.
     */
    public void setNote(String note) {
        noteImageView.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        NoteColor noteColorById = NoteColor.getNoteColorById(noteColorId);
        noteImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), noteColorById.getDrawableId(getContext()), getContext().getTheme()));
        this.note = note;
    }

    public void setNoteColorId(int noteColorId) {
        this.noteColorId = noteColorId;
    }

    public String getNote() {
        return note;
    }

    public int getNoteColorId() {
        return noteColorId;
    }

    /**
     * Rebuilds the whole seat from one server snapshot. It starts from resetData, so a null
     * playerData leaves an empty "take a seat" seat. It requires cardsController and chipsView to
     * be set. Both the balance and the current bet are formatted with the currency data and the
     * blind.
     */
    public void parsePlayerData(PlayerData playerData, String imageHash, CurrencyData currencyData, String note, boolean isMe, CardConfig cardConfig, GameStatus gameStatus, boolean rebuyEnabled, long blind) {
        resetData();
        if (playerData == null) {
            return;
        }
        this.isMe = isMe;
        boolean cardReplacing = false;
        setVisibility(View.VISIBLE);
        playerId = playerData.getId();
        // The player's rank from the server becomes the seat position that getPosition returns.
        position = playerData.getRank();
        setNote(note);
        showPlayerIcon();
        setAvatar(playerData.getAvatar(), imageHash);
        PlayerStatus byValue = PlayerStatus.getByValue(playerData.getStatus());
        // A player at the cashier shows a seating label instead of name and balance. setStatus
        // below also shows the sit-out text and hides the balance for this status.
        if (PlayerStatus.CASHIER.equals(byValue)) {
            onPlayerIsSeating();
        } else {
            playerName.setText(playerData.getName());
            String userFriendlyValueWitRespectToTournament = currencyData.getUserFriendlyValueWitRespectToTournament(playerData.getMoney(), blind, getContext());
            playerBalance.setText(userFriendlyValueWitRespectToTournament);
        }
        // The rebuy badge needs rebuys enabled, at least one rebuy by the player, and a seat that
        // is not the local player's.
        setStatus(byValue, playerData.isHasFold(), rebuyEnabled && playerData.getNbRebuy() > 0, isMe);
        if (playerData.isDealer()) {
            dealerView.setVisibility(View.VISIBLE);
        } else {
            dealerView.setVisibility(View.INVISIBLE);
        }
        // Folded players get no cards drawn. The previous hand was already cleared by resetData.
        parseCards(playerData, cardConfig);
        if (playerData.getMoneyBid() > 0) {
            chipsView.setVisibility(View.VISIBLE);
            String userFriendlyValueWitRespectToTournament2 = currencyData.getUserFriendlyValueWitRespectToTournament(playerData.getMoneyBid(), blind, getContext());
            chipsView.setBalance(userFriendlyValueWitRespectToTournament2);
        } else {
            chipsView.setVisibility(View.INVISIBLE);
        }
        // A bounty above zero shows the badge and makes the avatar a second tap target that
        // toggles the bounty amount.
        if (playerData.getBounty() > 0) {
            AndroidUtil.showView(playerBountyLayout);
            bountyValueTextView.setText(currencyData.getUserFriendlyValue(playerData.getBounty()));
            if (playerIcon != null) {
                playerIcon.setOnClickListener(view -> togglePlayerBountyVisibility());
            }
        } else {
            AndroidUtil.hideView(playerBountyLayout);
        }
        proPlayerMark.setVisibility(playerData.isProPlayer() ? 0 : 8);
        updateRockStatus(playerData);
        updateStraddleStatus(playerData);
        // Replaced-card markers use the in-progress style only while the game status reports a
        // card-replacing round. A null status counts as not replacing.
        if (gameStatus != null && gameStatus.isCardReplacing()) {
            cardReplacing = true;
        }
        updateCardReplacedCount(playerData, cardReplacing);
        updateMutedIcon(playerData);
        playerRebuyView.setText(String.valueOf(playerData.getNbRebuy()));
        // Runs last, so an active time bank restarts its countdown from the current clock after
        // resetData stopped the timer.
        updatePlayerBankTime(playerData);
    }

    /**
     * timeBankBalanceMillis here holds the bank's end time, start plus balance. Example: a bank
     * started at 1,000,000 with a 30,000 ms balance ends at 1,030,000. At 1,010,000 the timer
     * starts with 30,000 total and 20,000 remaining. A zero start or an end already passed writes
     * both time-bank fields in playerData back to 0, so later reads of that object see no bank.
     */
    private void updatePlayerBankTime(PlayerData playerData) {
        long timeBankStarted = playerData.getTimeBankStarted();
        long timeBankBalanceMillis = playerData.getTimeBankBalanceMillis() + timeBankStarted;
        long currentTimeMillis = System.currentTimeMillis();

        boolean hasTimeLeft = timeBankStarted > 0 && timeBankBalanceMillis - currentTimeMillis > 0;
        if (hasTimeLeft) {
            startPlayerBankTimeTimer(playerData.getTimeBankBalanceMillis(), timeBankBalanceMillis - currentTimeMillis);
        } else {
            playerData.setTimeBankStarted(0);
            playerData.setTimeBalanceMillis(0);
        }
    }

    public void updateMutedIcon(PlayerData playerData) {
        mutedPlayerIcon.setVisibility(playerData.isMuted() ? View.VISIBLE : View.GONE);
    }

    /**
     * Skips folded players and missing card lists. Unlike the three-argument form, it adds to the
     * current cards without clearing them first.
     */
    public void parseCards(PlayerData playerData, CardConfig cardConfig) {
        if (!playerData.isHasFold() && playerData.getCardDatas() != null) {
            addCards(playerData.getCardDatas(), cardConfig);
        }
    }

    /**
     * Always clears the current cards, then draws the given ones only when showCards is true, so
     * false leaves the seat without cards.
     */
    public void parseCards(PlayerData playerData, CardConfig cardConfig, boolean showCards) {
        resetCards();
        if (showCards && playerData.getCardDatas() != null) {
            addCards(playerData.getCardDatas(), cardConfig);
        }
    }

    /**
     * Builds a sample seat for previews: reset, not clickable, a placeholder name and two random
     * enlarged cards. Like any card path, it needs cardsController.
     */
    public void showHoldemPreview() {
        resetData();
        setClickable(false);
        playerName.setText(getContext().getString(R.string.player_name));
        CardConfig cardConfig = new CardConfig();
        cardConfig.setEnlargeCards(true);
        List<CardData> cards = new ArrayList<>();
        cards.add(generateRandomCard());
        cards.add(generateRandomCard());
        addCards(cards, cardConfig);
    }

    private CardData generateRandomCard() {
        // The rank is drawn from 2 to 14 and the suit from 0 to 3.
        return new CardData(random.nextInt(13) + 2, random.nextInt(4));
    }

    /**
     * A null or empty list hides the marker. Otherwise the layout gets the list and whether a
     * replace round is in progress.
     */
    public void updateCardReplacedCount(PlayerData playerData, boolean cardReplacing) {
        if (playerData.getReplacedCards() == null || playerData.getReplacedCards().size() == 0) {
            AndroidUtil.hideView(cardsReplacedLayout);
            return;
        }
        AndroidUtil.showView(cardsReplacedLayout);
        cardsReplacedLayout.setCardsReplaced(playerData.getReplacedCards(), cardReplacing);
    }

    private void onPlayerIsSeating() {
        playerName.setText(R.string.seating);
        playerBalance.setText("");
    }

    /**
     * Cards are drawn under the card_player_type key, and isMe is passed so the controller knows
     * whether this seat belongs to the local player.
     */
    protected void addCards(List<CardData> list, CardConfig cardConfig) {
        cardsController.addCards(getContext(), list, "card_player_type", cardConfig, isMe);
    }

    protected void resetCards() {
        cardsController.resetCards();
    }

    /**
     * Clears the status label first, then picks the frame for the status. Statuses not listed in
     * the switch keep whatever frame is shown. A fold overrides the chosen frame at the end, so a
     * disconnected player who folded shows the fold frame.
     */
    private void setStatus(PlayerStatus playerStatus, boolean hasFold, boolean showRebuy, boolean isMe) {
        playerText.setText("");
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(-1);
        // The rebuy badge is shown only for other players, and only when showRebuy is true.
        playerRebuyView.setVisibility(showRebuy && !isMe ? View.VISIBLE : View.GONE);
        switch (playerStatus) {
            case DISCONNECTED:
                playerBackground.setImageDrawable(getPlayerDisconnectedDrawable());
                break;
            case CASHIER:
            case SIT_OUT:
                playerBackground.setImageDrawable(getFoldDrawable());
                playerText.setText(getContext().getString(R.string.sit_out_2_rows).toUpperCase());
                playerText.setVisibility(View.VISIBLE);
                playerBalance.setVisibility(View.GONE);
                break;
            case SIT_OUT_NEXT_BB:
            case READY:
            case LEFT_NEXT_HAND:
            case SIT_OUT_NEXT_HAND:
                playerBackground.setImageDrawable(getPlayerActiveDrawable());
                break;
        }
        if (hasFold) {
            setFoldBackground();
        }
    }

    public void setFoldBackground() {
        playerBackground.setImageDrawable(getFoldDrawable());
    }

    /**
     * On the player's turn, it shows the bar and the active animation and starts a countdown: the
     * normal turn timer from playerTurnStarted, or the bank timer when timeBankStarted is nonzero.
     * Off turn, it stops both and redraws the status frame. shouldHideProgressBar applies last and
     * turns either state into GONE.
     */
    public void playerTurn(boolean isPlayerTurn, PlayerData playerData, boolean shouldHideProgressBar, boolean showRebuy, boolean isMe, boolean isFastFold) {
        PlayerStatus byValue = PlayerStatus.getByValue(playerData.getStatus());
        boolean hasFold = playerData.isHasFold();
        long playerTurnStarted = playerData.getPlayerTurnStarted();
        if (isPlayerTurn) {
            progressBar.setVisibility(View.VISIBLE);
            startActivePlayerAnimation();
            // A zero timeBankStarted means the player has not entered the time bank, matching the
            // check in updatePlayerBankTime.
            if (playerData.getTimeBankStarted() == 0) {
                startUpdatePlayerTimer(isFastFold, playerTurnStarted);
            } else {
                updatePlayerBankTime(playerData);
            }
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            stopActivePlayerAnimation();
            setStatus(byValue, hasFold, showRebuy, isMe);
            updatePlayerTimeUIController.stop();
        }
        if (shouldHideProgressBar) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the seat for a new hand by clearing the dealer button, bet chips and time bar. The
     * last three lines override setStatus, so the sit-out label is hidden and the balance shown
     * again, and only the frame marks the status.
     */
    public void handStart(PlayerStatus playerStatus, boolean hasFold, boolean showRebuy, boolean isMe) {
        cardsController.onHandStart();
        dealerView.setVisibility(View.INVISIBLE);
        chipsView.setBalance("0");
        chipsView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        setStatus(playerStatus, hasFold, showRebuy, isMe);
        playerText.setVisibility(View.GONE);
        playerText.setTextColor(-1);
        playerBalance.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bet in the chips stack, the new balance, and a short action label for the kind of
     * bid.
     */
    public void playerBidAction(String bid, String balance, PlayerBidAction playerBidAction) {
        chipsView.setBalance(bid);
        chipsView.setVisibility(View.VISIBLE);
        playerBalance.setText(balance);
        displayBidAction(playerBidAction);
    }

    /**
     * A straddle also shows the straddle button and uses the highlight color. The other listed
     * actions use the regular color, and any other value shows no label.
     */
    private void displayBidAction(PlayerBidAction playerBidAction) {
        switch (playerBidAction) {
            case ALL_IN:
                setLastPlayerAction(getContext().getString(R.string.all_in));
                return;
            case RAISE:
                setLastPlayerAction(getContext().getString(R.string.raise));
                return;
            case BET:
                setLastPlayerAction(getContext().getString(R.string.bet));
                return;
            case STRADDLE:
                straddleView.setVisibility(View.VISIBLE);
                setLastPlayerAction(getContext().getString(R.string.straddle), highlightedTextColor);
                return;
            case CALL:
                setLastPlayerAction(getContext().getString(R.string.call));
                return;
            default:
                return;
        }
    }

    /**
     * Formats the pot with the table's currency and blind. A zero or negative pot still sets the
     * text but hides the stack.
     */
    public void setPot(int pot, TableData tableData) {
        chipsView.setBalance(tableData.getCurrencyData()
                .getUserFriendlyValueWitRespectToTournament(pot, tableData.getTableSummariesData().getBlind(), getContext()));
        if (pot > 0) {
            chipsView.setVisibility(View.VISIBLE);
        } else {
            chipsView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Converts both times to whole seconds and scales the result to 100. Example: a 20,000 ms
     * action time gives 100 / 20 = 5 per second, and 7,400 ms left gives 7 seconds, so progress is
     * 35. In the time bank, a seconds label (7 here) replaces the balance, and the bar uses the
     * time-bank drawable.
     */
    public void updatePlayerTime(boolean isPlayerInTimeBank, long millisUntilFinished, long playerActionTimeMillis) {
        Drawable drawable;
        if (isPlayerInTimeBank) {
            playerBalance.setVisibility(View.GONE);
            playerText.setVisibility(View.VISIBLE);
            playerText.setText(String.valueOf(millisUntilFinished / 1000));
            drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.table_player_time_bar_timebank, getContext().getTheme());
        } else {
            playerBalance.setVisibility(View.VISIBLE);
            playerText.setVisibility(View.GONE);
            drawable = ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.table_player_time_bar, getContext().getTheme());
        }
        // The int cast makes the action time whole seconds before dividing, so any part under one
        // second is dropped.
        float totalTimeUnitPercent = 100.0f / ((int) (playerActionTimeMillis / 1000));
        int remainingSecond = (int) (millisUntilFinished / 1000);

        progressBar.setProgressDrawable(drawable);
        progressBar.setProgress(Math.round(remainingSecond * totalTimeUnitPercent));
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Each message restarts a 5000 ms hide timer, so messages at 0 s and 3 s keep the bubble up
     * until 8 s. While forceHideBubble is set, the message is dropped.
     */
    public void setChatMessage(String message) {
        if (!forceHideBubble) {
            chat.setText(message);
            chat.setVisibility(View.VISIBLE);
            chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
            chatBubbleHandler.postDelayed(chatBubbleHideRunnable, 5000);
        }
    }

    public void allowChatBubbles() {
        forceHideBubble = false;
    }

    /**
     * Blocks new bubbles and hides the current one by putting the hide task at the front of the
     * main queue. The bubble stays off until allowChatBubbles is called.
     */
    public void forceHideChatBubble() {
        forceHideBubble = true;
        chatBubbleHandler.removeCallbacks(chatBubbleHideRunnable);
        chatBubbleHandler.postAtFrontOfQueue(chatBubbleHideRunnable);
    }

    /**
     * Builds a new drawable for each turn, so each turn's animation starts from its own instance.
     */
    private Drawable getBackgroundAnimationDrawable() {
        return new ActivePlayerBackgroundAnimationDrawable(getContext().getResources());
    }

    private Drawable getTakeSeatDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_take_a_seat, getContext().getTheme());
    }

    private Drawable getSeatOutDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_sitout, getContext().getTheme());
    }

    private Drawable getFoldDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_fold, getContext().getTheme());
    }

    private Drawable getPlayerActiveDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_default, getContext().getTheme());
    }

    private Drawable getPlayerDisconnectedDrawable() {
        return ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.vertical_player_frame_disconnected, getContext().getTheme());
    }

    /**
     * inverse picks the right-hand layout; otherwise the left-hand one is used.
     */
    private int getPlayerViewLayout() {
        return inverse ? R.layout.player_layout_right : R.layout.player_layout_left;
    }

    /**
     * Marks the fold in three places: the controller's cards, the fold frame, and a fold action
     * label for other players.
     */
    public void onFold() {
        cardsController.onPlayerFold();
        setFoldBackground();
        setLastPlayerAction(getContext().getString(R.string.fold));
    }

    public void onCheck() {
        setLastPlayerAction(getContext().getString(R.string.check));
    }

    private void setLastPlayerAction(String text) {
        setLastPlayerAction(text, regularTextColor);
    }

    /**
     * Action labels appear only for other seats. removeCallbacksAndMessages(null) drops every
     * pending post on this handler, so a new action restarts the 3000 ms hide instead of an older
     * timer cutting it short.
     */
    private void setLastPlayerAction(String text, int color) {
        if (shouldShowActionForPlayer()) {
            playerActionHandler.removeCallbacksAndMessages(null);
            playerActionTextView.setText(text);
            playerActionTextView.setTextColor(color);
            AndroidUtil.showView(playerActionLayout);
            playerActionHandler.postDelayed(playerActionRunnable, LAST_PLAYER_ACTION_DURATION);
        }
    }

    private boolean shouldShowActionForPlayer() {
        return !isMe();
    }

    public void onCardHidden(List<CardData> list, CardConfig cardConfig) {
        addCards(list, cardConfig);
    }

    /**
     * Revealing cards hides the rebuy badge. z is passed unchanged to revealCards.
     */
    public void onRevealCard(RevealCardData revealCardData, CardConfig cardConfig, boolean z) {
        playerRebuyView.setVisibility(View.GONE);
        cardsController.revealCards(revealCardData.getCardDataList(), "card_player_type", cardConfig, z);
    }

    public void onCardDiscard() {
        cardsController.onDiscardCards();
    }

    public void updateRockStatus(PlayerData playerData) {
        rockView.setVisibility(playerData.isRock() ? 0 : View.GONE);
    }

    /**
     * Cancels the pending label hide and hides the action label together with the button, since a
     * straddle shows both.
     */
    public void hideStraddle() {
        playerActionHandler.removeCallbacksAndMessages(null);
        AndroidUtil.hideView(playerActionLayout);
        straddleView.setVisibility(View.INVISIBLE);
    }

    /**
     * Applies only while the button is not visible, so a straddle already shown survives later
     * updates. The flag is consumed: postedStraddle is set to false on the data object, so a later
     * read of the same object will not show the button.
     */
    public void updateStraddleStatus(PlayerData playerData) {
        if (straddleView.getVisibility() != View.VISIBLE) {
            straddleView.setVisibility(playerData.isPostedStraddle() ? View.VISIBLE : 4);
            playerData.setPostedStraddle(false);
        }
    }

    /**
     * The text view is looked up inside the supplied layout on each call.
     */
    public void displayHandStrength(String text) {
        if (handStrengthLayout != null) {
            AndroidUtil.showView(handStrengthLayout);
            ((PokerTextView) handStrengthLayout.findViewById(R.id.informationTextView)).setText(text);
        }
    }

    public void hideHandStrength() {
        if (handStrengthLayout != null) {
            AndroidUtil.hideView(handStrengthLayout);
        }
    }

    public void setEmoticonVisible(boolean visible) {
        emoticonImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void callTimeStatusChanged(PlayerCallTimeData playerCallTimeData) {
        playerCallTimeView.callTimeStatusChanged(playerCallTimeData);
    }

    /**
     * Called by the time controller on each tick. The argument order differs from
     * updatePlayerTime, which takes the time-bank flag first.
     */
    @Override
    public void onUpdateTimeTick(long playerActionTimeMillis, long millisUntilFinished, boolean isPlayerInTimeBank) {
        updatePlayerTime(isPlayerInTimeBank, millisUntilFinished, playerActionTimeMillis);
    }

    public void stopUpdatePlayerTimer() {
        updatePlayerTimeUIController.stop();
    }

    /**
     * The bank path passes total and remaining milliseconds. startUpdatePlayerTimer instead passes
     * the fast-fold flag and the turn start, so the controller's two start overloads drive the two
     * kinds of countdown.
     */
    public void startPlayerBankTimeTimer(long totalTime, long remainingTime) {
        updatePlayerTimeUIController.start(totalTime, remainingTime, isMe);
    }

    public void startUpdatePlayerTimer(boolean isFastFold, long turnStartedMillis) {
        updatePlayerTimeUIController.start(isFastFold, turnStartedMillis, isMe);
    }
}
