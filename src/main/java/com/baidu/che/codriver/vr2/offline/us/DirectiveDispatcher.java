/*
 * Holds one shared batch of directives that a producer replaces and consumers read, with an
 * optional timed wait so a reader can pause until the batch arrives. addDirectiveList clears the
 * list, fills it and then wakes any thread parked in getBlockDirectiveList through the same lock.
 * removeBeforeSpeakDirective lets a caller take the directives in order, up to and including the
 * first Speak. The wait ends on a notify or after 15 seconds, whichever comes first. A notify sent
 * before the wait starts does not shorten it.
 */
package com.baidu.che.codriver.vr2.offline.us;

import com.baidu.che.codriver.utils.CLog;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DirectiveDispatcher {

    private static final String TAG = "DirectiveDispatcher";
    /**
     * Defaults to blocking, so getBlockDirectiveList waits unless setBlockFlag(false) was called
     * first.
     */
    private boolean mIsBlockDirective = true;
    /**
     * Copy-on-write lets one thread iterate a snapshot while another clears, adds or removes,
     * without ConcurrentModificationException.
     */
    private List<Directive> mDirectiveList = new CopyOnWriteArrayList<>();

    /**
     * Used only as the monitor for the wait/notifyAll handshake between getBlockDirectiveList and
     * unblockDirective.
     */
    private final Object mLock = new Object();

    protected DirectiveDispatcher() {
    }

    /**
     * 设置阻塞模式
     * @param isBlock
     */
    public void setBlockFlag(boolean isBlock) {
        this.mIsBlockDirective = isBlock;
    }

    /**
     * 设置Directive
     * @param directives
     */
    public void addDirectiveList(List<Directive> directives) {
        CLog.d(TAG, "");
        // Clearing first means the list holds only the new batch, not leftovers from an earlier
        // turn.
        clearAllDirective();
        mDirectiveList.addAll(directives);
        // Waking comes after addAll, so a released reader finds the full batch rather than an
        // empty list.
        unblockDirective();
    }

    /**
     * 功能描述：
     * 阻塞获取Directive，不超过15秒
     *
     * @return List<Directive>
     */
    public List<Directive> getBlockDirectiveList() {
        CLog.d(TAG, "");
        if (mIsBlockDirective) {
            synchronized (mLock) {
                try {
                    CLog.d(TAG, "getBlockDirectives wait");
                    // 15 * 1000 = 15000 ms. An interrupt is caught below and logged, and the list
                    // is returned in whatever state it is in.
                    mLock.wait(15 * 1000);
                    CLog.d(TAG, "getBlockDirectives wait over");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns the shared list object itself, so later adds or clears by other threads are
        // visible through this reference.
        return mDirectiveList;
    }

    /**
     * 功能描述：
     * 获取Directive
     *
     * @return List<Directive>
     */
    public List<Directive> getUnBlockDirectiveList() {
        CLog.d(TAG, "");
        return mDirectiveList;
    }

    /**
     * 功能描述：
     * 移除第一条Speak指令及其之前的所有指令
     *
     * @return List<Directive> 被移除的指令，没有Speak指令时返回null
     */
    public List<Directive> removeBeforeSpeakDirective() {
        CLog.d(TAG, "");
        List<Directive> directiveList = new ArrayList<>();
        // The loop walks a snapshot and collects every directive up to and including the first
        // voice_output Speak. For example, [A, B, Speak, C] returns [A, B, Speak] and leaves [C]
        // in the list. With no Speak, nothing is removed and null is returned.
        for (Directive directive : mDirectiveList) {
            directiveList.add(directive);
            if ("ai.dueros.device_interface.voice_output".equals(directive.header.getNamespace())
                    && "Speak".equals(directive.getName())) {
                mDirectiveList.removeAll(directiveList);
                return directiveList;
            }
        }
        return null;
    }

    /**
     * 功能描述：
     * 清空所有Directive
     */
    public void clearAllDirective() {
        CLog.d(TAG, "");
        mDirectiveList.clear();
    }

    /**
     * 功能描述：
     * 唤醒在getBlockDirectiveList中等待的线程
     */
    public void unblockDirective() {
        CLog.d(TAG, "");
        synchronized (mLock) {
            // notifyAll releases every thread currently waiting in getBlockDirectiveList, not just
            // one.
            mLock.notifyAll();
        }
    }
}
