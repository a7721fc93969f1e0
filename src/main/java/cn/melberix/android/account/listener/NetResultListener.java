package cn.melberix.android.account.listener;

/**
 * Marker for a combined network result callback; it declares no methods.
 */
public interface NetResultListener {
}
