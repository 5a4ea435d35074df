/*
 * Holds training and validation inputs paired with their label arrays. The constructor checks only
 * that the row counts match. The arrays are stored by reference, so later changes made by the
 * caller show through.
 */
package com.baidu.navisdk.framework.vmsr;

public class DataSet {
    public float[][] mTrainInputs;
    public float[][] mTrainLabels;
    public float[][] mValidationInputs;
    public float[][] mValidationLabels;

    public DataSet(float[][] trainInputs, float[][] trainLabels, float[][] validationInputs, float[][] validationLabels, Structure structure) throws Exception {
        // Rows must pair one to one: for example, 30 training inputs with 29 labels throws. The
        // width of each row is not checked.
        if (trainInputs.length != trainLabels.length || validationInputs.length != validationLabels.length) {
            throw new Exception("The number of input sets provided for training/validation must equal the number of answer sets provided.");
        }
        this.mTrainInputs = trainInputs;
        this.mTrainLabels = trainLabels;
        this.mValidationInputs = validationInputs;
        this.mValidationLabels = validationLabels;
    }
}
