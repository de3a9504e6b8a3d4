/*
 * Handles telephony callbacks for the listener that CellUpdateTask registers. On each new platform
 * list it replaces the collector's cell list and saves it again.
 */
package app.cell;

import android.content.pm.PackageManager;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;

import androidx.core.content.ContextCompat;

import java.util.List;

class CellStateListener extends PhoneStateListener {
    final CellUpdateTask owner;

    CellStateListener(CellUpdateTask owner) {
        this.owner = owner;
    }

    private void updateCellInfo(List<CellInfo> cellInfos) {
        if (cellInfos == null) {
            return;
        }
        // Clearing first makes the list mirror the latest report instead of growing. A null list
        // leaves both the previous contents and the stored string unchanged.
        this.owner.collector.cellInfos.clear();
        this.owner.collector.cellInfos.addAll(cellInfos);
        this.owner.collector.saveCellList();
    }

    @Override
    public void onCellInfoChanged(List<CellInfo> cellInfo) {
        super.onCellInfoChanged(cellInfo);
        updateCellInfo(cellInfo);
    }

    @Override
    public void onCellLocationChanged(CellLocation location) {
        super.onCellLocationChanged(location);
        try {
            // Without coarse location permission, the platform cell list
            // is never queried.
            if (ContextCompat.checkSelfPermission(this.owner.context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // Uses the telephony manager set in the collector's constructor. A location change
                // triggers a fresh full query and ignores the location passed in.
                List<CellInfo> cellInfos = CellInfoCollector.telephonyManager.getAllCellInfo();
                updateCellInfo(cellInfos);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
