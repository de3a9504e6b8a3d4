/*
 * A guide dialog near the top of the screen prompts the user to create a family video room.
 * showWithInfo stores the family details, then shows the dialog only for a non-blank group id and
 * a live host activity, recording an impression and a per-invite-code seen flag. The throttled
 * create button reports a click, closes the dialog and opens FamilyVideoRoomCreateActivity with
 * the stored details in a Bundle.
 */
package com.pelraria.family.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.channel.XMParams;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.family.activity.FamilyVideoRoomCreateActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

public class FamilyVideoRoomDialog extends BaseDialog implements View.OnClickListener {


    private ImageView closeView;
    private TextView createView;
    private Activity activity;
    private String familyName;
    /**
     * Filled from showWithInfo's groupName argument and sent under key_family_cover.
     */
    private String familyCover;
    private String familyGroupId;
    private String familyType;

    public FamilyVideoRoomDialog(@NonNull Activity context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyVideoRoomDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Activity context) {
        this.activity = context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_create_family_vedio_room, null);
        setContentView(root);
        closeView = root.findViewById(R.id.iv_close);
        createView = root.findViewById(R.id.tv_create);

        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        // Fixed size of 310 by 330dp.
        params.width = DensityUtils.dpIntToPx(310);
        params.height = DensityUtils.dpIntToPx(330);
        window.setAttributes(params);
        // Touches outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params2 = window.getAttributes();
        // Read-modify-write of the attributes again. With TOP gravity, y places the dialog 150dp
        // below the top edge.
        params2.y = DensityUtils.dpIntToPx(150);
        window.setAttributes(params2);

        closeView.setOnClickListener(this);
        createView.setOnClickListener(this);
    }


    public void showWithInfo(String familyName, String groupName, String groupId, String groupType) {
        // A blank id returns before anything is stored, so earlier field values remain.
        if (StringUtils2.isBlank(groupId)) {
            return;
        }
        this.familyName = familyName;
        this.familyCover = groupName;
        this.familyGroupId = groupId;
        this.familyType = groupType;
        // Showing, the impression report and the guide-seen flag all happen only while the host
        // activity is alive. The flag key carries the invite code, so it is per user.
        if (!ActivityUtils.isActivityGone(activity)) {
            show();
            ViewReporter.reportDetailed("106", 3, "", "", null);
            SharedPrefsHelper.putBoolean2("key_is_show_create_family_video_room_guide" + XMParams.getInviteCode(), true);
        }
    }


    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_create) {
            // Taps that come too quickly return here, before reporting or navigating.
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            ViewReporter.reportDetailed("106", 1, "", "", null);
            // The click report and the dismiss both happen before the id check, so even with a
            // missing id the dialog closes and only the toast is left.
            dismiss();
            // Checked again because these fields are set only by showWithInfo.
            if (StringUtils2.isBlank(familyGroupId)) {
                UserErrorToaster.showErrorMessage("缺少家族信息");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_family_name", familyName);
            bundle.putString("key_family_cover", familyCover);
            bundle.putString("key_family_group_id", familyGroupId);
            bundle.putString("key_family_type", familyType);
            // Starts the create screen from the host activity stored in initView, with the four
            // values under their key_family_* keys.
            ActivityNavigator.startActivity(activity, FamilyVideoRoomCreateActivity.class, bundle);
        }
    }
}
