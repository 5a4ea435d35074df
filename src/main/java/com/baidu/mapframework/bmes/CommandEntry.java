package com.baidu.mapframework.bmes;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * One registered push command (CommandRegistry.register): its name, the event class its messages
 * are decoded to, the search that pulls its data (null: none) and whether it is pulled only on
 * request (manualPull) rather than when the manager starts.
 */
public final class CommandEntry {

    final String command;
    final Class<?> eventClass;
    final SearchParams searchParams;
    final boolean manualPull;

    public CommandEntry(String command, Class<?> eventClass, SearchParams searchParams, boolean manualPull) {
        this.command = command;
        this.eventClass = eventClass;
        this.searchParams = searchParams;
        this.manualPull = manualPull;
    }
}
