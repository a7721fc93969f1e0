/*
 * Three callbacks, for success, failure and cancel, each taking one string.
 */
package cn.melberix.android.share.interfaces;

public interface IshareResult {
    public void onSuccess(String s);

    public void onFailure(String s);

    public void onCancel(String s);

}
