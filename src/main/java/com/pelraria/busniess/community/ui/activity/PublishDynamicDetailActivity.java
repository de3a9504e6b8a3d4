/*
 * Composes a community post with text, up to nine images or one video, and topic tags. Entry runs
 * through openPublish, which either relaunches this screen from the account's saved draft or opens
 * the media picker. onCreate builds the views, loads media from the launch intent and sets up the
 * topic lists, in that order because loadSelectedMedia needs the adapter and title bar. mediaFiles
 * is shared with the photo adapter and touch helper, and an add tile of type 4 is kept last while
 * fewer than nine items exist. Back presses go through a keep-or-discard dialog, and
 * publishDynamic turns the media into a DynamicInfo sent as event 99.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.adapter.DynamicTopicTagAdapter;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.ScopeBean;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.publish.PublishScriptBean;
import com.pelraria.busniess.community.helper.NewItemTouchHelper;
import com.pelraria.busniess.community.ui.view.adapter.PublishPhotoAdapter;
import com.pelraria.busniess.community.ui.view.widget.DynamicPictureItemDecoration;
import com.pelraria.busniess.community.video.activity.VideoPreviewActivity;
import com.pelraria.busniess.im.utils.ImageSizeUtils;
import com.pelraria.busniess.input.widget.SimpleInputView;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.activity.ImagePickerActivity;
import com.pelraria.common.imagepicker.view.activity.ImagePreviewActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.busniess.community.api.TopicApi;
import com.pelraria.community.publish.service.DynamicPublisher;
import com.pelraria.mine.service.impl.AuthManager;
import com.xyz.qingtian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishDynamicDetailActivity extends BaseActivity implements PublishPhotoAdapter.OnPhotoActionListener {

    int maxTextLength = 200; //文本的字符长度限制
    CustomChatEditText editText;
    TextView limitTip;

    RecyclerView allTopicList;
    private RecyclerView photoRecyclerView;
    private PublishPhotoAdapter photoAdapter;
    private RecyclerView selectedTopicList;

    /**
     * Selected topics are matched to allTopics entries by id. In allTopics, type 1 marks an
     * unselected entry and 2 a selected one, while refreshTopicTags leaves type 3 entries as they
     * are.
     */
    ArrayList<TopicBean> selectedTopics = new ArrayList<>();
    ArrayList<TopicBean> allTopics = new ArrayList<>();

    private TitleBar titleBar;
    // 媒体类型：1 图片，2 视频，4 添加按钮
    ArrayList<MediaFile> mediaFiles = new ArrayList<>();

    SimpleInputView inputView;
    private DynamicTopicTagAdapter selectedTopicAdapter;
    DynamicTopicTagAdapter allTopicAdapter;

    DynamicPublisher store = new DynamicPublisher();

    /**
     * While true, a back press opens the keep-or-discard dialog. Both dialog listeners clear it
     * before calling onBackPressed, so that call closes the screen instead of reopening the
     * dialog.
     */
    boolean shouldConfirmExit = true;
    boolean draftSaved = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_dynamic_activity);
        // initViews must run first, because restoreDraft reaches loadSelectedMedia, which uses the
        // photoAdapter and titleBar created there.
        initViews();
        restoreDraft();
        initTopicLists();
    }

    /**
     * Merges a picker or draft result into mediaFiles according to key_type. Images are the
     * default when key_type is absent: their paths are appended as type 1, every add tile is
     * stripped, and one tile is appended again while there are fewer than nine entries. For
     * example, 3 images plus tile, after picking 2, becomes 5 images plus tile. A null or empty
     * image list returns before any notify and leaves the list unchanged. Video replaces the list
     * and marks only the first entry as type 2. Any other type, or an empty video list, leaves
     * just the add tile.
     */
    private void loadSelectedMedia(Intent data) {
        int type = data.getIntExtra("key_type", 1);
        if (type == 1) {
            List<String> list = data.getStringArrayListExtra("selectItems");
            if (null == list || list.size() <= 0) {
                return;
            }
            setRightButtonEnabled(true);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.setPath(list.get(i));
                mediaFile.setType(1);
                mediaFiles.add(mediaFile);
            }
            removeAddButton();
            if (mediaFiles.size() < 9) {
                MediaFile add = new MediaFile();
                add.setType(4);
                mediaFiles.add(add);
            }
        } else if (type == 2) {
            mediaFiles.clear();
            List<MediaFile> videoList = (List<MediaFile>) data.getSerializableExtra("selectItems_video");
            if (null != videoList && videoList.size() >0) {
                setRightButtonEnabled(true);
                MediaFile mediaFile = videoList.get(0);
                mediaFile.setType(2);
                mediaFiles.addAll(videoList);
            } else {
                MediaFile add = new MediaFile();
                add.setType(4);
                mediaFiles.add(add);
            }
        } else {
            mediaFiles.clear();
            MediaFile add = new MediaFile();
            add.setType(4);
            mediaFiles.add(add);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by id through TextUtils.equals, so two null ids count as the same topic.
     */
    boolean containsTopic(TopicBean item) {
        for (int i = 0; i < selectedTopics.size(); i++) {
            TopicBean tag = selectedTopics.get(i);
            if (TextUtils.equals(item.getId(), tag.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens nothing itself; the calling activity and the topic are handed to the callback given to
     * the publish-permission check.
     */
    public static void start(Activity activity, TopicBean topicBean) {
        PublishApi.checkPublishPermission(new TopicPublishCallback(activity, topicBean));
    }

    /**
     * Drops only the first selected topic with the same id and resets the matching allTopics entry
     * to type 1. Neither adapter is notified here, so callers must refresh the lists themselves.
     */
    void removeSelectedTopic(TopicBean item) {
        for (Iterator<TopicBean> it = selectedTopics.iterator(); it.hasNext(); ) {
            TopicBean tag = it.next();
            if (TextUtils.equals(item.getId(), tag.getId())) {
                it.remove();
                break;
            }
        }
        for (int i = 0; i < allTopics.size(); i++) {
            TopicBean tag = allTopics.get(i);
            if (TextUtils.equals(item.getId(), tag.getId())) {
                tag.setType(1);
                break;
            }
        }
    }

    /**
     * Only swaps the right button's background; its click listener stays attached in both states.
     */
    void setRightButtonEnabled(boolean enabled) {
        if (enabled) {
            titleBar.setRightBtnBackgroundResource(R.drawable.publish_dynamic_bg);
        } else {
            titleBar.setRightBtnBackgroundResource(R.drawable.publish_dynamic_unable_bg);
        }
    }

    /**
     * The draft is stored per account, under a key ending in the invite code. A non-empty draft
     * that parses into a bean relaunches this screen with its text, type and topic, using the
     * extra keys that loadSelectedMedia reads: image paths go under selectItems and a video list
     * under selectItems_video. An empty value or a null parse result opens the picker instead,
     * with the topic passed along.
     */
    static void openPublish(Activity activity, TopicBean topicBean) {
        String script = SharedPrefsHelper.getString3("dynamic_publish_script" + AccountManager.getInstance(activity).getInviteCode(), "");
        if (!TextUtils.isEmpty(script)) {
            PublishScriptBean scriptBean = JsonUtils.fromJson(script, PublishScriptBean.class);
            if (null != scriptBean) {
                Intent intent = new Intent(activity, PublishDynamicDetailActivity.class);
                intent.putExtra("script_content", scriptBean.getContent());
                intent.putExtra("key_type", scriptBean.getType());
                intent.putExtra("key_topic_bean", topicBean);
                if (scriptBean.getType() == 1) {
                    intent.putStringArrayListExtra("selectItems", scriptBean.getImagePaths());
                } else if (scriptBean.getType() == 2) {
                    intent.putExtra("selectItems_video", scriptBean.getVideoPaths());
                }
                activity.startActivity(intent);
                return;
            }
        }

        openImagePicker(activity, topicBean);
    }

    /**
     * Opens the picker in mixed mode (key_type 3), allowing up to 9 images or 1 video, tagged with
     * the dynamic source and carrying the topic.
     */
    private static void openImagePicker(Activity activity, TopicBean topicBean) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("key_source", "dynamic");
        intent.putExtra("key_type", 3);
        intent.putExtra("key_max_image_select_num", 9);
        intent.putExtra("key_max_video_select_num", 1);
        intent.putExtra("key_topic_bean", topicBean);
        activity.startActivity(intent);
    }

    /**
     * Removes every type-4 entry, going through Iterator.remove so the loop can keep iterating
     * over the list it changes.
     */
    private void removeAddButton() {
        for (Iterator<MediaFile> it = mediaFiles.iterator(); it.hasNext(); ) {
            MediaFile item = it.next();
            if (item.getType() == 4) {
                it.remove();
            }
        }
    }

    /**
     * False on an empty list, so pairing it with a size of 1 identifies exactly the state where
     * only the add tile is shown.
     */
    final boolean isAddButtonLast() {
        return mediaFiles.size() > 0 && mediaFiles.get(mediaFiles.size() - 1).getType() == 4;
    }

    /**
     * The publish button starts with its disabled background until media is loaded. The grid is
     * three columns wide, and the touch helper gets mediaFiles so it works on the same list as the
     * adapter. The input view binds editText together with the outside area and a text watcher,
     * then opens the keyboard.
     */
    private void initViews() {
        editText = findViewById(R.id.edit);
        limitTip = findViewById(R.id.limit_tip);
        photoRecyclerView = findViewById(R.id.recyclerView);
        selectedTopicList = findViewById(R.id.selected_topic_list);
        allTopicList = findViewById(R.id.all_topic_list);
        inputView = findViewById(R.id.input_view);

        titleBar = findViewById(R.id.titlebar);
        titleBar.adjustTitleBarLayout();
        titleBar.setTitelText("发布动态");
        titleBar.setLeftBtnOnClickListener(new PublishBackListener(this));
        titleBar.setRightBtnOnClickListener(new PublishSubmitListener(this));
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("发布");
        titleBar.setRightBtnTextColor(this.getResources().getColor(R.color.white));
        setRightButtonEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.addItemDecoration(new DynamicPictureItemDecoration(8));
        photoAdapter = new PublishPhotoAdapter(this, mediaFiles);
        photoRecyclerView.setAdapter(photoAdapter);
        NewItemTouchHelper touchHelper = new NewItemTouchHelper(this, photoAdapter, mediaFiles);
        new ItemTouchHelper(touchHelper).attachToRecyclerView(photoRecyclerView);
        photoAdapter.setListener(this);

        View outside = this.findViewById(R.id.outside);
        inputView.bindInput(1, outside, editText, new ContentTextWatcher(this));
        inputView.openKeyboard();
    }

    /**
     * 临时存储是为了方便用户下次继续编辑、一次发布只能存一篇。
     */
    final void saveDraft() {
        // Serialises the text and media into one draft per account, overwriting any earlier draft.
        // The first entry picks the type. For images, every add tile is first removed from
        // mediaFiles itself so that only real paths are stored; for video, the whole media list is
        // stored. If the first entry is the add tile, only the text is kept. Any exception is
        // printed and swallowed, so a failure before the write leaves the earlier draft in place.
        try {
            PublishScriptBean script = new PublishScriptBean();
            script.setContent(editText.getText().toString());
            if (mediaFiles.size() > 0 && mediaFiles.get(0) != null) {
                if (mediaFiles.get(0).getType() == 1) {
                    removeAddButton();
                    script.setType(1);

                    ArrayList<String> imagePaths = new ArrayList<>();
                    for (int index = 0; index < mediaFiles.size(); index++) {
                        imagePaths.add(mediaFiles.get(index).getPath());
                    }
                    script.setImagePaths(imagePaths);
                } else if (mediaFiles.get(0).getType() == 2) {
                    script.setType(2);
                    script.setVideoPaths(mediaFiles);
                }
            }
            String data = JsonUtils.toJson(script);
            SharedPrefsHelper.putString3("dynamic_publish_script" + AccountManager.getInstance(this).getInviteCode(), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回按钮时弹窗提示是否保存草稿
     */
    private void showSaveDraftDialog() {
        // Wires cancel to the discard listener and confirm to the keep listener; both end by
        // leaving the screen through onBackPressed.
        CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this);
        builder.setContext(this);
        builder.setSpannableText("是否保留本次编辑？");
        builder.setCancelText("不保留");
        builder.setCancelListener(new PublishBackDialogDiscardListener(this));
        builder.setConfirmText("保 留");
        builder.setConfirmListener(new PublishBackDialogSaveListener(this));
        builder.build();
    }

    /**
     * Shows the selected row only when it has entries, then re-derives each allTopics mark from
     * selectedTopics: 2 if its id is selected, 1 otherwise, with type 3 entries skipped. Both
     * adapters are notified afterwards.
     */
    final void refreshTopicTags() {
        if (selectedTopics.isEmpty()) {
            selectedTopicList.setVisibility(View.GONE);
        } else {
            selectedTopicList.setVisibility(View.VISIBLE);
        }
        for (int index = 0; index < allTopics.size(); index++) {
            TopicBean tag = allTopics.get(index);
            if (tag.getType() != 3) {
                if (containsTopic(tag)) {
                    tag.setType(2);
                } else {
                    tag.setType(1);
                }
            }
        }
        selectedTopicAdapter.notifyDataSetChanged();
        allTopicAdapter.notifyDataSetChanged();
    }

    /**
     * Routes a tap by entry type. An image tap strips the add tile so the preview receives only
     * images, then opens the edit preview at that index with request 3. The add tile opens the
     * picker with request 2: when only the tile is shown both media kinds are allowed, otherwise
     * only images up to the free slots. A video tap opens the video preview, also with request 3.
     */
    @Override
    public void onPhotoClick(int position) {
        MediaFile mediaFile = mediaFiles.get(position);
        switch (mediaFile.getType()) {
            case 1:
                removeAddButton();
                Intent intent = new Intent(currentActivity, ImagePreviewActivity.class);
                intent.putExtra("deal_type", "deal_type_edit");
                intent.putExtra("image_index", position);
                intent.putExtra("max_select_num", 9);
                intent.putExtra("selected_image_list", mediaFiles);
                startActivityForResult(intent, 3);
                break;
            case 4:
                Intent it = new Intent(currentActivity, ImagePickerActivity.class);
                if (mediaFiles.size() == 1 && isAddButtonLast()) {
                    // 尚未选择任何媒体，图片和视频均可选
                    it.putExtra("key_type", 3);
                    it.putExtra("key_max_image_select_num", 9);
                    it.putExtra("key_max_video_select_num", 1);
                } else {
                    // 已有图片，只能继续添加图片
                    it.putExtra("key_type", 1);
                    // Counts the free slots with the tile included once: 3 images plus tile is
                    // size 4, giving 9 - 4 + 1 = 6 more images.
                    it.putExtra("key_max_image_select_num", 9 - mediaFiles.size() + 1);
                }
                startActivityForResult(it, 2);
                break;
            case 2:
                VideoPreviewActivity.startForResult(this, mediaFile, "deal_type_edit", 3);
                break;
            default:
        }
    }

    /**
     * Builds a local DynamicInfo from the current account, the text, the topics and the
     * visibility, and sends it with event code 99 through EventDispatcher. mediaFiles must not be
     * empty, since get(0) is called without a check. If the first entry is the add tile, no media
     * is attached.
     */
    public void publishDynamic(List<MediaFile> mediaFiles, String message, List<TopicBean> topics, int visibility) {
        DynamicInfo data = new DynamicInfo();
        data.setContent(message);
        data.setUserId(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        data.setUserName(AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        data.setHeadImage(AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        data.setInviteCode(AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        data.setSex(AccountManager.getInstance(AppGlobals.getContext()).getSex());
        data.setAge(DateUtils.getAgeFromBirthday(AccountManager.getInstance(AppGlobals.getContext()).getBirthday()));
        data.setPublishTime(System.currentTimeMillis());
        data.setLiveStatus("0");
        data.setAuth(TextUtils.equals("1", AuthManager.getInstance().getAuthStatus()));
        data.setTopics(topics);
        data.setVisibleStatus(visibility);
        data.setStatus(-1);
        data.setRequestId("local_insert_id");

        // In image mode, every entry becomes a preview, a thumbnail and an original entry, all
        // pointing at the same local path.
        if (mediaFiles.get(0).getType() == 1) {
            data.setContentType(1);
            List<DynamicInfo.PreviewBean> previewList = new ArrayList<>();
            List<DynamicInfo.ThumbnailBean> thumbnailList = new ArrayList<>();
            List<DynamicInfo.OriBean> originalList = new ArrayList<>();
            for (MediaFile mediaFile : mediaFiles) {
                int[] size = ImageSizeUtils.getImageSize(mediaFile.getPath());
                int w = size[0];
                int h = size[1];

                DynamicInfo.PreviewBean previewBean = new DynamicInfo.PreviewBean();
                DynamicInfo.ThumbnailBean thumbnailBean = new DynamicInfo.ThumbnailBean();
                DynamicInfo.OriBean originalBean = new DynamicInfo.OriBean();
                previewBean.setUrl(mediaFile.getPath());
                thumbnailBean.setUrl(mediaFile.getPath());
                thumbnailBean.setWidth(w + "");
                // The ratio is width over height as a string and is skipped when the height is 0;
                // for example, 1080 by 1920 gives 0.5625.
                if (h != 0) {
                    thumbnailBean.setRatio((float) w / h + "");
                }
                originalBean.setUrl(mediaFile.getPath());
                previewList.add(previewBean);
                thumbnailList.add(thumbnailBean);
                originalList.add(originalBean);
            }
            DynamicInfo.PicBean picBean = new DynamicInfo.PicBean();
            picBean.setPreview(previewList);
            picBean.setThumbnail(thumbnailList);
            picBean.setOri(originalList);

            DynamicInfo.DataBean dataBean = new DynamicInfo.DataBean();
            dataBean.setPic(picBean);
            DynamicInfo.MediaBean mediaBean = new DynamicInfo.MediaBean();
            mediaBean.setData(dataBean);
            data.setMedia(mediaBean);
        } else if (mediaFiles.get(0).getType() == 2) {
            data.setContentType(4);
            MediaFile mediaFile = mediaFiles.get(0);
            DynamicInfo.VideoBean videoBean = new DynamicInfo.VideoBean();
            videoBean.setUrl(mediaFile.getPath());
            videoBean.setTime(mediaFile.getDuration() + "");
            videoBean.setMediaCover(mediaFile.getVideoThumb());
            videoBean.setWidth(mediaFile.getWidth() + "");
            videoBean.setHeight(mediaFile.getHeight() + "");

            DynamicInfo.DataBean dataBean = new DynamicInfo.DataBean();
            dataBean.setVideo(videoBean);
            DynamicInfo.MediaBean mediaBean = new DynamicInfo.MediaBean();
            mediaBean.setData(dataBean);
            data.setMedia(mediaBean);
        }
        EventDispatcher.getInstance().sendEventWithData(99, data);
    }

    /**
     * Removes the entry only when the position is in range. It then restores the add tile when
     * fewer than nine entries remain and the tile is not already last: 9 images with no tile,
     * minus one, become 8 images plus tile. When only the tile is left, for example after deleting
     * the single video, the publish button goes back to its disabled look.
     */
    @Override
    public void onPhotoDelete(int position) {
        if (mediaFiles.size() > position) {
            mediaFiles.remove(position);
        }
        if (mediaFiles.size() < 9 && !isAddButtonLast()) {
            MediaFile add = new MediaFile();
            add.setType(4);
            mediaFiles.add(add);
        }
        if (mediaFiles.size() == 1 && isAddButtonLast()) {
            setRightButtonEnabled(false);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * The selected row uses adapter mode 2 with a click listener and the full row uses mode 1 with
     * an add listener, both laid out horizontally. Hot topics are requested through
     * TopicListCallback. A topic passed in the launch intent is preselected, and the row's
     * visibility follows the same empty rule as refreshTopicTags.
     */
    private void initTopicLists() {
        selectedTopicAdapter = new DynamicTopicTagAdapter(selectedTopics, 2, new TopicTagClickListener(this));
        selectedTopicList.setAdapter(selectedTopicAdapter);
        LinearLayoutManager selectedTopicLayout = new LinearLayoutManager(this);
        selectedTopicLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedTopicList.setLayoutManager(selectedTopicLayout);
        allTopicAdapter = new DynamicTopicTagAdapter(allTopics, 1, new TopicTagAddListener(this));
        allTopicList.setAdapter(allTopicAdapter);
        LinearLayoutManager allTopicLayout = new LinearLayoutManager(this);
        allTopicLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        allTopicList.setLayoutManager(allTopicLayout);
        TopicApi.loadHotTopics(new TopicListCallback(this));
        Serializable data = getIntent().getSerializableExtra("key_topic_bean");
        if (data instanceof TopicBean) {
            TopicBean topicBean = (TopicBean) data;
            selectedTopics.add(topicBean);
        }
        if (selectedTopics.isEmpty()) {
            selectedTopicList.setVisibility(View.GONE);
        } else {
            selectedTopicList.setVisibility(View.VISIBLE);
        }
        selectedTopicAdapter.notifyDataSetChanged();
    }

    /**
     * 恢复上次未完成的编辑数据
     */
    private void restoreDraft() {
        // Restores the text with the cursor at its end when script_content is present, then hands
        // the same intent to loadSelectedMedia. Both a draft launch from openPublish and a plain
        // launch pass through here.
        Intent intent = getIntent();
        String content = intent.getStringExtra("script_content");
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        // 加载图片或视频
        loadSelectedMedia(intent);
    }

    /**
     * Ignores any result other than RESULT_OK. Request 2 merges picker output and request 3
     * rebuilds mediaFiles from the preview result. Request 4 replaces the selected topics only
     * when a non-empty list comes back, so an empty answer keeps the old choice. Request 5 passes
     * a returned visibility scope to the input view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 请求码：2 选择媒体，3 预览，4 选择话题，5 可见范围
            if (requestCode == 2) {
                loadSelectedMedia(data);
            } else if (requestCode == 3) {
                // Preview results replace the whole list. Images get a trailing add tile under
                // nine entries, a video has only its first entry marked type 2, and an empty or
                // unknown result leaves just the tile.
                mediaFiles.clear();
                int type = data.getIntExtra("key_type", 1);
                if (type == 1) {
                    List<MediaFile> list = (List<MediaFile>) data.getSerializableExtra("selected_image_list");
                    if (null != list && list.size() > 0) {
                        mediaFiles.addAll(list);
                        if (mediaFiles.size() < 9) {
                            MediaFile add = new MediaFile();
                            add.setType(4);
                            mediaFiles.add(add);
                        }
                    } else {
                        MediaFile add = new MediaFile();
                        add.setType(4);
                        mediaFiles.add(add);
                    }
                } else if (type == 2) {
                    List<MediaFile> videoList = (List<MediaFile>) data.getSerializableExtra("video_list");
                    if (null != videoList && videoList.size() > 0) {
                        setRightButtonEnabled(true);
                        MediaFile mediaFile = videoList.get(0);
                        mediaFile.setType(2);
                        mediaFiles.addAll(videoList);
                        photoAdapter.notifyDataSetChanged();
                    } else {
                        MediaFile add = new MediaFile();
                        add.setType(4);
                        mediaFiles.add(add);
                    }
                } else {
                    MediaFile add = new MediaFile();
                    add.setType(4);
                    mediaFiles.add(add);
                }
                photoAdapter.notifyDataSetChanged();
            } else if (requestCode == 4) {
                List<TopicBean> topics = (List<TopicBean>) data.getSerializableExtra("key_selected_topic");
                if (null != topics && !topics.isEmpty()) {
                    selectedTopics.clear();
                    selectedTopics.addAll(topics);
                    refreshTopicTags();
                }
            } else if (requestCode == 5) {
                ScopeBean scope = (ScopeBean) data.getSerializableExtra("key_visible_scope");
                if (scope != null) {
                    inputView.setVisibleScope(scope);
                }
            }
        }
    }

    /**
     * The input panel is collapsed on every back press. The screen closes only once
     * shouldConfirmExit is false; otherwise the draft dialog appears.
     */
    @Override
    public void onBackPressed() {
        inputView.collapse();
        if (shouldConfirmExit) {
            showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }
    }
}
