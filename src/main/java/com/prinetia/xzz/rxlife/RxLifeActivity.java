/*
 * Publishes each activity lifecycle callback as an ActivityLifeCycleEvent on a shared
 * BehaviorSubject that subclasses can subscribe to. Because it is a BehaviorSubject, a late
 * subscriber first receives the most recent event. Setup callbacks emit after super runs, while
 * PAUSE, STOP and DESTORY emit before super, so subscribers react before the superclass performs
 * its teardown.
 */
package com.prinetia.xzz.rxlife;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prinetia.xzz.rxlife.event.ActivityLifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class RxLifeActivity extends AppCompatActivity {

    /**
     * Protected so subclasses can subscribe; nothing in this class completes it, so subscribers
     * that need to stop must filter for a specific event, for example with takeUntil.
     */
    protected final BehaviorSubject<ActivityLifeCycleEvent> mSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        mSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // RESTART is emitted only when a stopped activity comes back, and it arrives before the
        // following START.
        mSubject.onNext(ActivityLifeCycleEvent.RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();

        mSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    protected void onPause() {

        mSubject.onNext(ActivityLifeCycleEvent.PAUSE);

        super.onPause();
    }

    @Override
    protected void onStop() {

        mSubject.onNext(ActivityLifeCycleEvent.STOP);

        super.onStop();
    }

    @Override
    protected void onDestroy() {

        mSubject.onNext(ActivityLifeCycleEvent.DESTORY);

        super.onDestroy();
    }
}
