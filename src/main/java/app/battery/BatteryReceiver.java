/*
 * Copies level, status, temperature and scale from each battery-changed broadcast into the shared
 * BatteryInfo. The low and okay broadcasts that BatteryInfo also registers for pass through with
 * no effect.
 */
package app.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class BatteryReceiver extends BroadcastReceiver {
    final BatteryInfo info;

    BatteryReceiver(BatteryInfo context) {
        this.info = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((!TextUtils.isEmpty(action)) && (action.equalsIgnoreCase("android.intent.action.BATTERY_CHANGED"))) {
            // A missing extra is stored as -1.
            this.info.level = intent.getIntExtra("level", -1);
            this.info.status = intent.getIntExtra("status", -1);
            this.info.temperature = intent.getIntExtra("temperature", -1);
            this.info.scale = intent.getIntExtra("scale", -1);
        }
    }
}
