package com.baidu.atomlibrary.boost.util.callback;

import com.baidu.atomlibrary.boost.page.CommandVm;

import java.util.HashMap;
import java.util.Map;

/**
 * The script callback a command carried (its id), answered through the VM's dispatchCall:
 * "fail" with the message when an argument is a Throwable, else "success" with nothing, the one
 * value, or the map of alternating key/value arguments.
 */
public class Callback2 {
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";

    private final int callbackId;
    private final CommandVm vm;

    public Callback2(int callbackId, CommandVm vm) {
        this.callbackId = callbackId;
        this.vm = vm;
    }

    public int getCallbackId() {
        return callbackId;
    }

    public void call(Object... args) {
        if (args == null || args.length == 0) {
            vm.dispatchCall(callbackId, SUCCESS, null);
            return;
        }
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                Object message = args[0] instanceof Throwable ? ((Throwable) arg).getMessage() : args[0];
                vm.dispatchCall(callbackId, FAIL, message);
                return;
            }
        }
        if (args.length == 1) {
            vm.dispatchCall(callbackId, SUCCESS, args[0]);
            return;
        }
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            values.put(String.valueOf(args[i]), args[i + 1]);
        }
        vm.dispatchCall(callbackId, SUCCESS, values);
    }
}
