/*
 * Base for the picker's pages: subclasses set pageType and override the empty hooks for switching
 * folders, returning the selection, resetting it and loading data. With the defaults these hooks
 * do nothing, and getSelectFileList returns null, so a subclass that does not override it reports
 * no selection.
 */
package com.pelraria.common.imagepicker.view.pager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.ArrayList;

public class BasePickerPager extends BasePager {
  /**
   * Set by subclasses in their constructors: 1 for the image page, 2 for the video page.
   */
  protected int pageType;

  public BasePickerPager(@NonNull Context context) {
    super(context);
  }

  public BasePickerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BasePickerPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void selectFolder(int position) {
  }

  public ArrayList<MediaFile> getSelectFileList() {
    return null;
  }

  public void initPageId() {
  }

  public void loadData() {
  }

  public int getType() {
    return this.pageType;
  }
}
