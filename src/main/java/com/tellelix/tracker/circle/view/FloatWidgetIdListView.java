/*
 * Shows a draggable floating panel listing widgets, each as a button that replays that widget's
 * action. The panel is hosted by mMaskView, which is added to its own non-focusable window at the
 * top-left. Touches on the tv_move handle are forwarded to this container's onTouchEvent. That
 * method moves the mask window by rewriting its layout x and y, clamped to the screen bounds. A
 * button press either performs a click on the stored native view or runs a JavaScript call in the
 * stored WebView. New data arrives through replaceListData, which swaps the list and refreshes the
 * adapter on the list's thread.
 */
package com.tellelix.tracker.circle.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.tellelix.tracker.R;
import com.tellelix.tracker.circle.FloatViewContainer;
import com.tellelix.tracker.circle.FloatWindowManager;
import com.tellelix.tracker.circle.PendingStatus;
import com.tellelix.tracker.circle.ScreenshotHelper;
import com.tellelix.tracker.models.FloatWidgetItem;
import com.tellelix.tracker.utils.HookJsHelper;
import com.tellelix.tracker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件ID 列表
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
public class FloatWidgetIdListView extends FloatViewContainer {

    /**
     * Backing list for WidgetAdapter; replaceListData swaps this reference rather than editing the
     * list in place.
     */
    private List<FloatWidgetItem> widgetItems;

    /**
     * Latest raw pointer position on screen, set on down and on each move.
     */
    private float xInScreen;

    private float yInScreen;

    /**
     * Offset of the pointer within the drag handle at ACTION_DOWN. Subtracting it from the raw
     * position keeps the grabbed point under the finger.
     */
    private float xInView;

    private float yInView;

    private float xDownInScreen;

    private float yDownInScreen;

    private View contentView;

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; moves outside that span are
     * ignored.
     */
    private boolean mIsInTouch;

    private int mMinMoveDistance;

    /**
     * The view actually placed in the floating window. Dragging moves this view's window, and
     * remove() takes it down.
     */
    private FloatViewContainer mMaskView;

    private ListView mListView;

    private WidgetAdapter adapter;

    public FloatWidgetIdListView(Context context) {
        super(context);
        widgetItems = new ArrayList<FloatWidgetItem>();
        mIsInTouch = false;
        // Movement threshold of 4dp, converted to pixels by Utils.dp2Px.
        mMinMoveDistance = Utils.dp2Px(getContext(), 4);
        initMaskView();
    }

    @SuppressLint({"RtlHardcoded", "ResourceAsColor"})
    private void initMaskView() {
        mMaskView = new FloatViewContainer(getContext());
        // Translucent black tint behind the panel.
        mMaskView.setBackgroundColor(0x2b000000);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(R.layout.float_widgets_layout, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        mMaskView.addView(contentView);
        initView();
        // Fixed 500 by 500 pixel window. FLAG_NOT_FOCUSABLE lets key input keep going to the app
        // underneath. LEFT and TOP gravity makes layout x and y offsets from the screen's
        // top-left, which updateViewPosition relies on.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(500,
                500, PendingStatus.FLOAT_VIEW_TYPE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.setTitle("MaskWindow:" + getContext().getPackageName());
        FloatWindowManager.getInstance().addView(mMaskView, lp);
    }

    private void initView() {
        mListView = contentView.findViewById(R.id.ls_widgets);
        adapter = new WidgetAdapter();
        mListView.setAdapter(adapter);
        View view = contentView.findViewById(R.id.tv_move);
        // The handle forwards every event to this container's onTouchEvent and consumes it.
        // Because getX and getY then come from the handle, xInView and yInView are offsets within
        // the handle.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Example: grabbed at handle offset (20, 10) with the pointer now at raw (300, 500), the
     * window goes to (280, 490). The values are first clamped at 0, then at the screen size for
     * the current orientation minus this view's size. The final y check restores 0 if maxY came
     * out negative.
     */
    private void updateViewPosition() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mMaskView.getLayoutParams();
        int x = (int) (xInScreen - xInView);
        int y = (int) (yInScreen - yInView);
        if (x < 0) x = 0;
        if (y < 0) y = 0;
        int orientation = getContext().getResources().getConfiguration().orientation;
        boolean isLand = orientation == Configuration.ORIENTATION_PORTRAIT;
        int maxX = (isLand ? ScreenshotHelper.getScreenShort() : ScreenshotHelper.getScreenLong()) - getWidth();
        int maxY = (isLand ? ScreenshotHelper.getScreenLong() : ScreenshotHelper.getScreenShort()) - getHeight();
        if (x > maxX) x = maxX;
        if (y > maxY) y = maxY;
        if (y < 0) y = 0;
        layoutParams.x = x;
        layoutParams.y = y;
        FloatWindowManager.getInstance().updateViewLayout(mMaskView, layoutParams);
    }

    /**
     * On down it records the grab point, on move it repositions once the threshold is passed, and
     * on up or cancel it ends the drag. The event is always passed on to super as well.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xInScreen = event.getRawX();
                yInScreen = event.getRawY();
                mIsInTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsInTouch) {
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY();
                    if (Math.abs(xInScreen - xDownInScreen) < mMinMoveDistance && Math.abs(yInScreen - yDownInScreen) < mMinMoveDistance) {
                        break;
                    }
                    updateViewPosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                mIsInTouch = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsInTouch = false;
                break;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Removes both this container and the mask window from the floating window manager.
     */
    public void remove() {
        FloatWindowManager.getInstance().removeView(this);
        FloatWindowManager.getInstance().removeView(mMaskView);
    }

    public void replaceListData(List<FloatWidgetItem> widgetItems) {
        final List<FloatWidgetItem> newItems = widgetItems;
        // The data swap and refresh are posted to the list's thread so callers may replace the
        // data from any thread.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // The caller's list becomes the backing list itself, so later changes the caller
                // makes to it show up on the next adapter refresh.
                FloatWidgetIdListView.this.widgetItems = newItems;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class WidgetAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return widgetItems.size();
        }

        @Override
        public Object getItem(int position) {
            return widgetItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled row and its holder when given one, and otherwise inflates a row and
         * stores a new holder as its tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.float_widgets_item, null);
                viewHolder = new ViewHolder();
                viewHolder.widgetBtn = convertView.findViewById(R.id.btn_widget_info);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final FloatWidgetItem item = widgetItems.get(position);
            // Button text is the widget name with its id in parentheses, then the page name on a
            // second line, for example "Login(btn_1)" over "MainActivity".
            viewHolder.widgetBtn.setText(item.getWidgetName() + "(" + item.getWidgetId() + ")" + "\n" + item.getPageName());
            // A new listener is set on every bind, so a recycled button always acts for the item
            // it currently shows.
            viewHolder.widgetBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from a stale view or the JavaScript call is swallowed, so a
                    // tap on an outdated entry simply does nothing.
                    try {
                        if (item.isWebViewWidget()) {
                            Object webObject = (item.getmWebView() != null && item.getmWebView().get() != null ? item.getmWebView().get() : null);
                            // WebView items run the JavaScript function preface_cb_triggerH5Click
                            // with the stored widget path, instead of a native click.
                            HookJsHelper.loadJs((View) webObject, "preface_cb_triggerH5Click", item.getWebViewWidgetPath());
                        } else {
                            // A native click is performed only while the stored reference still
                            // yields a view.
                            if (item.getmView() != null && item.getmView().get() != null) {
                                item.getmView().get().performClick();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public Button widgetBtn;
        }
    }
}
