/*
 * Video page of the picker: a three-column grid of device videos grouped by folder, using the same
 * ImagePickerAdapter as the image page. loadData runs VideoLoadTask in the background,
 * VideoListUpdater fills folders and videoFiles on the UI thread, and taps go to
 * VideoItemListener. There is no camera cell, no single-select mode and no activity-result
 * handling here.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.GridNormalDividerItemDecoration;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.imagepicker.view.adapter.ImagePickerAdapter;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.media.query.MediaFolderGrouper;
import com.pelraria.media.query.VideoQuery;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class VideoPickerPager extends BasePickerPager {
  private RecyclerView recyclerView;
  private GridLayoutManager layoutManager;
  ImagePickerAdapter adapter;
  /**
   * Shared by reference with the adapter, so it must be refilled in place rather than reassigned.
   */
  List<MediaFile> videoFiles = new ArrayList();
  List<ImageFolder> folders = new ArrayList();
  /**
   * Nothing in this class reassigns it, so setLoadedTrue reports 0 each time.
   */
  private int folderIndex = 0;
  Activity activity;
  private int maxSelectNum;
  ImagePickerActivity.PickerListener listener;

  public VideoPickerPager(FragmentActivity activity, int maxSelectNum, ImagePickerActivity.PickerListener listener) {
    super(activity);
    this.activity = activity;
    this.maxSelectNum = maxSelectNum;
    this.listener = listener;
    this.pageType = 2;
    this.initView();
  }

  private void initView() {
    inflate(this.activity, R.layout.page_image_pick, this);
    this.recyclerView = this.findViewById(R.id.recyclerView);
    this.layoutManager = new GridLayoutManager(this.activity, 3);
    this.recyclerView.setLayoutManager(this.layoutManager);
    // 7 dp spacing, converted to pixels; the image page uses 4 dp.
    int space = DensityUtils.dpIntToPx(7);
    this.recyclerView.addItemDecoration(new GridNormalDividerItemDecoration(3, space));
    // singleSelect is fixed to false for videos, and the first argument after the list caps the
    // selection at maxSelectNum.
    this.adapter = new ImagePickerAdapter(this.activity, this.videoFiles, this.maxSelectNum, false);
    this.recyclerView.setAdapter(this.adapter);
    this.adapter.setSelectionListener(new VideoItemListener(this));
  }

  final List<ImageFolder> getVideo() {
    VideoQuery query = new VideoQuery(this.activity);
    // Runs on the VideoLoadTask background thread, so it must not touch views.
    return MediaFolderGrouper.groupByFolder(query.queryAll());
  }

  @Override
  public void initPageId() {
    this.adapter.clearSelection();
  }

  @Override
  public void loadData() {
    ThreadPools.execute(new VideoLoadTask(this));
  }

  @Override
  public void setLoadedTrue(boolean isDataLoaded) {
    // Reports folders after the base bookkeeping; if loading has not finished yet, the list passed
    // may still be empty.
    super.setLoadedTrue(isDataLoaded);
    if (this.listener != null) {
      this.listener.onFolderListLoaded(this.folders, this.folderIndex);
    }

  }

  @Override
  public ArrayList<MediaFile> getSelectFileList() {
    return this.adapter.getSelectedFiles();
  }
}
