/*
 * Uploads the local image paths passed under FILE_LIST_KEY to the photo album and shows each
 * image's state in a three-column grid. initData adds one UploadImgeInfo per path (id from
 * position, empty url, state 0) and runs a UserUploadPhotoTask on ThreadPools with the path list.
 * uploadImage posts a single path with a UserUploadPhotoResultCallback. onImageUploaded records
 * each result, refreshes the grid and dispatches event 17. The page finishes once every entry has
 * a non-blank url.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.mine.bean.UploadImgeInfo;
import com.pelraria.busniess.mine.view.activity.adpter.UserUploadPhotoAdapter;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserUploadPhotoActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private RecyclerView photoRecycler;
    private UserUploadPhotoAdapter photoAdapter;
    /**
     * Extra key for the ArrayList of local file paths; UserPhotoActivity fills it from the
     * picker's result.
     */
    public static String FILE_LIST_KEY = "tagfilelist";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useruploadphoto);
        findViews();
        initData();
    }

    private void findViews() {
        titleBar = findViewById(R.id.titleBar_setting);
        photoRecycler = findViewById(R.id.rcl_userImage_list_id);
    }

    private void initData() {
        titleBar.setTitelText("上传照片");
        titleBar.setLeftImgBtnVisible(true);
        titleBar.setLeftBtnOnClickListener(new UserUploadPhotoBackListener(this));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addItemDecoration(new GridNormalDividerItemDecoration(3, DensityUtils.dpIntToPx(7)));

        photoAdapter = new UserUploadPhotoAdapter(this);
        photoRecycler.setAdapter(photoAdapter);
        List<UploadImgeInfo> uploadImgeInfoList = new ArrayList<>();
        // Requires an extras bundle. A missing or empty list leaves the grid empty and starts no
        // upload.
        List<String> fileList = getIntent().getExtras().getStringArrayList(FILE_LIST_KEY);
        if (fileList != null) {
            // Ids follow list order, so paths [a, b, c] get ids 0, 1 and 2.
            int id = 0;
            for (String path : fileList) {
                UploadImgeInfo imageDetail = new UploadImgeInfo();
                imageDetail.setId(id);
                imageDetail.setFilepath(path);
                imageDetail.setUrl("");
                imageDetail.setUploadstate(0);
                uploadImgeInfoList.add(imageDetail);
                id++;
            }
            // The entries go into the adapter before the upload starts, so onImageUploaded can
            // find each one by its path.
            if (fileList.size() > 0) {
                photoAdapter.getUploadInfos().addAll(uploadImgeInfoList);
                photoAdapter.notifyDataSetChanged();
                uploadImages(fileList);
            }
        }
    }

    private void uploadImages(List<String> fileList) {
        ThreadPools.execute(new UserUploadPhotoTask(this, fileList));
    }

    final void uploadImage(String filename, String path) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("img_url", path);
        // The local path is posted as img_url. The filename goes only to the result callback.
        HttpClient.postParamsNoRetry(UrlConfig.uploadPhotoAlbumApi, postParams, new UserUploadPhotoResultCallback(this, filename));
    }

    final void onImageUploaded(int uploadState,String filepath, String url) {
        // Results that arrive after the page started closing are dropped.
        if (isFinishingOrDestroyed()) {
            return;
        }
        boolean canFinish = true;
        List<UploadImgeInfo> imageDetails = photoAdapter.getUploadInfos();
        for (UploadImgeInfo imageDetail : imageDetails) {
            // Only the first entry with a matching path is updated. If a path appears twice, the
            // second entry keeps an empty url.
            if (imageDetail.getFilepath().equals(filepath)) {
                imageDetail.setUploadstate(uploadState);
                imageDetail.setUrl(url);
                // update ui
                photoAdapter.notifyDataSetChanged();
                TaggedValue taggedValue = new TaggedValue();
                taggedValue.setCode(17);
                // The event goes out once per image result, so observers reload once for each
                // image.
                EventDispatcher.getInstance().dispatchEvent(taggedValue);
                break;
            }
        }

        // close the page once every image has an uploaded url
        for (UploadImgeInfo imageDetail : imageDetails) {
            // Any blank url keeps the page open. For example, with three images the page closes
            // only when the third url arrives, and a result with a blank url never closes it.
            if (StringUtils2.isBlank(imageDetail.getUrl())) {
                canFinish = false;
                break;
            }
        }
        if (canFinish) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (ClickThrottle.canClickPrimary()) {

        }
    }
}
