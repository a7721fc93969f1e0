package com.prinetia.xzz.rxbus.mode;

/**
 * Chooses where a subscriber method runs. Reordering the constants changes their ordinal() values.
 */
public enum ThreadMode {
    /**
     * post()的thread
     */
    CURRENT_THREAD,
    /**
     * main thread
     */
    MAIN,
    /**
     * 子线程
     */
    NEW_THREAD,
    /**
     * io线程
     */
    IO;
}
