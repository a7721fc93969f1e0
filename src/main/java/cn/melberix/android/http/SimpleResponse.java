/*
 * Response callback base with empty start and completion handlers, leaving success and error to
 * subclasses.
 */
package cn.melberix.android.http;

public abstract class SimpleResponse<T> implements IResponse<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted() {

    }
}
