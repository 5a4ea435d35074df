// Stand-in for the speech SDK's constants (the maker's speech engine, not served): the chunk size of event data, the
// same size the app's AsrEngine passes as max_data_len (DcsControl sets a larger one when asked).
package com.baidu.speech.asr;

public class SpeechConstant {
    public static int DCS_EVENT_DATA_LEN = 20 * 1024 - 1024;
}
