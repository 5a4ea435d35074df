/*
 * Packs a network result and request failure flags into one int. Bits 0 to 1 hold the result (good
 * 0, bad 1, offline 2, unknown 3) and bits 2 to 3 hold `FAILURE_RATE` and `FAILURE_SLOW`. It also
 * carries the counts and urls that the classifier fills in.
 */
package com.baidu.swan.apps.core.diagnostics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RequestStatus{
    public static final int REQUEST_OK = 0x000000;
    public static final int RESULT_GOOD = 0x000000;
    public static final int RESULT_BAD = 0x000001;
    public static final int RESULT_OFFLINE = 0x000002;
    public static final int NETWORK_UNKNOWN = 0x000003;
    private static final int statusMask = 0x000003;
    public static final int FAILURE_RATE = 0x000004;
    public static final int FAILURE_SLOW = 0x000008;
    private static final int failureMask = 0x00000c;
    public static final int slowMask = 0x00000c;

    public int totalCount = 0;
    public List<String> failedUrls = new ArrayList<>();
    public Map<String, Integer> slowUrls = new TreeMap<>();

    private int mStatus;

    public RequestStatus() {
        mStatus = RESULT_GOOD;
    }

    /**
     * Keeps only the bits selected by `mask`.
     */
    public RequestStatus(int status, int mask) {
        mStatus = status & mask;
    }

    public int getResultCode() {
        return mStatus & statusMask;
    }

    public int getFailureFlags() {
        return mStatus & failureMask;
    }

    /**
     * Keeps the failure bits, drops the old result bits, then ORs in the argument; for example,
     * with `mStatus` 13, passing 2 gives 2|12 = 14.
     */
    public void setFailureFlags(int mask) {
        mStatus = mask | getFailureFlags();
    }

    /**
     * Keeps the result bits, drops the old failure bits, then ORs in the argument.
     */
    public void setResultCode(int mask) {
        mStatus = mask | getResultCode();
    }

    public void setStatus(int mask, int status) {
        mStatus = status & mask;
    }

    public boolean isResultGood() {
        return getResultCode() == RESULT_GOOD;
    }

    public boolean hasNoFailure() {
        return getFailureFlags() == REQUEST_OK;
    }

    public boolean isHealthy() {
        return isResultGood() && hasNoFailure();
    }


    public interface ResultCallback {
        void onStatus(@NonNull final RequestStatus status);
    }

}
