/*
 * Holds the structured error detail found in HttpErrorBody.catastrophe: a Category with a
 * description and a code, a stack string, a separator string, and native and general error parts.
 * It only stores and returns these values, and nothing here reads or combines them.
 */
package cn.melberix.android.account.bean;

import java.io.Serializable;

/**
 * @description:  协议异常实体bean
 */
public class Catastrophe implements Serializable {
    /**
     * Every field starts as null, so a getter returns null for any part that was never set.
     */
    private String separator;
    private String stack;
    private Category category;
    private NativeError native_error;
    private Error error;

    public NativeError getNative_error() {
        return native_error;
    }

    public void setNative_error(NativeError native_error) {
        this.native_error = native_error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getStack() {
        return stack;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public String getSeparator() {
        return separator;
    }
}
