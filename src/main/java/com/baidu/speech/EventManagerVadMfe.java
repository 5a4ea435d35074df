/*
 * Binds EventManagerVad to MfeVad, a detector whose initialisation, reset and free all return 0
 * and whose detection returns the same status for any input. That status sets spSt to 0 and spEd
 * to -1, so the parent treats every chunk as speech in progress: the first chunk after start posts
 * begin, each chunk is posted as data, and no end or silence counting happens. The BaiduSpeechMFE
 * library is loaded once, when the class is initialised.
 */
package com.baidu.speech;

import android.content.Context;

import org.json.JSONObject;

public class EventManagerVadMfe extends EventManagerVad {
    static {
        // Runs at class initialisation, before any constructor; an absent library fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("BaiduSpeechMFE");
    }

    EventManagerVadMfe(Context context) {
        this(context, "vad", "vad");
    }

    EventManagerVadMfe(Context context, String prefmatch) {
        this(context, prefmatch, prefmatch);
    }

    EventManagerVadMfe(Context context, String prefInput, String prefOutput) {
        super(context, prefInput, prefOutput, new MfeVad(context));
    }

    static class MfeVad implements VadInterface {
        @Override
        public String name() {
            return "dnn vad";
        }

        private final int sample = 16000;
        private int audioMills = 0;
        private int beginMills = 0;
        private int endMills = 0;
        int oldStatus = 0;

        public MfeVad(Context context) {
        }

        @Override
        public int AudioSegInitial(Context context, JSONObject params) throws Exception {
            // key/value pairs of the MFE input parameters
            int[] mfeInputParms = new int[]{1, 250,
                    2, 1875,
                    3, 10,
                    4, 5,
                    8, 0,
                    10, 1,
                    13, 16000,
                    14, 4,
                    16, 5,
                    21, 1
            };
            // the pairs are read but not applied
            for (int i = 0; i < mfeInputParms.length; i += 2) {
                int key = mfeInputParms[i];
                int value = mfeInputParms[i + 1];
            }
            return 0;
        }

        @Override
        public String AudioSegDetect(short[] shorts, int audioLen, boolean last) throws Exception {
            // Only two placeholders are filled, so the third argument is ignored and the result is
            // spSt=0&spEd=-1&pauseSpEd= whatever the input.
            String ret = String.format("spSt=%s&spEd=%s&pauseSpEd=", 0, -1, -1);
            return ret;
        }

        @Override
        public String AudioSegDetectWithPause(short[] shorts, int audioLen, boolean pause) throws Exception {
            // pause is passed on as last, which AudioSegDetect does not read.
            return AudioSegDetect(shorts, audioLen, pause);
        }

        @Override
        public int AudioSegReset() {
            return 0;
        }

        @Override
        public int AudioSegFree() {
            return 0;
        }
    }
}
