/*
 * Screen where the user creates a family from an avatar and a name. Picking an image previews it
 * at once and starts CreateFamilyHeadImageCompressTask on ThreadPools while the loading dialog is
 * up. The create button requires a non-empty avatarUrl and then a non-empty name before it calls
 * FamilyApi.createGroup. The activity is its own FamilyActionCallback: success deletes the local
 * file at avatarPath, opens the family group chat and finishes, and failure toasts the message and
 * hides the dialog. One lazily created loading dialog serves both the image step and the create
 * request.
 */
package com.pelraria.busniess.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyActionCallback;
import com.xyz.qingtian.R;

import java.io.File;

public class CreateFamilyActivity extends BaseActivity implements android.view.View.OnClickListener, SelectPicDialog.PickResultListener, FamilyActionCallback {
    private TitleBar titleBar;
    private RoundCornerImageView avatarView;
    EditText nameEdit;
    TextView countView;
    private TextView createButton;
    private ImageView avatarChangeView;
    private SelectPicDialog avatarPicker;
    private LoadingDialog loadingDialog;
    /**
     * Caps the name through the LengthFilter set in onCreate, so once ten characters are in the
     * field, further typed characters are dropped.
     */
    int maxNameLength = 10;
    /**
     * Must be non-empty before the create button sends anything; onClick checks it ahead of the
     * name.
     */
    String avatarUrl;
    /**
     * Local image deleted after a successful create; if it is still null at that point, new File
     * throws NullPointerException, which the catch in onActionDone swallows.
     */
    String avatarPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_family_activity);
        titleBar = findViewById(R.id.titleBar_family);
        avatarView = findViewById(R.id.im_take_pic);
        nameEdit = findViewById(R.id.et_comment);
        countView = findViewById(R.id.tv_num);
        createButton = findViewById(R.id.tv_create);
        avatarChangeView = findViewById(R.id.im_change);
        titleBar.setTitelText("创建家族");
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new CreateFamilyBackListener(this));
        createButton.setOnClickListener(this);
        nameEdit.addTextChangedListener(new NameLengthWatcher(this));
        // Filters run in array order, so the length cap trims input before WhitespaceInputFilter
        // sees it.
        nameEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxNameLength),
                new WhitespaceInputFilter(this)
        });
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        String text;
        if (id == R.id.im_take_pic) {
            // Built on the first tap and then kept, so onActivityResult can forward camera or
            // gallery results to the same instance.
            if (avatarPicker == null) {
                avatarPicker = new SelectPicDialog(this);
            }

            avatarPicker.setListener(this);
            avatarPicker.showWithOptions(true, true);
        } else if (id == R.id.tv_create) {
            // With both fields empty only the avatar message appears, because the avatar is
            // checked first; the name is used as typed, without trimming.
            if (TextUtils.isEmpty(avatarUrl)) {
                text = "头像不可为空!";
            } else {
                text = nameEdit.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    // The dialog goes up before the request, and the return skips the error toast
                    // below; onActionDone or onActionFailed takes the dialog down.
                    showLoading();
                    FamilyApi.createGroup(text, avatarUrl, this);
                    return;
                }

                text = "家族名称还没填写!";
            }

            UserErrorToaster.showErrorMessage(text);
        }

    }

    @Override
    public void onPicked(int type, String imagePath) {
        // The dialog stays up while the background task handles the picked file; the preview loads
        // straight from the local path without the image cache.
        this.showLoading();
        ImageLoader.loadWithoutCache(this, avatarView, imagePath);
        ThreadPools.execute(new CreateFamilyHeadImageCompressTask(this, imagePath));
        avatarChangeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActionDone(String groupId, String groupName) {
        // Results are ignored while isFinishingOrDestroyed() returns true.
        if (!this.isFinishingOrDestroyed()) {
            try {
                // The local copy is not needed once the group exists; a failed delete or any
                // exception here is only printed and does not block the success path.
                File avatarFile = new File(avatarPath);
                if (avatarFile.exists()) {
                    avatarFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UserErrorToaster.showErrorMessage("创建成功");
            this.hideLoading();
            // The chat is launched before finish, so the new screen takes this one's place in the
            // back stack.
            ChatLauncher.openFamilyGroupChat(this, groupId, groupName);
            this.finish();
        }
    }

    @Override
    public void onActionFailed(String message) {
        if (!this.isFinishingOrDestroyed()) {
            UserErrorToaster.showErrorMessage(message);
            this.hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (avatarPicker != null) {
            // The picker receives camera or gallery results through this activity, so they must be
            // forwarded for onPicked to fire.
            avatarPicker.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void hideLoading() {
        if (!this.isFinishingOrDestroyed()) {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }

        }
    }

    public void showLoading() {
        if (!this.isFinishingOrDestroyed()) {
            if (this.loadingDialog == null) {
                this.loadingDialog = ToastFactory.createSharpToast(this);
            }

            // The dialog is shown only while currentActivity is still present, a check separate
            // from this activity's own finishing state.
            if (!ActivityUtils.isActivityGone(this.currentActivity)) {
                this.loadingDialog.show();
            }

        }
    }
}
