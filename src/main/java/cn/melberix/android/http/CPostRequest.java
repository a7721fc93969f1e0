package cn.melberix.android.http;

public final class CPostRequest extends CBodyRequest<CPostRequest> {
    /**
     * The constructor is package-private, so only code in cn.melberix.android.http can create one.
     */
    CPostRequest() {
    }
}
