/*
 * Shows a chat partner's profile and settings: remark or nickname, a place, age, height and job
 * summary, signature, avatar, a block switch, and entries for report, remark and user detail.
 * Startup needs a serialized ChatInfo extra, and the screen closes without it. An empty accId is
 * looked up from the invite code before the profile is fetched. Block changes pass through a
 * confirm dialog, setBlack and the result callbacks. Those callbacks read and write chatInfo and
 * isBlack directly, and EventDispatcher events reload the block status or update the shown remark.
 */
package com.pelraria.busniess.im.friendsetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.mine.view.activity.SettingRemarkActivity;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.view.widget.dialog.ConfirmDialog;
import com.pelraria.chat.message.InviteAccIdFetcher;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class FriendSettingActivity extends BaseActivity implements View.OnClickListener, Observer {

    /**
     * Set only by showUserProfile; setBlack refuses to act while it is null and takes the target
     * uid from it.
     */
    private UserProfileBean userProfile;
    private ImageView avatarView;
    private TextView nickNameView;
    private TextView accountView;
    private TextView signView;
    private ImageView blackSwitch;
    /**
     * Package-visible so RemarkVisibilityCallback can show or hide the remark entry and its
     * divider.
     */
    TextView remarkView;
    View remarkLine;
    private LoadingDialog loadingDialog;
    /**
     * Shared with the callbacks, which store a looked-up accId on it; null only if the intent
     * lacks the extra, and then the screen finishes at once.
     */
    ChatInfo chatInfo;
    /**
     * Last applied block state: reset to false on each status reload, set by the add and remove
     * callbacks, and read by onClick to choose the dialog direction.
     */
    boolean isBlack;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_setting);
        final TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);

        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        nickNameView = (TextView) findViewById(R.id.tvNickName);
        accountView = (TextView) findViewById(R.id.tv_userMsg);
        signView = (TextView) findViewById(R.id.tv_sign);
        blackSwitch = findViewById(R.id.ivBlackSwitch);
        TextView reportView = (TextView) findViewById(R.id.tv_report);
        remarkView = findViewById(R.id.tv_remark);
        View userMsgView = findViewById(R.id.rl_userMsg);
        remarkLine = findViewById(R.id.remark_line);
        blackSwitch.setOnClickListener(this);
        reportView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        userMsgView.setOnClickListener(this);

        titleBar.setTitelText(ResourceUtils.getResourceString(R.string.im_str_friend_setting));
        titleBar.setBottomDividerVisible(true);

        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        // Must be a serializable ChatInfo under "chatInfo"; initData and every later handler rely
        // on it being non-null.
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        if (chatInfo == null) {
            // The return keeps initData and the observer registration from running for a screen
            // that is closing.
            finish();
            return;
        }
        initData();
    }

    private void initData() {
        List<String> accids = new ArrayList<>();
        accids.add(chatInfo.getId());
        // loadAccId shows the loading dialog. The end of the profile load, a failed accId lookup
        // or a finished block action hides it.
        loadAccId();
        loadBlackStatus();
        loadRemarkVisibility();
        // Registered here and removed in onDestroy; update handles the dispatched events.
        EventDispatcher.getInstance().addObserver(this);

    }

    void sendRefreshEvent() {
        TaggedValue taggedValue = new TaggedValue();
        taggedValue.setCode(26);
        EventDispatcher.getInstance().dispatchEvent(taggedValue);
    }

    /**
     * 加载黑名单状态
     */
    private void loadBlackStatus() {
        // Reset before the query so that a response with no matching uid, or with an unknown
        // status, leaves isBlack false.
        isBlack = false;
        // The query takes a JSON array string of uids, holding only this chat's accId here, for
        // example ["abc"].
        JSONArray uids = new JSONArray();
        final String accId = chatInfo.getAccId();
        uids.put(accId);
        FriendsApi.queryBlackStatus(uids.toString(), new BlackStatusCallback(this, accId));
    }

    private void loadRemarkVisibility() {
        // Sends the signed-in user's accid and the partner's accId; RemarkVisibilityCallback hides
        // the remark entry when the result is 301.
        RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), chatInfo.getAccId(), new RemarkVisibilityCallback(this));
    }

    final void loadAccId() {
        // showLoading reuses a single dialog instance, so the second pass from AccIdLoadCallback
        // does not create another one.
        showLoading();
        // An empty accId is resolved from the invite code id first; AccIdLoadCallback stores it
        // and calls this method again to reach the profile fetch.
        if (TextUtils.isEmpty(chatInfo.getAccId())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(chatInfo.getId(), new AccIdLoadCallback(this));
        } else {
            UserProfileApi.getInstance().fetchUserProfile(chatInfo.getAccId(), null, new UserProfileCallback(this));
        }
    }

    void showUserProfile(UserProfileBean profile) {
        // A null profile leaves the views and userProfile unchanged, so setBlack keeps failing
        // until a later load succeeds.
        if (profile == null) {
            return;
        }
        this.userProfile = profile;
        // A non-blank remark on the chat takes priority over the profile nickname.
        if (chatInfo != null && !StringUtils2.isBlank(chatInfo.getRemark())) {
            nickNameView.setText(chatInfo.getRemark());
        } else {
            nickNameView.setText(profile.getNickName());
        }


        // Builds the summary from the non-empty parts, each part except the job followed by a
        // separator, then drops a trailing separator. Example: place "X", age "25" and no height
        // or job give "X｜25岁｜", which is trimmed to "X｜25岁". With all four parts empty, the text
        // stays empty.
        String position = "";
        String userPosition = profile.getPlace();
        String userAge = profile.getAge();
        String userHeight = profile.getHeight();
        String userOccupation = profile.getJob();
        if (!TextUtils.isEmpty(userPosition)) {
            position += userPosition + "｜";
        }
        if (!TextUtils.isEmpty(userAge)) {
            position += userAge + "岁｜";
        }
        if (!TextUtils.isEmpty(userHeight)) {
            position += userHeight + "｜";
        }
        if (!TextUtils.isEmpty(userOccupation)) {
            position += userOccupation;
        }
        if (!TextUtils.isEmpty(position) && position.endsWith("｜")) {
            position = position.substring(0, position.lastIndexOf("｜"));
        }
        accountView.setText(position);
        String soliloquy = profile.getSoliloquy();
        // An empty signature falls back to a placeholder string resource.
        if (TextUtils.isEmpty(soliloquy)) {
            soliloquy = getResources().getString(R.string.soliloquy_none);
        }
        signView.setText(soliloquy);
        ImageLoader.loadWithPlaceholder(AppGlobals.getContext(), avatarView, profile
                .getHeadImg(), R.drawable.default_circle_head);
    }

    final void updateBlackSwitch() {
        // Open image when blocked, shut-down image otherwise; callers change isBlack first and
        // then call this.
        blackSwitch.setImageResource(isBlack ? R.drawable.im_ic_open : R.drawable.im_ic_shut_down);
    }

    /**
     * Called while loading is shown, from the dialog confirm or from AccIdBlackCallback. Each
     * outcome hides the loading, either here or in the result callback, unless the activity is
     * finishing.
     */
    final void setBlack(final boolean isAdd) {
        if (userProfile != null) {
            final String uid = userProfile.getAccid();
            if (isAdd) {
                FriendsApi.checkRelation(uid, new AddBlackCallback(this));
            } else {
                FriendsApi.removeFriend(uid, new RemoveBlackCallback(this));
            }
        } else {
            // With no profile loaded yet, the action is dropped with the same error toast that
            // AccIdBlackCallback shows when a lookup fails.
            hideLoading();
            UserErrorToaster.showErrorToast(isAdd ?
                    R.string.im_setting_addblack_error : R.string.im_setting_removeblack_error);
        }
    }

    private void showBlackDialog(final boolean isAdd) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.create();
        dialog.setCancelable(false);
        dialog.setTitleText(isAdd ? R.string.im_setting_addblack_title_add : R.string.im_setting_addblack_title_remove);
        dialog.setLeftText(R.string.cancel);
        dialog.setRightText(R.string.determine);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentText(isAdd ?
                R.string.im_setting_addblack_content_add : R.string.im_setting_addblack_content_remove);
        // The listener keeps isAdd, so confirming performs the action that this dialog's text
        // describes.
        dialog.setCallback(new BlackDialogListener(this, dialog, isAdd));
        if (!isFinishingOrDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (v.getId()) {
            case R.id.ivBlackSwitch:
                // The dialog offers the opposite of the current state: an unblocked user gets the
                // add dialog and a blocked user the remove one.
                showBlackDialog(!isBlack);
                break;
            case R.id.tv_report:
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.setType("1");
                reportInfo.setAccusedInviteCode(chatInfo.getId());
                ReportHelper.openLiveReport(this, reportInfo);
                break;
            case R.id.rl_userMsg:
                Bundle extras = new Bundle();
                extras.putString(UserDetailActivity.tagAccidKey, chatInfo.getAccId());
                extras.putInt(UserDetailActivity.tagTypeKey, 0);
                ActivityNavigator.navigate(this, UserDetailActivity.class, extras);
                break;
            case R.id.tv_remark:
                Bundle bundle = new Bundle();
                bundle.putString("chatUid", chatInfo.getId());
                bundle.putString("toAccId", chatInfo.getAccId());
                bundle.putString("toNickName", chatInfo.getChatName());
                // Gender 1 is passed as "1" and gender 2 as "0"; any other value omits toGender.
                if (chatInfo.getGender() == 1) {
                    bundle.putString("toGender", "1");
                } else if (chatInfo.getGender() == 2) {
                    bundle.putString("toGender", "0");
                }
                ActivityNavigator.navigate(this, SettingRemarkActivity.class, bundle);
                break;
        }
    }

    public void hideLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(this);
            loadingDialog.setMessage("");
        }
        if (!isFinishingOrDestroyed()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addObserver in initData; if onCreate returned early, that registration never
        // happened.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments with codes 26 or 58 are handled; other events are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            int taggedValueCode = taggedValue.getCode();
            switch (taggedValueCode) {
                case 26: //黑名单的状态变化后的通知返回
                    loadBlackStatus();
                    break;
                case 58://设置备注后返回的状态码
                    Object tag = taggedValue.getTag();
                    // A non-String tag is ignored. A blank remark shows the chat name, while
                    // showUserProfile falls back to the profile nickname.
                    if (tag instanceof String) {
                        String remark = (String) tag;
                        chatInfo.setRemark(remark);
                        if (StringUtils2.isBlank(remark)) {
                            nickNameView.setText(chatInfo.getChatName());
                        } else {
                            nickNameView.setText(remark);
                        }
                    }
                    break;
            }
        }
    }
}
