/*
 * Mirrors each fragment lifecycle callback, from onAttach to onDetach, as a FragmentLifeCycleEvent
 * on a BehaviorSubject that subclasses can subscribe to. A late subscriber receives the latest
 * event first. Creation-side callbacks emit after calling super, except CREATE_VIEW. PAUSE, STOP,
 * DESTORY_VIEW, DESTORY and DETACH emit before super, so observers see teardown before the base
 * Fragment performs it.
 */
package com.prinetia.xzz.rxlife;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prinetia.xzz.rxlife.event.FragmentLifeCycleEvent;

import io.reactivex.subjects.BehaviorSubject;

public class RxLifeFragment extends Fragment {

    /**
     * Shared by every override below; nothing here completes it, so it stays open after DETACH.
     */
    protected final BehaviorSubject<FragmentLifeCycleEvent> mSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mSubject.onNext(FragmentLifeCycleEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSubject.onNext(FragmentLifeCycleEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Emitted before super, so subscribers learn of view creation first; the view returned is
        // whatever the base Fragment produces, unchanged.
        mSubject.onNext(FragmentLifeCycleEvent.CREATE_VIEW);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mSubject.onNext(FragmentLifeCycleEvent.ACTIVITY_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();

        mSubject.onNext(FragmentLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSubject.onNext(FragmentLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {

        mSubject.onNext(FragmentLifeCycleEvent.PAUSE);

        super.onPause();
    }

    @Override
    public void onStop() {

        mSubject.onNext(FragmentLifeCycleEvent.STOP);

        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // This can be followed by a new CREATE_VIEW while the fragment stays alive, for example on
        // the back stack, so DESTORY does not always follow it directly.
        mSubject.onNext(FragmentLifeCycleEvent.DESTORY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        mSubject.onNext(FragmentLifeCycleEvent.DESTORY);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mSubject.onNext(FragmentLifeCycleEvent.DETACH);
        super.onDetach();
    }
}
