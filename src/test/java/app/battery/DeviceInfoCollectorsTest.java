/*
 * Checks under Robolectric that BatteryInfo takes its readings from a battery broadcast, and that
 * CellInfoCollector stores the serving GSM cell as a JSON array string only once coarse location
 * is granted.
 */
package app.battery;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import app.cell.CellInfoCollector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The device-info collectors: battery readings arrive through BatteryReceiver; the serving cell is kept as JSON. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorsTest {

    @Test
    public void batteryBroadcastFillsTheReadings() {
        Application app = RuntimeEnvironment.getApplication();
        BatteryInfo info = BatteryInfo.getInstance(app);
        info.register();
        // Temperature comes in tenths of a degree, so 365 means 36.5; status 2 is
        // BatteryManager.BATTERY_STATUS_CHARGING, which the collector reports as the charge type.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("status", 2).putExtra("temperature", 365));
        // The receiver runs only when the main looper is idled, so the assertions must come after
        // this call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57", info.getLevel());
        // 365 gives 36, so the tenths are dropped rather than rounded up to 37.
        assertEquals("36", info.getTemperature());
        assertEquals("2", info.getChargeType());
        info.unregister();
    }

    @Test
    public void servingCellIsStoredOnlyWithLocationPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(4100, 23456);
        shadowOf(tm).setCellLocation(location);
        shadowOf(tm).setNetworkOperator("46001");
        CellInfoCollector collector = CellInfoCollector.getInstance(app);

        collector.collect();
        // Without the location permission, collect stores no cell and the list reads as an empty
        // string rather than "[]".
        assertEquals("", collector.getCellList());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        collector.collect();
        JSONObject cell = new JSONArray(collector.getCellList()).getJSONObject(0);
        assertEquals("gsm", cell.getString("type"));
        // The operator 46001 splits into the mcc 460, its first three digits, and the mnc that
        // follows them.
        assertEquals("460", cell.getString("mcc"));
        assertEquals("23456", cell.getString("cid"));
    }
}
