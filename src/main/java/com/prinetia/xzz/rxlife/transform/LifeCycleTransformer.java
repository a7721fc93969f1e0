/*
 * Cuts off an Observable or Flowable once a lifecycle subject emits the event it is bound to. Both
 * apply methods wrap upstream in takeUntil with the same filtered subject stream. Upstream is
 * disposed and downstream completes on the first matching event.
 */
package com.prinetia.xzz.rxlife.transform;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

public final class LifeCycleTransformer<K, T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    private K mBindEvent;

    /**
     * Its elements are treated as K by the filter below. Because it replays its latest value, a
     * match that is already current at subscription ends the stream immediately.
     */
    private BehaviorSubject mSubject;

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(getOtherObservable());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // LATEST keeps only the newest lifecycle event if the Flowable side is slow to request,
        // which is enough because only one match is needed.
        return upstream.takeUntil(getOtherObservable().toFlowable(BackpressureStrategy.LATEST));
    }

    private Observable getOtherObservable() {
        return mSubject.filter(new Predicate<K>() {
            @Override
            public boolean test(K event) throws Exception {
                return event.equals(mBindEvent);
            }
        });
    }
}
