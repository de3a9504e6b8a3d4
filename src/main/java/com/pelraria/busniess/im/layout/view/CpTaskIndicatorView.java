/*
 * Shows a day-by-day couple task as a small card. bindTaskInfo reads a JSON payload, picks the
 * artwork for the task's day, then runs one of several progress layouts: the lovers, single-gift
 * or numeric layout for task version 2, and the couple, gift-target or numeric layout for every
 * other version. The layouts switch their views through setStateVisibility, and in version 2
 * showGuide may then show a guide bubble or a gift dialog. The fields taskDay, taskComplete,
 * detail and showFinishTask keep the state of the last bind, which a tap on the background image
 * hands to CpDayDialog.
 */
package com.pelraria.busniess.im.layout.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.dialog.CpDayDialog;
import com.pelraria.busniess.im.dialog.GiftSendDialog;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CpTaskIndicatorView extends RelativeLayout implements View.OnClickListener {

    /**
     * Written by the progress layouts and passed to CpDayDialog on click.
     */
    private boolean taskComplete;
    private String detail;
    /**
     * The date_th value of the last bind, 0 before any bind; it selects the artwork, the layout
     * and the guide step.
     */
    private int taskDay;
    /**
     * True only when the last bind had task_ver 2.
     */
    private boolean showFinishTask;
    private ImageView ivTaskBackground;
    private ImageView ivTaskIcon;
    private ImageView ivLeftUserIcon;
    private ImageView ivRightUserIcon;
    private ImageView ivLeftUserComplete;
    private ImageView ivRightUserComplete;
    private ProgressBar taskProgress;
    private TextView tvTaskDesc;
    private TextView tvProgressNum;
    private ImageView ivSingleGift;
    /**
     * giftId and giftIcon are written by showSingleGift and read when showGuide builds the day-2
     * GiftSendDialog, so they hold the last entry of that task's target array.
     */
    private String giftId;
    private String giftIcon;
    /**
     * Created at most once per view; while it is non-null, later day-2 binds open no new dialog.
     */
    private GiftSendDialog dialog;

    public CpTaskIndicatorView(Context context) {
        super(context);
        initViews(context);
    }

    public CpTaskIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CpTaskIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The returned view carries RelativeLayout params, aligned to the parent's right edge, 126 dp
     * from the top and 10 dp from the right; the alignment rule only applies once it is added to a
     * RelativeLayout.
     */
    public static CpTaskIndicatorView create(Context context) {
        CpTaskIndicatorView taskIndicatorView = new CpTaskIndicatorView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = DensityUtils.dpIntToPx(126);
        layoutParams.rightMargin = DensityUtils.dpIntToPx(10);
        taskIndicatorView.setLayoutParams(layoutParams);
        return taskIndicatorView;
    }

    /**
     * Default state: hides the bar and the task icon and both user slots, and shows the progress
     * number with the single gift image.
     */
    private void resetViews() {
        setStateVisibility(false, false, true);
    }

    /**
     * Fills up to two gift slots from the "target" array. Index 0 fills the left slot and any
     * later index fills the right one, so with three targets the third overwrites the second. A
     * slot's check badge shows when that gift's entry in "progress" is anything but the string
     * "0", which includes a missing entry, because optString then returns an empty string. If
     * either "target" or "progress" is absent, the loop never runs and visibility is left as it
     * was.
     */
    private void showGiftTargets(JSONObject task) {
        JSONObject progress = task.optJSONObject("progress");
        JSONArray targetsArray = task.optJSONArray("target");
        int length = 0;
        if (targetsArray != null && progress != null) {
            length = targetsArray.length();
        }
        for (int i = 0; i < length; i++) {
            JSONObject target = targetsArray.optJSONObject(i);
            String giftId = target.optString("gift_id");
            String progressNum = progress.optString(giftId);
            setViewsVisible(false, true);
            String iconUrl = target.optString("static_icon");
            boolean showProgress = !TextUtils.equals(progressNum, "0");
            GradientDrawable defaultDrawable = DrawableUtils.createCornerDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(2));
            if (i == 0) {
                ImageLoader.loadFitImage(getContext(), ivLeftUserIcon, iconUrl);
                ivLeftUserIcon.setBackground(defaultDrawable);
                ivLeftUserComplete.setVisibility(showProgress ? VISIBLE : GONE);
            } else {
                ImageLoader.loadFitImage(getContext(), ivRightUserIcon, iconUrl);
                ivRightUserIcon.setBackground(defaultDrawable);
                ivRightUserComplete.setVisibility(showProgress ? VISIBLE : GONE);
            }
        }
    }

    /**
     * The left slot uses the entries keyed by showView and the right slot uses those keyed by the
     * current account id. Each badge shows once that side's progress reaches its target: 2 of 2
     * shows it, 1 of 2 hides it. A missing "target" or "progress" object throws here, and the
     * exception is caught in bindTaskInfo.
     */
    private void showCoupleProgress(JSONObject task, String showView) {
        JSONObject target = task.optJSONObject("target");
        JSONObject progress = task.optJSONObject("progress");
        int girlTarget = StringUtils.parseInt(target.optString(showView));
        int boyTarget = StringUtils.parseInt(target.optString(AccountManager.getInstance(AppGlobals.getContext()).getAccid()));
        int girlProgress = StringUtils.parseInt(progress.optString(showView));
        int boyProgress = StringUtils.parseInt(progress.optString(AccountManager.getInstance(AppGlobals.getContext()).getAccid()));
        setViewsVisible(false, true);
        ivLeftUserIcon.setImageResource(R.drawable.ic_cp_task_woman_normal);
        ivRightUserIcon.setImageResource(R.drawable.ic_cp_task_man_normal);
        ivLeftUserComplete.setVisibility(girlProgress >= girlTarget ? VISIBLE : GONE);
        ivRightUserComplete.setVisibility(boyProgress >= boyTarget ? VISIBLE : GONE);
    }

    /**
     * Reads a counter in shared prefs, keyed per showView with a default of 0, to decide which
     * guide step may appear. Day 1 shows the tips bubble only at 0. Day 2 opens the gift dialog
     * only at 1 and only for an account whose sex is "1". Day 3 shows the completion bubble when
     * relationStatus is "2" and stores 4 so the bubble shows once; otherwise it shows the tips
     * bubble at 2 for sex "1". Other days show nothing. This method only ever writes 4.
     */
    private void showGuide(JSONObject task, String showView, String relationStatus, String relationMsg, TextView tvGuide) {
        int showCpGuide = SharedPrefsHelper.getInt2("key_show_cp_guide_" + showView, 0);
        String tips = task.optString("tips");
        switch (taskDay) {
            case 1:
                if (showCpGuide != 0) {
                    return;
                }
                tvGuide.setVisibility(VISIBLE);
                tvGuide.setBackgroundResource(R.drawable.ic_cp_pro_guide);
                tvGuide.setTranslationY(DensityUtils.dpIntToPx(16));
                tvGuide.setText(StringUtils2.highlightHashTags(tips, 0xFFFFF954));
                break;
            case 2:
                if (showCpGuide != 1 || !TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                    return;
                }
                if (dialog == null) {
                    dialog = GiftSendDialog.create(getContext(), giftId, giftIcon, tips);
                    // The dismiss listener receives this view and showView. giftId and giftIcon
                    // come from showSingleGift, which bindTaskInfo runs before this method.
                    dialog.setOnDismissListener(new CpGuideDismissListener(this, showView));
                    dialog.show();
                }
                break;
            case 3:
                if (TextUtils.equals("2", relationStatus)) {
                    if (showCpGuide == 4) return;
                    tvGuide.setVisibility(VISIBLE);
                    // The cast requires tvGuide's parent to be a RelativeLayout. Any other parent
                    // throws here after the bubble has already been made visible, and
                    // bindTaskInfo's catch absorbs the exception.
                    RelativeLayout.LayoutParams layoutParams = (LayoutParams) tvGuide.getLayoutParams();
                    layoutParams.addRule(ALIGN_PARENT_RIGHT);
                    layoutParams.rightMargin = DensityUtils.dpIntToPx(13);
                    tvGuide.setBackgroundResource(R.drawable.ic_cp_complete_guide);
                    tvGuide.setTranslationY(DensityUtils.dpIntToPx(52));
                    tvGuide.setText(StringUtils2.highlightHashTags(relationMsg, 0xFFFFF954));
                    // remember that the completion guide was shown
                    SharedPrefsHelper.putInt2("key_show_cp_guide_" + showView, 4);
                } else {
                    if (showCpGuide != 2 || !TextUtils.equals("1", AccountManager.getInstance(AppGlobals.getContext()).getSex())) return;
                    tvGuide.setVisibility(VISIBLE);
                    tvGuide.setBackgroundResource(R.drawable.ic_cp_pro_guide);
                    tvGuide.setTranslationY(DensityUtils.dpIntToPx(52));
                    tvGuide.setText(StringUtils2.highlightHashTags(tips, 0xFFFFF954));
                }
        }
    }

    /**
     * Non-default state: showNum drives the bar, the icon and the number; showCommon drives both
     * user slots; the single gift is hidden.
     */
    private void setViewsVisible(boolean showNum, boolean showCommon) {
        setStateVisibility(showNum, showCommon, false);
    }

    // default_state shows only the single gift and the progress number
    private void setStateVisibility(boolean showNum, boolean showCommon, boolean default_state) {
        taskProgress.setVisibility(showNum ? VISIBLE : GONE);
        ivTaskIcon.setVisibility(showNum ? VISIBLE : GONE);
        // Neither state touches the two complete badges, which showGiftTargets and
        // showCoupleProgress set themselves.
        if (default_state) {
            tvProgressNum.setVisibility(VISIBLE);
            ivLeftUserIcon.setVisibility(GONE);
            ivRightUserIcon.setVisibility(GONE);
            ivSingleGift.setVisibility(VISIBLE);
        } else {
            ivSingleGift.setVisibility(GONE);
            tvProgressNum.setVisibility(showNum ? VISIBLE : GONE);
            ivLeftUserIcon.setVisibility(showCommon ? VISIBLE : GONE);
            ivRightUserIcon.setVisibility(showCommon ? VISIBLE : GONE);
        }
    }

    /**
     * Inflates the layout directly into this view and then caches the children. Every instance
     * gets the id task_indicator, so instances in one hierarchy share it. Only the background
     * image gets the click listener.
     */
    private void initViews(Context context) {
        RelativeLayout.inflate(context, R.layout.cp_task_indicator_layout, this);
        this.setId(R.id.task_indicator);
        ivTaskBackground = findViewById(R.id.ivTaskBg);
        ivTaskIcon = findViewById(R.id.ivTaskIcon);
        ImageView iv_help = findViewById(R.id.ivHelp);
        ivLeftUserIcon = findViewById(R.id.ivLeftUserIcon);
        ivRightUserIcon = findViewById(R.id.ivRightUserIcon);
        ivLeftUserComplete = findViewById(R.id.ivLeftUserComplete);
        ivRightUserComplete = findViewById(R.id.ivRightUserComplete);
        taskProgress = findViewById(R.id.taskProgress);
        tvTaskDesc = findViewById(R.id.tvTaskDesc);
        tvProgressNum = findViewById(R.id.tvProgressNum);
        ivSingleGift = findViewById(R.id.ivSingleGift);
        ivTaskBackground.setOnClickListener(this);
    }


    /**
     * Version-2 day 1 uses the current account's entries in "progress" and "target". taskComplete
     * is true once progress reaches the target, so 4 of 3 sets it.
     */
    private void showLoversProgress(JSONObject task) {
        setViewsVisible(true, false);
        JSONObject target = task.optJSONObject("target");
        JSONObject progress = task.optJSONObject("progress");
        String desc = task.optString("desc");
        // Both entries are keyed by the current account id. A missing "progress" or "target"
        // object throws, and bindTaskInfo catches it.
        String boyProgress = progress.optString(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        String boyTarget = target.optString(AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        int progressNum = StringUtils.parseInt(boyProgress);
        int targetNum = StringUtils.parseInt(boyTarget);
        tvProgressNum.setText(ResourceUtils.getString(R.string.int_current_count, progressNum, targetNum));
        // The max is set before the progress so the value is clamped against the new target; at 4
        // of 3 the bar is full.
        taskProgress.setMax(targetNum);
        taskProgress.setProgress(progressNum);
        SpannableStringBuilder spannableStringBuilder = StringUtils2.highlightHashTags(desc, 0xFFFFD616);
        tvTaskDesc.setText(spannableStringBuilder);
        taskComplete = progressNum >= targetNum;
    }

    /**
     * Starts from the default state and loads each target's gift into the one gift slot. With
     * several targets, the last one decides the image, giftId, giftIcon, taskComplete and the
     * count text. The count is 1 of 1 when that gift's progress entry isn't "0", and 0 of 1
     * otherwise. With no "target" array or no "progress" object, only the description is set and
     * taskComplete is left untouched.
     */
    private void showSingleGift(JSONObject task) {
        JSONObject progress = task.optJSONObject("progress");
        JSONArray targetsArray = task.optJSONArray("target");
        int length = 0;
        if (targetsArray != null && progress != null) {
            length = targetsArray.length();
        }
        resetViews();
        tvTaskDesc.setText(task.optString("desc"));
        for (int i = 0; i < length; i++) {
            JSONObject target = targetsArray.optJSONObject(i);
            giftId = target.optString("gift_id");
            giftIcon = target.optString("static_icon");
            GradientDrawable defaultDrawable = DrawableUtils.createCornerDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(2));
            ImageLoader.loadFitImage(getContext(), ivSingleGift, giftIcon);
            ivSingleGift.setBackground(defaultDrawable);
            String progressNum = progress.optString(giftId);
            boolean showProgress = !TextUtils.equals(progressNum, "0");
            taskComplete = showProgress;
            if (showProgress) {
                tvProgressNum.setText(ResourceUtils.getString(R.string.int_current_count, 1, 1));
            } else {
                tvProgressNum.setText(ResourceUtils.getString(R.string.int_current_count, 0, 1));
            }
        }
    }

    /**
     * Reads "progress" and "target" as strings, so numeric JSON values arrive as their text, and
     * shows them as progress/target with an optional unit. For example, 3, 5 and "min" give
     * "3/5min". The bar and taskComplete use the parsed values, so 5 of 5 counts as complete.
     */
    private void showNumericProgress(JSONObject task) {
        String progressNumStr = task.optString("progress");
        String targetNumStr = task.optString("target");
        setViewsVisible(true, false);
        String unit = task.optString("unit");
        if (StringUtils.isEmpty(unit)) {
            tvProgressNum.setText(progressNumStr + "/" + targetNumStr);
        } else {
            tvProgressNum.setText(progressNumStr + "/" + targetNumStr + unit);
        }
        taskProgress.setMax(StringUtils.parseInt(targetNumStr));
        taskProgress.setProgress(StringUtils.parseInt(progressNumStr));
        taskComplete = StringUtils.parseInt(progressNumStr) >= StringUtils.parseInt(targetNumStr);
    }

    /**
     * Artwork for tasks that are not version 2, covering days 1 to 7; any other day, 0 included,
     * gets the day-1 artwork.
     */
    private void setDayTaskRes(int day) {
        switch (day) {
            case 1:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day1);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_message);
                break;
            case 2:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day2);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_voice);
                break;
            case 3:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day3);
                ivTaskIcon.setImageResource(R.drawable.trans_1px);
                break;
            case 4:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day4);
                ivTaskIcon.setImageResource(R.drawable.trans_1px);
                break;
            case 5:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day5);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_audio);
                break;
            case 6:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day6);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_video);
                break;
            case 7:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day7);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_intimacy);
                break;
            default:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day1);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_message);
                break;
        }
    }

    /**
     * Artwork for version-2 tasks, which have three days; any other day falls back to the day-1
     * artwork.
     */
    private void setNewLoversTaskRes(int day){
        switch (day) {
            case 1:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day1);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_message);
                break;
            case 2:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day2);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_message);
                break;
            case 3:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day3);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_video);
                break;
            default:
                ivTaskBackground.setImageResource(R.drawable.ic_intimacy_day1);
                ivTaskIcon.setImageResource(R.drawable.ic_cp_task_message);
                break;
        }
    }

    /**
     * showView keys the guide counter, showKey keys the left slot in the day-3 couple layout, and
     * tvDialogTask is the guide bubble owned by the caller. Any exception, such as a missing
     * "task_info" or "task" object, is printed and ends the bind where it occurred, so views
     * updated before that point keep their new state.
     */
    public void bindTaskInfo(JSONObject jsonObject, String showView, String showKey, TextView tvDialogTask) {
        try {
            String relationStatus = jsonObject.optString("relation_status");
            String relationMsg = jsonObject.optString("relation_message");
            JSONObject task_info = jsonObject.optJSONObject("task_info");
            JSONObject task = task_info.optJSONObject("task");
            int version = task_info.optInt("task_ver");
            taskDay = task_info.optInt("date_th");
            showFinishTask = version == 2;
            detail = task.optString("detail");
            if (version == 2) {
                setNewLoversTaskRes(taskDay);
                if (taskDay == 1) {
                    showLoversProgress(task);
                }else if(taskDay == 2){
                    showSingleGift(task);
                }else {
                    String desc = task.optString("desc");
                    tvTaskDesc.setText(desc);
                    showNumericProgress(task);
                }

                // The guide runs after the layout because the day-2 dialog needs the giftId and
                // giftIcon that showSingleGift sets.
                showGuide(task, showView, relationStatus, relationMsg, tvDialogTask);
                // The check icon is added to the end of the number text only when the layout left
                // the number visible; passing 0 clears any icon from an earlier bind.
                if (tvProgressNum.getVisibility() == VISIBLE) {
                    tvProgressNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, taskComplete ? R.drawable.ic_small_task_complete : 0, 0);
                }
            } else {
                // For other versions, the description is set first, then the day artwork, then the
                // layout. No guide runs and the number gets no check icon.
                String desc = task.optString("desc");
                tvTaskDesc.setText(desc);
                setDayTaskRes(taskDay);
                switch (taskDay) {
                    case 3:
                        showCoupleProgress(task, showKey);
                        break;
                    case 4:
                        showGiftTargets(task);
                        break;
                    default:
                        showNumericProgress(task);
                        break;

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 until the first bind sets it.
     */
    public int getTaskDay() {
        return taskDay;
    }

    @Override
    public void onClick(View v) {
        // The click is passed to TrackMethodHook before the id check.
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.ivTaskBg) {
            // Uses the state from the last bind; before any bind it passes false, false, 0 and
            // null.
            CpDayDialog.showDialog(getContext(), showFinishTask, taskComplete, taskDay, detail);
        }
    }
}
