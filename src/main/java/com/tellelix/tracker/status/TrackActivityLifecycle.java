/*
 * Lifecycle callbacks that turn activity start and stop counts into app foreground and background
 * transitions, and hook each tracked activity's view tree into the shared ViewTreeStatus listener.
 * onActivityStarted and onActivityStopped adjust a static counter, and appLifeCycleChange compares
 * the new state with the last one, so the foreground and background handlers fire only on a
 * change. On resume, an intent whose URI scheme matches the app key sends the URI host to a
 * key-check endpoint on the network executor; success restarts cycle clicking on the main thread,
 * otherwise the server message is shown as a Toast. Creation and destruction register and remove
 * memory-trim callbacks and view-tree listeners, with a view tag preventing duplicate
 * registration.
 */
package com.tellelix.tracker.status;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.R;
import com.tellelix.tracker.Reporter;
import com.tellelix.tracker.UrlConstant;
import com.tellelix.tracker.net.HttpRequetManager;
import com.tellelix.tracker.net.IResponseCallback;
import com.tellelix.tracker.processor.AppBackgroundEvent;
import com.tellelix.tracker.processor.MemoryTrim;
import com.tellelix.tracker.processor.ProcessorCenter;
import com.tellelix.tracker.simulate.SimulateFactory;
import com.tellelix.tracker.utils.LogUtil;
import com.tellelix.tracker.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "TrackerAgent";
    /**
     * Static, so the count and the two "last" flags are shared by every instance; registering more
     * than one instance would count each start more than once.
     */
    private static int mForegroundActivityCount = 0;
    private static boolean lastIsAppForeground = false;
    private static boolean lastIsAppBackground = false;
    private MemoryTrim mMemoryTrim = new MemoryTrim();

    /**
     * Edge detection: start A (count 1) fires onAppForeground, start B (2) does nothing, stop A
     * (1) does nothing, stop B (0) fires onAppBackground; the next start fires foreground again
     * because the last-foreground flag is now false.
     */
    private static void appLifeCycleChange(Activity a) {
        boolean isAppOnForeground = isAppOnForeground();
        boolean isAppInBackground = !isAppOnForeground;
        if (!lastIsAppForeground && isAppOnForeground) {
            onAppForeground(a);
        }

        if (!lastIsAppBackground && isAppInBackground) {
            onAppBackground();
        }

        lastIsAppForeground = isAppOnForeground;
        lastIsAppBackground = isAppInBackground;
    }

    /**
     * Runs on every resume, so an activity resumed again with the same intent data repeats the key
     * check.
     */
    private void checkStartCircle(final Activity activity) {
        if (TelleLix.getInstance().isSdkOff()) {
            return;
        }

        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        String scheme = data.getScheme();
        final String host = data.getHost();
        // Only intents carrying a URI whose scheme passes isValidScheme go on to the network
        // check; the host becomes the key sent to the server.
        if (!isValidScheme(scheme)) {
            return;
        }
        // The HTTP post goes to the network IO executor so the resume callback is not blocked by
        // the request.
        ThreadManager.getInstance().mNetIOExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                Map<String, String> commonParams = TelleLix.getInstance().getCommonParams();
                if (commonParams != null) {
                    params.putAll(commonParams);
                }
                params.put("appkey", TelleLix.getInstance().getAppKey());
                params.put("key", host);
                HttpRequetManager.post(UrlConstant.URL_CHECKKEY, params, null, new IResponseCallback() {
                    // A failed request is ignored, so the user sees nothing and cycle clicking is
                    // not started.
                    @Override
                    public void onFailure(final String message) {
                    }

                    @Override
                    public void onResponse(final String ret) {
                        try {
                            JSONObject obj = new JSONObject(ret);
                            boolean hasCode = obj.has("code");
                            boolean hasMsg = obj.has("msg");
                            if (hasCode) {
                                int errCode = obj.getInt("code");
                                // Code 1 means the key was accepted; stopping before starting
                                // avoids two cycle-click sessions running at once.
                                if (errCode == 1) { // ok
                                    // start now
                                    ThreadManager.getInstance().postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            TelleLix.getInstance().stopCycleClick();
                                            TelleLix.getInstance().startCycleClick();
                                        }
                                    });
                                } else if (hasMsg) {
                                    String msg = obj.getString("msg");
                                    showMsg(activity, msg);
                                }
                            } else if (hasMsg) {
                                String msg = obj.getString("msg");
                                showMsg(activity, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static boolean isAppOnForeground() {
        return mForegroundActivityCount > 0;
    }

    private boolean isValidScheme(String scheme) {
        // The expected scheme is "pio" plus the lowercased app key, compared exactly with the
        // URI's scheme as given.
        if (("pio" + TelleLix.getInstance().getAppKey()).toLowerCase().equals(scheme)) {
            return true;
        }
        // Fallback table mapping certain app keys to alternate identifiers; a match gives "pio"
        // plus the mapped value as the accepted scheme.
        Map<String, String> map = new HashMap<String, String>();
        map.put("3o70llxmxxhbx3gv", "100007");
        map.put("5YT2qJicynlfs3IO", "100005");
        map.put("D0Y47xZ1jGTAxz1N", "100023");
        map.put("kwX5jtM6wywg9Pfh", "100026");
        map.put("PFtOJUcphoK5scuy", "100027");
        // For an app key missing from the table, map.get returns null and string concatenation
        // turns that into the text "null".
        if (("pio" + map.get(TelleLix.getInstance().getAppKey())).equals(scheme)) {
            return true;
        }
        return false;
    }

    @SuppressLint("NewApi")
    private void monitorViewTreeChange(View decorView) {
        // The tag on the decor view marks that the shared listener is already attached, so
        // recreating or revisiting the same window does not add the layout and scroll listeners
        // twice.
        if (decorView.getTag(R.integer.viewtreen_lis) == null) {
            ViewTreeStatus.getInstance().addViewTreeMonitor(ProcessorCenter.autoShowEventProcessor());
            ViewTreeStatus focusListener = ViewTreeStatus.getInstance();
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(focusListener);
            decorView.getViewTreeObserver().addOnScrollChangedListener(focusListener);
            decorView.setTag(R.integer.viewtreen_lis, true);
        }
    }

    /**
     * Runs only on the edge into background: floating simulated views are removed and
     * AppBackgroundEvent is posted on the preface event bus for subscribers.
     */
    private static void onAppBackground() {
        LogUtil.d("zb", "onAppBackground 后台隐退");
        SimulateFactory.removeAllViews();
        TelleLix.getInstance().getPrefaceEventBus().post(new AppBackgroundEvent());
    }

    private static void onAppForeground(Activity activity) {
        // Each return to foreground starts a new session: start time and batch number both come
        // from the current time, the batch number as a decimal string.
        Reporter.START_TIME = System.currentTimeMillis();
        Reporter.BATCH_NUMBER = String.valueOf(System.currentTimeMillis());
        // START_TYPE "1" marks the first foreground while the cold-start flag is set; clearing the
        // flag here makes every later return "2".
        if (TelleLix.getInstance().getIsColdStart()) {
            TelleLix.getInstance().setIsColdStart(false);
            Reporter.START_TYPE = "1";
        } else {
            Reporter.START_TYPE = "2";
        }
        LogUtil.d("zb", "onAppForeground 回到前台");
        TelleLix.getInstance().PAGE_ENTER_TIME = System.currentTimeMillis();
        // The page enter time is reset before a page event is saved, so that event is stamped with
        // the foreground time.
        TelleLix.getInstance().savePageEvent("");
    }

    private void showMsg(final Activity activity, final String msg) {
        // Toasts must be shown on the main thread, and this runs from the network response
        // callback.
        ThreadManager.getInstance().postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void unRegisterViewTreeChange(View decorView) {
        // Detaching is skipped when the tag is absent, which covers excluded activities that were
        // never registered.
        if (decorView.getTag(R.integer.viewtreen_lis) != null) {
            ViewTreeStatus focusListener = ViewTreeStatus.getInstance();
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(focusListener);
            decorView.getViewTreeObserver().removeOnScrollChangedListener(focusListener);
            decorView.setTag(R.integer.viewtreen_lis, null);
            ViewTreeStatus.getInstance().removeViewtreeMonitor(ProcessorCenter.autoShowEventProcessor());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Memory-trim callbacks are registered before the exclusion check, so excluded activities
        // still get them and onActivityDestroyed unregisters them for all.
        activity.registerComponentCallbacks(mMemoryTrim);

        // Activities whose class name isMarkingOutClass reports are left without view-tree
        // monitoring.
        if (activity.getComponentName() != null && TelleLix.getInstance().isMarkingOutClass(activity.getComponentName().getClassName())) {

            return;

        }
        monitorViewTreeChange(activity.getWindow().getDecorView());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.d("zb", "onActivityDestroyed " + activity.getClass().getCanonicalName());
        activity.unregisterComponentCallbacks(mMemoryTrim);
        // Removes the listeners and clears the tag, which also removes the auto-show processor
        // from ViewTreeStatus's shared monitor list.
        unRegisterViewTreeChange(activity.getWindow().getDecorView());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.d("zb", "onActivityResumed " + activity.getClass().getCanonicalName());
        checkStartCircle(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.d("zb", "onActivityStarted " + activity.getClass().getCanonicalName());
        // Counting starts and stops rather than resumes and pauses means a switch between two
        // activities never drops the count to zero, since the new one starts before the old one
        // stops.
        mForegroundActivityCount += 1;
        appLifeCycleChange(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.d("zb", "onActivityStopped " + activity.getClass().getCanonicalName());
        mForegroundActivityCount -= 1;
        appLifeCycleChange(activity);
    }

}
