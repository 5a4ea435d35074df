/*
 * Singleton facade for day/night decisions that forwards each call to one swappable
 * implementation, starting with BNAutoDayNightHelperDefaultImpl. Every forwarding method reads the
 * implementation under the instance lock, then calls it outside the lock. When no implementation
 * is set, void calls do nothing, isTimerStart gives false and the mode getters give the default
 * day value. setInternalImplement is the only way to change the delegate, and it carries
 * registered observers over to the new one.
 */
package com.baidu.navisdk.comapi.commontool;

import com.baidu.navisdk.comapi.base.BNObserver;

/**
 * 判断当前是白天还是晚上          <br />
 * <pre class="prettyprint">
 *  使用方法：
 *      1 设置内部实现   BNAutoDayNightHelper.getInstance().setInternalImplement(internalImpl);
 *      2 BNAutoDayNightHelper.getInstance().addObserver() 必须与deleteObserver配对出现
 * </pre> <br/>
 */
public class BNAutoDayNightHelper extends BNAutoDayNightHelperBaseImpl {

    /**
     * Current delegate, which may be null; it is written only in setInternalImplement and read
     * through getInternalImplement, both synchronized on this instance.
     */
    private BNAutoDayNightHelperBaseImpl mImpl;

    /**
     * Value given by the three mode getters when no delegate is set.
     */
    private static final boolean DEFAULT_DAY_NIGHT_MODE = true;// 真为默认，day mode

    /**
     * The holder class is initialized on the first call, so the single instance and its default
     * implementation are built lazily and once, with the JVM guarding concurrent first calls.
     */
    public static BNAutoDayNightHelper getInstance() {
        return BNAutoDayNightHelperHolder.mHolder;
    }

    private BNAutoDayNightHelper() {
        mImpl = new BNAutoDayNightHelperDefaultImpl();
    }

    /**
     * Steps run in order under the lock. The same instance returns at once, with no clear and no
     * refresh. The old delegate is cleared, which for the default implementation stops its timer.
     * A null argument leaves no delegate and drops the old observers. Otherwise observers are
     * copied before the swap, and updateDayNightMode then reads the setting, may start or stop the
     * new delegate's timer, and notifies observers of the current mode.
     */
    public void setInternalImplement(BNAutoDayNightHelperBaseImpl impl) {
        synchronized (this) {
            if (this.mImpl == impl) {
                return ;
            }
            if (this.mImpl != null) {
                this.mImpl.clear();
            }
            if (impl == null) {
                this.mImpl = null;
            }else {
                // 把原有的observer继承过来
                impl.inheritObserves(this.mImpl);
                this.mImpl = impl;
                this.mImpl.updateDayNightMode();
            }
        }
    }

    public BNAutoDayNightHelperBaseImpl getInternalImplement() {
        synchronized (this) {
            return mImpl;
        }
    }

    @Override
    public void clear() {
        // The delegate is snapshotted here; if setInternalImplement swaps it right after, this
        // call still goes to the old one.
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.clear();
        }
    }

    @Override
    public void startDayNightTimer() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.startDayNightTimer();
        }
    }

    @Override
    public void stopDayNightTimer() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.stopDayNightTimer();
        }
    }

    @Override
    public boolean isTimerStart() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            return impl.isTimerStart();
        }
        return false;
    }

    @Override
    public void switchDayNightMode() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.switchDayNightMode();
        }
    }

    @Override
    public void updateDayNightMode() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.updateDayNightMode();
        }
    }

    @Override
    public boolean getDayNightMode() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            return impl.getDayNightMode();
        }
        return DEFAULT_DAY_NIGHT_MODE;
    }

    @Override
    public boolean getDayNightModeFinal() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            return impl.getDayNightModeFinal();
        }
        return DEFAULT_DAY_NIGHT_MODE;
    }

    @Override
    protected void notifyDayNightObservers(int eventType, int changedStage, Object obj) {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.notifyDayNightObservers(eventType, changedStage, obj);
        }
    }

    @Override
    protected boolean getDayNightModeImpl() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            return impl.getDayNightModeImpl();
        }
        return DEFAULT_DAY_NIGHT_MODE;
    }

    @Override
    public void setObserver(BNObserver observer) {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.setObserver(observer);
        }
    }

    @Override
    public void addObserver(BNObserver observer) {
        // addObserver and deleteObserver reach only the current delegate's list; a later swap
        // copies that list across.
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.addObserver(observer);
        }
    }

    @Override
    public void deleteObserver(BNObserver observer) {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.deleteObserver(observer);
        }
    }

    @Override
    public void deleteAllObserver() {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.deleteAllObserver();
        }
    }

    @Override
    public void notifyObservers(int from, int what, Object obj) {
        BNAutoDayNightHelperBaseImpl impl = getInternalImplement();
        if (impl != null) {
            impl.notifyObservers(from, what, obj);
        }
    }

    private static final class BNAutoDayNightHelperHolder {
        static final BNAutoDayNightHelper mHolder = new BNAutoDayNightHelper();
    }
}
