/*
 * Shows the members of one family so the user can pick who receives an invitation to take over as
 * family head, then sends those invitations. onCreate reads the family id, name and image from the
 * extras that start puts in, sets up the list and calls requestMembers; the reply comes back
 * through onInfosLoaded or onFailure. The members list is given to FamilyTransferListAdapter and
 * is only refilled and sorted in place. The finish button builds a confirmation text from members
 * whose isEnabled() is true and passes their ids to TransferConfirmCallback. sendTransferMessages
 * sends one custom message per member and closes the screen.
 */
package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.family.adapter.FamilyTransferListAdapter;
import com.pelraria.busniess.family.bean.FamilyDetailInfo;
import com.pelraria.busniess.family.view.FamilySortPopupWindow;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.randommach.utils.AnimUtils;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyInfoListCallback;
import com.pelraria.family.dialog.FamilyTransferTipDialog;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TransferFamilyListActivity extends BaseActivity implements FamilyInfoListCallback, View.OnClickListener {
    /**
     * Family id from the "key_vales" extra. It is used for the member request, the adapter and
     * each transfer message.
     */
    String familyId;
    private ImageView backButton;
    private TextView titleText;
    protected RecycleEmptyView emptyView;
    private XRecyclerView recyclerView;
    private FamilyTransferListAdapter adapter;
    /**
     * Handed to the adapter in onCreate and never reassigned. Loads refill it with clear/addAll,
     * and sorting reorders it in place.
     */
    private List<FamilyDetailInfo> members = new ArrayList<>();
    private TextView finishButton;
    private LinearLayout sortLayout;
    private TextView sortText;
    private FamilySortPopupWindow sortPopup;
    private LoadingDialog loadingDialog;
    private String familyName;
    private String familyImage;
    /**
     * Hint banner revealed after a non-empty load. TransferHideRunnable is posted on it to run 4 s
     * later.
     */
    TextView showText;
    /**
     * Chosen sort key, restored from "key_family_sort_type" with default 0. A value of 0 shows the
     * wealth-level label, and any other value shows the charm-level label.
     */
    int sortType;
    int sort;

    /**
     * onCreate reads the three extras back under the same keys, so a caller that skips start
     * leaves familyId, familyName and familyImage null.
     */
    public static void start(final String familyId, final String familyName, final String image, final Activity activity) {
        Intent intent = new Intent(activity, TransferFamilyListActivity.class);
        intent.putExtra("key_vales", familyId);
        intent.putExtra("key_vales_name", familyName);
        intent.putExtra("key_vales_image", image);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onClick(final View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.ll_sort:
                // The popup is built on first use and then reused. Each show anchors it to the
                // back button with a new MemberSortChangeListener.
                if (this.sortPopup == null) {
                    this.sortPopup = new FamilySortPopupWindow(this);
                }
                this.sortPopup.show(this.backButton, new MemberSortChangeListener(this));
                break;
            case R.id.tv_finish://发送移交群邀请
                // Members whose isEnabled() is true count as selected. getRole() gives the name
                // shown in the text and getTitle() the account id collected in uid, which is how
                // sendTransferMessages uses them too.
                List<FamilyDetailInfo> selectMembers = new ArrayList<>();
                String content = "确认向";
                String uid = "";
                for (int j = 0; j < this.members.size(); j++) {
                    if (this.members.get(j).isEnabled()) {
                        selectMembers.add(this.members.get(j));
                        // Only the first two selected members are named. Any further selected
                        // member still goes into uid and the count.
                        if (selectMembers.size() <= 2) {
                            content += "#" + this.members.get(j).getRole() + ",#";
                        }
                        uid += this.members.get(j).getTitle() + ",";
                    }
                }
                // Example with roles A and B selected: the loop builds 确认向#A,##B,#, and this trim
                // turns the last ,# into #, giving 确认向#A,##B#. A single selection X becomes
                // 确认向#X#.
                if (content.endsWith(",#")) {
                    content = content.substring(0, content.length() - 2) + "#";
                }
                // Past two selections a count segment is added, so three selected gives
                // ...#B##等3人#, with the third name left out.
                if (selectMembers.size() > 2) {
                    content += "#等" + selectMembers.size() + "人#";
                }
                content += "发送移交家族长的邀请吗？";

                // With nothing selected, no dialog opens and the tap has no effect.
                if (selectMembers.size() > 0) {
                    FamilyTransferTipDialog dialog = new FamilyTransferTipDialog(this);
                    // Drops the trailing comma, so account ids a, b and c become "a,b,c".
                    uid = uid.endsWith(",") ? uid.substring(0, uid.length() - 1) : uid;
                    dialog.setListener(new TransferConfirmCallback(this, uid, selectMembers));
                    dialog.showHighlighted(content);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tranfer_family_activity);
        this.familyId = this.getIntent().getStringExtra("key_vales");
        this.familyName = this.getIntent().getStringExtra("key_vales_name");
        this.familyImage = this.getIntent().getStringExtra("key_vales_image");
        this.backButton = (ImageView) this.findViewById(R.id.im_back);
        this.titleText = (TextView) this.findViewById(R.id.tv_titelText);
        this.emptyView = (RecycleEmptyView) this.findViewById(R.id.view_empty);
        this.recyclerView = (XRecyclerView) this.findViewById(R.id.recyclerView);
        this.finishButton = (TextView) this.findViewById(R.id.tv_finish);
        this.sortLayout = (LinearLayout) this.findViewById(R.id.ll_sort);
        this.sortText = (TextView) this.findViewById(R.id.tv_sort);
        this.showText = (TextView) this.findViewById(R.id.tv_show);

        this.titleText.setText("成员列表");
        GradientDrawable gd = DrawableUtils.createGradientDrawable(DensityUtils.dpToPx(25), new int[]{0xFF8D57FC, 0xFFE05DFF}, GradientDrawable.Orientation.BL_TR);
        // Alpha 0xFF * 40 / 100 is 102 in integer math, about 40% opacity for the finish button
        // background.
        gd.setAlpha(0xFF * 40 / 100);
        finishButton.setBackground(gd);

        //第一步：定义LinearLayoutManager对象
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //第二步：设置RecyclerView的布局方向
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //第三步：将LinearLayoutManager添加到RecyclerView中
        this.recyclerView.setLayoutManager(mLayoutManager);
        //创建Adapter
        adapter = new FamilyTransferListAdapter(this.members, this.familyId, this, this.finishButton);
        //将Adapter添加到RecyclerView中
        this.recyclerView.setAdapter(adapter);
        // Pull-to-refresh is handled by TransferFamilyRefreshListener. Load-more is switched off
        // because each load replaces the whole list.
        this.recyclerView.setLoadingListener(new TransferFamilyRefreshListener(this));
        this.recyclerView.setLoadingMoreEnabled(false);
        this.finishButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.sortLayout.setOnClickListener(this);
        ScreenUtils.fitStatusBar(this, this.findViewById(R.id.view_top));
        this.requestMembers();

        this.sortType = SharedPrefsHelper.getInt2("key_family_sort_type", 0);
        this.sort = SharedPrefsHelper.getInt2("key_family_sort", 0);
        this.updateSortLabel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
    }

    @Override
    public void onInfosLoaded(List<FamilyDetailInfo> infos) {
        // When isFinishingOrDestroyed() is true, the result is dropped before any view or list is
        // touched.
        if (this.isFinishingOrDestroyed()) {
            return;
        }
        dismissLoadingDialog();
        // The list object given to the adapter is cleared and refilled in place rather than
        // replaced.
        this.members.clear();
        this.members.addAll(infos);
        this.finishRefreshing();
        // An empty reply shows the empty view with its message and hides the sort control and the
        // finish button.
        if (this.members.size() == 0) {
            this.recyclerView.setNoMore(false);
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setEmptyText("暂无符合条件的成员");
            this.sortLayout.setVisibility(View.GONE);
            this.finishButton.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.GONE);
            this.showText.setVisibility(View.VISIBLE);
            // Slides showText from one view height above into place while fading its alpha from 0
            // to 1. If it has no height yet, only the fade is visible.
            AnimUtils.translateAndFade(this.showText, new float[]{-this.showText.getHeight(), 0f}, new float[]{0f, 1.0f}, null);
            this.showText.postDelayed(new TransferHideRunnable(this), 4 * 1000);
        }
        // Runs for both branches, so the adapter is notified even when the list became empty.
        this.sortAndRefresh();
    }

    @Override
    public void onFailure(final String msg) {
        if (this.isFinishingOrDestroyed()) {
            return;
        }
        this.finishRefreshing();
        dismissLoadingDialog();
        UserErrorToaster.showErrorMessage(msg);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // While the sort popup is open, back only closes the
        // popup. super is skipped, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.sortPopup != null && this.sortPopup.isShowing()) {
            this.sortPopup.dismiss();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Does nothing once the activity is finishing or destroyed, or when there is no dialog or it
     * isn't showing.
     */
    public void dismissLoadingDialog() {
        if (this.isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * For each member, builds a msgType 15 JSON payload with the family id, name and image, the
     * current account as owner, and the member's getRole() as nickname. It wraps the payload in
     * MessageParams as a custom message and sends it with push. If building one member's message
     * throws, the error is printed and the loop goes on with the rest. finish() is called after
     * the loop, independent of what the send callbacks later report.
     */
    final void sendTransferMessages(final List<FamilyDetailInfo> selectMembers) {
        for (int i = 0; i < selectMembers.size(); i++) {
            FamilyDetailInfo member = selectMembers.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("msgType", 15);
                object.put("family_id", this.familyId);
                object.put("title", this.familyName);
                object.put("image", this.familyImage);
                object.put("familyOwnerAccid", XMParams.getAccountId());
                object.put("nickname", member.getRole());
                MessageParams params = new MessageParams();
                params.setReviewShumei(false);
                params.setIsCheck(0);
                params.setIsClear(0);
                params.setData(object.toString());
                String accId = member.getTitle();
                // getSummary() holds the recipient's sex as text, converted with
                // StringUtils2.toInt.
                params.setOtherSex(StringUtils2.toInt(member.getSummary()));
                params.setToAccId(accId);
                // getContent() is used both as the invite code and as the second argument to
                // sendC2CMessageWithPush.
                params.setToInviteCode(member.getContent());
                params.setMessageType(0);
                MessageInfo messageInfo = MessageConverter.buildTextCustomMessage(params);
                MessageSender.sendC2CMessageWithPush(messageInfo, member.getContent(), new MessageSendCallback(this, messageInfo, accId, member));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.finish();
    }

    /**
     * Reorders members in place using MemberComparator, then redraws every row.
     */
    final void sortAndRefresh() {
        Collections.sort(this.members, new MemberComparator(this));
        this.adapter.notifyDataSetChanged();
    }

    private void finishRefreshing() {
        this.recyclerView.refreshComplete();
    }

    final void updateSortLabel() {
        if (this.sortType == 0) {
            this.sortText.setText("财富等级");
        } else {
            this.sortText.setText("魅力等级");
        }
    }

    /**
     * Passes this activity as the FamilyInfoListCallback, so the reply lands in onInfosLoaded or
     * onFailure.
     */
    public void requestMembers() {
        FamilyApi.requestGroupRemoval(this.familyId, this);
    }
}
