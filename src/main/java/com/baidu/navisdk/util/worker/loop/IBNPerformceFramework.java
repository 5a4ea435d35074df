package com.baidu.navisdk.util.worker.loop;

/** The host's performance framework, handed to navigation init (BNInitParams). */
public interface IBNPerformceFramework {
}
