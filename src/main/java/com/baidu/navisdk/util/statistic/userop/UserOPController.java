package com.baidu.navisdk.util.statistic.userop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Collects user operations (codes of UserOPParams) until they are taken for upload. */
public class UserOPController {
    private static final int MAX_OPS = 500;
    private static final UserOPController sInstance = new UserOPController();

    private final List<UserOP> mOps = new ArrayList<>();
    private final Map<String, UserOP> mCache = new HashMap<>();
    private final StringBuilder mContinuous = new StringBuilder();

    public static UserOPController getInstance() {
        return sInstance;
    }

    public synchronized void add(String op) {
        add(op, null, null, null);
    }

    public synchronized void add(String op, String a, String b, String c) {
        if (op == null) {
            return;
        }
        if (mOps.size() >= MAX_OPS) {
            mOps.remove(0);
        }
        mOps.add(new UserOP(op, a, b, c));
    }

    public synchronized void add(String op, String a, String b, String c, String d) {
        add(op, a, b, c == null ? d : (d == null ? c : c + "|" + d));
    }

    /** Keeps an operation aside until useAndRemoveCacheOP takes it. */
    public synchronized void cacheOP(UserOP op) {
        if (op != null && op.op != null) {
            mCache.put(op.op, op);
        }
    }

    /** Records the cached operation with this code; false when none was cached. */
    public synchronized boolean useAndRemoveCacheOP(String op) {
        UserOP cached = mCache.remove(op);
        if (cached == null) {
            return false;
        }
        add(cached.op, cached.a, cached.b, cached.c);
        return true;
    }

    public synchronized void appendContinuousOP(String op) {
        if (mContinuous.length() > 0) {
            mContinuous.append(';');
        }
        mContinuous.append(op);
    }

    public synchronized String getContinuousOP() {
        return mContinuous.toString();
    }

    public synchronized List<UserOP> takeAll() {
        List<UserOP> out = new ArrayList<>(mOps);
        mOps.clear();
        return out;
    }
}
