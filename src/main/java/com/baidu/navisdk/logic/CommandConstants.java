package com.baidu.navisdk.logic;

import com.baidu.navisdk.logic.commandparser.CmdGeneralHttpRequestFunc;

/** The command keys of ReqData and their handlers. */
public class CommandConstants {
    @CommandDeclare(CmdGeneralHttpRequestFunc.class)
    public static final String K_COMMAND_KEY_GENERAL_HTTP_REQUEST_FUNC = "cmd.general.httprequest.func";
}
