/*
 * Callback for string results; subclasses must supply the success and error handlers, while start
 * and completion do nothing.
 */
package cn.melberix.android.http;

public abstract class StringResponse implements IResponse<String> {
    @Override
    public void onStart() {

    }

    @Override
    public abstract void onSuccess(String data);

    @Override
    public void onCompleted() {

    }
}
