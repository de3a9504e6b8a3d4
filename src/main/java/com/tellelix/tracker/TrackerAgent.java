/*
 * Turns lifecycle callbacks of activities, dialogs, popup windows and WebViews into show and click
 * ActionEvents posted to the preface event bus, and records page events when dialogs and popups
 * are shown, dismissed or cancelled. The page id for a view tree is found by walking the tree,
 * mapping each leaf widget's id through TelleLix.getPageID, and keeping the id counted most often,
 * or LAST_PAGE_ID when none is found. Dialog and popup listeners are wrapped through reflection so
 * the app's own callbacks still run before the page event is saved. The counts live in one static
 * map that every lookup clears, so two lookups must not run at the same time.
 */
package com.tellelix.tracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.tellelix.tracker.log.ErrorMessage;
import com.tellelix.tracker.manager.JsBridgeManager;
import com.tellelix.tracker.models.ActionEvent;
import com.tellelix.tracker.processor.DialogEvent;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.utils.HookJsHelper;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.PathUtil;
import com.tellelix.tracker.utils.StringEncrypt;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static hooks that turn activity, dialog, popup and WebView callbacks into ActionEvents on the
 * TelleLix event bus. Most entry points return at once unless isAppReport() is on; the WebView
 * progress hook is gated by isH5Report() instead.
 */
public class TrackerAgent {
    public static final String TAG = "TrackerAgent";

    public static final int TAG_CONTENT = 1000;
    /**
     * Scratch tally from page id to the number of times it was counted during the latest walk;
     * getRealPageId clears and refills it on each call, and every caller shares it.
     */
    private static Map<String,Integer> pageIdCount = new HashMap<>();

    /**
     * Has an empty body, so calling it records nothing.
     */
    public void trackPage(View view, Object params) {
    }

    /**
     * Returns the key with the largest count, or an empty string when the map is empty. Only a
     * strictly greater count replaces the pick, so ties keep whichever entry the HashMap iterates
     * first: counts {A=2, B=3, C=3} give B or C depending on iteration order.
     */
    private static String getMaxPageId(){
        String pageId = "";
        int count = 0;
        for(Map.Entry<String,Integer> item : pageIdCount.entrySet()){
            // The first entry seeds the pick, because an empty pageId means nothing has been
            // picked yet.
            if(TextUtils.isEmpty(pageId)){
                pageId = item.getKey();
                count = item.getValue();
            }else if(item.getValue() > count){
                pageId = item.getKey();
                count = item.getValue();
            }
        }
        return pageId;
    }

    /**
     * Clears the tally before walking so counts from an earlier tree do not leak in. When the walk
     * yields no page id, the last page id known to TelleLix is used instead.
     */
    private static String getRealPageId(View rootView){
        pageIdCount.clear();
        traverseViewGroup(rootView);
        String realPageId = getMaxPageId();
        if(TextUtils.isEmpty(realPageId)){
            realPageId = TelleLix.getInstance().LAST_PAGE_ID;
        }
        return realPageId;
    }


    /**
     * Recurses into nested groups and maps leaf widget ids to page ids. The local pageId is
     * overwritten by each leaf child, so each call adds at most one count. For children [leafA,
     * leafB, group], only leafB's id is counted at this level, plus whatever the nested group
     * adds. A view that is not a group counts its own id.
     */
    private static void traverseViewGroup(View rootView) {
        if (rootView == null) return;
        String pageId = "";
        if(rootView instanceof ViewGroup){
            for(int i = 0; i< ((ViewGroup)rootView).getChildCount(); i++){
                View childView = ((ViewGroup)rootView).getChildAt(i);
                if(childView instanceof ViewGroup) {
                    traverseViewGroup(childView);
                } else {
                    pageId = TelleLix.getPageID(PathUtil.getViewNode(childView).getWidgetID());
                }
            }
        } else {
            pageId = TelleLix.getPageID(PathUtil.getViewNode(rootView).getWidgetID());
        }

        // Empty ids are skipped, so a leaf with no mapped page never enters the tally.
        if(!TextUtils.isEmpty(pageId)) {
            Integer count = pageIdCount.get(pageId);
            if (count == null) {
                count = 1;
            } else {
                count = count + 1;
            }
            pageIdCount.put(pageId, count);
        }
    }

    /**
     * Tags the dialog's decor view with the current page id. It also queues a one-shot layout pass
     * that stores the majority page id of the dialog content. The first time a decor view is seen,
     * it replaces the dismiss, cancel and show listeners with wrappers. Any exception is reported
     * through ActiveReportProxy instead of being thrown.
     */
    private static void injectDialog(final Dialog dialog) {
        try {
            Class<?> dialogClass = dialog.getClass();
            // Walks up every superclass because getDeclaredFields returns only the fields declared
            // on that exact class, so private fields inherited from a base class would otherwise
            // be missed.
            List<Field> fields = new ArrayList<>();
            while (dialogClass != null) {
                fields.addAll(Arrays.asList(dialogClass.getDeclaredFields()));
                dialogClass = dialogClass.getSuperclass();
            }
            if(dialog.getWindow() == null) return;
            final View dialogDecorView = dialog.getWindow().getDecorView();
            if(dialogDecorView == null) return;
            // A non-null context_page_id tag means an earlier call already wrapped this dialog.
            // The tag is refreshed and the layout listener is re-added on every call, but the
            // listeners are wrapped only once, so a reshown dialog never gets wrappers around its
            // own wrappers.
            final boolean injected = dialogDecorView.getTag(R.id.context_page_id) != null;
            dialogDecorView.setTag(R.id.context_page_id,TelleLix.getInstance().LAST_PAGE_ID);
            dialogDecorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                @Override
                public void onGlobalLayout() {
                    // Removed at once so the page id is computed a single time, on the first
                    // layout after showing, when the dialog content exists to be walked.
                    dialogDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    String realPageId = getRealPageId(dialogDecorView);
                    dialogDecorView.setTag(R.id.dialog_page_id,realPageId);
                }
            });

            if (injected) return;
            for(Field field : fields){
                // Each message field is read before its setter is called, since the setter stores
                // a new message in that field. The captured original is what the wrapper later
                // re-sends, so the app's earlier listener still fires.
                if ("mDismissMessage".equals(field.getName())) {
                    field.setAccessible(true);
                    final Object dismisslMessage = field.get(dialog);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if (dismisslMessage instanceof Message) {
                                //还原监听，保证代码不影响业务代码；
                                Message message = Message.obtain((Message) dismisslMessage);
                                message.sendToTarget();
                            }

                            LogUtil.i(TAG, "我点击这里消失了");
                            // Dismiss and cancel both save the page id that was current when the
                            // dialog was injected, so the page behind the dialog is recorded
                            // again.
                            Object pageId = dialogDecorView.getTag(R.id.context_page_id);
                            if(pageId != null){
                                TelleLix.getInstance().savePageEvent(pageId.toString());
                            }
                        }
                    });
                }else if ("mCancelMessage".equals(field.getName())) {
                    field.setAccessible(true);
                    final Object cancelMessage = field.get(dialog);
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (cancelMessage instanceof Message) {
                                //还原监听，保证代码不影响业务代码；
                                Message message = Message.obtain((Message) cancelMessage);
                                message.sendToTarget();
                            }
                            LogUtil.i(TAG, "取消了");
                            Object pageId = dialogDecorView.getTag(R.id.context_page_id);
                            if(pageId != null){
                                TelleLix.getInstance().savePageEvent(pageId.toString());
                            }
                        }
                    });
                }else if ("mShowMessage".equals(field.getName())) {
                    field.setAccessible(true);
                    final Object showMessage = field.get(dialog);
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            if (showMessage instanceof Message) {
                                //还原监听，保证代码不影响业务代码；
                                Message message = Message.obtain((Message) showMessage);
                                message.sendToTarget();
                            }

                            LogUtil.i(TAG, "显示了");
                            // Showing saves the dialog's own page id from the layout pass. If that
                            // pass has not run yet, the tag is null and nothing is saved.
                            Object pageId = dialogDecorView.getTag(R.id.dialog_page_id);
                            if(pageId != null){
                                TelleLix.getInstance().savePageEvent(pageId.toString());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            ActiveReportProxy.reportBySelf(ErrorMessage.ERROR_DIALOG_ERROR, "injectDialog");
        }
    }

    /**
     * Wraps the popup's existing dismiss listener, found by reflection, so it still runs before
     * pageId is saved. If the popup has no dismiss listener, nothing is wrapped and dismissing
     * records nothing. Exceptions are only printed.
     */
    private static void injectPopupWindow(final PopupWindow popupWindow,final String pageId) {
        if(popupWindow == null) return;
        try {
            Class<?> popClass = popupWindow.getClass();
            List<Field> fields = new ArrayList<>();
            while (popClass != null) {
                fields.addAll(Arrays.asList(popClass.getDeclaredFields()));
                popClass = popClass.getSuperclass();
            }

            for(Field field : fields){
                if ("mOnDismissListener".equals(field.getName())) {
                    field.setAccessible(true);
                    final Object dismissListener = field.get(popupWindow);
                    if(dismissListener == null) return;
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (dismissListener instanceof PopupWindow.OnDismissListener) {
                                ((PopupWindow.OnDismissListener) dismissListener).onDismiss();
                            }
                            if(!TextUtils.isEmpty(pageId)){
                                TelleLix.getInstance().savePageEvent(pageId);
                            }
                        }
                    });
                    return;
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * The page identifier is the activity's simple class name. The widget id is the SHA-256 digest
     * of the canonical name, so activities with the same simple name in different packages still
     * get different widget ids.
     */
    public static void trackShow(final Activity activity) {
        if(!TelleLix.getInstance().isAppReport()) return;
        String pageId = activity.getClass().getSimpleName();
        ActionEvent event = ActionEvent.makeShowEvent();
        event.setWidget_id(StringEncrypt.Encrypt(activity.getClass().getCanonicalName(), "SHA-256"));
        event.setPage_identifier(pageId);
        TelleLix.getInstance().getPrefaceEventBus().post(event);
    }

    /**
     * Posts a click event whose touch start and touch end both carry buttonText; no widget id is
     * set.
     */
    public static void trackBack(final Activity activity, String buttonText) {
        if(!TelleLix.getInstance().isAppReport()) return;
        String pageId = activity.getClass().getSimpleName();
        ActionEvent event = ActionEvent.makeClickEvent();
        event.setPage_identifier(pageId);
        event.setTouch_start(buttonText);
        event.setTouch_end(buttonText);
        TelleLix.getInstance().getPrefaceEventBus().post(event);
    }



    /**
     * Installs the JS bridge hook if needed, then updates the shared app state's url, but only
     * when a HookJsHelper is tagged on the WebView. No report flag is checked here.
     */
    public static void trackWebView(WebView webView) {
        JsBridgeManager.hookWebViewIfNeeded(webView);

        HookJsHelper jsHelper = (HookJsHelper) webView.getTag(R.integer.track_js);
        if (jsHelper == null)  return;
        if( ProcessorCenter.coreAppState()!=null){
            ProcessorCenter.coreAppState().setUrl(webView.getUrl());
        }
    }

    /**
     * Same url update as trackWebView, but gated by isH5Report; it also forwards the progress
     * value to the tagged helper.
     */
    public static void trackOnProgressChanged(WebView webView, int progress) {
        if(!TelleLix.getInstance().isH5Report()) return;
        JsBridgeManager.hookWebViewIfNeeded(webView);
        HookJsHelper jsHelper = (HookJsHelper) webView.getTag(R.integer.track_js);
        if (jsHelper == null)  return;
        if( ProcessorCenter.coreAppState()!=null){
            ProcessorCenter.coreAppState().setUrl(webView.getUrl());
        }
        jsHelper.onProgressChanged(webView,progress);
    }

    /**
     * The widget id hashes the activity and dialog canonical names together, so one dialog class
     * shown on two activities gets two ids. A DialogEvent follows the show event, and then the
     * listeners are wrapped. Any exception is swallowed, including the one raised when the context
     * resolves to no activity, and everything after it is skipped.
     */
    public static void trackShow(final Dialog dialog) {
        if(!TelleLix.getInstance().isAppReport()) return;
        if(dialog == null) return;
        try {
            Activity activity = TrackMethodHook.getActivityFromContext(dialog.getContext());
            String pageId = activity.getClass().getSimpleName();
            ActionEvent event = ActionEvent.makeShowEvent();
            event.setWidget_id(StringEncrypt.Encrypt(activity.getClass().getCanonicalName() + dialog.getClass().getCanonicalName(), "SHA-256"));
            event.setPage_identifier(pageId);
            TelleLix.getInstance().getPrefaceEventBus().post(event);
            TelleLix.getInstance().getPrefaceEventBus().post(new DialogEvent());
            injectDialog(dialog);
        } catch (Exception e) {
        }
    }

    /**
     * The page identifier is the majority page id of the content view. The widget id comes only
     * from the popup's simple class name, so all popups of one class share a widget id. The same
     * page id is saved again when the popup is dismissed.
     */
    public static void trackPopupwindow(PopupWindow popupWindow) {
        if(!TelleLix.getInstance().isAppReport()) return;
        if(popupWindow == null) return;
        try {
            View rootView	= popupWindow.getContentView();
            String pageId = getRealPageId(rootView);

            String widgetId =  popupWindow.getClass().getSimpleName();
            ActionEvent event = ActionEvent.makeShowEvent();
            event.setWidget_id(StringEncrypt.Encrypt(widgetId, "SHA-256"));
            event.setPage_identifier(pageId);
            TelleLix.getInstance().getPrefaceEventBus().post(event);
            TelleLix.getInstance().getPrefaceEventBus().post(new DialogEvent());

            injectPopupWindow(popupWindow,pageId);
        } catch (Exception e) {
        }
    }
    /**
     * eventId and view are used only in the log line; the given event is posted as it is, with no
     * report-flag check.
     */
    public static void trackEvent(String eventId, View view, ActionEvent actionEvent) {
        LogUtil.d(TAG,"成功打点事件->@eventId = "+eventId);
        TelleLix.getInstance().getPrefaceEventBus().post(actionEvent);
    }


    /**
     * Saves the majority page id of the view's subtree as a page event, or LAST_PAGE_ID when the
     * subtree yields none.
     */
    public static void trackViewAsPageShow(View view) {
        if(!TelleLix.getInstance().isAppReport()) return;
        if(view == null) return;
        try {
            String pageId = getRealPageId(view);
            TelleLix.getInstance().savePageEvent(pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes and saves the page id exactly as trackViewAsPageShow does.
     */
    public static void trackViewAsPageHide(View view) {
        if(!TelleLix.getInstance().isAppReport()) return;
        if(view == null) return;
        try {
            String pageId = getRealPageId(view);
            TelleLix.getInstance().savePageEvent(pageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
