package cn.melberix.android.course;

public final class BuildConfig {
}
