/*
 * Describes a three-layer network's node counts and derives its weight counts, adding one bias
 * node to each of the input and hidden layers.
 */
package com.baidu.navisdk.framework.vmsr;

public class Structure {
    public int inputs;
    public int hidden;
    public int outputs;
    int numInputNodes;
    int numHiddenNodes;
    int numHiddenWeights;
    int numOutputWeights;

    public Structure(int inputs, int hidden, int outputs) throws Exception {
        if (inputs < 0 || hidden < 0 || outputs < 0) {
            throw new Exception("Number of input, hidden and output nodes must be positive and nonzero.");
        }
        this.inputs = inputs;
        this.hidden = hidden;
        this.outputs = outputs;
        this.numInputNodes = inputs + 1;
        this.numHiddenNodes = hidden + 1;
        // For example, inputs 300, hidden 200 and outputs 4 give 301 input nodes, 201 hidden
        // nodes, 60200 hidden weights and 804 output weights.
        this.numHiddenWeights = hidden * this.numInputNodes;
        this.numOutputWeights = outputs * this.numHiddenNodes;
    }
}
