/*
 * Schedules a runnable for the next animation frame, delegating to ViewCompatJellyBean on Jelly
 * Bean and later, and otherwise posting it after a delay.
 */
package com.solrarix.client.ui.widget;

import android.os.Build;
import android.view.View;

public class ViewCompat2 {
	public static void postOnAnimation(View view, Runnable runnable) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        ViewCompatJellyBean.postOnAnimation(view, runnable);
	    } else {
	        // roughly one frame at 60fps
	        view.postDelayed(runnable, 16L);
	    }
	}
}
