package com.baidu.atomlibrary.processor;

/** Runs a page command on its receiver by command code; names and codes map both ways. */
public interface CommandProcessor {
    String getNameByCode(int code);

    Integer getCodeByName(String name);

    Object dispatchCommand(Object receiver, Object commandKey, Object... args) throws Exception;
}
