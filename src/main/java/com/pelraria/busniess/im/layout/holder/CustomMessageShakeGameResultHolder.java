/*
 * Shows the result card of a shake game: the game title on a dark rounded label, the logged-in
 * account's avatar, and a win or fail image. initViews must run before bindContent, because it
 * looks up the views and sets the label background. bindContent picks the image from the
 * shake_game_result flag in the custom JSON and inverts the reading for the sender's own messages.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageShakeGameResultHolder extends MessageContentHolder {
    private TextView gameNameView;
    private ImageView resultImageView;
    private RelativeLayout resultContentLayout;
    private ImageView avatarView;
    private View maskView;
    private GradientDrawable nameBg;


    public CustomMessageShakeGameResultHolder(View itemView) {
        super(itemView);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // Drops the base bubble background so that only the result card's own layout shows.
        contentLayout.setBackground(null);

        // The 8dp gap goes on the side facing the avatar: on the right for own messages, on the
        // left for received ones.
        if (msg.isSelf()) {
            contentLayout.setPadding(0, 0, DensityUtils.dpIntToPx(8), 0);
        } else {
            contentLayout.setPadding(DensityUtils.dpIntToPx(8), 0, 0, 0);
        }

        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject json = msg.getCustomJson();
            if (json != null) {
                boolean myResult = json.optBoolean("shake_game_result");
                String gameName = json.optString("shake_game_title");
                this.gameNameView.setText(gameName);

                // The avatar is always the current account's head image, whoever sent the message.
                ImageLoader.loadFitImage(AppGlobals.getContext(), this.avatarView, AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());

                // For example, an own message with the flag true shows the win image, and the same
                // message seen by the receiver shows the fail image; a flag of false gives the
                // reverse.
                if (msg.isSelf() ? !myResult : myResult) {
                    this.resultImageView.setImageResource(R.drawable.shake_game_sheep_result_fail);
                } else {
                    this.resultImageView.setImageResource(R.drawable.shake_game_sheep_result_win);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_shake_game_result;
    }

    @Override
    public void initViews() {
        maskView = rootView.findViewById(R.id.v_mask);
        resultContentLayout = rootView.findViewById(R.id.rl_game_result_content);
        gameNameView = rootView.findViewById(R.id.tv_game_name);
        avatarView = rootView.findViewById(R.id.iv_avatar);
        resultImageView = rootView.findViewById(R.id.iv_game_result);

        // An 80%-opaque black fill with 9dp corners, built once here because it does not depend on
        // the message.
        nameBg = DrawableUtils.createSolidRoundRect(Color.parseColor("#CC000000"), DensityUtils.dpIntToPx(9));
        gameNameView.setBackground(nameBg);
    }
}
