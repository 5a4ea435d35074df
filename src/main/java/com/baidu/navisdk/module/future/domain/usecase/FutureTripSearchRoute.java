/*
 * Runs a future-trip route search as a use case. executeUseCase passes the six fields of
 * RequestValues to FTCalcRouteRepository.searchRoute and turns the repository callback into
 * use-case callback events. A loaded Cars result is wrapped in ResponseValue and sent through
 * onNext, then onComplete. A missing result is reported as onError with no cause. The repository
 * is fixed at construction, and getUseCaseCallback must already be set when the repository
 * answers.
 */
package com.baidu.navisdk.module.future.domain.usecase;

import android.support.annotation.NonNull;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.future.data.repository.FTCalcRouteRepository;
import com.baidu.navisdk.module.routeresult.framework.usecase.UseCase;

import java.util.ArrayList;

public class FutureTripSearchRoute extends UseCase<FutureTripSearchRoute.RequestValues, FutureTripSearchRoute.ResponseValue> {

    private final FTCalcRouteRepository mCalcRouteRepository;

    public FutureTripSearchRoute(@NonNull FTCalcRouteRepository calcRouteRepository) {
        mCalcRouteRepository = calcRouteRepository;
    }

    @Override
    protected void executeUseCase(FutureTripSearchRoute.RequestValues requestValues) {
        // Arguments go in the repository's order: current time, start time, end time, start node,
        // end node, then the via-node list, which is passed on as given, null included.
        mCalcRouteRepository.searchRoute(requestValues.getCurTime(), requestValues.getStartTime(), requestValues.getEndTime(), requestValues.getStartNode(), requestValues.getEndNode(), requestValues.getViaNodeList(), new FTCalcRouteRepository.CalcRouteResponse() {
            @Override
            public void onDataLoaded(Cars result) {

                // The result is wrapped without a null check, so a null Cars reaches onNext as a
                // ResponseValue that holds null.
                FutureTripSearchRoute.ResponseValue responseValue = new FutureTripSearchRoute.ResponseValue(result);
                getUseCaseCallback().onNext(responseValue);
                // The callback is called with the loaded route result, no more events will be emitted
                getUseCaseCallback().onComplete();

            }

            // The error carries null, so subscribers learn only that no data came back, not why.
            @Override
            public void onDataNotAvailable() {
                // Notify the UI
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private RoutePlanTime curTime;
        private RoutePlanTime startTime;
        private RoutePlanTime endTime;
        private RoutePlanNode startNode;
        private RoutePlanNode endNode;
        //途经点
        private ArrayList<RoutePlanNode> viaNodeList;

        /**
         * Values are stored as given, with no checks. The via-node list is kept by reference, so
         * later changes by the caller show through getViaNodeList.
         */
        public RequestValues(RoutePlanTime curTime, RoutePlanTime startTime, RoutePlanTime endTime, RoutePlanNode startNode, RoutePlanNode endNode, ArrayList<RoutePlanNode> viaNodeList) {
            this.curTime = curTime;
            this.startTime = startTime;
            this.endTime = endTime;
            this.startNode = startNode;
            this.endNode = endNode;
            this.viaNodeList = viaNodeList;
        }

        public RoutePlanTime getCurTime() {
            return curTime;
        }

        public RoutePlanTime getStartTime() {
            return startTime;
        }

        public RoutePlanTime getEndTime() {
            return endTime;
        }

        public RoutePlanNode getStartNode() {
            return startNode;
        }

        public RoutePlanNode getEndNode() {
            return endNode;
        }

        public ArrayList<RoutePlanNode> getViaNodeList() {
            return viaNodeList;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final Cars cars;

        public ResponseValue(Cars cars) {
            this.cars = cars;
        }

        public Cars getCars() {
            return cars;
        }
    }
}
