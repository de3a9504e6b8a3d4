/*
 * Shows the blind box rewards a user received, with the user's name and round head image at the
 * top. showWinResult and showAckResult differ only in the confirm label. Both skip empty lists and
 * then call showResult, which uses a single-gift layout with a rotating background for one item or
 * a two-column grid for several. showResult then starts five star pulse animations and shows the
 * dialog. The started animations are kept in package-private fields so AnimatorCancelListener can
 * cancel them on dismiss, and DismissClickListener closes the dialog from the confirm text.
 */
package com.pelraria.blindbox.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.gift.adapter.BlindBoxShowAdapter;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.gift.cache.GiftAnimations;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.xyz.qingtian.R;

import java.util.List;

public class BlindBoxResultDialog extends BaseDialog {
    /**
     * Set only for a single-item result. After a multi-item call it stays null, or keeps the value
     * from an earlier single-item call.
     */
    Animation bgAnimation;
    AnimatorSet starAnim1;
    AnimatorSet starAnim2;
    AnimatorSet starAnim3;
    AnimatorSet starAnim4;
    AnimatorSet starAnim5;
    private BlindBoxShowAdapter adapter;
    private ImageView bgRotateImage;
    private ImageView giftFitIcon;
    private TextView giftFitName;
    private ImageView headIcon;
    private TextView headName;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private TextView okText;
    private RelativeLayout oneLayout;
    private RecyclerView recyclerView;
    private TextView titleText;
    private RelativeLayout topLayout;

    public BlindBoxResultDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        initViews(context);
    }

    private void initViews(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.show_get_blind_box_dialog_info, null));
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        this.headIcon = findViewById(R.id.im_icon);
        this.headName = findViewById(R.id.tv_name);
        this.giftFitIcon = findViewById(R.id.im_pic);
        this.giftFitName = findViewById(R.id.tv_gift_name);
        this.okText = findViewById(R.id.tv_ok);
        this.bgRotateImage = findViewById(R.id.im_bg_rotate);
        this.topLayout = findViewById(R.id.rl_top_show);
        this.titleText = findViewById(R.id.tv_title);
        this.star1 = findViewById(R.id.im_start1);
        this.star2 = findViewById(R.id.im_start2);
        this.star3 = findViewById(R.id.im_start3);
        this.oneLayout = findViewById(R.id.rl_one);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.star4 = findViewById(R.id.im_start4);
        this.star5 = findViewById(R.id.im_start5);
        // The confirm text closes the dialog, and dismissing cancels the animations started in
        // showResult.
        this.okText.setOnClickListener(new DismissClickListener(this));
        setOnDismissListener(new AnimatorCancelListener(this));
    }

    /**
     * Callers pass a non-empty list. An empty one would skip both branches but still start the
     * stars and show the dialog.
     */
    private void showResult(List<GiftRewardItemBean> list) {
        if (list.size() == 1) {
            // The item's name is used as the gift id for the lookup. When no gift matches, the
            // name and icon views keep whatever they showed before.
            GiftEntity giftById = GiftEntityHelper.getGiftById(list.get(0).getName());
            if (giftById != null) {
                // String concatenation makes a null commodity name show as the text "null".
                this.giftFitName.setText("" + giftById.getCommodityName());
                ImageLoader.loadFitImage(getContext(), this.giftFitIcon, giftById.getStaticIcon());
            }
            this.bgRotateImage.setVisibility(View.VISIBLE);
            this.bgAnimation = GiftAnimations.startRotateAnimation(this.bgRotateImage);
            this.oneLayout.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            this.giftFitName.setVisibility(View.VISIBLE);
        } else if (list.size() > 0) {
            this.giftFitName.setVisibility(View.GONE);
            this.bgRotateImage.setVisibility(View.GONE);
            this.oneLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration( new GridNormalDividerItemDecoration(2, DensityUtils.dpIntToPx(10)));
            // A new adapter is built from the passed list on each call.
            this.adapter = new BlindBoxShowAdapter(list);
            this.recyclerView.setAdapter(this.adapter);
        }
        // Stars pulse in both layouts. The second arguments are 0, 100, 200, 300 and 250, so
        // star5's value falls between star3's and star4's.
        this.starAnim1 = GiftAnimations.startPulseAnimation(this.star1, 0);
        this.starAnim2 = GiftAnimations.startPulseAnimation(this.star2, 100);
        this.starAnim3 = GiftAnimations.startPulseAnimation(this.star3, 200);
        this.starAnim4 = GiftAnimations.startPulseAnimation(this.star4, 300);
        this.starAnim5 = GiftAnimations.startPulseAnimation(this.star5, 250);
        show();
    }

    /**
     * name fills the name and headImg is loaded as a circular head image. An empty list shows nothing.
     * Any exception is logged and the dialog is left as it is.
     */
    public void showWinResult(String name, String headImg, List<GiftRewardItemBean> list) {
        try {
            if (list.size() == 0) {
                return;
            }
            // The concatenation shows a null name as the text "null".
            this.headName.setText("" + name);
            ImageLoader.loadCircle(getContext(), this.headIcon, headImg);
            this.titleText.setText("恭喜您获得");
            this.okText.setText("开心收下");
            this.topLayout.setVisibility(View.VISIBLE);
            showResult(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showWinResult; only the confirm label differs. Exceptions, including one from a
     * null list, are printed and swallowed.
     */
    public void showAckResult(String name, String headImg, List<GiftRewardItemBean> list) {
        try {
            if (list.size() == 0) {
                return;
            }
            this.headName.setText("" + name);
            ImageLoader.loadCircle(getContext(), this.headIcon, headImg);
            this.titleText.setText("恭喜您获得");
            this.okText.setText("知道了");
            this.topLayout.setVisibility(View.VISIBLE);
            showResult(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
