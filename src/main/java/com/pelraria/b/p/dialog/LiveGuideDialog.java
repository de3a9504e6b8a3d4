/*
 * A centered 310x352dp guide dialog that presents one blind-date host and a button to enter their
 * room. The constructor inflates and styles the views and wires the close icon to
 * DismissClickListener. Nothing is shown until bindData fills the views from a BlindDateData,
 * shows the dialog and reports event "188" with 3. The entry button gets a BlindDateClickListener
 * built from the same data, which reads the package-level activity field to launch the room.
 */
package com.pelraria.b.p.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.busniess.main.bean.BlindDateData;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.util.List;

/**
 * 相亲直播间引导弹窗
 */
public class LiveGuideDialog extends BaseDialog{

    private ImageView closeIcon;
    private TextView tipsText;
    private FrameLayout avatarLayout;
    private ImageView avatarImage;
    private TextView nameText;
    private LiveSexAgeView sexAgeView;
    private TextView basicInfo1;
    private TextView basicInfo2;
    private SVGAImageView navButton;

    /**
     * Set by casting the constructor's context, so the dialog must be created with an Activity or
     * the constructor throws ClassCastException. BlindDateClickListener uses it to start the room
     * screens.
     */
    Activity activity;
    public LiveGuideDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(activity).inflate( R.layout.dialog_live_blind_data_guide, null);
        closeIcon = root.findViewById(R.id.iv_close);
        tipsText = root.findViewById(R.id.tv_tips);
        avatarLayout = root.findViewById(R.id.fl_avatar);
        avatarImage = root.findViewById(R.id.iv_live_nav_avatar);
        nameText = root.findViewById(R.id.tv_live_nav_name);
        sexAgeView = root.findViewById(R.id.lsav_sex_age);
        basicInfo1 = root.findViewById(R.id.tv_basic_info_1);
        basicInfo2 = root.findViewById(R.id.tv_basic_info_2);
        navButton = root.findViewById(R.id.iv_into_home);
        setContentView(root);
        setupWindow();

        // Rounded solid backgrounds are built in code: 28dp corners behind the avatar, and 6dp
        // corners on one drawable shared by both info rows.
        GradientDrawable gradientDrawable = DrawableUtils.createSolidDrawable(0x0fff4085,  DensityUtils.dpIntToPx(28));
        avatarLayout.setBackground(gradientDrawable);
        GradientDrawable gradientDrawable2 = DrawableUtils.createSolidDrawable(0xfffff3f8,  DensityUtils.dpIntToPx(6));
        basicInfo1.setBackground(gradientDrawable2);
        basicInfo2.setBackground(gradientDrawable2);
        // Loads the named SVGA animation into the entry button. Its click handler is only attached
        // in bindData, so before binding the button does nothing.
        SVGALoader.loadIntoView(navButton,"live_nav_btn.svga");
        closeIcon.setOnClickListener(new DismissClickListener(this));
    }

    private void setupWindow() {
        Window window = getWindow();
        // A null window skips the sizing, but outside-touch cancelling is still turned off below.
        if (window!=null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.dpIntToPx(310);
            layoutParams.height = DensityUtils.dpIntToPx(352);
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
    }

    public void bindData(BlindDateData blindDateInfo) {
        // Null data or a null group returns early, so the dialog is never shown and nothing is
        // reported.
        if (blindDateInfo == null) return;
        BlindDateData.BlindDateGroup group = blindDateInfo.getGroup();
        if (group == null) return;
        // The group's type field is loaded as the avatar image with 24dp corners and a default
        // placeholder, the cover becomes the name, and the title goes to the sex/age view with a
        // flag that is true only when desc is exactly "1".
        ImageLoader.loadRoundedCornersWithPlaceholder(activity,avatarImage, group.getType(),DensityUtils.dpIntToPx(24), R.drawable.icon_userimg_default);
        nameText.setText(group.getCover());
        sexAgeView.updateAgeByFlag(group.getTitle(),TextUtils.equals("1",group.getDesc()));
        List<BlindDateData.BlindDateGroup.BlindDateItem> items = group.getItems();
        // A null list leaves both info rows as the layout inflated them. Otherwise only the first
        // two items show, as "name：url": three items fill both rows and drop the third, one item
        // fills the first row and hides the second, and zero items hide both.
        if (items != null) {
            int itemsSize = items.size();
            if (itemsSize>1){
                basicInfo1.setVisibility(View.VISIBLE);
                basicInfo2.setVisibility(View.VISIBLE);
                basicInfo1.setText(String.format("%s：%s", items.get(0).getName(), items.get(0).getUrl()));
                basicInfo2.setText(String.format("%s：%s", items.get(1).getName(), items.get(1).getUrl()));
            }else if (itemsSize>0){
                basicInfo1.setVisibility(View.VISIBLE);
                basicInfo2.setVisibility(View.GONE);
                basicInfo1.setText(String.format("%s：%s", items.get(0).getName(), items.get(0).getUrl()));
            }else{
                basicInfo1.setVisibility(View.GONE);
                basicInfo2.setVisibility(View.GONE);
            }
        }
        tipsText.setText(blindDateInfo.getGroupName());
        navButton.setOnClickListener(new BlindDateClickListener(this, blindDateInfo));
        // Each call shows the dialog and reports the event, so binding twice reports twice.
        show();
        ViewReporter.reportSimple("188", 3);
    }
}
