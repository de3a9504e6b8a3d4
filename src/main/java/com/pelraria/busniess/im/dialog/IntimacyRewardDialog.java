/*
 * Shows an intimacy reward between the current user and a friend: the intimacy value with a "°C"
 * suffix, the gift's icon and one acknowledge button. showReward drops rewards that do not run
 * between both parties, then constructs the dialog, binds the bean and shows it. Binding maps the
 * value to rewardType and reports a view event with it. The button's IntimacyRewardClickListener
 * reports again with that same type before dismissing.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.bean.IntimacyRewardBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

public class IntimacyRewardDialog extends BaseDialog {
    private TextView intimacyCount;
    private FrameLayout giftIconContainer;
    private ImageView giftIcon;
    private TextView knowButton;
    /**
     * Package-private so IntimacyRewardClickListener can read it. It stays null unless
     * resolveRewardType matches one of its two values.
     */
    String rewardType;

    public IntimacyRewardDialog(@NonNull Context context) {
        super(context, R.style.WeslyDialog);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_intimacy_reward, null);
        setContentView(rootView);
        intimacyCount = rootView.findViewById(R.id.tv_intimacy_count);
        giftIconContainer = rootView.findViewById(R.id.fl_gift_icon);
        giftIcon = rootView.findViewById(R.id.iv_gift_icon);
        knowButton = rootView.findViewById(R.id.tv_intimacy_reward_know);
        // The icon frame gets fill 0xfffff4f9, 12dp corners and a 2dp white stroke.
        GradientDrawable iconBackground = DrawableUtils.createStrokeRoundRectDrawable(0xfffff4f9, DensityUtils.dpIntToPx(12), DensityUtils.dpIntToPx(2), Color.parseColor("#ffffff"));
        giftIconContainer.setBackground(iconBackground);
        GradientDrawable buttonBackground = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C067F6")}, GradientDrawable.Orientation.RIGHT_LEFT);
        knowButton.setBackground(buttonBackground);
        knowButton.setOnClickListener(new IntimacyRewardClickListener(this));
    }

    /**
     * A null reward or an empty friendId shows nothing. Otherwise the reward must run between
     * friendId and the id from XMParams.getInviteCode, in either direction.
     */
    public static void showReward(Context context, String friendId, IntimacyRewardBean reward) {
        if (reward == null || TextUtils.isEmpty(friendId)) {
            return;
        }
        // For example, from=friendId with to=the current invite code passes, and so does the
        // reverse; a reward between two other users returns early.
        String currentUserId = XMParams.getInviteCode();
        // only show rewards exchanged between this friend and the current user
        boolean isValidReward = (TextUtils.equals(reward.getFrom_inviteCode(), friendId) && TextUtils.equals(reward.getTo_inviteCode(), currentUserId)) || (TextUtils.equals(reward.getFrom_inviteCode(), currentUserId) && TextUtils.equals(reward.getTo_inviteCode(), friendId));
        if (!isValidReward) {
            return;
        }
        // bindReward must run before show, so the text, icon and rewardType are in place when the
        // dialog appears and when the button reports.
        IntimacyRewardDialog dialog = new IntimacyRewardDialog(context);
        dialog.bindReward(reward);
        dialog.show();
    }

    private void bindReward(IntimacyRewardBean bean) {
        // The type is resolved first because the report below sends rewardType. Value "52" gives
        // the text "52°C" and rewardType "1", "2121" gives "2", and any other value leaves
        // rewardType null.
        resolveRewardType(bean.getIntimacyVal());
        intimacyCount.setText(bean.getIntimacyVal() + "°C");
        // default_circle_head shows until the static icon loads.
        ImageLoader.loadWithPlaceholder(getContext(), giftIcon, bean.getStatic_icon(), R.drawable.default_circle_head);
        // The display is reported as action 3; the button click later sends action 1.
        ViewReporter.reportDetailed("56", 3, rewardType, "", null);
    }

    private void resolveRewardType(String intimacyValue) {
        if (TextUtils.equals("52", intimacyValue)) {
            rewardType = "1";
        } else if (TextUtils.equals("2121", intimacyValue)) {
            rewardType = "2";
        }
    }
}
