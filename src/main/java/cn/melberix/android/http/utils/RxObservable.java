/*
 * Holds the shared tag-to-Disposable registry that TagDisposableConsumer fills; keys are weak, so
 * an entry can vanish once its tag string is unreachable.
 */
package cn.melberix.android.http.utils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RxObservable {
    /**
     * 按 tag 保存正在执行的网络请求的 Disposable，使用弱引用的map
     */
    final static Map<String, List<Disposable>> sObservableDisposableList = new WeakHashMap<>();
}
