package com.baidu.navisdk.module.routeresult.framework.usecase;

/** Runs use cases for the pages: hands a use case its request values and callback, then runs it. */
public class UseCaseHandler {
    private static final UseCaseHandler INSTANCE = new UseCaseHandler();

    public static UseCaseHandler getInstance() {
        return INSTANCE;
    }

    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(callback);
        useCase.run();
    }
}
