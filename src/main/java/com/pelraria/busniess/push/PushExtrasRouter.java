package com.pelraria.busniess.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Routes a vendor-channel tap that carries no Getui payload (an IM offline push): the app is
 * opened at its launcher with an empty push payload, which makes the main screen open the message
 * tab.
 */
public class PushExtrasRouter {

    private static PushExtrasRouter instance;

    public static PushExtrasRouter getInstance() {
        if (instance == null) {
            instance = new PushExtrasRouter();
        }
        return instance;
    }

    public void route(Activity activity, Bundle extras) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("push_getui_data", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("push_data", bundle);
        activity.startActivity(intent);
    }
}
