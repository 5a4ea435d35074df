package com.baidu.navisdk.framework.vmsr;

public class CostFunction {
    final int mType;

    private CostFunction(int costType) {
        mType = costType;
    }

    /**
     * Any integer is accepted. For unknown types, both cost and derivative return 0.
     */
    public static CostFunction from(int costType) {
        return new CostFunction(costType);
    }

    // Compute cost using selected cost function
    public float cost(float[] outputs, float[] targetOutputs) {
        switch (mType) {
        case Type.MEAN_SQUARED:
            // Half squared error summed over all outputs
            int n = Math.min(outputs.length, targetOutputs.length);
            float sum = 0.0f;
            for (int idx = 0; idx < n; idx++) {
                float diff = outputs[idx] - targetOutputs[idx];
                sum += diff * diff / 2.0f;
            }
            return sum;
        case Type.CROSS_ENTROPY:
            // Cross Entropy (not implemented)
            return 0.0f;
        default:
            return 0.0f;
        }
    }

    // Compute derivative using selected cost function
    public float derivative(Float output, Float targetOuput) {
        switch (mType) {
        case Type.MEAN_SQUARED:
            // Derivative of Mean squared error
            return output - targetOuput;
        case Type.CROSS_ENTROPY:
            // Derivative of cross entropy
            return (output - targetOuput) / ((1.0f - output) * output);
        default:
            return 0.0f;
        }
    }

    // Enumerate different cost functions.
    public interface Type {
        // Sum of squares of differences.
        public static final int MEAN_SQUARED = 0;

        // Minimize log likelihood.
        public static final int CROSS_ENTROPY = 1;
    }

}
