/*
 * Holds Type, an annotation kept only in source, absent from class files.
 */
package cn.melberix.android.onekeylogin.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SupplierType {

    @Retention(RetentionPolicy.SOURCE)
    @interface Type{}
}
