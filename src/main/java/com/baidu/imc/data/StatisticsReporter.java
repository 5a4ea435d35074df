package com.baidu.imc.data;

/** A voice message of the IM client; no caller reads a member of it. */
public interface StatisticsReporter {
}
