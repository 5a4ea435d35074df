package com.weltedex.aiapps.miniappimpl.stat;

public class StatHolder {

    private static volatile Stat instance;

    private StatHolder() {
    }

    public static synchronized Stat getInstance() {
        if (instance == null) {
            instance = new Stat();
        }
        return instance;
    }
}
