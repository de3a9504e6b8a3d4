/*
 * Image page of the picker: a three-column grid over the device's images, grouped by folder.
 * loadData queries in the background through ImageLoadTask, and ImageListUpdater fills folders and
 * mediaFiles on the UI thread; selectFolder later swaps the grid contents. Taps go through
 * ImagePickerItemListener, which either requests camera permissions, returns a single pick or
 * opens the preview with request code 2. The host must forward results to onActivityResult, which
 * finishes the activity with the camera photo or applies the preview's selection.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.app.permission.PermissionManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.MediaAndLiveCache;
import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePreviewActivity;
import com.pelraria.common.imagepicker.view.adapter.ImagePickerAdapter;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.media.query.ImageQuery;
import com.pelraria.media.query.MediaFolderGrouper;
import com.xyz.qingtian.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerPager extends BasePickerPager {
  private RecyclerView recyclerView;
  private GridLayoutManager layoutManager;
  ImagePickerAdapter adapter;
  /**
   * Handed by reference to the adapter in initView, so the code fills it in place with clear and
   * addAll rather than replacing it.
   */
  ArrayList<MediaFile> mediaFiles = new ArrayList();
  ArrayList<ImageFolder> folders = new ArrayList();
  private int folderIndex = 0;
  Activity activity;
  private int maxSelectNum;
  boolean singleSelect;
  boolean showCamera;
  /**
   * Set by CameraPermissionCallback before the system camera starts, or from the result extra in
   * single-select mode.
   */
  String cameraImagePath;
  ImagePickerActivity.PickerListener listener;
  private boolean isForSend;

  public ImagePickerPager(FragmentActivity activity, int maxSelectNum, boolean singleSelect, boolean showCamera, ImagePickerActivity.PickerListener listener) {
    super(activity);
    this.activity = activity;
    this.maxSelectNum = maxSelectNum;
    this.singleSelect = singleSelect;
    this.showCamera = showCamera;
    this.listener = listener;
    this.pageType = 1;
    this.initView();
  }

  @Override
  public void initPageId() {
    this.adapter.clearSelection();
  }

  @Override
  public void loadData() {
    // Results arrive later through runOnUiThread, so the grid stays empty until the background
    // query finishes.
    ThreadPools.execute(new ImageLoadTask(this));
  }

  final void openPreview(int pos) {
    Intent intent = new Intent(this.activity, ImagePreviewActivity.class);
    intent.putExtra("deal_type", "deal_type_select");
    // pos indexes mediaFiles, and the cache below receives a copy of that same list, so the index
    // still lines up when a camera cell sits at 0.
    intent.putExtra("image_index", pos);
    intent.putExtra("max_select_num", this.maxSelectNum);
    intent.putExtra("selected_image_list", this.adapter.getSelectedFiles());
    intent.putExtra("key_is_for_send", this.isForSend);
    // A shallow copy is cached, so later clear or addAll calls on mediaFiles do not change the
    // list the preview reads.
    MediaAndLiveCache.getInstance().setMediaFiles(new ArrayList(this.mediaFiles));
    this.activity.startActivityForResult(intent, 2);
  }

  /**
   * Called on the ImageLoadTask background thread, so nothing here may touch views.
   */
  final List<ImageFolder> getImage() {
    ImageQuery query = new ImageQuery(this.activity);
    ArrayList<MediaFile> fileList = query.queryAll();
    return MediaFolderGrouper.groupByFolder(fileList);
  }

  private void initView() {
    inflate(this.activity, R.layout.page_image_pick, this);
    this.recyclerView = this.findViewById(R.id.recyclerView);
    // The grid's column count must match the 3 passed to the divider decoration below.
    this.layoutManager = new GridLayoutManager(this.activity, 3);
    this.recyclerView.setLayoutManager(this.layoutManager);
    int space = DensityUtils.dpIntToPx(4);
    this.recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(3, space));
    this.adapter = new ImagePickerAdapter(this.activity, this.mediaFiles, this.maxSelectNum, this.singleSelect);
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.setSelectionListener(new ImagePickerItemListener(this));
    // Read from the host activity's launch intent and passed on to the preview in openPreview.
    this.isForSend = this.activity.getIntent().getBooleanExtra("key_is_for_send", false);
  }

  final void requestPermissions() {
    // Storage permissions are requested with CAMERA because the multi-select path writes the photo
    // to external storage.
    String[] permission = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    PermissionManager.getInstance().requestPermissions(this.activity, permission, new CameraPermissionCallback(this));
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled results are ignored.
    if (resultCode == Activity.RESULT_OK) {
      // Request 1 is the camera, request 2 the preview screen
      if (requestCode == 1) {
        int skincare = 0;
        if (this.singleSelect) {
          // In single-select mode the in-app camera reports the path and a skincare value;
          // otherwise the path stored before launch is used, and skincare stays 0.
          this.cameraImagePath = data.getStringExtra("key_uri_path");
          skincare = data.getIntExtra("key_skincare", 0);
        }

        // Covers both a missing result extra and a path that was never set.
        if (TextUtils.isEmpty(this.cameraImagePath)) {
          return;
        }

        Intent broadcastIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + this.cameraImagePath));
        this.activity.sendBroadcast(broadcastIntent);
        File fileFile = new File(this.cameraImagePath);
        // If the camera reported success but no file exists at the path, an error toast is shown
        // and the picker stays open.
        if (fileFile.exists()) {
          ArrayList<String> files = new ArrayList();
          files.add(this.cameraImagePath);
          Intent intent = new Intent();
          intent.putExtra("key_skincare", skincare);
          intent.putExtra("key_skincare_off", true);
          intent.putStringArrayListExtra("selectItems", files);
          this.activity.setResult(Activity.RESULT_OK, intent);
          this.activity.finish();
        } else {
          UserErrorToaster.showErrorMessage("图片异常");
        }
      } else if (requestCode == 2 && data.getIntExtra("key_type", 1) == 1) {
        List<MediaFile> selectFiles = (List) data.getSerializableExtra("selected_image_list");
        if (selectFiles != null) {
          this.adapter.setData(selectFiles);
        }
      }
    }
  }

  @Override
  public void setLoadedTrue(boolean isDataLoaded) {
    super.setLoadedTrue(isDataLoaded);
    if (this.listener != null) {
      this.listener.onFolderListLoaded(this.folders, this.folderIndex);
    }

  }

  @Override
  public void selectFolder(int position) {
    this.folderIndex = position;
    // position must index folders, or get throws; a folder with a null file list leaves the grid
    // unchanged, and unlike the initial load no camera cell is inserted.
    ArrayList<MediaFile> files = this.folders.get(position).getMediaFiles();
    if (files != null) {
      this.mediaFiles.clear();
      this.mediaFiles.addAll(files);
      this.adapter.notifyDataSetChanged();
    }
  }

  public void previewSelected() {
    // -1 means no file in the current grid is selected, so nothing opens.
    int index = -1;

    for (int i = 0; i < this.mediaFiles.size(); ++i) {
      MediaFile file = this.mediaFiles.get(i);
      // The preview opens at the first selected file in grid order; for example, selections at
      // positions 5 and 2 open at 2.
      if (file.isSelected()) {
        index = i;
        break;
      }
    }

    if (index != -1) {
      this.openPreview(index);
    }

  }

  @Override
  public ArrayList<MediaFile> getSelectFileList() {
    return this.adapter.getSelectedFiles();
  }
}
