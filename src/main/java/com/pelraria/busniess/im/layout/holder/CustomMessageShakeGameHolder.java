/*
 * Renders a shake-game invitation card in the chat list and sets its accept and deny buttons from
 * an integer state. bindContent sizes and pads the card by message direction and reads the game
 * id, title and sender fields from the message's custom JSON. For received messages only, it calls
 * updateButtons with the message's custom int and attaches a fresh click listener to each button.
 * The holder itself is passed to both listeners, and gameState, agreeButton and disabledBg are
 * package-visible rather than private.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageShakeGameHolder extends MessageContentHolder {
    private TextView titleView;
    private RelativeLayout gameContentLayout;
    TextView agreeButton;
    private TextView denyButton;
    /**
     * The backgrounds are built once per holder, when its fields are initialised, and are
     * reassigned on each bind rather than recreated; 15dp is the corner radius shared by the card
     * and both buttons.
     */
    private GradientDrawable normalBg = DrawableUtils.createSolidRoundRect(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(15));
    private GradientDrawable agreeBg = DrawableUtils.createSolidRoundRect(Color.parseColor("#AD86FF"), DensityUtils.dpIntToPx(15));
    GradientDrawable disabledBg = DrawableUtils.createSolidRoundRect(Color.parseColor("#EFEFEF"), DensityUtils.dpIntToPx(15));
    /**
     * A 1dp outline rather than a fill; every visible button state in updateButtons gives the deny
     * button this background.
     */
    private GradientDrawable denyBg = DrawableUtils.createStrokeRoundRect(Color.parseColor("#E8E8E8"), DensityUtils.dpIntToPx(15), DensityUtils.dpIntToPx(1));
    private GradientDrawable titleBg = DrawableUtils.createSolidRoundRect(Color.parseColor("#DAB981"), DensityUtils.dpIntToPx(10));
    private GradientDrawable titleBgTranslucent = DrawableUtils.createSolidRoundRect(Color.parseColor("#66DAB981"), DensityUtils.dpIntToPx(10));

    /**
     * Holds the last custom int read in bindContent: 0 shows both buttons active, 1 and 2 grey
     * them with one label changed, 3 greys both with the plain labels, and any other value hides
     * them.
     */
    int gameState;
    boolean isReady;

    public CustomMessageShakeGameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_shake_game;
    }

    @Override
    public void initViews() {
        gameContentLayout = rootView.findViewById(R.id.rl_game_content);
        titleView = rootView.findViewById(R.id.tv_game_title);
        agreeButton = rootView.findViewById(R.id.tv_game_agree);
        denyButton = rootView.findViewById(R.id.tv_game_deny);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // Clears the base holder's bubble background so that only the rounded white card shows.
        contentLayout.setBackground(null);
        gameContentLayout.setBackground(normalBg);
        // The cast requires the card's parent in the layout to be a FrameLayout; any other parent
        // type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gameContentLayout.getLayoutParams();

        // Own messages get an 89dp card with 8dp right padding; received messages, which show the
        // buttons, get a 104dp card with 8dp left padding.
        if (msg.isSelf()) {
            layoutParams.height = DensityUtils.dpIntToPx(89);
            contentLayout.setPadding(0, 0, DensityUtils.dpIntToPx(8), 0);
        } else {
            layoutParams.height = DensityUtils.dpIntToPx(104);
            contentLayout.setPadding(DensityUtils.dpIntToPx(8), 0, 0, 0);
        }

        JSONObject json;
        // The empty defaults mean the listeners always get non-null strings, even when the element
        // is not custom or the JSON is null; in that case the title view keeps whatever text it
        // already had.
        String shakeGameId = "", shakeGameTitle = "", fromAccId = "", fromInviteCode = "", fromNickName = "";
        if (msg.getTimElem() instanceof TIMCustomElem && (json = msg.getCustomJson()) != null) {
            // optString returns an empty string for a missing key, so absent fields do not throw.
            shakeGameId = json.optString("shake_game_id");
            shakeGameTitle = json.optString("shake_game_title");
            fromAccId = json.optString("fromAccId");
            fromInviteCode = json.optString("fromInviteCode");
            fromNickName = json.optString("fromNickName");
            gameState = msg.getCustomInt();
            this.titleView.setText(shakeGameTitle);
        }
        if (msg.isSelf()) {
            denyButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
        } else {
            // The state is read again here, so received messages still get it when the JSON branch
            // above was skipped.
            gameState = msg.getCustomInt();
            updateButtons(gameState);

            // New listeners are created on every bind and replace those from a previous message on
            // this recycled view, so a click acts on the message currently bound.
            denyButton.setOnClickListener(new ShakeGameClickListener(
                    this,
                    msg,
                    fromAccId,
                    fromInviteCode,
                    fromNickName,
                    shakeGameId
            ));

            agreeButton.setOnClickListener(new ShakeGameInviteClickListener(this, fromAccId, shakeGameId, msg
                    , fromInviteCode, fromNickName));
        }
    }

    void updateButtons(int gameState) {
        // Both buttons are shown first because a previous bind with an unknown state may have
        // hidden them. For example, state 1 gives a grey outlined deny button and a greyed agree
        // button with the accepted label, while state 5 hides both.
        denyButton.setVisibility(View.VISIBLE);
        agreeButton.setVisibility(View.VISIBLE);

        // State 0 is the only state with active colours: a filled purple agree button with white
        // text and a grey-text outlined deny button.
        if (gameState == 0) {
            agreeButton.setBackground(agreeBg);
            denyButton.setBackground(denyBg);
            denyButton.setText("拒绝");
            agreeButton.setText("接受");
            denyButton.setTextColor(ResourceUtils.getColor(R.color.color_7D7E7E));
            agreeButton.setTextColor(ResourceUtils.getColor(R.color.white));
        } else if (gameState == 2) {
            denyButton.setBackground(denyBg);
            denyButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            denyButton.setText("已拒绝");

            agreeButton.setBackground(disabledBg);
            agreeButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            agreeButton.setText("接受");
        } else if (gameState == 1) {
            denyButton.setBackground(denyBg);
            denyButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            denyButton.setText("拒绝");

            agreeButton.setBackground(disabledBg);
            agreeButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            agreeButton.setText("已接受");
        } else if (gameState == 3) {
            denyButton.setBackground(denyBg);
            denyButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            denyButton.setText("拒绝");

            agreeButton.setBackground(disabledBg);
            agreeButton.setTextColor(ResourceUtils.getColor(R.color.color_CCCCCC));
            agreeButton.setText("接受");
        } else {
            denyButton.setVisibility(View.GONE);
            agreeButton.setVisibility(View.GONE);
        }
    }

}
