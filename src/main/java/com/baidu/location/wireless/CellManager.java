package com.baidu.location.wireless;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.baidu.location.AppContext;

import java.util.List;

/**
 * Reads the serving cell from the phone's radio; null without the location permission or a
 * registered cell.
 */
public class CellManager {

    private static class InstanceHolder {
        private static final CellManager INSTANCE = new CellManager();
    }

    public static CellManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CellInfo getCurrentCell() {
        Context context = AppContext.getServiceContext();
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            List<android.telephony.CellInfo> cells = tm == null ? null : tm.getAllCellInfo();
            if (cells == null) {
                return null;
            }
            for (android.telephony.CellInfo cell : cells) {
                if (cell.isRegistered()) {
                    return convert(cell);
                }
            }
        } catch (Exception e) {
            // no radio access
        }
        return null;
    }

    /** The cell as upload text: "&cl=type|mcc|mnc|lac|cid&t=" (the caller appends the time). */
    public String formatCell(CellInfo cell) {
        return "&cl=" + cell.type + "|" + cell.getCellKey() + "&t=";
    }

    /** "&cl_v=1" when the cell is known and valid, else "&cl_v=0". */
    public String formatCellExtras(CellInfo cell) {
        return "&cl_v=" + (cell != null && cell.isValid() ? 1 : 0);
    }

    private static CellInfo convert(android.telephony.CellInfo cell) {
        if (cell instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) cell).getCellIdentity();
            return new CellInfo(0, id.getMcc(), id.getMnc(), id.getLac(), id.getCid());
        } else if (cell instanceof CellInfoCdma) {
            CellIdentityCdma id = ((CellInfoCdma) cell).getCellIdentity();
            return new CellInfo(1, cdmaMcc(), id.getSystemId(), id.getNetworkId(), id.getBasestationId());
        } else if (cell instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) cell).getCellIdentity();
            return new CellInfo(2, id.getMcc(), id.getMnc(), id.getLac(), id.getCid());
        } else if (cell instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) cell).getCellIdentity();
            return new CellInfo(3, id.getMcc(), id.getMnc(), id.getTac(), id.getCi());
        } else if (cell instanceof CellInfoNr) {
            CellIdentityNr id = (CellIdentityNr) ((CellInfoNr) cell).getCellIdentity();
            return new CellInfo(8, parse(id.getMccString()), parse(id.getMncString()), id.getTac(), id.getNci());
        }
        return null;
    }

    private static int cdmaMcc() {
        Context context = AppContext.getServiceContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? parse(operator.substring(0, 3)) : 0;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
