/*
 * Full-screen pager for previewing images, either to pick several images or to edit an already
 * chosen set. onCreate loads the intent extras into imageList and selectedList and then builds the
 * views; the pager, the buttons and the click handler all work on those two lists and on
 * imageIndex. The root layout scales and fades in once it has been laid out. Back paths go through
 * finishWithResult, which returns the selection and fades out before finishing, while the
 * next-step button posts the selection as an event and finishes at once.
 */
package com.pelraria.common.imagepicker.view.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.common.view.widget.HackyViewPager;
import com.pelraria.busniess.community.bean.publish.PublishScriptBean;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.view.adapter.ImagePreviewAdapter;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.MediaAndLiveCache;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Values of DEAL_TYPE: select mode shows the check icon and bottom bar, and edit mode shows
     * only the delete icon.
     */
    public static final String SELECT_MANY_IMG = "deal_type_select";
    public static final String IMG_EDIT = "deal_type_edit";
    public static final String DEAL_TYPE = "deal_type";
    public static final String IMAGE_INDEX = "image_index";
    public static final String MAX_SELECT_NUM = "max_select_num";
    public static final String SELECT_IMG_LIST = "selected_image_list";
    public static final String KEY_IS_FOR_SEND = "key_is_for_send";
    private ImageView backView, checkView, deleteView;
    private TextView backText;
    private RelativeLayout bottomLayout;
    private TextView nextStepView;
    private String dealType;
    private int maxSelectNum;
    /**
     * Images shown by the pager, in page order; the delete button edits this list in place.
     */
    ArrayList<MediaFile> imageList = new ArrayList<>();
    /**
     * Images currently chosen; this list is what both the result intent and the publish event
     * carry.
     */
    private ArrayList<MediaFile> selectedList = new ArrayList<>();
    private HackyViewPager viewPager;
    private ImagePreviewAdapter adapter;

    private String nextStepLabel = "下一步";
    /**
     * Page index that the check and delete buttons act on; it starts at the intent's IMAGE_INDEX,
     * or 0.
     */
    int imageIndex;
    RelativeLayout rootLayout;
    /**
     * Set when the exit animation starts, so a second back press cannot start another one; nothing
     * here resets it.
     */
    private boolean animating;
    /**
     * Black backdrop whose alpha is animated separately from the layout; it is created only on
     * JELLY_BEAN and above.
     */
    private ColorDrawable backgroundColor;
    /**
     * Rounded gradient behind the next-step button with an 18dp radius; updateNextButton changes
     * its alpha to show the enabled or disabled look.
     */
    private GradientDrawable buttonBackground = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(18),
            new int[]{0xff8d57fc, 0xffe05dff}, GradientDrawable.Orientation.BL_TR);
    private boolean forSend;

    private ViewPager.OnPageChangeListener pageChangeListener = new ImagePreviewPageListener(this);
    private ImagePreviewAdapter.OnPreviewClickListener adapterListener = new ImagePreviewFinishListener(this);

    /**
     * Chooses the checked or unchecked icon from the file's own selected flag, not from
     * selectedList.
     */
    void updateCheckIcon(MediaFile mediaFile) {
        if (mediaFile.isSelected()) {
            checkView.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.icon_image_checked));
        } else {
            checkView.setImageDrawable(currentActivity.getResources().getDrawable(R.drawable.icon_image_check));
        }
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    /**
     * Shrinks and fades the root layout to nothing over 250 ms, then runs the runnable. The
     * animating guard makes this happen once only.
     */
    private void fadeOutThen(final Runnable runnable) {
        if (animating) {
            return;
        }

        animating = true;
        // Below JELLY_BEAN the runnable is not run and the activity simply finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setScaleX(1.0f);
            rootLayout.setScaleY(1.0f);
            rootLayout.setAlpha(1.0f);
            final AccelerateInterpolator interpolator = new AccelerateInterpolator();
            rootLayout.animate()
                    .setDuration(250)
                    .alpha(0.0f)
                    .scaleX(0.0f)
                    .scaleY(0.0f)
                    .setInterpolator(interpolator)
                    .withEndAction(runnable);

            // With a single target value, the backdrop alpha animates from its current value down
            // to 0, alongside the layout animation.
            final ObjectAnimator anim = ObjectAnimator.ofInt(backgroundColor, "alpha", 0);
            anim.setDuration(250);
            anim.start();
        } else {
            finish();
        }
    }

    /**
     * Styles the next-step button from the count. With 0, it shows the bare label, grey text and a
     * background at alpha 102 of 255 (about 40%). With 3, it shows label(3), white text and full
     * alpha.
     */
    private void updateNextButton(int selectedCount) {
        if (selectedCount == 0) {
            nextStepView.setText(nextStepLabel);
            nextStepView.setTextColor(ResourceUtils.getColor(R.color.color_999999));
            buttonBackground.setAlpha(102);
        } else {
            nextStepView.setText(nextStepLabel + "(" + selectedCount + ")");
            nextStepView.setTextColor(ResourceUtils.getColor(R.color.color_ffffffff));
            buttonBackground.setAlpha(255);
        }
        nextStepView.setBackground(buttonBackground);
    }

    /**
     * Entry counterpart of fadeOutThen: the layout grows from zero scale and alpha 0.1 to full
     * size over 250 ms while the backdrop alpha runs from 0 to 255. The layout becomes visible
     * here, because initViews left it INVISIBLE.
     */
    final void showWithAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setAlpha(0.1f);
            rootLayout.setScaleX(0.0f);
            rootLayout.setScaleY(0.0f);
            rootLayout.setVisibility(View.VISIBLE);

            final DecelerateInterpolator interpolator = new DecelerateInterpolator();
            rootLayout.animate()
                    .setDuration(250)
                    .alpha(1.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(interpolator);
            final ObjectAnimator anim = ObjectAnimator.ofInt(backgroundColor, "alpha", 0, 255);
            anim.setDuration(250);
            anim.start();
        } else {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * The result, with key_type 1 and the current selection, is set before the fade starts, so it
     * is already in place when finish runs.
     */
    final void finishWithResult() {
        final Intent data = new Intent();
        data.putExtra("key_type", 1);
        data.putExtra(SELECT_IMG_LIST, selectedList);
        setResult(RESULT_OK, data);

        fadeOutThen(new FinishPreviewRunnable(this));
    }

    /**
     * Fills imageList and selectedList from the intent. In select mode the pager shows the whole
     * shared media cache and the extra only seeds the selection; in any other mode the extra is
     * both what is shown and what is selected. A missing list leaves the lists as they are, and
     * any exception is printed and swallowed, so the screen can open with no images.
     */
    private void readIntentExtras() {
        try {
            dealType = getIntent().getStringExtra(DEAL_TYPE);
            imageIndex = getIntent().getIntExtra(IMAGE_INDEX, 0);
            maxSelectNum = getIntent().getIntExtra(MAX_SELECT_NUM, 0);
            forSend = getIntent().getBooleanExtra(KEY_IS_FOR_SEND, false);
            if (forSend) {
                nextStepLabel = "发送";
            }

            final List<MediaFile> list;
            if (SELECT_MANY_IMG.equals(dealType)) {
                // All images come from the shared media cache, which is cleared once taken.
                final List<MediaFile> incoming = MediaAndLiveCache.getInstance().getMediaFiles();
                if (incoming != null) {
                    imageList.addAll(incoming);
                    MediaAndLiveCache.getInstance().clearMedia();
                }

                list = (List<MediaFile>) getIntent().getSerializableExtra(SELECT_IMG_LIST);
                if (list == null) {
                    return;
                }

                selectedList.addAll(list);
            } else {
                list = (List<MediaFile>) getIntent().getSerializableExtra(SELECT_IMG_LIST);
                if (list == null) {
                    return;
                }

                // Both lists hold the same MediaFile objects, so in edit mode every shown image
                // counts as selected.
                imageList.addAll(list);
                selectedList.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after readIntentExtras, because the adapter, the start index and the button mode
     * all read what that method loaded.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_main);

        viewPager = (HackyViewPager) findViewById(R.id.viewPager);

        backView = (ImageView) findViewById(R.id.iv_back);
        checkView = (ImageView) findViewById(R.id.iv_check);
        deleteView = (ImageView) findViewById(R.id.iv_delete);
        backText = (TextView) findViewById(R.id.tv_back);
        nextStepView = (TextView) findViewById(R.id.tv_next_step);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);

        // Stays hidden until showWithAnimation makes it visible.
        rootLayout.setVisibility(View.INVISIBLE);

        // Show the controls that fit the deal type
        updateButtonsForMode();

        backView.setOnClickListener(this);
        checkView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        backText.setOnClickListener(this);
        nextStepView.setOnClickListener(this);

        adapter = new ImagePreviewAdapter(this, imageList);
        adapter.setOnPreviewClickListener(adapterListener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager fires no selection callback when the requested item equals the current one,
        // and a new pager starts at 0. So for index 0 the listener is called by hand to set up the
        // first page.
        viewPager.setCurrentItem(imageIndex);
        if (imageIndex == 0) {
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }

        // Posting delays hook registration until after this pass, so the entry animation starts
        // just before the first frame.
        rootLayout.post(new ShowPreviewRunnable(this));
        // Below JELLY_BEAN backgroundColor stays null; it is read only in the animation branches,
        // which use this same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundColor = new ColorDrawable(ContextCompat.getColor(this, R.color.black));
            rootLayout.setBackground(backgroundColor);
        }

        ScreenUtils.fitStatusBar(this, findViewById(R.id.view_top));
    }

    private void updateButtonsForMode() {
        if (SELECT_MANY_IMG.equals(dealType)) {
            checkView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);

            updateNextButton(selectedList.size());
        } else if (IMG_EDIT.equals(dealType)) {
            checkView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_image_preview);

        readIntentExtras();
        initViews();
    }

    @Override
    public void onClick(final View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_back:
                finishWithResult();
                break;
            // Toggles the current page's image by path. If it is in selectedList it is removed and
            // unflagged; otherwise it is added only while the count is below maxSelectNum. For
            // example, with a maximum of 9 and 9 already chosen, the limit toast appears and
            // nothing changes.
            case R.id.iv_check:
                if (imageList.get(imageIndex) == null) {
                    return;
                }
                String filePath = imageList.get(imageIndex).getPath();
                boolean isRemoved = false;
                for (MediaFile mediaFile : selectedList) {
                    if (mediaFile.getPath().equals(filePath)) {
                        // Removing inside the for-each works only because the loop breaks straight
                        // after; continuing the loop would throw ConcurrentModificationException.
                        selectedList.remove(mediaFile);
                        imageList.get(imageIndex).setSelected(false);
                        isRemoved = true;
                        break;
                    }
                }
                if (!isRemoved) {
                    if (selectedList.size() < maxSelectNum) {
                        imageList.get(imageIndex).setSelected(true);
                        selectedList.add(imageList.get(imageIndex));
                    } else {
                        UserErrorToaster.showErrorMessage("最多可选择" + maxSelectNum + "张图片");
                    }
                }
                updateCheckIcon(imageList.get(imageIndex));
                updateNextButton(selectedList.size());
                break;
            // Removes the first entry with the current page's path, then resets the selection to
            // everything that remains, so edit mode always returns all remaining images.
            case R.id.iv_delete:
                if (imageList.get(imageIndex) == null) {
                    return;
                }
                String filePath1 = imageList.get(imageIndex).getPath();
                for (MediaFile mediaFile : imageList) {
                    if (mediaFile.getPath().equals(filePath1)) {
                        imageList.remove(mediaFile);
                        break;
                    }
                }
                selectedList.clear();
                selectedList.addAll(imageList);

                // Deleting the last image closes the screen with an empty selection; otherwise the
                // pager is refreshed.
                if (imageList.size() <= 0) {
                    finishWithResult();
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            // Sends the selected paths as a type-1 publish bean through event 98, then finishes
            // without setting a result or playing the fade-out.
            case R.id.tv_next_step:
                if (selectedList.size() <= 0) {
                    UserErrorToaster.showErrorMessage("请选择图片或者视频");
                } else {
                    ArrayList<String> imageUrlList = new ArrayList<>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        imageUrlList.add(selectedList.get(i).getPath());
                    }

                    PublishScriptBean publishScriptBean = new PublishScriptBean();
                    publishScriptBean.setType(1);
                    publishScriptBean.setImagePaths(imageUrlList);

                    EventDispatcher.getInstance().sendEventWithData(98, publishScriptBean);

                    finish();
                }
                break;
        }
    }
}
