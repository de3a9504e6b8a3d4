/*
 * Tracks which activity, dialog and root window the tracker currently treats as on screen, fed by
 * Android activity lifecycle callbacks and by setters that other code calls. Activities and
 * dialogs are held through weak references, so this state never keeps a destroyed screen alive.
 * The root-window hash is cached: creating or pausing a top-level activity resets it to -1,
 * resuming sets it, and the getter recomputes it from the foreground activity's decor view when it
 * is unset. It also builds a page fingerprint from the foreground activity's intent extras, which
 * activities annotated with UniqueType skip.
 */
package com.tellelix.tracker.status;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import com.tellelix.tracker.annotation.UniqueType;
import com.tellelix.tracker.utils.JsonParser;
import com.tellelix.tracker.utils.Md5Util;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class AppStateManager implements Application.ActivityLifecycleCallbacks {
	/**
	 * -1 is the "not computed" sentinel; only top-level (non-child) activities reset or set it, so
	 * embedded child activities never disturb the cached value.
	 */
	private int mCurrentRootWindowsHashCode = -1;
	/**
	 * Cleared on pause, while the foreground reference is left alone, so between pause and the
	 * next resume getResumedActivity returns null but getForeGroundActivity still returns the
	 * paused activity.
	 */
	private WeakReference<Activity> mResumedActivity = new WeakReference<>(null);
	private WeakReference<Activity> mForeGroundActivity = new WeakReference<>(null);
	private WeakReference<Dialog> mDialog = new WeakReference<>(null);
	private boolean isWebviewWindow = false;
	private String url;


	/**
	 * Public and never cleared by this class; whoever reads it must reset it through
	 * setNeedForceRefresh(false).
	 */
	public boolean needForceRefresh = false;


	public int getCurrentRootWindowsHashCode() {
		// Lazy fallback for when no resume has set the hash yet; any missing activity, window or
		// decor view returns -1 without caching, so the next call tries again.
		if (mCurrentRootWindowsHashCode == -1) {
			Activity activity;
			if (mForeGroundActivity == null || mForeGroundActivity.get() == null) {
				return -1;
			}
			activity = mForeGroundActivity.get();

			if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
				return -1;
			}
			mCurrentRootWindowsHashCode = activity.getWindow().getDecorView().hashCode();
		}
		return mCurrentRootWindowsHashCode;
	}

	public Dialog getDialog() {
		return mDialog.get();
	}

	/**
	 * Example: extras {a=1, b="x"} are walked as b then a, giving "b=<json of x>;a=<json of 1>;",
	 * which Md5Util.parseStrToMd5L16 then hashes. No foreground activity, no extras, a UniqueType
	 * page or any exception all yield "".
	 */
	public String getIntentExtraMd5() {
		Activity activity = getForeGroundActivity();
		if (activity != null) {
			Bundle bun = activity.getIntent().getExtras();
			if (bun == null) {
				return "";
			}
			try {
				if (isUniquePage()) {
					return "";
				}
				Set<String> set = bun.keySet();
				// Reversed comparison sorts keys in descending order, so the fingerprint does not
				// depend on the Bundle's iteration order; changing the direction changes every
				// hash produced.
				Set<String> sortedSet = new TreeSet<>(new Comparator<String>() {
					@Override
					public int compare(String key1, String key2) {
						return key2.compareTo(key1);
					}
				});
				sortedSet.addAll(set);
				StringBuilder sb = new StringBuilder();
				for (String key : sortedSet) {
					String value = "";
					Object obj = bun.get(key);
					// A value that fails to serialize is written as an empty string, but its key
					// still goes into the fingerprint.
					try {
						value = JsonParser.object2JsonString(obj);
					} catch (Exception e) {
					}
					sb.append(key);
					sb.append("=");
					sb.append(value);
					sb.append(";");
				}
				return Md5Util.parseStrToMd5L16(sb.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public Activity getForeGroundActivity() {
		return mForeGroundActivity.get();
	}

	public Activity getResumedActivity() {
		return mResumedActivity.get();
	}

	public String getUrl() {
		return url;
	}

	public boolean isUniquePage() {
		Activity activity = getForeGroundActivity();
		if (activity != null) {
			Annotation[] annotations = activity.getClass().getAnnotations();
			for (Annotation item : annotations) {
				if (item instanceof UniqueType) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean isWebviewWindow() {
		return isWebviewWindow;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
		// Creation already marks the activity as foreground, before it is resumed.
		setForeGroundActivity(activity);
		if (!activity.isChild()) {
			mCurrentRootWindowsHashCode = -1;
		}
	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {
		if (!activity.isChild()) {
			mCurrentRootWindowsHashCode = -1;
		}
		mResumedActivity = new WeakReference<Activity>(null);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		setResumedActivity(activity);
		if (!activity.isChild()) {
			// Resume sets the hash directly, so later getCurrentRootWindowsHashCode calls skip the
			// lazy lookup until the next create or pause resets it.
			mCurrentRootWindowsHashCode = activity.getWindow().getDecorView().hashCode();

		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}



	public void setCurrentDialog(Dialog dialog) {
		// A null dialog is ignored, so the previous dialog stays returned until it is replaced or
		// garbage collected.
		if (dialog != null) {
			mDialog = new WeakReference<>(dialog);
		}
	}

	public void setCurrentRootWindowsHashCode(int currentRootWindowsHashCode) {
		mCurrentRootWindowsHashCode = currentRootWindowsHashCode;
	}

	public void setCurrentWindowIsWeb(boolean isWeb) {
		isWebviewWindow = isWeb;
	}

	public void setForeGroundActivity(Activity activity) {
		mForeGroundActivity = new WeakReference<>(activity);
	}

	public void setResumedActivity(Activity activity) {
		// Resuming also updates the foreground reference, so both references point at the same
		// activity after this call.
		mForeGroundActivity = new WeakReference<>(activity);
		mResumedActivity = new WeakReference<>(activity);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isNeedForceRefresh() {
		return needForceRefresh;
	}

	public void setNeedForceRefresh(boolean needForceRefresh) {
		this.needForceRefresh = needForceRefresh;
	}
}
