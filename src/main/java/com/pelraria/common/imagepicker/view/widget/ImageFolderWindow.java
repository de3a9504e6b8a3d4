/*
 * Panel that lists image folders in a vertical RecyclerView above a separate outside area. The
 * layout is inflated and the list is styled once, at construction. bindFolders then copies the
 * folders in and builds a fresh adapter. It routes folder selection and taps on the outside area
 * to the same ScanCallback, and an outside tap triggers that callback's onComplete.
 */
package com.pelraria.common.imagepicker.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.imagepicker.bean.ImageFolder;
import com.pelraria.common.imagepicker.view.adapter.ImageFoldersAdapter;
import com.pelraria.media.callback.ScanCallback;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageFolderWindow.java
 * 图片选择的文件夹查看window
 */
public class ImageFolderWindow extends LinearLayout {
    private Context context;
    private View outsideView;   //外部隐藏层
    private RecyclerView folderRecycler; //文件列表recyclerview
    private ImageFoldersAdapter folderAdapter;  //文件夹列表适配器
    /**
     * Owned copy of the folder data. bindFolders replaces its contents, not the list itself, so
     * each new adapter receives this same instance.
     */
    private List<ImageFolder> folders = new ArrayList<>();  //文件夹列表数据

    public ImageFolderWindow(Context context) {
        super(context);
        initView(context);
    }

    public ImageFolderWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageFolderWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. It caches the context because bindFolders needs it later
     * to build the adapter.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_window_image_folders, this);
        this.outsideView = findViewById(R.id.outside_bg);
        folderRecycler = findViewById(R.id.recyclerView_folder);
        folderRecycler.setLayoutManager(new LinearLayoutManager(this.context));
        //圆角
        folderRecycler.setBackground(DrawableUtils.createCornerDrawable(ResourceUtils.getColor2(R.color.white), new float[]{
                0,
                0,
                0,
                0,
                DensityUtils.dpIntToPx(10),
                DensityUtils.dpIntToPx(10),
                DensityUtils.dpIntToPx(10),
                DensityUtils.dpIntToPx(10)}, 255));
    }


    public void bindFolders(List<ImageFolder> imageFolders, ScanCallback listener) {
        // A null or empty list returns early. The folders, adapter and outside-click listener from
        // any earlier bind stay in place.
        if (imageFolders == null || imageFolders.isEmpty()) return;
        this.folders.clear();
        this.folders.addAll(imageFolders);
        // Each non-empty bind creates and attaches a new adapter, replacing the previous one.
        this.folderAdapter = new ImageFoldersAdapter(context, folders, 0);
        this.folderAdapter.setOnFolderSelectListener(listener);
        folderRecycler.setAdapter(folderAdapter);
        // Tapping outside the list reports completion through the same callback that receives
        // folder selections.
        outsideView.setOnClickListener(new FolderWindowDismissListener(this, listener));
    }
}
