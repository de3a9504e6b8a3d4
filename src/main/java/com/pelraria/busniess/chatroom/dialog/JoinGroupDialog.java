/*
 * Bottom-sheet prompt that invites the user to join the family group tied to the current room's
 * LiveInfo. Joining runs as a chain: the join button calls FamilyApi.requestGroupBanList with a
 * JoinGroupResultCallback, which opens FamilyJoinDialog for a reason. GroupJoinReasonListener then
 * hands that reason to sendJoinRequest, and FamilyJoinCallback handles the reply. The helpers
 * reach back through the package-private context, liveInfo and rollUserView fields, and both
 * network callbacks check isShowing, so a late reply to a closed dialog does nothing.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.lovestory.view.ManyUserView;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 提醒加入家族对话框
 */
public class JoinGroupDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private so FamilyJoinCallback can open the group chat with it.
     */
    Context context;

    /**
     * Read by the helper callbacks; FamilyJoinCallback sets its in-family flag after a count of 3.
     */
    LiveInfo liveInfo;
   private ImageView avatarView;
    private TextView groupNameView;
    private TextView tag1View;
   private TextView tag2View;
    private TextView tag3View;
    /**
     * Package-private so JoinGroupDismissListener can stop its auto-scroll on dismiss.
     */
    ManyUserView rollUserView;
    private TextView descView;
    private TextView joinButton;
    private ImageView closeView;
    /**
     * Set only by showWithListener; it stays null if the dialog is shown with plain show(), and
     * every use checks for null.
     */
    private JoinGroupListener listener;

    /**
     * initViews must run before bindData, since bindData writes into the views that initViews
     * looks up.
     */
    public JoinGroupDialog(@NonNull Context context, LiveInfo liveInfo) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.liveInfo = liveInfo;
        initViews();
        bindData();
    }

    /**
     * Picks the type sent with ViewReporter, and only for sub live type "9" in juvenile mode:
     * "195" for type-three or type-five rooms, "194" for type-seven or type-eight rooms. Every
     * other case yields an empty string.
     */
    private String resolveReportType(){
        if(TextUtils.equals(liveInfo.getSubLiveType(),"9") && JuvenileModeHelper.isJuvenileMode()){
            if(ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFiveLive()){
                return "195";
            }
            if(ChatRoomState.getInstance().isTypeSevenLive() || ChatRoomState.getInstance().isTypeEightLive()){
                return "194";
            }
        }
        return "";
    }

    private void bindData(){
        ImageLoader.loadRoundedWithPlaceholder(context,avatarView,liveInfo.getFamilyGroupImg(),R.drawable.default_circle_head, DensityUtils.dpIntToPx(2), ResourceUtils.getColor2(R.color.white));
        groupNameView.setText(liveInfo.getFamilyGroupName());

        rollUserView.setRollUser(liveInfo.getMemberHeadImgs());

        descView.setText(liveInfo.getInviteText());

      // At most three tags are shown, in list order, each on its own view with a fixed color and
      // 3dp corners. With five tags only the first three appear, and views with no tag are left as
      // the layout defines them.
      List<String>  tagList = liveInfo.getFamilyTags();
      if(tagList != null && !tagList.isEmpty()){
          int size = Math.min(tagList.size(),3);
          for(int i=0; i<size; i++){
              String tag = tagList.get(i);
              if(i == 0){
                  tag1View.setText(tag);
                  tag1View.setBackground(DrawableUtils.createRoundRect(ResourceUtils.parseColorString("#FE80C9"),DensityUtils.dpIntToPx(3)));
                  tag1View.setVisibility(View.VISIBLE);
              }else if(i == 1){
                  tag2View.setText(tag);
                  tag2View.setBackground(DrawableUtils.createRoundRect(ResourceUtils.parseColorString("#C573FF"),DensityUtils.dpIntToPx(3)));
                  tag2View.setVisibility(View.VISIBLE);
              }else if(i == 2){
                  tag3View.setText(tag);
                  tag3View.setBackground(DrawableUtils.createRoundRect(ResourceUtils.parseColorString("#03C9FB"),DensityUtils.dpIntToPx(3)));
                  tag3View.setVisibility(View.VISIBLE);
              }
          }
      }

    }

    /**
     * Package-private and final so GroupJoinReasonListener can call it with the reason text; it
     * does nothing when liveInfo is null.
     */
    final void sendJoinRequest(String content) {
        if (liveInfo == null) return;

        // Type-seven or type-eight rooms send "15"; every other room sends "13".
        String interactionType = ChatRoomState.getInstance().isTypeSevenOrEight() 
            ? "15" 
            : "13";

        FamilyApi.joinGroup(
            liveInfo.getFamilyGroupId(), 
            content, 
            interactionType,
            new FamilyJoinCallback(this)
        );

        // Fires as soon as the request is issued, before any reply, so onRequestSent does not mean
        // the join succeeded.
        if (listener != null) {
            listener.onRequestSent();
        }
    }

    private void initViews(){
        @SuppressLint("InflateParams") View mDialogView = LayoutInflater.from(context).inflate(R.layout.join_group_guide_dialog,null);
        setContentView(mDialogView);
        avatarView = mDialogView.findViewById(R.id.iv_avatar);
        groupNameView = mDialogView.findViewById(R.id.tv_group_name);
        tag1View = mDialogView.findViewById(R.id.tv_tag_1);
        tag2View = mDialogView.findViewById(R.id.tv_tag_2);
        tag3View = mDialogView.findViewById(R.id.tv_tag_3);
        rollUserView = mDialogView.findViewById(R.id.many_user);
        descView = mDialogView.findViewById(R.id.tv_desc);
        joinButton = mDialogView.findViewById(R.id.tv_join_group);
        closeView = mDialogView.findViewById(R.id.iv_close);
        setupWindow();
        joinButton.setBackground(DrawableUtils.createGradientRoundRect(DensityUtils.dpIntToPx(360),
                new int[]{Color.parseColor("#FFC067F6"),Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT));
        rollUserView.setItemConfig(DensityUtils.dpIntToPx(30),-DensityUtils.dpIntToPx(6),5);
        joinButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // The impression is reported here, at construction, so a dialog that is built but never
        // shown still reports it.
        ViewReporter.reportSimple(resolveReportType(),3);
        setOnDismissListener(new JoinGroupDismissListener(this));
    }

    /**
     * Anchors the dialog to the bottom at full screen width with a slide animation. It turns off
     * both outside-touch and back-key cancelling, so only the close button, FamilyJoinCallback or
     * the caller's own code can dismiss it.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The listener has no other setter, so it must be passed here.
     */
    public void showWithListener(JoinGroupListener listener) {
        this.listener = listener;
        show();
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Close notifies the listener before dismissing. Join does not dismiss; the dialog stays
        // up until FamilyJoinCallback closes it.
        switch (view.getId()){
            case R.id.iv_close:
                if (listener != null) {
                    listener.close();
                }
                this.dismiss();
                break;
            case R.id.tv_join_group:
                if(liveInfo == null){
                    return;
                }
                FamilyApi.requestGroupBanList(liveInfo.getFamilyGroupId(), new JoinGroupResultCallback(this));
                ViewReporter.reportSimple(resolveReportType(),1);
                break;
            default:
                break;
        }
    }
    public interface JoinGroupListener {
        void onRequestSent();
        void close();
    }
}
