/*
 * Gathers nearby cell identities and stores them, sorted, as one JSON string in shared preferences
 * under a single key. collect() checks coarse location permission and derives the serving cell
 * from the legacy cell location into the shared currentCell. It then saves, and on Android O and
 * later posts a CellUpdateTask to the main looper. That task registers a CellStateListener, which
 * refills cellInfos from the platform and saves again, so the stored string is rewritten on each
 * cell change. getCellList reads back the last saved string, or an empty one.
 */
package app.cell;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.kit.common.util.SpUtils;
import app.kit.device.cell.model.CellRecord;

public class CellInfoCollector {
    private Context context;
    private static CellInfoCollector instance;
    static TelephonyManager telephonyManager;
    /**
     * Static, and replaced on each collect that sees a GSM or CDMA location; a location with -1
     * ids sets it to null. It is the only source for the saved list below Android O or while
     * cellInfos is empty.
     */
    private static CellRecord currentCell;
    /**
     * A copy-on-write list, so the iterator in saveCellList walks a snapshot while the listener
     * clears and refills the list from its callbacks.
     */
    CopyOnWriteArrayList<CellInfo> cellInfos = new CopyOnWriteArrayList<>();
    /**
     * Kept so that a later CellUpdateTask can stop the previous listener before registering a new
     * one.
     */
    PhoneStateListener phoneListener;
    private Handler handler = new Handler(Looper.getMainLooper());


    private CellInfoCollector(Context context) {
        this.context = context.getApplicationContext();
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private JSONArray getCurrentCellArray() {
        JSONArray jsonArray = new JSONArray();
        if (currentCell != null) {
            JSONObject jobject = currentCell.toJson();
            jsonArray.put(jobject);
        }
        return jsonArray;
    }

    final void saveCellList() {
        JSONArray jsonArray = null;
        // Below Android O, or before any cell list has arrived, only the serving cell is saved,
        // giving an array of zero or one entry.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || this.cellInfos == null || this.cellInfos.isEmpty()) {
            jsonArray = getCurrentCellArray();
        } else {
            jsonArray = new JSONArray();
            try {
                Iterator localIterator = this.cellInfos.iterator();
                int i = 0;
                while (localIterator.hasNext()) {
                    CellInfo info = (CellInfo) localIterator.next();
                    // The counter rises only for cells actually added, so at most 10 records are
                    // saved. Cells skipped as invalid or as unhandled types do not count.
                    if (i >= 10) break;
                    CellRecord cell = null;
                    if ((info instanceof CellInfoGsm)) {
                        CellIdentityGsm identity = ((CellInfoGsm) info).getCellIdentity();
                        int lac = identity.getLac();
                        int cid = identity.getCid();
                        // Integer.MAX_VALUE in either id marks an unavailable identity, and the
                        // whole cell is skipped.
                        if ((isInvalid(lac)) || (isInvalid(cid))) continue;
                        cell = new CellRecord();
                        cell.type = "gsm";
                        cell.mcc = String.valueOf(identity.getMcc());
                        cell.mnc = String.valueOf(identity.getMnc());
                        cell.lac = String.valueOf(lac);
                        cell.cid = String.valueOf(cid);
                        CellSignalStrengthGsm signalStrength = ((CellInfoGsm) info).getCellSignalStrength();
                        if (signalStrength != null) {
                            cell.signal = String.valueOf(signalStrength.getAsuLevel());
                        }
                    } else if ((info instanceof CellInfoLte)) {
                        CellIdentityLte identity = ((CellInfoLte) info).getCellIdentity();
                        int lac = identity.getTac();
                        int cid = identity.getCi();
                        if ((isInvalid(lac)) || (isInvalid(cid))) continue;
                        cell = new CellRecord();
                        cell.type = "lte";
                        cell.mcc = String.valueOf(identity.getMcc());
                        cell.mnc = String.valueOf(identity.getMnc());
                        cell.lac = String.valueOf(lac);
                        cell.cid = String.valueOf(cid);
                        CellSignalStrengthLte signalStrength = ((CellInfoLte) info).getCellSignalStrength();
                        if (signalStrength != null) {
                            cell.signal = String.valueOf(signalStrength.getAsuLevel());
                        }
                    } else if ((info instanceof CellInfoCdma)) {
                        CellIdentityCdma identity = ((CellInfoCdma) info).getCellIdentity();
                        int lac = identity.getNetworkId();
                        int cid = identity.getBasestationId();
                        if ((isInvalid(lac)) || (isInvalid(cid))) continue;
                        cell = new CellRecord();
                        cell.type = "cdma";
                        // The CDMA identity has no country code, so it is taken from the first
                        // three characters of the network operator. With a shorter or null
                        // operator, mcc stays unset.
                        if (telephonyManager != null) {
                            String operator = telephonyManager.getNetworkOperator();
                            if (operator != null && operator.length() >= 3) {
                                cell.mcc = operator.substring(0, 3);
                            }
                        }
                        cell.mnc = String.valueOf(identity.getSystemId());
                        cell.lac = String.valueOf(lac);
                        cell.cid = String.valueOf(cid);
                        CellSignalStrengthCdma signalStrength = ((CellInfoCdma) info).getCellSignalStrength();
                        if (signalStrength != null) {
                            cell.signal = String.valueOf(signalStrength.getAsuLevel());
                        }
                    }

                    // Cell types other than GSM, LTE and CDMA leave cell null and are dropped
                    // here.
                    if (cell != null) {
                        jsonArray.put(cell.toJson());
                        i++;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // An empty array is stored as an empty string, so an empty collection overwrites any
        // earlier list.
        SpUtils.putString("basestation_list_info", sortToString(jsonArray));
    }

    public String getCellList() {
        return SpUtils.getString("basestation_list_info", "");
    }

    public void clearCellList() {
        SpUtils.putString("basestation_list_info", "");
    }

    public void collect() {
        try {
            // Returning early here leaves the stored list as it was, unlike the permission branch
            // below, which clears it.
            if (this.context == null) {
                return;
            } else if (telephonyManager == null) {
                return;
            } else {
                int permission = ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    clearCellList();
                    return;
                }
                try {
                    CellLocation cellLocation = telephonyManager.getCellLocation();
                    if (cellLocation != null) {
                        String networkOperator = telephonyManager.getNetworkOperator();
                        if (cellLocation instanceof GsmCellLocation) {
                            currentCell = buildGsmCell((GsmCellLocation) cellLocation, networkOperator);
                        } else if (cellLocation instanceof CdmaCellLocation) {
                            // A location of any other type leaves currentCell as an earlier call
                            // set it.
                            currentCell = buildCdmaCell((CdmaCellLocation) cellLocation, networkOperator);
                        }
                        // Saving happens only when a cell location was returned; a null location
                        // skips both the update and the save.
                        saveCellList();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The listener refresh feeds cellInfos, and saveCellList reads that list only on
                // Android O and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.handler.post(new CellUpdateTask(this, this.context));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public static CellInfoCollector getInstance(Context context) {
        if (instance == null) {
            synchronized (CellInfoCollector.class) {
                if (instance == null) {
                    instance = new CellInfoCollector(context);
                }
            }
        }
        return instance;
    }

    private String sortToString(JSONArray array) {
        String listString = "";
        try {
            if (array != null && array.length() > 0) {
                List<JSONObject> objs = new ArrayList<JSONObject>();
                for (int i = 0; i < array.length(); i++) {
                    objs.add(array.optJSONObject(i));
                }
                // The objects go into a plain list because JSONArray has no sort; the comparator
                // puts the larger "ss" values first.
                Collections.sort(objs, new CellSignalComparator(this));
                JSONArray newArray = new JSONArray();
                for (JSONObject obj : objs) {
                    newArray.put(obj);
                }
                array = newArray;
            }
            if (array != null && array.length() > 0) {
                listString = array.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return listString;
    }

    private CellRecord buildGsmCell(GsmCellLocation gsmLocation, String operator) {
        int lac = gsmLocation.getLac();
        int cid = gsmLocation.getCid();
        // A -1 in either id returns null, which sets currentCell to null in collect.
        if (lac == -1 || cid == -1) {
            return null;
        } else {
            CellRecord cell = new CellRecord();
            cell.type = "gsm";
            cell.lac = String.valueOf(lac);
            cell.cid = String.valueOf(cid);
            // The operator string starts with the 3-digit MCC followed by the MNC: "12345" gives
            // MCC "123" and MNC "45". A 3-digit MNC is kept whole.
            if (operator != null && operator.length() >= 5) {
                cell.mcc = operator.substring(0, 3);
                cell.mnc = operator.substring(3);
            }
            return cell;
        }
    }

    private CellRecord buildCdmaCell(CdmaCellLocation cdmaLocation, String operator) {
        int lac = cdmaLocation.getNetworkId();
        int cid = cdmaLocation.getBaseStationId();
        if (lac == -1 || cid == -1) {
            return null;
        } else {
            CellRecord cell = new CellRecord();
            cell.type = "cdma";
            cell.lac = String.valueOf(lac);
            cell.cid = String.valueOf(cid);
            // Only the country code comes from the operator string; the network code is the CDMA
            // system id.
            if (operator != null && operator.length() >= 3) {
                cell.mcc = operator.substring(0, 3);
            }
            cell.mnc = String.valueOf(cdmaLocation.getSystemId());
            return cell;
        }
    }

    private boolean isInvalid(int value) {
        // Only Integer.MAX_VALUE counts as invalid here; other values, including -1, pass.
        return value == Integer.MAX_VALUE;
    }

}
