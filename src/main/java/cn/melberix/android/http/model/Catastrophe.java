/*
 * Holds an ErrorMsg in the error field, read through getError.
 */
package cn.melberix.android.http.model;

public class Catastrophe {
    private ErrorMsg error;

    public ErrorMsg getError() {
        return error;
    }
}
