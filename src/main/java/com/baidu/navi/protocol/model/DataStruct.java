package com.baidu.navi.protocol.model;

import android.os.Bundle;

/** A protocol command's data: the result the command's handler gave, which a packer turns into the reply. */
public class DataStruct {
    public CommandResult commandResult;

    /** A handled command's outcome: its error code (0 = done) and the values it returns. */
    public static class CommandResult {
        public int errCode;
        public Bundle params = new Bundle();
    }
}
