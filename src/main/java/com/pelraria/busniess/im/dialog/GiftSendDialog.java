/*
 * Shows a centred gift offer with a cover image, highlighted text, a gradient send button and a
 * close icon; create builds it without showing it. Only giftId is kept after construction. When
 * the send button is pressed, onClick looks that id up in the gift cache, dispatches event 178
 * with the cached GiftEntity if one is found, and dismisses in either case. The close icon only
 * dismisses.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.xyz.qingtian.R;

/**
 * 说明:  赠送礼物界面
 */
public class GiftSendDialog extends BaseDialog implements View.OnClickListener {
    private final String giftId;

    /**
     * The URL and text are used only during construction; giftId is the one value onClick needs
     * later.
     */
    public GiftSendDialog(@NonNull Context context, String giftId, String giftUrl, String content) {
        super(context, R.style.common_dialog);
        this.giftId = giftId;
        initView(giftUrl, content);
    }
    /**
     * Unlike the showDialog factories of the other dialogs here, this one does not call show, so
     * the caller must show the returned dialog.
     */
    public static GiftSendDialog create(Context context,String giftId, String giftUrl, String content) {
        return new GiftSendDialog(context,giftId,giftUrl,content);
    }

    /**
     * Uses the same window setup as the other centred dialogs: 300dp wide, content height and a
     * 0.6 dim; nothing happens without a window.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dpIntToPx(300);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.dimAmount = 0.6f;
            dialogWindow.setAttributes(params);
        }
    }
    private void initView(String giftUrl, String content) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cp_send_gift, null);
        setContentView(contentView);
        TextView mSend = contentView.findViewById(R.id.tv_give_gift);
        TextView mContent = contentView.findViewById(R.id.tvContent);
        ImageView mIv = contentView.findViewById(R.id.iv_gift_cover);
        ImageView ivClose = contentView.findViewById(R.id.ivClose);
        mSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        //按钮渐变背景
        mSend.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(27), new int[]{Color.parseColor("#FF6FB0"), Color.parseColor("#FF308C")}
                , GradientDrawable.Orientation.LEFT_RIGHT));

        mContent.setText(StringUtils2.highlightHashTags(content,  0xFFFF2964));
        ImageLoader.loadFitImage(getContext(), mIv, giftUrl);
        // Window sizing runs after setContentView, once the content is attached.
        setupWindow();
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_give_gift:
                // A missing cache entry skips the event silently, but the case still falls through
                // to ivClose and closes the dialog.
                GiftEntity giftEntity = GiftEntityHelper.getCachedGift(giftId);
                if (giftEntity != null) {
                    EventDispatcher.getInstance().sendEventWithData(178, giftEntity);
                }
                // 继续执行关闭
            case R.id.ivClose:
                dismiss();
                break;
        }
    }
}
