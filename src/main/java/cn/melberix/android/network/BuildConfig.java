package cn.melberix.android.network;

public final class BuildConfig {
}
