/*
 * Collects a love story submission: a partner and stage taken from the intent, images or a video,
 * and at least 200 characters of text. mediaFiles is the one list handed to the photo adapter and
 * the drag helper, so it is edited in place and followed by notifyDataSetChanged. After images, a
 * trailing type-4 entry (the add placeholder) is kept while fewer than nine entries exist. Picker
 * results arrive in onActivityResult, and onClick validates and passes files and text to
 * LoveStoryPublisher. Back presses ask for confirmation until a submission has gone out.
 */
package com.pelraria.busniess.lovestory.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.helper.NewItemTouchHelper;
import com.pelraria.busniess.community.ui.view.adapter.PublishPhotoAdapter;
import com.pelraria.busniess.community.ui.view.widget.DynamicPictureItemDecoration;
import com.pelraria.busniess.friends.bean.CloseFriendBean;
import com.pelraria.busniess.input.widget.SimpleInputView;
import com.pelraria.busniess.lovestory.bean.LoveStoryStageInfo;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.lovestory.publish.LoveStoryPublisher;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 爱情故事投稿界面
 * 填写内容 添加照片等
 */
public class LoveStoryPublishActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private RecyclerView photoList;
    TextView contentTitle;
    EditText contentEdit;
    NestedScrollView editScrollView;
    private SimpleInputView inputView;
    private TextView submitButton;

    PublishPhotoAdapter photoAdapter;
    private LoveStoryPublisher publisher = new LoveStoryPublisher();
    /**
     * The same instance is passed to PublishPhotoAdapter and NewItemTouchHelper; the code here
     * only clears and refills it and never reassigns the field.
     */
    ArrayList<MediaFile> mediaFiles = new ArrayList<>();


    /**
     * 照片查看，以及添加的回调
     */
    private PublishPhotoAdapter.OnPhotoActionListener photoListener = new PhotoAdapterListener(this);

    private CloseFriendBean targetUser;  // 投稿的对象
    private LoveStoryStageInfo stage;
    /**
     * Cleared only after a successful submit, which lets onBackPressed leave without the exit
     * dialog.
     */
    boolean confirmOnExit = true;

    /**
     * 从前页获取必要的数据
     */
    private void initData() {
        // Either extra may be null here; onClick checks both before submitting.
        this.targetUser = (CloseFriendBean) getIntent().getSerializableExtra("extra_selected_user");
        this.stage = (LoveStoryStageInfo) getIntent().getSerializableExtra("extra_stage");
        this.mediaFiles.clear();

        // Starts with only the placeholder, so an empty grid still has the add slot.
        MediaFile temp = new MediaFile();
        temp.setType(4);
        this.mediaFiles.add(temp);

        // photoAdapter exists only after initViews, which is why onCreate calls initViews before
        // initData.
        this.photoAdapter.notifyDataSetChanged();
    }


    private void initViews() {
        this.titleBar = (TitleBar) findViewById(R.id.titlebar);
        this.titleBar.setTitelText("爱情故事投稿");
        this.titleBar.setLeftBtnOnClickListener(new TitleBarBackListener3(this));


        this.photoList = (RecyclerView) findViewById(R.id.recyclerView);
        this.contentTitle = (TextView) findViewById(R.id.content_title);
        this.contentEdit = (EditText) findViewById(R.id.edit);
        this.editScrollView = (NestedScrollView) findViewById(R.id.sv_edit);
        this.inputView = (SimpleInputView) findViewById(R.id.input_view);
        this.submitButton = (TextView) findViewById(R.id.submit);
        this.submitButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(50), new int[]{Color.parseColor("#8D57FC"), Color.parseColor("#C067F6")}, GradientDrawable.Orientation.RIGHT_LEFT));

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.photoList.setLayoutManager(layoutManager);
        DynamicPictureItemDecoration decoration = new DynamicPictureItemDecoration(8);
        this.photoList.addItemDecoration(decoration);
        this.photoAdapter = new PublishPhotoAdapter(this, this.mediaFiles);
        this.photoList.setAdapter(this.photoAdapter);
        NewItemTouchHelper callback = new NewItemTouchHelper(this, this.photoAdapter, this.mediaFiles);
        new ItemTouchHelper(callback).attachToRecyclerView(this.photoList);
        this.photoAdapter.setListener(this.photoListener);
        View outside = findViewById(R.id.outside);
        this.inputView.bindInput(2, outside, this.contentEdit, new ContentTextWatcher(this));
        this.inputView.setKeyboardListener(new KeyboardVisibilityListener(this));
        this.submitButton.setOnClickListener(this);
    }

    /**
     * 接收图片等的选择
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 appends picked image paths; request 3 rebuilds the whole list
        // from the returned media.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                handleSelectionResult(data);
            } else if (requestCode == 3) {
                this.mediaFiles.clear();
                // Defaults to 1, the image branch, when the extra is missing.
                int type = data.getIntExtra("key_type", 1);
                MediaFile temp;
                if (type == 1) {
                    List<MediaFile> mediaFiles = (List<MediaFile>) data.getSerializableExtra("selected_image_list");
                    if (mediaFiles == null || mediaFiles.size() <= 0) {
                        temp = new MediaFile();
                        temp.setType(4);
                        this.mediaFiles.add(temp);
                    } else {
                        this.mediaFiles.addAll(mediaFiles);
                        // The placeholder is appended only below nine entries. For example, 8
                        // returned images give 9 cells including the placeholder, while 9 images
                        // fill the grid with none.
                        if (this.mediaFiles.size() < 9) {
                            temp = new MediaFile();
                            temp.setType(4);
                            this.mediaFiles.add(temp);
                        }
                    }
                } else if (type == 2) {
                    List<MediaFile> videoList = (List<MediaFile>) data.getSerializableExtra("video_list");
                    if (videoList == null || videoList.size() <= 0) {
                        temp = new MediaFile();
                        temp.setType(4);
                        this.mediaFiles.add(temp);
                    } else {
                        // Only the first returned entry is marked as video (type 2), and no
                        // placeholder follows it.
                        videoList.get(0).setType(2);
                        this.mediaFiles.addAll(videoList);
                        this.photoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An unknown type falls back to a list holding only the placeholder.
                    temp = new MediaFile();
                    temp.setType(4);
                    this.mediaFiles.add(temp);
                }
                this.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 图片、视频列表更新后的处理
     */
    private void handleSelectionResult(Intent data) {
        MediaFile media;
        // Request 2 carries either plain image paths under "selectItems" or video MediaFiles under
        // "selectItems_video", told apart by "key_type".
        int type = data.getIntExtra("key_type", 1);
        if (type == 1) {
            List<String> image = data.getStringArrayListExtra("selectItems");
            if (image == null || image.size() <= 0) {
                // No images means nothing changes, not even an adapter refresh.
                return;
            }
            // New paths land after the current placeholder, so the placeholder is removed and
            // re-added at the end. For example, [A, B, +] plus C becomes [A, B, +, C], then [A, B,
            // C], then [A, B, C, +].
            for (int i = 0; i < image.size(); i++) {
                media = new MediaFile();
                media.setPath(image.get(i));
                media.setType(1);
                this.mediaFiles.add(media);
            }
            removeAddPlaceholder();
            if (this.mediaFiles.size() < 9) {
                media = new MediaFile();
                media.setType(4);
                this.mediaFiles.add(media);
            }
        } else if (type == 2) {
            // A video replaces every earlier entry, including images.
            this.mediaFiles.clear();
            List<MediaFile> video = (List<MediaFile>) data.getSerializableExtra("selectItems_video");
            if (video == null || video.size() <= 0) {
                media = new MediaFile();
                media.setType(4);
                this.mediaFiles.add(media);
            } else {
                video.get(0).setType(2);
                this.mediaFiles.addAll(video);
            }
        } else {
            this.mediaFiles.clear();
            media = new MediaFile();
            media.setType(4);
            this.mediaFiles.add(media);
        }
        this.photoAdapter.notifyDataSetChanged();
    }

    /**
     * 移除 添加占位图
     */
    final void removeAddPlaceholder() {
        // Removes every type-4 entry, not only the last one, through the iterator so removal
        // during the loop is allowed.
        Iterator<MediaFile> iterator = this.mediaFiles.iterator();

        while (iterator.hasNext()) {
            if (iterator.next().getType() == 4) {
                iterator.remove();
            }
        }
    }

    /**
     * 判断尾部是不是占位图
     */
    final boolean hasPlaceholderAtEnd() {
        // The size check keeps an empty list from reading index -1.
        if (this.mediaFiles.size() > 0 && this.mediaFiles.get(this.mediaFiles.size() - 1).getType() == 4) {
            return true;
        }
        return false;
    }

    /**
     * 重写返回到前一页的事件
     */
    @Override
    public void onBackPressed() {
        // The input panel collapses on every back press, whether or not the dialog then appears.
        this.inputView.collapse();
        if (this.confirmOnExit) {
            showExitDialog();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 提交投稿
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.submit) {
            if (this.targetUser == null) {
                UserErrorToaster.showErrorMessage("请选择对象");
            } else if (this.stage == null) {
                UserErrorToaster.showErrorMessage("请选择感情进度");
            } else {
                List<MediaFile> files;
                if (hasPlaceholderAtEnd()) {
                    // subList is a view that leaves out the trailing placeholder; for example, [A,
                    // B, C, +] yields three files.
                    files = this.mediaFiles.subList(0, this.mediaFiles.size() - 1);
                } else {
                    files = this.mediaFiles;
                }
                // At least three real entries are required, so a one-entry video list fails here.
                if (files.size() < 3) {
                    UserErrorToaster.showErrorMessage("请上传至少3张爱情合照哟~");
                    return;
                }
                String content = this.contentEdit.getText().toString();
                // Length counts UTF-16 chars of the raw text, including spaces and line breaks.
                if (TextUtils.isEmpty(content) || content.length() < 200) {
                    UserErrorToaster.showErrorMessage("故事内容最少200字");
                    return;
                }
                this.publisher.publish(files, content, this.stage.getType(), this.targetUser.getAccid());
                // Event 208 is the code LoveStoryPrepareActivity watches to close itself.
                EventDispatcher.getInstance().sendEvent(208);
                //已经提交，不再提示
                this.confirmOnExit = false;
                // With confirmOnExit now false, this back press collapses the input and leaves the
                // screen without the dialog.
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_story_publish);
        initViews();
        initData();
    }

    /**
     * 离开前弹窗提示
     */
    private void showExitDialog() {
        CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this);
        builder.setContext(this);
        // The cancel button is labelled as exit and goes to ConfirmBackClickListener. The confirm
        // button is labelled as keep editing and goes to DismissDialogClickListener.
        builder.setSpannableText("内容尚未发布，确认退出？");
        builder.setCancelText("退出");
        builder.setCancelListener(new ConfirmBackClickListener(this));
        builder.setConfirmText("继续编辑");

        DismissDialogClickListener clickListener = new DismissDialogClickListener(this);
        builder.setConfirmListener(clickListener);
        builder.build();
    }
}
