package cn.melberix.android.network;

public final class R {
	private R() {}
}
