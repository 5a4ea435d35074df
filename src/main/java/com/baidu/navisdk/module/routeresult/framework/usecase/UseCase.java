package com.baidu.navisdk.module.routeresult.framework.usecase;

/**
 * One piece of the pages' business logic: it takes request values, does its work in executeUseCase and
 * answers through the callback it was given (onNext with each result, then onComplete; or onError).
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    private Q mRequestValues;
    private UseCaseCallback<P> mUseCaseCallback;

    public Q getRequestValues() {
        return mRequestValues;
    }

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    void run() {
        executeUseCase(mRequestValues);
    }

    protected abstract void executeUseCase(Q requestValues);

    /** What a use case is asked with. */
    public interface RequestValues {
    }

    /** What a use case answers. */
    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onNext(R response);

        void onComplete();

        void onError(Throwable e);
    }
}
