/*
 * Shows a full-screen, dimmed guide dialog whose image and jump link come from the polled
 * market-entrance config. showGuideIfNeeded reads that config and calls show only when both the
 * image URL and the jump URL are non-empty. It loads the image either as SVGA or as a plain image.
 * Tapping the root opens the jump link in H5 with the invite code appended and reports the tap.
 * Tapping close plays a shrink-and-fly-away animation and leaves the dismissal to
 * DismissAnimatorListener when the animation ends.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.randommach.bean.MarketEntranceBean;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

public class CpGuideDialog extends BaseDialog implements View.OnClickListener {

    private View root;
    private SVGAImageView bgView;
    private ImageView closeView;


    /**
     * Kept for image loading, H5 navigation and the invite-code lookup.
     */
    private Context context;

    public CpGuideDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cp_guide, null);
        setContentView(view);

        root = view.findViewById(R.id.root);
        bgView = view.findViewById(R.id.bg);
        closeView = view.findViewById(R.id.close);

        // Root taps open the link, while the close view has its own listener and handles its own
        // taps.
        root.setOnClickListener(this);
        closeView.setOnClickListener(this);

        initWindow();
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // Match-parent window with a 40% dim behind it.
            dialogWindow.setDimAmount(0.4f);
        }
    }

    /**
     * Both fields are filled by showGuideIfNeeded, and jumpUrl is read later by the root click.
     */
    private MarketEntranceBean marketEntrance;
    private String jumpUrl;

    public void showGuideIfNeeded() {
        marketEntrance = PollingConfig.getMarketEntrance();
        if (marketEntrance == null) return;
        jumpUrl = marketEntrance.getJump_url();
        String imageUrl = marketEntrance.getGuide_image();

        // Both values are required: an image without a link, or a link without an image, shows
        // nothing.
        boolean image = !TextUtils.isEmpty(imageUrl);
        boolean url = !TextUtils.isEmpty(jumpUrl);
        boolean show = image && url;

        if (!show) {
            return;
        }

        // SVGA URLs go to the SVGA loader, and everything else goes through ImageLoader.
        boolean svga = StringUtils2.isSvga(imageUrl);
        if (svga) {
            SVGALoader.loadUrlIntoView(bgView, imageUrl);
        } else {
            ImageLoader.loadFitImage(context, bgView, imageUrl);
        }

        show();
        // Reports type 3 once the dialog is shown; the root-click branch reports type 1.
        ViewReporter.reportDetailed("113", 3
                , null, null, null);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        switch (v.getId()) {
            case R.id.root:
                dismiss();
                // Appends "inviteCode=<code>" from AccountManager to the jump URL.
                AppNavigator.openH5Url(context, StringUtils2.appendQuery(jumpUrl
                        , "inviteCode=" + AccountManager.getInstance(context).getInviteCode()));

                ViewReporter.reportDetailed("113", 1
                        , null, null, null);
                break;
            case R.id.close:
                // Moves the root 60dp right and 120dp up while scaling it to zero and fading it to
                // 0.2 alpha.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(root, "translationX",
                        0, DensityUtils.dpIntToPx(60));
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(root, "translationY",
                        0, -DensityUtils.dpIntToPx(120));
                ObjectAnimator animator3 = ObjectAnimator.ofFloat(root, "scaleX",
                        1, 0);
                ObjectAnimator animator4 = ObjectAnimator.ofFloat(root, "scaleY",
                        1, 0);
                ObjectAnimator animator5 = ObjectAnimator.ofFloat(root, "alpha",
                        1, 0.2f);

                // The pivot is at the top-left corner, so the shrink collapses toward that corner
                // instead of the center.
                root.setPivotX(0);
                root.setPivotY(0);

                AnimatorSet mAnimatorSet = new AnimatorSet();
                // Every animator is paired with animator1, so all five start together and share
                // the 1000ms duration set below.
                mAnimatorSet.play(animator1).with(animator2);
                mAnimatorSet.play(animator1).with(animator3);
                mAnimatorSet.play(animator1).with(animator4);
                mAnimatorSet.play(animator1).with(animator5);

                mAnimatorSet.setDuration(1000);
                // The dismissal comes only in onAnimationEnd, so the dialog stays up for the full
                // second.
                mAnimatorSet.addListener(new DismissAnimatorListener(CpGuideDialog.this));
                mAnimatorSet.start();
                break;
        }
    }

}
