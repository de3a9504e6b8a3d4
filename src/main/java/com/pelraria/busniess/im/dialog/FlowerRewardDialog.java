/*
 * Lists flower planting rewards in a full-width centered dialog: one numbered card for each
 * non-null GameFlowerReward, each holding a row of reward items joined by separator icons. The
 * constructor keeps the list and builds the shell and window in initView; renderRewards then fills
 * rewardContainer, so those two calls must stay in that order. The close button dismisses through
 * DismissOnClickListener, and touching outside also cancels.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.game.model.GameFlowerReward;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class FlowerRewardDialog extends BaseDialog {
    private LinearLayout rewardContainer;
    private ImageView closeButton;
    /**
     * Must be non-null, since renderRewards reads its size directly.
     */
    private List<GameFlowerReward> rewards;

    public FlowerRewardDialog(@NonNull Context context, List<GameFlowerReward> rewards) {
        super(context, R.style.common_dialog);
        this.rewards = rewards;
        initView();
        renderRewards();
    }

    private void renderRewards() {
        // Card numbers come from the list index, so a skipped null keeps its slot: [A, null, B]
        // shows cards numbered 1 and 3.
        for (int i = 0; i < rewards.size(); i++) {
            GameFlowerReward reward = rewards.get(i);
            if (reward == null) {
                continue;
            }
            View rewardItem = LayoutInflater.from(getContext()).inflate(R.layout.flower_item, null);
            // This reward_container lookup is inside the card, not the dialog's rewardContainer
            // that shares the id; items and separators go into the card.
            LinearLayout container = rewardItem.findViewById(R.id.reward_container);
            container.setBackground(DrawableUtils.createRoundRectDrawable(Color.parseColor("#fbfbfb"), DensityUtils.dpIntToPx(6)));
            TextView flowerName = rewardItem.findViewById(R.id.flower_item);
            TextView flowerNum = rewardItem.findViewById(R.id.flower_num);
            flowerNum.setText(String.valueOf(i + 1));

            // The coloured span starts after the two-character prefix and covers the name; for
            // example, a three-character name is coloured over 2..5. getName() must be non-null
            // because its length sets the span end.
            SpannableString title = new SpannableString("种植" + reward.getName() + "奖励：");
            title.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#FE6682")), 2, reward.getName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            flowerName.setText(title);

            // This local list shadows the field of the same name inside the loop. Each card's item
            // list must be non-null.
            List<GameFlowerReward.RewardBean> rewards = reward.getReward();
            // flag turns true once the first item is added, so a separator goes before every later
            // item and never before the first.
            boolean flag = false;
            for (int j = 0; j < rewards.size(); j++) {
                GameFlowerReward.RewardBean itemReward = rewards.get(j);
                // Items with no image or no name are skipped and leave flag as it was. So three
                // entries with an invalid middle one render as item, separator, item.
                if (itemReward == null || TextUtils.isEmpty(itemReward.getImg()) || TextUtils.isEmpty(itemReward.getName())) {
                    continue;
                }
                View item = LayoutInflater.from(getContext()).inflate(R.layout.flower_reward_item, null);
                // Each item is fixed at 100dp wide with content height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(100), LinearLayout.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(layoutParams);
                ImageView rewardImg = item.findViewById(R.id.reward_img);
                if (!TextUtils.isEmpty(itemReward.getImg())) {
                    // The loader is chosen only by the .webp suffix of the URL.
                    if (itemReward.getImg().endsWith(".webp")) {
                        ImageLoader.loadImageDefault(rewardImg,itemReward.getImg());
                    } else {
                        ImageLoader.loadFitImage(getContext(), rewardImg, itemReward.getImg());
                    }
                }

                TextView itemName = item.findViewById(R.id.reward_name);
                itemName.setText(itemReward.getName());
                // a "+" separator between consecutive rewards
                if (flag) {
                    View imageView = new View(getContext());
                    // The separator is a plain View, 21dp square, with reward_combine as its
                    // background.
                    LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(DensityUtils.dpIntToPx(21), DensityUtils.dpIntToPx(21));
                    imageView.setLayoutParams(linearParam);
                    imageView.setBackgroundResource(R.drawable.reward_combine);
                    container.addView(imageView);
                }
                container.addView(item);
                flag = true;
            }
            // The card is added even when none of its items were valid, leaving a titled card with
            // no items.
            rewardContainer.addView(rewardItem);
        }
    }

    public static void showRewards(Context context, List<GameFlowerReward> rewards) {
        new FlowerRewardDialog(context, rewards).show();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_flower_reward, null);
        setContentView(rootView);
        rewardContainer = rootView.findViewById(R.id.reward_container);
        closeButton = rootView.findViewById(R.id.close);
        initWindow();
        closeButton.setOnClickListener(new DismissOnClickListener(this));
    }

    /**
     * Same window shape as the invitation dialog, plus a translate animation style for showing and
     * hiding.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.8f;
        window.setWindowAnimations(R.style.animation_translucent_translate);
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }
}
