/*
 * A popup anchored top-right offers actions on a family home page: invite, description, a
 * notification toggle, report, and exit or disband. setHomePage must run before show(), because
 * show() opens the dialog only when a home page is set. show() also uses that page to work out
 * ownership and the notification label, and every click handler reads it too. A non-owner exit
 * goes through a confirmation sheet whose ExitConfirmListener calls syncGroupInfo, and
 * FamilyDialogCallback then finishes the top activity on success. An owner is sent to the disband
 * screen instead.
 */
package com.pelraria.family.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.family.activity.DisbandFamilyActivity;
import com.pelraria.busniess.family.activity.FamilyInviteActivity;
import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class FamilyMoreDialog extends BaseDialog implements View.OnClickListener {

    private LinearLayout bodyLayout;
    private TextView inviteView;
    private TextView descriptionView;
    private TextView noMsgView;
    private TextView reportView;
    private TextView exitView;
    private boolean isOwner;
    private FamilyHomePageBean homePage;

    public FamilyMoreDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public FamilyMoreDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_family_more_setting, null);
        setContentView(root);

        Window window = this.getWindow();
        // Places the popup in the top-right corner, with both dimensions wrapping the content.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);


        inviteView = this.findViewById(R.id.tv_family_invite_friends);
        descriptionView = this.findViewById(R.id.tv_family_description);
        noMsgView = this.findViewById(R.id.tv_family_no_msg);
        reportView = this.findViewById(R.id.tv_family_report);
        exitView = this.findViewById(R.id.tv_family_exit);
        bodyLayout = this.findViewById(R.id.ll_body_view);

        inviteView.setOnClickListener(this);
        descriptionView.setOnClickListener(this);
        noMsgView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        exitView.setOnClickListener(this);
        GradientDrawable gradientDrawable = DrawableUtils.createStrokedRoundRect(Color.parseColor("#F5F5F5"), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(1), Color.parseColor("#FFFFFF"));
        bodyLayout.setBackground(gradientDrawable);
    }


    /**
     * Reads the per-group notify flag, which defaults to true when never stored, and sets the
     * label and left drawable to match. The tv_family_no_msg click flips the same key and then
     * calls this method, so the label updates immediately.
     */
    private void updateNoMsgText() {
        // Requires homePage and its group info to be non-null.
        boolean isNotify = SharedPrefsHelper.getBoolean2("key_group_notify_" + homePage.getFamilyGroupInfo().getGroupId(), true);
        Drawable topDrawable;
        if (isNotify) {
            topDrawable = ResourceUtils.getDrawable2(R.drawable.icon_family_get_msg);
            noMsgView.setText("接收信息");
        } else {
            topDrawable = ResourceUtils.getDrawable2(R.drawable.icon_family_no_msg);
            noMsgView.setText("消息免打扰");
        }
        noMsgView.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
    }

    private void updateExitText() {
        // Ownership is worked out once per show() by comparing the account id with the owner's accid.
        // The exit click uses this cached value.
        isOwner = TextUtils.equals(XMParams.getAccountId(), homePage.getOwnerInfo().getAccid());
        // TextUtils.equals treats two nulls as equal, so a null account id together with a null
        // owner accid counts as owner.
        if (isOwner) {
            exitView.setText("解散家族");
        } else {
            exitView.setText("退出家族");
        }

        // Refreshing the notify label here means the single call from show() prepares both labels.
        updateNoMsgText();
    }


    public void setHomePage(FamilyHomePageBean homePageBean) {
        this.homePage = homePageBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_family_invite_friends:
                // Each navigation branch closes the popup before opening its target screen.
                dismiss();
                FamilyInviteActivity.start(getContext(), homePage.getFamilyGroupInfo().getGroupName(), homePage.getFamilyGroupInfo().getGroupHeadImg(), homePage.getFamilyGroupInfo().getGroupId());
                break;
            case R.id.tv_family_description:
                dismiss();
                AppNavigator.openH5Url(getContext(), UrlConfig.seatUrl);
                break;
            case R.id.tv_family_no_msg:
                // For a group with no stored value, the flag reads true and is stored as false.
                // Event 106 is then sent to other observers, and the label switches to the
                // do-not-disturb form. The popup stays open.
                boolean isNotify = SharedPrefsHelper.getBoolean2("key_group_notify_" + homePage.getFamilyGroupInfo().getGroupId(), true);
                SharedPrefsHelper.putBoolean2("key_group_notify_" + homePage.getFamilyGroupInfo().getGroupId(), !isNotify);
                EventDispatcher.getInstance().sendEvent(106);
                updateNoMsgText();
                break;
            case R.id.tv_family_report:
                dismiss();
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.setType("2");
                reportInfo.setAccusedFamilyId(homePage.getFamilyGroupInfo().getGroupId());
                ReportHelper.openLiveReport(getContext(), reportInfo);
                break;
            case R.id.tv_family_exit:
                // isOwner is the value cached by the last show() call.
                if (isOwner) {
                    // The dialog is not dismissed in this branch. This matters for the non-owner
                    // path because FamilyDialogCallback acts only while the dialog is still
                    // showing. Disbanding needs the top tracked activity; if there is none, the
                    // click does nothing.
                    Activity activity = ActivityStack.top();
                    if (activity != null) {
                        DisbandFamilyActivity.start(homePage.getFamilyGroupInfo().getGroupId(), activity);
                    }
                } else {
                    DialogFactory
                            .showActionSheet(getContext(), "退出家族将无法瓜分聚宝盆金币", "", new ExitConfirmListener(this))
                            .show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void show() {
        // The tracking hook runs even when homePage is null and nothing is shown.
        TrackMethodHook.onDialogShow(this);
        try {
            if (homePage != null) {
                // If updateExitText throws, for example on missing owner info, super.show() is
                // never reached, and the exception is only printed.
                updateExitText();
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Package-private so that ExitConfirmListener can call it. It sends the role request for this
     * group with a FamilyDialogCallback bound to this dialog.
     */
    final void syncGroupInfo() {
        FamilyApi.requestGroupRoles(homePage.getFamilyGroupInfo().getGroupId(), new FamilyDialogCallback(this));
    }
}
