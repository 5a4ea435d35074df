/*
 * Holds the activation functions, cost function, learning rate and momentum factor chosen for
 * training, and checks only that the two numbers are not negative.
 */
package com.baidu.navisdk.framework.vmsr;

/*
     * Configuration class ++++++++++++++++++++++++++++++++++++++
     */
public class Configuration {
    public ActivationFunction mHiddenActivation;
    public CostFunction mCost;
    public float mLearningRate;
    public ActivationFunction mOutputActivation;
    /**
     * Cache stores one minus this value, so a momentum of 1 makes that value zero.
     */
    public float mMomentumFactor;

    public Configuration(ActivationFunction hiddenActivation, ActivationFunction outputActivation, CostFunction costFunc,
            float learningRate, float momentumFactor) throws Exception {
        // Learning rate and momentum cannot be negative.
        if (learningRate < 0.0f || momentumFactor < 0.0f) {
            // Zero passes this check, since only values below zero are rejected.
            throw new Exception("Learning rate and MOMENTUM must be positive.");
        }

        // Set fields
        mHiddenActivation = hiddenActivation;
        mOutputActivation = outputActivation;
        mCost = costFunc;
        mLearningRate = learningRate;
        mMomentumFactor = momentumFactor;
    }
}
