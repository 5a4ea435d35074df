/*
 * Pairs one route step from the parsed Cars data with two positions: its index in the full step
 * list, and its index once the filter in the field comment is applied. toString prints only the
 * step's instructions instead of dumping the whole step.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

import com.baidu.entity.pb.Cars;

public class DetailPageStepsWrapper {
    /**
     * Index of the step in the unfiltered list, kept so a filtered entry can be traced back to its
     * original step.
     */
    private int mRealIndex;
    // 名字唯一且排除起始点的索引
    private int mIndexAfterFilterNoName;
    private Cars.Content.Steps mSteps;

    /**
     * Leaves both indices at 0 and the step at null until the setters fill them.
     */
    public DetailPageStepsWrapper () {
    }

    public DetailPageStepsWrapper(final int realIndex, final int indexAfterFilterNoName, final Cars.Content.Steps steps) {
        mRealIndex = realIndex;
        mIndexAfterFilterNoName = indexAfterFilterNoName;
        mSteps = steps;
    }

    public int getRealIndex() {
        return mRealIndex;
    }

    public void setRealIndex(final int realIndex) {
        mRealIndex = realIndex;
    }

    public int getIndexAfterFilterNoName() {
        return mIndexAfterFilterNoName;
    }

    public void setIndexAfterFilterNoName(final int indexAfterFilterNoName) {
        mIndexAfterFilterNoName = indexAfterFilterNoName;
    }

    public Cars.Content.Steps getSteps() {
        return mSteps;
    }

    public void setSteps(final Cars.Content.Steps steps) {
        mSteps = steps;
    }

    @Override
    public String toString() {
        return "DetailPageStepsWrapper{" +
                "mRealIndex=" + mRealIndex +
                ", mIndexAfterFilterNoName=" + mIndexAfterFilterNoName +
                ", mSteps=" + getName(mSteps) +
                '}';
    }

    /**
     * Returns "" for a null step, so toString also works on a wrapper built with the no-argument
     * constructor.
     */
    private String getName(final Cars.Content.Steps steps) {
        return steps != null ? steps.getInstructions() : "";
    }
}
