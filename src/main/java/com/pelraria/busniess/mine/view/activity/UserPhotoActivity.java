/*
 * Shows a user's photo album in a four-column grid and shows an upload bar when the profile's
 * accid matches the logged-in account. The album comes from a UserProfileBean passed in the
 * intent. If that bean has no album list, the profile is fetched by accid with a
 * UserPhotoProfileCallback, and setAlbumData fills the adapter. Uploading goes from the upload
 * button to ImagePickerActivity (request 2), then onActivityResult hands the chosen paths to
 * UserUploadPhotoActivity. initData registers the activity with EventDispatcher and onDestroy
 * removes it. In update, event code 17 makes it fetch the profile of the current account again.
 */
package com.pelraria.busniess.mine.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.channel.XMParams;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.mine.view.activity.adpter.UserPhotoAdapter;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.imagepicker.view.activity.ImageGalleryActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.mine.service.ResultCallback;
import com.pelraria.busniess.social.api.ImageCheckRequester;
import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.mine.service.impl.PhotoReporter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class UserPhotoActivity extends BaseActivity implements View.OnClickListener, ResultCallback, Observer {
    private TitleBar titleBar;
    private RecyclerView photoRecycler;
    private LinearLayout bottomLayout;
    private TextView uploadButton;
    /**
     * Extra key under which the caller puts the serializable UserProfileBean that initData reads.
     */
    public static String userBeanKey = "taguserbean";
    @Deprecated
    public static String userTypeKey = "tagusertype";
    /**
     * Upper limit handed to the image picker as key_max_image_select_num.
     */
    public static int maxSelectNum = 9;
    UserPhotoAdapter photoAdapter;
    private LoadingDialog loadingDialog;
    ImageCheckRequester presenter;
    private UserProfileBean userProfile;
    /**
     * Set to true only in initData and never reset. It chooses the bottom bar visibility and the
     * title.
     */
    boolean isSelf;// 判断是不是查看自己的相册

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userphoto);
        findViews();
        initData();
    }

    private void findViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        titleBar.setLeftImgBtnVisible(true);
        // initData sets the left button listener again, this time with UserPhotoTitleBarListener.
        titleBar.setLeftBtnOnClickListener(new UserPhotoBackListener(this));
        photoRecycler = findViewById(R.id.rcl_userImage_list_id);
        bottomLayout = findViewById(R.id.ll_bottom_id);
        uploadButton = findViewById(R.id.tv_upload_image_id);

    }

    // 跳转到图片选择页面
    private void openImagePicker() {
        Intent intent = new Intent(currentActivity, ImagePickerActivity.class);
        intent.putExtra("key_max_image_select_num", maxSelectNum);
        // onActivityResult uses request code 2 to recognise the picker's result.
        currentActivity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addObserver call in initData, so the dispatcher stops calling update on this
        // destroyed activity.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    private void initData() {
        // This title holds only when no profile extra is present. Otherwise the isSelf branch
        // below replaces it.
        titleBar.setTitelText("我的相册");
        titleBar.setLeftImgBtnVisible(true);
        titleBar.setLeftBtnOnClickListener(new UserPhotoTitleBarListener(this));
        uploadButton.setOnClickListener(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoRecycler.setLayoutManager(layoutManager);
        // The divider's column count of 4 must match the span count above, or the spacing will not
        // line up with the grid.
        photoRecycler.addItemDecoration(new GridNormalDividerItemDecoration(4, DensityUtils.dpIntToPx(7)));

        photoAdapter = new UserPhotoAdapter(this, new UserPhotoItemClickListener(this));
        photoRecycler.setAdapter(photoAdapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras or a profile bean, the grid stays empty, isSelf stays false and
            // bottomLayout keeps the visibility set by the layout.
            userProfile = (UserProfileBean) extras.getSerializable(userBeanKey);
            if (userProfile != null) {
                String accid = userProfile.getAccid();

                // Only a null album list triggers a fetch. An empty but non-null list is shown as
                // an empty grid, with no request.
                if (userProfile.getUserAlbumList() != null) {
                    setAlbumData(userProfile);
                } else {
                    requestUserProfile(accid);
                }

                // The album counts as the user's own only when accid equals XMParams.getAccountId(),
                // and only then is the upload bar shown.
                if (TextUtils.equals(XMParams.getAccountId(), accid)) {
                    isSelf = true;
                }
                if (isSelf) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    titleBar.setTitelText(ResourceUtils.getResourceString(R.string.album_self));
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    titleBar.setTitelText(ResourceUtils.getResourceString(R.string.album_user));
                }
            }
        }

        // The requester reports back to this activity through onResult.
        presenter = new ImageCheckRequester(this, this);
        EventDispatcher.getInstance().addObserver(this);
    }

    /**
     * Builds one ImageInfo per album entry in album order, so index is an album position.
     * Precondition: userProfile and its album list are non-null.
     */
    final void openImageGallery(int index) {
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        List<UserProfileBean.UserAlbumListBean> userAlbumList = userProfile.getUserAlbumList();
        for (UserProfileBean.UserAlbumListBean userAlbumListBean : userAlbumList) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(userAlbumListBean.getImageURL());
            imageInfos.add(imageInfo);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("image_index", index);
        bundle.putSerializable("image_list", imageInfos);
        bundle.putSerializable("user_accid", userProfile.getAccid());
        ActivityNavigator.start(currentActivity, ImageGalleryActivity.class, bundle);
        // 上报埋点
        if (imageInfos.size() > index) {
            PhotoReporter.reportPhoto(userProfile.getAccid(), "2", imageInfos.get(index).getUrl(), imageInfos.size() + "", index + "");
        }
    }

    private void requestUserProfile(String accid) {
        // A null or empty accid sends no request and leaves the current album shown.
        if (TextUtils.isEmpty(accid)) {
            return;
        }
        UserProfileApi.getInstance().fetchUserProfile(accid, null, new UserPhotoProfileCallback(this));
    }

    /**
     * A null profile is ignored and the old data stays. Otherwise the profile is kept so
     * openImageGallery reads the same album list the grid shows.
     */
    public void setAlbumData(UserProfileBean userProfile) {
        if (userProfile == null) {
            return;
        }

        this.userProfile = userProfile;
        // Clearing first means a repeated refresh replaces the photos instead of appending
        // duplicates.
        photoAdapter.getPhotos().clear();
        if (this.userProfile.getUserAlbumList() != null && this.userProfile.getUserAlbumList().size() > 0) {
            photoAdapter.getPhotos().addAll(this.userProfile.getUserAlbumList());
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(boolean success, String message) {
        dismissLoading();
        if (success) {
            // event 17 makes observers reload the current user's profile
            TaggedValue taggedValue = new TaggedValue();
            taggedValue.setCode(17);
            EventDispatcher.getInstance().dispatchEvent(taggedValue);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no paths, opens nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("selectItems");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(UserUploadPhotoActivity.FILE_LIST_KEY, mSelectPath);
                ActivityNavigator.start(this, UserUploadPhotoActivity.class, bundle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.tv_upload_image_id) {
            // The throttle stops rapid taps from opening the picker more than once.
            if (ClickThrottle.canClickPrimary()) {
                openImagePicker();
            }
        }
    }

    public void dismissLoading() {
        // The dialog is not touched once the activity is finishing or destroyed.
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not a TaggedValue, and any code other than 17, are ignored.
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            if (taggedValue.getCode() == 17) {
                requestUserProfile(XMParams.getAccountId());
            }
        }
    }
}
