/*
 * Activity lifecycle events emitted by RxLifeActivity; RESTART is declared last, out of callback
 * order.
 */
package com.prinetia.xzz.rxlife.event;

public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTORY,

    RESTART
}
