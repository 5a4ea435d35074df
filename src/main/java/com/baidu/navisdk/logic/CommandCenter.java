package com.baidu.navisdk.logic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests one after another on a worker thread: the command named by the request (CommandDispatcher) does
 * the work and answers the request's handler. A request whose sub system was cancelled before it ran gets no
 * answer; one with no command, or whose command failed without answering, gets its error.
 */
public class CommandCenter {
    private static final CommandCenter INSTANCE = new CommandCenter();

    private final ExecutorService mWorker = Executors.newSingleThreadExecutor();
    private final List<ReqData> mWaiting = new ArrayList<>();

    public static CommandCenter getInstance() {
        return INSTANCE;
    }

    public void sendRequest(final ReqData req) {
        if (req == null) {
            return;
        }
        synchronized (mWaiting) {
            mWaiting.add(req);
        }
        mWorker.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (mWaiting) {
                    if (!mWaiting.remove(req)) {
                        return;
                    }
                }
                runCommand(req);
            }
        });
    }

    /** Drops the waiting requests of that sub system (ReqData.mSubType). */
    public void cancelRequestBySubSystem(int subSystem) {
        synchronized (mWaiting) {
            for (int i = mWaiting.size() - 1; i >= 0; i--) {
                if (mWaiting.get(i).mSubType == subSystem) {
                    mWaiting.remove(i);
                }
            }
        }
    }

    private void runCommand(ReqData req) {
        req.mRetryTimes++;
        CommandBase command = CommandDispatcher.getCommandParser(req.mCmd);
        if (command == null) {
            command = new CommandBase() {
                @Override
                protected CommandResult exec() {
                    mRet.set(NaviErrCode.getSDKError(2));
                    return mRet;
                }
            };
        }
        CommandResult result = command.execute(req);
        if (result == null || !result.isSuccess()) {
            command.handleError();
        }
    }
}
