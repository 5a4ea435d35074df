package com.baidu.speech;

import java.util.ArrayList;

/**
 * Answers of the cloud recognizer: a final or a running (partial) result with its texts.
 */
public class Results {
    public static class Result {
        final ArrayList<String> texts = new ArrayList<String>();
    }

    public static class FinalResult extends Result {
    }

    public static class RunningResult extends Result {
    }
}
