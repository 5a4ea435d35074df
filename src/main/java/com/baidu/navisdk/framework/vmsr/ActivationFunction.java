/*
 * Evaluates one of four scalar activation functions picked by an int code, and gives each
 * function's derivative written in terms of the activation's output rather than its input. An
 * instance only holds the code, so one instance can be shared.
 */
package com.baidu.navisdk.framework.vmsr;

public class ActivationFunction {
    public final static int IDENTITY = 0;
    public final static int RECTIFIED_LINEAR = 1;
    public final static int SIGMOID = 2;
    public final static int HYPERBOLIC_TANGENT = 3;

    int mActivationType;

    private ActivationFunction(int type) {
        mActivationType = type;
    }

    public static ActivationFunction from(int type) {
        return new ActivationFunction(type);
    }

    public float activation(Float x) {
        switch (mActivationType) {
            case IDENTITY:
                return x;
            case RECTIFIED_LINEAR:
                return Math.max(0.0f, x);
            case SIGMOID:
                return (float)(1.0 / (1.0 + Math.exp(-x)));
            case HYPERBOLIC_TANGENT:
                return (float)Math.tanh(x);
        }
        return 0.0f;
    }

    /**
     * The argument is the output of activation, not its input: for sigmoid an output of 0.5 gives
     * 0.5*(1-0.5)=0.25, and for tanh an output of 0.6 gives 1-0.36=0.64. A code outside 0..3
     * yields 0 here and in activation.
     */
    public float derivative(float value) {
        switch (mActivationType) {
            case IDENTITY:
                return 1.0f;
            case RECTIFIED_LINEAR:
                return value == 0.0f? 0.0f: 1.0f;
            case SIGMOID:
                return value * (1 - value);
            case HYPERBOLIC_TANGENT:
                return 1 - value * value;
        }
        return 0.0f;
    }
}
