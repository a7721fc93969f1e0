/*
 * Records each Disposable it receives under its tag in the shared RxObservable registry, creating
 * that tag's list on first use so every subscription made with one tag ends up in one list.
 */
package cn.melberix.android.http.utils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

final class TagDisposableConsumer implements Consumer<Disposable> {
    String tag;

    @Override
    public void accept(@NonNull Disposable disposable) throws Exception {
        if (RxObservable.sObservableDisposableList.get(tag) == null) {
            List<Disposable> disList = new ArrayList<>();
            RxObservable.sObservableDisposableList.put(tag, disList);
        }
        RxObservable.sObservableDisposableList.get(tag).add(disposable);
    }
}
