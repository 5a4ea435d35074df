/*
 * Allocates zero-filled working arrays and flat weight arrays for a one-hidden-layer network sized
 * from a Structure, plus tables mapping each flat weight position to the two nodes it joins. Each
 * previous-weight field starts out naming the same array as its current-weight field. The only
 * learning parameter kept from Configuration is one minus its momentum factor.
 */
package com.baidu.navisdk.framework.vmsr;

public class Cache {
    /**
     * For example, a momentum factor of 0.9 gives 0.1.
     */
    float mfLR;         // (1 - Momentum)
    int[] inputIndices;
    float[] hiddenWeights;
    float[] hiddenOutputCache;
    float[] hiddenErrorGradientsCache;
    int[] hiddenOutputIndices;
    int[] hiddenErrorIndices;
    float[] previousHiddenWeights;
    float outputCache[];
    float[] previousOutputWeights;
    float[] outputWeights;
    float[] outputErrorGradientsCache;
    int[] outputErrorIndices;
    float[] outputErrorGradientSumsCache;
    float[] newOutputWeights;
    float[] newHiddenWeights;
    float[] inputCache;

    /*
     * Create cache (to store intermediate values for future use)
     */
    public Cache(Structure structure, Configuration conf) {
        // Some custom code to handle a common learning parameter.
        mfLR = 1.0f - conf.mMomentumFactor;

        // Create some caches
        inputCache = ArrayUtils.repeatElement(0.0f, structure.numInputNodes);
        hiddenOutputCache = ArrayUtils.repeatElement(0.0f, structure.numHiddenNodes);
        outputCache = ArrayUtils.repeatElement(0.0f, structure.outputs);
        outputErrorGradientsCache = ArrayUtils.repeatElement(0.0f, structure.outputs);
        outputErrorGradientSumsCache = ArrayUtils.repeatElement(0.0f, structure.numHiddenNodes);
        hiddenErrorGradientsCache = ArrayUtils.repeatElement(0.0f, structure.numHiddenNodes);
        newOutputWeights = ArrayUtils.repeatElement(0.0f, structure.numOutputWeights);
        newHiddenWeights = ArrayUtils.repeatElement(0.0f, structure.numHiddenWeights);
        // Cache some indices (for fast back propagation)

        // Create indices to quickly lookup each weight given its connections.
        outputErrorIndices = new int[structure.numOutputWeights];
        hiddenOutputIndices = new int[structure.numOutputWeights];
        for (int i = 0; i < structure.numOutputWeights; i++) {
            // Output weights are grouped by output node, numHiddenNodes per node, so with 3 hidden
            // nodes index 7 maps to output 2 and hidden node 1.
            outputErrorIndices[i] = (i / structure.numHiddenNodes);
            hiddenOutputIndices[i] = (i % structure.numHiddenNodes);
        }

        hiddenErrorIndices = new int[structure.numHiddenWeights];
        inputIndices = new int[structure.numHiddenWeights];
        for (int i = 0; i < structure.numHiddenWeights; i++) {
            // Hidden weights are grouped the same way, numInputNodes per hidden node; with 4
            // inputs, index 9 maps to hidden node 2 and input 1.
            hiddenErrorIndices[i] = (i / structure.numInputNodes);
            inputIndices[i] = (i % structure.numInputNodes);
        }

        // Initialise weights to zero
        hiddenWeights = ArrayUtils.repeatElement(0.0f, structure.numHiddenWeights);
        // This copies the reference, not the contents, so both fields name one array.
        previousHiddenWeights = hiddenWeights;
        outputWeights = ArrayUtils.repeatElement(0.0f, structure.outputs * structure.numHiddenNodes);
        previousOutputWeights = outputWeights;
    }
}
