/*
 * Entry point the log center uses to start transactions. Each method builds one transaction from
 * the hub's preference and log source and hands it to TransactionExecutor. The method returns at
 * once while the work runs on a pool thread. Submissions may be dropped silently when the pool is
 * saturated.
 */
package com.baidu.hi.plugin.logcenter.transaction;

import android.content.Context;

import com.baidu.hi.plugin.logcenter.LogCenter;
import com.baidu.hi.plugin.logcenter.LogCenterLogger;

/**
 * 该类描述：事物管理流，向日志中心提供可用的事物调用。
 */
public class TransactionFlow {

    /**
     * May be null; the methods then do nothing.
     */
    private LogCenter hub;

    public TransactionFlow(LogCenter hub){
        this.hub = hub;

        LogCenterLogger.info("TransactionFlow initializing.");
    }

    /**
     * 清除过期日志文件
     */
    public void clearOverdueLogs(){
        if(hub != null){
            LogCenterLogger.info("TransactionFlow start to clear overdue logs.");

            // Clearing needs no Context, so only the hub is checked.
            ClearOverdueTransaction clearOverdueTransaction = new ClearOverdueTransaction(hub.getPreference(), hub.getLogcat());
            TransactionExecutor.execute(clearOverdueTransaction);
        }
    }

    /**
     * 定点上传日志文件
     */
    public void uploadSpecificLogs(Context context){
        if(hub != null){
            LogCenterLogger.info("TransactionFlow start to upload specific logs.");

            // context is passed unchecked, and a null context makes the transaction return at the
            // start of run().
            SpecificUploadTransaction specificLogUploadTransaction = new SpecificUploadTransaction(context, hub.getPreference(), hub.getLogcat());
            TransactionExecutor.execute(specificLogUploadTransaction);
        }
    }

    /**
     * 周期上传日志文件
     */
    public void uploadPeriodicLogs(Context context){
        if(hub != null){
            LogCenterLogger.info("TransactionFlow start to upload periodic logs.");

            // As with the specific upload, a null context only stops the transaction at the start
            // of run().
            PeriodicUploadTransaction periodicUploadTransaction = new PeriodicUploadTransaction(context, hub.getPreference(), hub.getLogcat());
            TransactionExecutor.execute(periodicUploadTransaction);
        }
    }

    /**
     * 重要日志周期上传
     */
    public void uploadRescheduledLogs(Context context){
        if(context != null && hub != null){
            LogCenterLogger.info("TransactionFlow start to upload rescheduled logs.");

            // Both context and hub are checked before hub is used here.
            RescheduledUploadTransaction transaction = new RescheduledUploadTransaction(context, hub.getPreference(), hub.getLogcat());
            TransactionExecutor.execute(transaction);
        }
    }
}
