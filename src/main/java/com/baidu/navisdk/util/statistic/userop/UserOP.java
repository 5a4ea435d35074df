package com.baidu.navisdk.util.statistic.userop;

/** One user operation: its code and up to three values. */
public class UserOP {
    public String op;
    public String a;
    public String b;
    public String c;
    public long time = System.currentTimeMillis();

    public UserOP() {
    }

    public UserOP(String op, String a, String b, String c) {
        this.op = op;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public String toString() {
        return op + "," + a + "," + b + "," + c + "," + time;
    }
}
