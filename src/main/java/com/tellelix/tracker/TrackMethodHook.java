/*
 * Provides static entry points whose parameters mirror Android widget and dialog listener
 * callbacks, with the listener object usually passed first. Each one reduces its event to a single
 * View and sends it to onClick(View). When reporting is enabled, that method builds a click
 * ActionEvent with the widget id, path, shown content and screen-center coordinates, then hands it
 * to TrackerAgent.trackEvent. Dialog shows are recorded in the core app state. Fragment visibility
 * changes keep a static map of visible fragments up to date. Helpers find the Activity behind a
 * Context and read titles and widget text.
 */
package com.tellelix.tracker;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.models.ViewNode;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.PathUtil;

import java.lang.reflect.Method;
import java.util.HashMap;

public class TrackMethodHook {
    private static final String TAG = "TrackMethodHook";

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it finds an Activity. It
     * returns null for a null view, or when the chain reaches a context that is not a wrapper.
     */
    private Activity getActivity(View view) {
        Activity activity = null;
        if (null != view) {
            Context context = view.getContext();
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return activity;
    }

    /**
     * 监听事件
     *
     * @param parent
     * @param view
     */
    public static void onClick(final AdapterView parent, final View view, final int position, final long id) {
        if (parent instanceof Spinner){
            onClick(parent);
        }else {
            onClick(view);
        }
    }

    public static void onCheckedChanged(Object android_widget_RadioGroup, RadioGroup group, int checkId) {
        try {
            // Reports only when the first argument is a RadioGroup listener. The reported view is
            // the button whose id is currently checked, looked up inside the group.
            if (android_widget_RadioGroup instanceof RadioGroup.OnCheckedChangeListener) {
                int radioButtonId = group.getCheckedRadioButtonId();
                View view = group.findViewById(radioButtonId);
                onClick(view);
            }
        } catch (Throwable e) {
            LogUtil.d(e);
        }
    }

    public static void onCheckedChanged(Object android_widget_CompoundButton, CompoundButton widget, boolean checked) {
        try {
            if (android_widget_CompoundButton instanceof CompoundButton.OnCheckedChangeListener) {
                // Switch and CheckBox are reported on both check and uncheck. Other compound
                // buttons, such as RadioButton, are reported only when they become checked, so the
                // button losing its check in a group is not reported.
                if (widget instanceof Switch || widget instanceof CheckBox) {
                    onClick(widget);
                } else if (checked) {
                    onClick(widget);
                }
            }
        } catch (Throwable e) {
            LogUtil.d(e);
        }
    }

    /**
     * The child position is forwarded as the item position, and the group position is dropped.
     */
    public static void onChildClick(Object android_widget_ExpandableListView, final ExpandableListView parent, final View view, final int groupPosition, final int childPosition, final long id) {
        onItemClick(android_widget_ExpandableListView, parent, view, childPosition, id);
    }

    public static void onGroupClick(Object android_widget_ExpandableListView, final ExpandableListView parent, final View view, final int groupPosition, final long id) {
        onItemClick(android_widget_ExpandableListView, parent, view, groupPosition, id);
    }


    public static void onItemClick(Object android_widget_AdapterView, final AdapterView parent, final View view, final int position, final long id) {
        try {
            // Forwards only when the first argument implements an item-click or item-selected
            // listener. onChildClick, onGroupClick and onItemSelected all come through here.
            if (android_widget_AdapterView instanceof AdapterView.OnItemClickListener || android_widget_AdapterView instanceof AdapterView.OnItemSelectedListener) {
                onClick(parent, view, position, id);
            }
        } catch (Throwable e) {
            LogUtil.d(e);
        }
    }

    public static void onItemSelected(Object android_widget_AdapterView, final AdapterView parent, final View view, final int position, final long id) {
        onItemClick(android_widget_AdapterView, parent, view, position, id);
    }

    public static void onRatingChanged(Object android_widget_RatingBar, RatingBar ratingBar, float rating, boolean fromUser) {
        // Rating changes made in code, where fromUser is false, are not reported.
        if (fromUser) {
            try {
                onClick(ratingBar);
            } catch (Throwable e) {
                LogUtil.d(e);
            }
        }
    }

    /**
     * This reports the SeekBar once, when the user releases the thumb, not on each progress step.
     */
    public static void onStopTrackingTouch(Object android_widget_SeekBar, SeekBar seekBar) {

        try {
            onClick(seekBar);
        } catch (Throwable e) {
            LogUtil.d(e);
        }
    }

    /**
     * Does nothing when there is no core app state. Otherwise it stores the dialog as current
     * before reporting the show through TrackerAgent.trackShow.
     */
    public static void onDialogShow(Dialog dialog) {
        LogUtil.d(TAG, "onDialogShow: " + dialog);
        if (ProcessorCenter.coreAppState() != null){
            ProcessorCenter.coreAppState().setCurrentDialog(dialog);
            TrackerAgent.trackShow(dialog);
        }
    }


    public static void onClick(Object android_widget_DialogInterface, DialogInterface dialog, int which_button) {
        try {
            // Only AlertDialog is handled. The which_button value goes to getButton to get the
            // Button view that is reported.
            if (dialog instanceof AlertDialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                onClick(alertDialog.getButton(which_button));
            }
        } catch (Exception e) {
            LogUtil.d(e);
        }
    }

    /**
     * Returns at once when app reporting is off. The two branches differ only in that
     * page_identifier is set to the activity's simple class name when an Activity is found.
     */
    public static void onClick(View view) {
        if (!TelleLix.getInstance().isAppReport())
        {
            return ;
        }
        try {

            Activity activity = getActivityFromContext(view.getContext());
            ActionEvent event = ActionEvent.makeClickEvent();
            ViewNode viewNode = PathUtil.getViewNode(view);
            final String id = viewNode.getWidgetID();
            if (activity != null) {
                String simpleName = activity.getClass().getSimpleName();
                // The page id is derived from the widget id through TelleLix.getPageID and saved
                // before the event is built.
                String md5Id = TelleLix.getPageID(id);
                TelleLix.getInstance().savePageEvent(md5Id);

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Start and end are both the view's center in screen pixels, with integer
                // division. For example, a view at (100, 200) that is 50 wide and 30 high gives
                // "125,215".
                event.setTouch_end(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setTouch_start(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setWidget_id(id);
                event.setPage_identifier(simpleName);
                event.setWidget_path(viewNode.mParentXPath.toString());
                event.setShow_content(viewNode.mViewContent);


                LogUtil.d(TAG, "onClick: viewNode.mViewContent:" + viewNode.mViewContent + "  viewNode.getPath():" + viewNode.mParentXPath);
                TrackerAgent.trackEvent(id, view, event);
            } else {
                String md5Id = TelleLix.getPageID(id);
                TelleLix.getInstance().savePageEvent(md5Id);
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                event.setTouch_end(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setTouch_start(location[0] + view.getWidth() / 2 + "," + (location[1] + view.getHeight() / 2));
                event.setWidget_id(id);
                event.setWidget_path(viewNode.mParentXPath.toString());
                event.setShow_content(viewNode.mViewContent);


                TrackerAgent.trackEvent(id, view, event);
            }

        } catch (Exception e) {
            // Failures are printed and also reported through ActiveReportProxy.reportBySelf under
            // ERROR_CLICK, with the message prefixed "onClick_".
            e.printStackTrace();
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_CLICK,"onClick_"+e.getMessage());

        }
    }

    public static boolean isShowDialog = false;

    /**
     * Returns the Context itself if it is an Activity. Otherwise it unwraps ContextWrapper base
     * contexts until it finds an Activity or a non-wrapper. It gives null for a null context, no
     * Activity found, or any exception.
     */
    public static Activity getActivityFromContext(Context context) {
        Activity activity = null;
        if (context != null) {
            try {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                }
            } catch (Exception e) {
            }
        }
        return activity;
    }


    /**
     * Subclasses are tested before their parents. CheckBox, RadioButton and ToggleButton are
     * Buttons, and Button and CheckedTextView are TextViews, so reordering would send them to a
     * more general branch. Unrecognized views return "".
     */
    public static CharSequence getViewText(View view) {
        CharSequence text = "";
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            text = checkBox.getText();
        } else if (view instanceof RadioButton) {
            RadioButton radioButton = (RadioButton) view;
            text = radioButton.getText();
        } else if (view instanceof ToggleButton) {
            ToggleButton toggle = (ToggleButton) view;
            // A ToggleButton gives its on-text or off-text to match its current state, not its
            // displayed text.
            if (toggle.isChecked()) {
                text = toggle.getTextOn();
            } else {
                text = toggle.getTextOff();
            }
        } else if (view instanceof Button) {
            Button button = (Button) view;
            text = button.getText();
        } else if (view instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            text = checkedTextView.getText();
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText();
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (!TextUtils.isEmpty(imageView.getContentDescription())) {
                text = imageView.getContentDescription().toString();
            }
        } else if (view instanceof RatingBar) {
            RatingBar ratingBar = (RatingBar) view;
            // The text is the numeric value as a string. For example, a rating of 3.5 gives "3.5",
            // and a SeekBar at progress 40 gives "40".
            text = String.valueOf(ratingBar.getRating());
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            text = String.valueOf(seekBar.getProgress());
        }
        return text;
    }

    /**
     * Precedence is a non-empty action bar title first, then the activity title, then the manifest
     * label of the activity. It returns null when all three are empty or any step throws.
     */
    public static String getActivityTitle(Activity activity) {
        String title = null;
        try {
            if (null != activity) {
                if (!TextUtils.isEmpty(activity.getTitle())) {
                    title = activity.getTitle().toString();
                }
                // getActionBar exists only from HONEYCOMB, so older devices skip straight to the
                // label fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    String toolbarTitle = getToolbarTitle(activity);
                    if (!TextUtils.isEmpty(toolbarTitle)) {
                        title = toolbarTitle;
                    }
                }
                if (TextUtils.isEmpty(title)) {
                    PackageManager packageManager = activity.getPackageManager();
                    if (packageManager != null) {
                        ActivityInfo activityInfo = packageManager.getActivityInfo(activity.getComponentName(), 0);
                        if (activityInfo != null) {
                            if (!TextUtils.isEmpty(activityInfo.loadLabel(packageManager))) {
                                title = activityInfo.loadLabel(packageManager).toString();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            return null;
        }
        return title;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static String getToolbarTitle(Activity activity) {
        try {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                if (!TextUtils.isEmpty(actionBar.getTitle())) {
                    return actionBar.getTitle().toString();
                }
            } else {
                Class<?> ActionBarClass = null;
                try {
                    ActionBarClass = Class.forName("androidx.appcompat.app.AppCompatActivity");
                } catch (Exception e) {
                    // ignored
                }

                if (ActionBarClass == null) {
                    try {
                        ActionBarClass = Class.forName("androidx.appcompat.app.AppCompatActivity");
                    } catch (Exception e) {
                        // ignored
                    }
                }

                if (ActionBarClass != null && ActionBarClass.isInstance(activity)) {
                    // getMethod finds only public methods and throws if none matches. The outer
                    // catch turns that into a null result.
                    Method method = activity.getClass().getMethod("getSupportActionBar");
                    if (method != null) {
                        Object supportActionBar = method.invoke(activity);
                        if (supportActionBar != null) {
                            Method getTitleMethod = supportActionBar.getClass().getMethod("getTitle");
                            if (getTitleMethod != null) {
                                CharSequence charSequence = (CharSequence) getTitleMethod.invoke(supportActionBar);
                                if (charSequence != null) {
                                    return charSequence.toString();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return null;
    }



    /**
     * Maps each visible fragment's hashCode to a pair of its root view's hashCode and its simple
     * class name. It is static and shared by all the fragment callbacks below.
     */
    public static HashMap<Integer,Pair<Integer,String>> sAliveFragMap = new HashMap<Integer,Pair<Integer,String>>();

    /**
     * Being hidden removes the fragment from the map, and being shown adds it.
     */
    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
        setFragmentUserVisibleHint(fragment, !hidden);
    }

    /**
     * Pause removes the fragment and resume adds it back, so the map holds fragments that are
     * resumed or visible.
     */
    public static void onFragmentPause(Object fragment) {
        try {
            removeAliveFragment(fragment);
        }catch (Exception ignored){}

    }

    public static void onFragmentResume(Object fragment) {
        addAliveFragment(fragment);
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {

            try {
                if (isVisibleToUser) {
                    addAliveFragment(fragment);
                } else {
                    removeAliveFragment(fragment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * A null fragment is ignored.
     */
    private static void removeAliveFragment(Object fragment){
        if (fragment == null){
            return ;
        }
        sAliveFragMap.remove(fragment.hashCode());
    }

    /**
     * Framework and androidx fragments are both accepted, and any other object adds nothing. A
     * fragment with no view is skipped. Because put replaces an existing key, repeated resume or
     * show calls leave a single entry.
     */
    private static void addAliveFragment(Object fragment){
        View fragView = null;
        if (fragment instanceof Fragment) {
            Fragment localFragment = (Fragment) fragment;
            if (!checkFragment(localFragment)){
                return;
            }
            fragView = localFragment.getView();
        } else if (fragment instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment supportFragment = (androidx.fragment.app.Fragment) fragment;
            if (!checkFragment(supportFragment)){
                return;
            }
            fragView = supportFragment.getView();
        }

        if (null != fragView ) {
            int viewIdentityHash = fragView.hashCode();
            sAliveFragMap.put(fragment.hashCode(),new Pair(viewIdentityHash,fragment.getClass().getSimpleName()));
        }
    }
    /**
     * Returns true in every case, so no fragment is filtered out here.
     */
    private static boolean checkFragment(Fragment fragment){
        return true;
    }

    private static boolean checkFragment(androidx.fragment.app.Fragment fragment){
        return true;
    }

}
