package com.baidu.che.codriver.module.thirdpartyskill.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * A one-shot timer: runs the action on the main thread after the delay, unless cancelled first.
 */
public class RxTimer {
    private Disposable mDisposable;

    public interface RxAction {
        void action(long number);
    }

    public void timer(long milliseconds, final RxAction action) {
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        action.action(number);
                    }
                });
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
