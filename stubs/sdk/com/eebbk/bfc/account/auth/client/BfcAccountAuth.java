package com.eebbk.bfc.account.auth.client;

import android.content.Context;

/**
 * Stand-in for the BBK (步步高) device account auth client (com.eebbk.bfc.account.auth), which no
 * package registry serves. The real client binds to the account service of BBK learning devices
 * and asks it for the signed-in user's token. This build carries no such service, so a bound
 * client answers every token request with a failure; the account code's flow runs as on a device
 * without a BBK account.
 */
public class BfcAccountAuth {

    private static BfcAccountAuth sInstance;
    private boolean bound;

    /**
     * The client made by the last Builder.build, or a default one.
     */
    public static synchronized BfcAccountAuth getInstance() {
        if (sInstance == null) {
            sInstance = new BfcAccountAuth();
        }
        return sInstance;
    }

    public void bindService(Context context) {
        bound = true;
    }

    public void unbindService(Context context) {
        bound = false;
    }

    public void getToken(Context context, String clientId, String clientKey, String argument, TokenCallback callback) {
        callback.onFailure("-1", bound ? "no BBK account service on this device" : "BBK account service not bound");
    }

    public interface TokenCallback {
        void onSuccess(String token);

        void onFailure(String code, String msg);
    }

    /**
     * The stand-in keeps no log, so the debug flag changes nothing.
     */
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public BfcAccountAuth build(Context context) {
            synchronized (BfcAccountAuth.class) {
                sInstance = new BfcAccountAuth();
            }
            return sInstance;
        }
    }
}
