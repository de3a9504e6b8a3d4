/*
 * Reports whether a SIM is present and groups the SIM operator code into numbered types, from one
 * app-wide instance. loadSim fills the state and operator from the telephony service. getSimStatus
 * loads on demand while the state is still unknown, and refresh reloads. getOperatorType therefore
 * sees an operator only after one of those has run.
 */
package app.sim;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class SimInfo {
    /**
     * 0 equals SIM_STATE_UNKNOWN, so the first getSimStatus call always loads.
     */
    int simState = 0;
    private Context context = null;
    TelephonyManager telephonyManager = null;
    String simOperator;
    private static SimInfo instance;

    private SimInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SimInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (SimInfo.class) {
                if (instance == null) {
                    instance = new SimInfo(context);
                }
            }
        }
        return instance;
    }

    private void loadSim() {
        try {
            if (this.context == null) {
                return;
            }
            if (this.telephonyManager == null) {
                this.telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            }
            if (this.telephonyManager == null) {
                return;
            }

            this.simOperator = this.telephonyManager.getSimOperator();
            this.simState = this.telephonyManager.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSimStatus() {
        // A device that keeps reporting the unknown state is queried again on every call.
        if (simState == TelephonyManager.SIM_STATE_UNKNOWN) {
            loadSim();
        }
        String status = "";
        try {
            // Absent and unknown both give "0"; any other state gives "1".
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                status = "0";
            } else {
                status = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public void refresh() {
        loadSim();
    }

    public int getOperatorType() {
        String operatorNumber = this.simOperator;
        // A null or empty operator, including before any load, gives 0. Exact matches of the
        // listed codes give 1, 3 or 2, and any other non-empty code gives 99.
        if (TextUtils.isEmpty(operatorNumber)) {
            return 0;
        }
        if ((operatorNumber.equals("46000")) || (operatorNumber.equals("46002")) ||
                (operatorNumber.equals("46004")) || (operatorNumber.equals("46007"))) {
            return 1;
        }
        if ((operatorNumber.equals("46001")) || (operatorNumber.equals("46006")) || (operatorNumber.equals("46009"))) {
            return 3;
        } else {
            if ((operatorNumber.equals("46003")) || (operatorNumber.equals("46005")) || (operatorNumber.equals("46011"))) {
                return 2;
            }
        }
        return 99;
    }


    public void release() {
    }


}
