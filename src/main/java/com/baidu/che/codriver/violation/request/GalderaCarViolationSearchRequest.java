package com.baidu.che.codriver.violation.request;

import com.baidu.che.codriver.violation.model.CarViolationSearchModel;
import com.baidu.che.codriver.violation.model.GalderaCarViolationSearchModel;
import com.baidu.galdera.core.GaldeRaContext;

/**
 * The violation query in the form the Galdera screens call: the answer, or an error with its type
 * (0: the server was not reached; 1: the server's answer, shown as its text).
 */
public class GalderaCarViolationSearchRequest extends CarViolationSearchRequest {

    public interface Callback {
        void onSuccessViolation(GalderaCarViolationSearchModel result);

        void onErrorViolation(int errorType, String message);
    }

    private final Relay mRelay;

    public GalderaCarViolationSearchRequest(Callback callback, boolean history) {
        this(new Relay(callback), history);
    }

    private GalderaCarViolationSearchRequest(Relay relay, boolean history) {
        super(GaldeRaContext.getInstance(), relay, history);
        mRelay = relay;
    }

    /** The answer of this request is no longer wanted. */
    public void cancelCallBack() {
        mRelay.target = null;
    }

    @Override
    public void onError(String url, String errMsg) {
        if (mRelay.target != null) {
            mRelay.target.onErrorViolation(0, errMsg);
        }
    }

    private static class Relay implements CarViolationSearchRequest.Callback {
        Callback target;

        Relay(Callback target) {
            this.target = target;
        }

        @Override
        public void onSuccess(CarViolationSearchModel model) {
            if (target == null) {
                return;
            }
            GalderaCarViolationSearchModel result = new GalderaCarViolationSearchModel();
            result.hasCar = model.hasCar;
            result.plate = model.plate;
            result.totalCount = model.totalCount;
            result.totalPenalties = model.totalPenalties;
            result.totalScore = model.totalScore;
            result.cumulateDays = model.cumulateDays;
            result.endorsements = model.endorsements;
            target.onSuccessViolation(result);
        }

        @Override
        public void onError(String errMsg) {
            if (target != null) {
                target.onErrorViolation(1, errMsg);
            }
        }

        @Override
        public void onSuccess(String model) {
        }
    }
}
