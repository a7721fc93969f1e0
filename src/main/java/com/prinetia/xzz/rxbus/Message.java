/*
 * Pairs an int code with a payload object of any type, both exposed read-only through getters.
 */
package com.prinetia.xzz.rxbus;

public final class Message {
    private int code;
    private Object object;

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
