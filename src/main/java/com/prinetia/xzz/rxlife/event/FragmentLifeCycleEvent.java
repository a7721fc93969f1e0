/*
 * Fragment lifecycle events emitted by RxLifeFragment, declared in the order the callbacks run.
 */
package com.prinetia.xzz.rxlife.event;

public enum FragmentLifeCycleEvent {
    /**
     * Fragment
     */
    ATTACH,
    CREATE,
    CREATE_VIEW,
    ACTIVITY_CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTORY_VIEW,
    DESTORY,
    DETACH
}
