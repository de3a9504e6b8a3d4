/*
 * Shows a full-screen, swipeable gallery of the ImageInfo list passed in the launch extras, opened
 * at the given index. The layout scales and fades in and out while the black background's alpha is
 * animated alongside it. onCreate reads the extras first, because initViews needs imageList and
 * currentIndex to build the pager and the "n/total" label. When a user profile is passed, a bottom
 * bar and a centred preview ImageView are added. The activity observes EventDispatcher from
 * readIntentExtras until onDestroy: code 42 loads a URL into the preview image, and code 130 shows
 * a dialog when it names the message id being shown.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.HackyViewPager;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.screenlog.CommunityLogInfo;
import com.pelraria.common.imagepicker.bean.ImageInfo;
import com.pelraria.common.imagepicker.view.adapter.ImageGalleryAdapter;
import com.pelraria.common.imagepicker.view.widget.ImageGalleryBottomView;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImageGalleryActivity extends BaseActivity implements Observer {

    RelativeLayout mainLayout;
    ImageView previewImage;
    TextView indexText;
    List<ImageInfo> imageList = new ArrayList<>();
    int currentPosition = -1;
    int currentIndex;
    boolean isShowing = true;
    private HackyViewPager viewPager;
    private ImageGalleryAdapter adapter;
    private ImageView albumButton;
    private FrameLayout downloadLayout;
    String userAccid;
    private ImageGalleryBottomView bottomView;
    private ColorDrawable backgroundDrawable;
    /**
     * Guards fadeOutAndRun so that a second back press during the exit does not start the
     * animation again.
     */
    private boolean isAnimating;
    UserProfileBean userBean;
    CommunityLogInfo logInfo;
    private boolean isFollowed;
    private boolean showAlbum;
    private String msgId;

    private ImageGalleryAdapter.OnFinishListener itemClickListener = new GalleryFinishListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);

    /**
     * Shrinks the layout to zero scale and alpha over 250 ms while fading the background drawable
     * to 0, then runs endAction. Below Jelly Bean it finishes at once, and endAction is not run.
     */
    private void fadeOutAndRun(Runnable endAction) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Resets to full size first so the exit always animates from the normal state, even if
            // the entry animation is still running.
            mainLayout.setScaleX(1);
            mainLayout.setScaleY(1);
            mainLayout.setAlpha(1f);
            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            mainLayout.animate()
                    .setDuration(250L)
                    .alpha(0f)
                    .scaleX(0).scaleY(0)
                    .setInterpolator(interpolator)
                    .withEndAction(endAction);
            // With a single target value, the animator reads the drawable's current alpha as its
            // start value.
            ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0);
            bgAnim.setDuration(250L);
            bgAnim.start();
        } else
            finish();
    }

    /**
     * Runs only when a user profile was passed. Otherwise previewImage stays null, which makes
     * update ignore code 42 events.
     */
    private void setupBottomBar() {
        if (userBean != null) {
            bottomView = new ImageGalleryBottomView(this);
            RelativeLayout.LayoutParams bottomViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The bottom bar sits 28 dp above the bottom edge and is bound to the profile and to
            // the follow state read from the extras.
            bottomViewParams.bottomMargin = DensityUtils.dpIntToPx(28);
            bottomView.bind(userBean, isFollowed);
            mainLayout.addView(bottomView, bottomViewParams);

            previewImage = new ImageView(this);
            RelativeLayout.LayoutParams previewImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(90));
            previewImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mainLayout.addView(previewImage, previewImageParams);

            // The album button is shown only when both a profile and the album flag were passed.
            if (showAlbum) {
                albumButton.setVisibility(View.VISIBLE);
                albumButton.setOnClickListener(new  OpenUserPhotoClickListener(this) );
            }
        }
    }

    /**
     * Entry animation: grows the hidden layout from zero scale and 0.1 alpha to full size over 250
     * ms while the background alpha goes from 0 to 255. Below Jelly Bean the layout simply becomes
     * visible.
     */
    final void animateIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mainLayout.setAlpha(0.1f);
            mainLayout.setScaleX(0);
            mainLayout.setScaleY(0);
            mainLayout.setVisibility(View.VISIBLE);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            mainLayout.animate()
                    .setDuration(250L)
                    .alpha(1f)
                    .scaleX(1f).scaleY(1f)
                    .setInterpolator(interpolator);

            ObjectAnimator bgAnim = ObjectAnimator.ofInt(backgroundDrawable, "alpha", 0, 255);
            bgAnim.setDuration(250L);
            bgAnim.start();
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back-press path: plays the exit animation and passes it a runnable to run when the animation
     * ends.
     */
    final void exitAnimated() {
        fadeOutAndRun(new FinishGalleryRunnable(this));
    }

    /**
     * Reads the launch extras. currentIndex defaults to 0, a missing list leaves imageList empty,
     * and userAccid defaults to an empty string.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            currentIndex = extras.getInt("image_index", 0);
            // A failed cast or deserialization of the list or of the log info is caught and
            // logged, so the extras after it are still read.
            try {
                List<ImageInfo> images = (List<ImageInfo>) extras.getSerializable("image_list");
                if (images != null) {
                    imageList.addAll(images);
                }
                if (extras.getSerializable("community_log_info") != null) {
                    logInfo = (CommunityLogInfo) extras.getSerializable("community_log_info");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            userAccid = extras.getString("user_accid", "");
            userBean = (UserProfileBean) extras.getSerializable("user_bean");
            isFollowed = extras.getBoolean("user_is_follow");
            showAlbum = extras.getBoolean("key_album_is_show");
            msgId = extras.getString("im_image_msgId");
        }
        // Registered even when there are no extras, and removed again in onDestroy.
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.rl_main);
        downloadLayout = (FrameLayout) findViewById(R.id.fl_image_download);
        indexText = (TextView) findViewById(R.id.text_index);
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        albumButton = (ImageView) findViewById(R.id.iv_image_album);
        downloadLayout.setOnClickListener(new SaveImageClickListener(this) );

        mainLayout.setVisibility(View.INVISIBLE); // 动画开始前先将布局隐藏

        // 设置底部栏指示器
        indexText.setText(currentIndex + 1 + "/" + imageList.size());

        // The label set above is 1-based: currentIndex 2 with 5 images reads "3/5", and an empty
        // list reads "1/0".
        adapter = new ImageGalleryAdapter(this, imageList);
        adapter.setOnFinishListener(itemClickListener);
        viewPager.setAdapter(adapter);
        // The start page is selected before the listener is added, so the initial position is not
        // reported to pageChangeListener.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // 设置窗口动画
        mainLayout.post(new ShowGalleryRunnable(this) );

        // 设置背景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Created after the post above. The posted runnable runs only after onCreate has
            // returned, so the drawable is already set by then. Older versions get no background
            // drawable, and the animation branches that use it skip those versions too.
            backgroundDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.black));
            mainLayout.setBackground(backgroundDrawable);
        }

        ScreenUtils.fitStatusBar(this, viewPager);
        setupBottomBar();
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        exitAnimated();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the window transition so that the scale animation is the only visible entry
        // effect.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_imagegallery);
        // Must come before initViews, which reads imageList, currentIndex, userBean and the flags
        // filled in here.
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) arg;
            if (value.getCode() == 42) {
                if (null == previewImage) return;
                // A null tag becomes the string "null" here, and that string is what gets passed
                // to the loader.
                String url = String.valueOf(value.getTag());
                ImageLoader.loadImageWithCallback(previewImage, url, 1, new GalleryImageLoadCallback(this));
            } else if (value.getCode() == 130) {
                String tag = String.valueOf(value.getTag());
                // TextUtils.equals treats two nulls as equal, but a null tag arrives as the string
                // "null", so a null msgId never matches.
                if (TextUtils.equals(msgId, tag)) {
                    // Builds a dialog telling the user the message was withdrawn. Cancel is turned
                    // off through setCancelable2, and the confirm action goes to
                    // GalleryDialogCallback.
                    CommonDialog.Builder commonDialog = DialogFactory.createCommonBuilder(this);
                    commonDialog.setSpannableText("消息已被撤回");
                    commonDialog.setButtonMode(2);
                    commonDialog.setCancelable2(false);
                    commonDialog.setConfirmText("确定");
                    commonDialog.setConfirmColor(Color.parseColor("#333333"));
                    commonDialog.setConfirmListener(new GalleryDialogCallback(this) );
                    commonDialog.build();
                }
            }
        }
    }
}
