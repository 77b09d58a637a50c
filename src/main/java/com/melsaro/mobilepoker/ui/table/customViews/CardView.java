/*
 * Renders one playing card as a compound view inflated from a layout, with overlays for the faded,
 * selected-for-discard, raised or lowered, and rabbit-hunting states. setCardDrawable is the main
 * entry point. It sizes the card image from the card type, theme settings and an optional
 * CardConfig, then picks the image name: the card back for hidden cards, a themed front otherwise.
 * It then either sets that image directly or runs a two-half Y-axis flip, and finally updates the
 * overlays and cached fields. resetData returns the view to a back-face state and stops any flip
 * in progress, and static helpers map ranks and suits to drawable names, history drawable ids and
 * theme dimensions.
 */
package com.melsaro.mobilepoker.ui.table.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsaro.mobilepoker.R;
import com.melsaro.mobilepoker.communication.server.messages.serverMessage.data.CardData;
import com.melsaro.mobilepoker.theme.ThemeManager;
import com.melsaro.mobilepoker.ui.customize.skin.CustomizeSkinSelectionItem;
import com.melsaro.mobilepoker.ui.table.data.CardConfig;
import com.melsaro.mobilepoker.ui.views.CardViewImageView;
import com.melsaro.mobilepoker.util.AndroidUtil;

/**
 * Expects its Context's Resources to be a ThemeManager; every constructor and every static size
 * helper casts to it, so any other Resources type throws ClassCastException.
 */
public class CardView extends LinearLayout {

    /**
     * Card type keys passed to setCardDrawable; they pick the sizing branch, the drawable name
     * prefix (table_, player_, or card_recent_bar_ for any other string) and whether the theme's
     * front lookup is applied.
     */
    public static final String CARD_PLAYER_TYPE = "card_player_type";
    public static final String CARD_TABLE_TYPE = "card_table_type";
    public static final String CARD_RECENT_BAR_TYPE = "card_recent_bar_type";
    /**
     * Duration in milliseconds of each half of a flip, so a full turn takes about 600 ms, plus a
     * settle step for the player's own cards.
     */
    public static final int CARD_ROTATION_DURATION = 300;


    /**
     * The card image; setCardDrawable replaces its layout params on every call.
     */
    private CardViewImageView cardDrawable;
    private ImageView cardFadedOverlayView;
    private ImageView cardDiscardView;
    private View raiseCardView;
    private View lowerCardView;
    private View rabbitHuntingView;

    /**
     * Copies of the last card shown, or -1 and false after resetData; within this class they are
     * read only by toString.
     */
    private int number;
    private int suit;
    private boolean isHidden;
    private boolean isHighlighted;
    /**
     * Flipped by selectDeselectCard and overwritten from CardData on each setCardDrawable; it
     * drives the discard overlay for player cards.
     */
    private boolean isSelectedForDiscard = false;
    /**
     * The context's Resources cast once here; it supplies theme sizes, the card back name and
     * themed front names.
     */
    private ThemeManager themeManager;

    public CardView(Context context) {
        super(context);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(getContext());
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(getContext());
    }

    /**
     * Inflates the card layout with this view as parent and binds the children at once, so the
     * setters also work for views built in code, where onFinishInflate is not called.
     */
    private void initializeViews(Context context) {
        themeManager = (ThemeManager) getContext().getResources();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.card_view, this);
        bindChildViews();

    }

    /**
     * Child views are looked up in initializeViews and again here once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindChildViews();
    }

    /**
     * Every setter below assumes these lookups succeed, meaning the card layout must contain each
     * of these ids.
     */
    private void bindChildViews() {
        cardDrawable = findViewById(R.id.cardViewDrawable);
        cardFadedOverlayView = findViewById(R.id.cardFadedOverlayView);
        cardDiscardView = findViewById(R.id.cardDiscardView);
        raiseCardView = findViewById(R.id.raiseCardView);
        lowerCardView = findViewById(R.id.lowerCardView);
        rabbitHuntingView = findViewById(R.id.rabbitHuntingView);
    }

    public boolean isSelectedForDiscard() {
        return isSelectedForDiscard;
    }

    /**
     * Shortcut overloads that default to no CardConfig, no animation and no own-turn effect.
     */
    public void setCardDrawable(String cardType, CardData cardData) {
        setCardDrawable(cardType, cardData, null);
    }

    public void setCardDrawable(String cardType, CardData cardData, CardConfig cardConfig) {
        setCardDrawable(cardType, cardData, cardConfig, false, false);
    }


    public void setCardDrawable(String cardType, CardData cardData, CardConfig cardConfig, boolean isAnimated) {
        setCardDrawable(cardType, cardData, cardConfig, isAnimated, false);
    }

    /**
     * The steps run in a fixed order. Layout params are reset to WRAP_CONTENT first, so a size
     * left by a previous card never carries into the next one, and the sizing branches may then
     * override them. The image name is chosen next, then the flip or direct set runs, and the
     * cached fields are written last. The locals shadow the fields of the same names until then.
     */
    public void setCardDrawable(String cardType, CardData cardData, CardConfig cardConfig, boolean isAnimated,
                                boolean isMyTurnBack) {
        int number = cardData.getNumber();
        int suit = cardData.getSuit();
        boolean isHidden = cardData.isHidden();
        boolean isHighlighted = cardData.isFaded();
        cardDrawable.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Without a config, table cards take the theme's table card size, falling back to
        // DEFAULT_TABLE_CARD_SIZE; getCardWidth and getCardHeight turn that size name into pixels.
        if (CARD_TABLE_TYPE.equals(cardType) && cardConfig == null) {
            int tableCardWidth = getCardWidth(getContext(),
                    themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE));
            int tableCardHeight = getCardHeight(getContext(),
                    themeManager.getTableCardSize(CustomizeSkinSelectionItem.DEFAULT_TABLE_CARD_SIZE));
            cardDrawable.setLayoutParams(new RelativeLayout.LayoutParams(tableCardWidth, tableCardHeight));
        }


        // With a config, only face-up player cards and table cards with isR2tSmallerCards set get
        // new params. Every other case keeps the WRAP_CONTENT params set above, so a table card
        // with a config gets no themed size.
        if (cardConfig != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardDrawable.getLayoutParams();
            if (CARD_PLAYER_TYPE.equals(cardType) && !cardData.isHidden()) {
                int playerCardWidth;
                int playerCardHeight;
                int marginDimen;
                // Player cards use the default player size unless enlargement is on, in which case
                // the theme's chosen size applies. The bottom margin is read from the same size
                // name, so width, height and margin always follow one size.
                if (!cardConfig.isEnlargeCards()) {
                    playerCardWidth = getCardWidth(getContext(), CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    playerCardHeight = getCardHeight(getContext(), CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    marginDimen = getPlayerCardBottomMargin(getContext(),
                            CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);

                } else {
                    String playerCardSize =
                            themeManager.getPlayerCardSize(CustomizeSkinSelectionItem.DEFAULT_PLAYER_CARD_SIZE);
                    playerCardWidth = getCardWidth(getContext(), playerCardSize);
                    playerCardHeight = getCardHeight(getContext(), playerCardSize);
                    marginDimen = getPlayerCardBottomMargin(getContext(), playerCardSize);

                }
                params = new RelativeLayout.LayoutParams(playerCardWidth, playerCardHeight);
                params.setMargins(0, 0, 0, marginDimen);
            } else if (cardConfig.isR2tSmallerCards() && CARD_TABLE_TYPE.equals(cardType)) {
                // getDimension returns pixels as a float, and the cast truncates it, so 52.7
                // becomes 52.
                int r2tCardWidth = (int) getContext().getResources().getDimension(R.dimen.r2t_card_width);
                int r2tCardHeight = (int) getContext().getResources().getDimension(R.dimen.r2t_card_height);
                params = new RelativeLayout.LayoutParams(r2tCardWidth, r2tCardHeight);
            }
            // Reapplies the params even when they are unchanged, and invalidates the image so it
            // redraws at the new size.
            cardDrawable.setLayoutParams(params);
            cardDrawable.invalidate();
        }

        String backImageName = themeManager.getCardBack();
        String frontImageName;

        // Hidden cards show the theme's card back. Face-up names come from getCardName: player
        // type, number 12, suit 1 gives player_diamond_q. Only table and player names are then
        // mapped through the theme's front lookup, so recent-bar names are used as they are.
        if (isHidden) {
            frontImageName = backImageName;
        } else {
            frontImageName = getCardName(cardType, number, suit);
            if (CARD_TABLE_TYPE.equals(cardType) || CARD_PLAYER_TYPE.equals(cardType)) {
                frontImageName = themeManager.getCardFront(frontImageName);
            }
        }

        // Each CardData animates at most once, because animateCardTurning sets its
        // already-animated flag; redrawing the same data later sets the front image directly.
        if (isAnimated && !cardData.isAlreadyAnimated()) {
            animateCardTurning(backImageName, frontImageName, cardData, CARD_PLAYER_TYPE.equals(cardType),
                    isMyTurnBack);
        } else {
            cardDrawable.setImage(frontImageName);
        }
        // A hidden card leaves the faded overlay as it was; for a visible card, CardData's faded
        // flag decides whether the overlay shows.
        if (!isHidden) {
            fadeCard(isHighlighted);
        }
        setVisibility(VISIBLE);
        this.isHidden = isHidden;
        this.isHighlighted = isHighlighted;
        this.number = number;
        this.suit = suit;
        this.isSelectedForDiscard = cardData.isSelectedForDiscard();
        // The discard overlay and the raise and lower indicators apply only to player cards; a
        // public card shows the raise view, any other card the lower view.
        if (cardType.equals(CARD_PLAYER_TYPE)) {
            updateSelectedState();
            raiseCardView.setVisibility(cardData.isPublic() ? VISIBLE : GONE);
            lowerCardView.setVisibility(!cardData.isPublic() ? VISIBLE : GONE);
        }

        // The rabbit-hunting marker is updated for every card type.
        rabbitHuntingView.setVisibility(cardData.isRabbitHunting() ? VISIBLE : GONE);
    }

    /**
     * Shows the back first, so the flip always starts from the back even if the view held a front
     * before.
     */
    private void animateCardTurning(String backImageName, String frontImageName, CardData cardData,
                                    boolean isPlayerCard, boolean isMyTurnBack) {
        cardDrawable.setImage(backImageName);
        cardData.setAlreadyAnimated(true);
        if (isMyTurnBack && isPlayerCard) {
            animateMyPlayerCardsTurning(frontImageName);
        } else {
            animateTableCardsTurning(frontImageName);
        }
    }

    /**
     * The first half turns the card to 90°, where it is edge-on and invisible, and swaps in the
     * front. It then jumps to -90° and turns back to 0°, so the face seems to come round from the
     * other side. withLayer draws through a hardware layer while the animation runs.
     */
    private void animateTableCardsTurning(String frontImageName) {
        animate().withLayer().rotationY(90).setDuration(CARD_ROTATION_DURATION).withEndAction(() -> {
            cardDrawable.setImage(frontImageName);
            setRotationY(-90);
            animate().withLayer().rotationY(0).setDuration(CARD_ROTATION_DURATION).start();
        }).start();
    }

    /**
     * The same flip, but the second half also dims to 50% alpha and grows to 120%; a third
     * animation with the default duration then restores full alpha and scale.
     */
    private void animateMyPlayerCardsTurning(String frontImageName) {
        animate().withLayer().rotationY(90).setDuration(CARD_ROTATION_DURATION).withEndAction(() -> {
            cardDrawable.setImage(frontImageName);
            setRotationY(-90);
            animate().withLayer().rotationY(0).alpha(0.5f).scaleX(1.2f).scaleY(1.2f)
                    .setDuration(CARD_ROTATION_DURATION).withEndAction(() -> {
                animate().alpha(1f).scaleX(1f).scaleY(1f).start();
            }).start();
        }).start();
    }

    /**
     * Shows the dimming overlay when the card's faded flag is set.
     */
    private void fadeCard(boolean isHighlighted) {
        if (isHighlighted) {
            cardFadedOverlayView.setVisibility(VISIBLE);
        } else {
            cardFadedOverlayView.setVisibility(GONE);
        }
    }

    public void selectDeselectCard() {
        isSelectedForDiscard = !isSelectedForDiscard;
        updateSelectedState();
    }

    /**
     * Sets the overlay image on every call, then shows or hides it through AndroidUtil according
     * to the current flag.
     */
    private void updateSelectedState() {
        cardDiscardView.setImageResource(R.drawable.select_overlay);
        if (isSelectedForDiscard) {
            AndroidUtil.showView(cardDiscardView);
        } else {
            AndroidUtil.hideView(cardDiscardView);
        }
    }

    /**
     * Returns the view to a neutral state: the default back image, no faded or discard overlay,
     * sentinel -1 rank and suit, and no rotation. It leaves the raise, lower and rabbit-hunting
     * views as they are.
     */
    public void resetData() {
        setPadding(0, 0, 0, 0);
        cardDrawable.setImage(R.drawable.card_back);
        cardFadedOverlayView.setVisibility(GONE);
        number = suit = -1;
        isHidden = isHighlighted = isSelectedForDiscard = false;
        AndroidUtil.hideView(cardDiscardView);
        clearAnimation();
        resetCardRotationAnimation();
    }

    /**
     * Cancelling the property animator stops a flip midway, and its pending end action does not
     * run, so the front image is never swapped in later. rotationY is set back to 0 because
     * cancelling leaves the card at its current angle.
     */
    private void resetCardRotationAnimation() {
        animate().cancel();
        setRotationY(0);
    }


    /**
     * Maps ranks 2–14 (10 to t, and 11–14 to j, q, k, a) and suits 0–3 (hearts, diamonds, clubs,
     * spades) to history drawables; number 14 with suit 3 gives history_card_spades_a. Any other
     * rank or suit throws IllegalStateException.
     */
    public static int getHistoryCardDrawableId(int number, int suit) {
        switch (number) {
            case 2:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_2;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_2;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_2;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_2;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 3:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_3;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_3;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_3;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_3;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 4:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_4;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_4;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_4;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_4;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 5:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_5;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_5;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_5;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_5;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 6:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_6;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_6;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_6;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_6;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 7:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_7;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_7;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_7;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_7;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 8:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_8;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_8;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_8;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_8;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 9:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_9;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_9;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_9;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_9;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 10:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_t;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_t;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_t;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_t;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 11:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_j;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_j;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_j;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_j;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 12:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_q;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_q;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_q;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_q;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 13:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_k;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_k;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_k;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_k;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            case 14:
                if (suit == 0) {
                    return R.drawable.history_card_hearts_a;
                } else if (suit == 1) {
                    return R.drawable.history_card_diamonds_a;
                } else if (suit == 2) {
                    return R.drawable.history_card_clubs_a;
                } else if (suit == 3) {
                    return R.drawable.history_card_spades_a;
                } else {
                    throw new IllegalStateException("wrong card number");
                }
            default:
                throw new IllegalStateException("wrong card number");
        }
    }

    /**
     * Builds a drawable name as prefix + suit + "_" + rank, with suits in the same 0–3 order as
     * the history ids. Ranks above 10 become letters, and 10 becomes "t" only for player cards:
     * table type, 10, suit 0 gives table_heart_10. Ranks outside 2–14 throw IllegalStateException.
     */
    private static String getCardName(String cardType, int number, int suit) {
        String cardColor = "";
        switch (suit) {
            case 0:
                cardColor = "heart";
                break;
            case 1:
                cardColor = "diamond";
                break;
            case 2:
                cardColor = "club";
                break;
            case 3:
                cardColor = "spade";
                break;
        }
        String cardDrawableName = "";
        if (CARD_TABLE_TYPE.equals(cardType)) {
            cardDrawableName = "table_";
        } else if (CARD_PLAYER_TYPE.equalsIgnoreCase(cardType)) {
            cardDrawableName = "player_";
        } else {
            cardDrawableName = "card_recent_bar_";
        }
        switch (number) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                cardDrawableName += cardColor + "_" + number;
                break;
            case 10:
                cardDrawableName += cardColor + "_" + (CARD_PLAYER_TYPE.equals(cardType) ? "t" : "10");
                break;
            case 11:
                cardDrawableName += cardColor + "_j";
                break;
            case 12:
                cardDrawableName += cardColor + "_q";
                break;
            case 13:
                cardDrawableName += cardColor + "_k";
                break;
            case 14:
                cardDrawableName += cardColor + "_a";
                break;
            default:
                throw new IllegalStateException("wrong card number " + number);
        }

        return cardDrawableName;
    }

    /**
     * Looks up the theme dimension named cardSize + "_width" through the ThemeManager and
     * truncates it to whole pixels; the height and bottom-margin helpers below use the "_height"
     * and "_margin_bottom" suffixes the same way.
     */
    public static int getCardWidth(Context context, String cardSize) {
        ThemeManager themeManager = (ThemeManager) context.getResources();
        return (int) context.getResources().getDimension(themeManager.getDimenIdByName(cardSize + "_width"));
    }

    public static int getCardHeight(Context context, String cardSize) {
        ThemeManager themeManager = (ThemeManager) context.getResources();
        return (int) context.getResources().getDimension(themeManager.getDimenIdByName(cardSize + "_height"));
    }

    public static int getPlayerCardBottomMargin(Context context, String cardSize) {
        ThemeManager themeManager = (ThemeManager) context.getResources();
        return (int) context.getResources().getDimension(themeManager.getDimenIdByName(cardSize + "_margin_bottom"));
    }


    /**
     * Reports the values cached by the last setCardDrawable, or -1 and false after resetData.
     */
    @Override
    public String toString() {
        return "CardData{" +
                "number=" + number +
                ", suit=" + suit +
                ", isHidden=" + isHidden +
                ", isHighlighted=" + isHighlighted +
                '}';
    }
}
