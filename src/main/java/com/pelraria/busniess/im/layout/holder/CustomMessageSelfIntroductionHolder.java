/*
 * Renders a self-introduction card from the message's custom JSON: an avatar, an attribute line, a
 * free-text description, and either a welcome button or a goto button depending on the side. The
 * three backgrounds are built once in the constructor and applied on every bindContent.
 * bindContent also clears the bubble background and sets side-dependent margins. Text views are
 * hidden when their JSON field is empty, and each button branch sends a ViewReporter report. The
 * click listeners are attached after the JSON check, so they are set even when no custom JSON is
 * present.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

public class CustomMessageSelfIntroductionHolder extends MessageContentHolder {
    private ImageView avatarView;
    private TextView tagView;
    private LinearLayout infoLayout;
    private TextView contentView;
    private TextView descView;
    private TextView welcomeView;
    private TextView gotoView;
    private GradientDrawable whiteBackground;
    private GradientDrawable welcomeBackground;
    private GradientDrawable tagBackground;

    public CustomMessageSelfIntroductionHolder(View itemView) {
        super(itemView);
        int rad = DensityUtils.dpIntToPx(10);
        int color = Color.parseColor("#FFFFFF");
        // In GradientDrawable corner-radii order (top-left, top-right, bottom-right, bottom-left,
        // each as an x/y pair), this array leaves the top corners square and rounds the bottom two
        // by 10dp.
        whiteBackground = DrawableUtils.createCornersDrawable(
            color,
            new float[]{0, 0, 0, 0, rad, rad, rad, rad},
            0xff
        );

        welcomeBackground = DrawableUtils.createGradientDrawable(
            DensityUtils.dpIntToPx(20),
            new int[]{Color.parseColor("#C067F6"), Color.parseColor("#8D57FC")},
            GradientDrawable.Orientation.LEFT_RIGHT
        );

        // In the same corner order, this array rounds only the top-left and bottom-right corners,
        // by 10dp each.
        tagBackground = DrawableUtils.createCornersGradientDrawable(
            new float[]{rad, rad, 0, 0, rad, rad, 0, 0},
            new int[]{Color.parseColor("#0DA4E7"), Color.parseColor("#00E6C3")},
            GradientDrawable.Orientation.LEFT_RIGHT
        );
    }

    @Override
    public void initViews() {
        avatarView = rootView.findViewById(R.id.iv_icon);
        tagView = rootView.findViewById(R.id.tv_tag);
        infoLayout = rootView.findViewById(R.id.ll_info);
        contentView = rootView.findViewById(R.id.tv_content);
        descView = rootView.findViewById(R.id.tv_des);
        welcomeView = rootView.findViewById(R.id.tv_welcome);
        gotoView = rootView.findViewById(R.id.tv_goto);
    }

    @Override
    void bindContent(MessageInfo msg, int position) {
        // Only RelativeLayout and LinearLayout parents get the 7dp top margin; any other params
        // type is left as it is.
        if (contentLayout2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        } else if (contentLayout2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) contentLayout2.getLayoutParams()).topMargin = DensityUtils.dpIntToPx(7);
        }
        contentLayout.setPadding(0, 0, 0, 0);
        // The cast requires FrameLayout params. The 2dp margin goes on the right for the user's
        // own messages and on the left otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (msg.isSelf()) {
            layoutParams.rightMargin = DensityUtils.dpIntToPx(2);
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = DensityUtils.dpIntToPx(2);
            layoutParams.rightMargin = 0;
        }
        // The bubble background is cleared, and the white info panel and the gradient tag get
        // their own backgrounds instead.
        contentLayout.setBackground(null);
        infoLayout.setBackground(whiteBackground);
        tagView.setBackground(tagBackground);

        if (msg.getTimElem() instanceof TIMCustomElem) {
            JSONObject jsonObject = msg.getCustomJson();
            if (jsonObject != null) {
                String icon = jsonObject.optString("fromHeadImg");
                String content = jsonObject.optString("userAttrsStr");
                String des = jsonObject.optString("soliloquy");
                String status = jsonObject.optString("progress");
                ImageLoader.loadFitImage(context, avatarView, icon);
                // A missing field comes back from optString as an empty string, which
                // TextUtils.isEmpty treats as empty, so the line is hidden and not shown blank.
                if (!TextUtils.isEmpty(content)) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(content);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(des)) {
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(des);
                } else {
                    descView.setVisibility(View.GONE);
                }

                // Own messages never show welcome, and goto appears with a "196" report unless
                // progress is exactly "1". Other users' messages always show welcome and send a
                // "197" report. Reports fire on every bind, so rebinding the same message reports
                // again.
                if (msg.isSelf()) {
                    welcomeView.setVisibility(View.GONE);
                    if ("1".equals(status)) {
                        gotoView.setVisibility(View.GONE);
                    } else {
                        gotoView.setVisibility(View.VISIBLE);
                        ViewReporter.reportSimple("196",3);
                    }
                } else {
                    welcomeView.setBackground(welcomeBackground);
                    welcomeView.setVisibility(View.VISIBLE);
                    gotoView.setVisibility(View.GONE);
                    ViewReporter.reportSimple("197",3);
                }
            }
        }
        // Listeners are reattached on every bind, including when the element is not a custom one.
        gotoView.setOnClickListener(new SelfIntroductionClickListener(this));
        welcomeView.setOnClickListener(new GroupInviteClickListener(this, msg));
        contentLayout.setOnClickListener(new SelfIntroClickListener(this, msg));
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_self_introduction;
    }
}
