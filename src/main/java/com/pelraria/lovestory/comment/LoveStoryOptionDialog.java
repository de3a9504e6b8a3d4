/*
 * Bottom sheet of actions on a love story, with a delete row and a cancel button. The constructor
 * inflates the layout and sets up the window. Delete builds a confirm dialog whose cancel and
 * confirm listeners both close this sheet, and confirm also sends the delete request. Unlike
 * CommentOptionDialog, no row is hidden based on who is viewing.
 */
package com.pelraria.lovestory.comment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class LoveStoryOptionDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    /**
     * Package-visible so that StoryDeleteConfirmListener and StoryDeleteCallback can read the
     * story.
     */
    LoveStoryInfo story;
    private LinearLayout deleteLayout;
    private TextView cancelButton;

    public LoveStoryOptionDialog(@NonNull Context context
            , LoveStoryInfo loveStoryInfo) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        this.story = loveStoryInfo;
        // Only initView runs here, so both rows keep whatever visibility the layout gives them.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.love_story_option_dialog, null);
        GradientDrawable gd = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.white), new float[]{
                DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10)
                , DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10)
                , 0, 0, 0, 0}, 0xff);
        view.setBackground(gd);
        setContentView(view);
        deleteLayout = view.findViewById(R.id.ll_delete);
        cancelButton = view.findViewById(R.id.tv_cancel);
        // Window settings are applied after setContentView, on this dialog's own window.
        setupWindow();
        deleteLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void setupWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The sheet is bottom-aligned at full screen width and content height, slides in via
        // AnimBottom, and closes on an outside touch.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtils.getScreenWidth(context);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Taps are tracked before throttling, so dropped taps are still counted.
        TrackMethodHook.onClick(v);
        // A throttled tap does nothing.
        if (!ClickThrottle.canClickPrimary())
            return;
        // Views other than the two rows fall through the switch with no effect.
        switch (v.getId()) {
            case R.id.ll_delete:{
                // The sheet stays open while the confirm dialog is up, and that dialog's listeners
                // close both dialogs.
                CommonDialog.Builder b = DialogFactory.createCommonBuilder(getContext());
                b.setContext(getContext());
                b.setSpannableText("确认删除此条爱情故事？");
                b.setCancelListener(new StoryDialogCancelListener(this));
                b.setConfirmListener(new StoryDeleteConfirmListener(this));
                b.build();
                }
                break;
            case R.id.tv_cancel:
                this.dismiss();
                break;
        }
    }
}
