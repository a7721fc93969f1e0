/*
 * Declares Code, an annotation kept only in source and dropped at compile time.
 */
package cn.melberix.android.onekeylogin.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface QuickLoginCode {

    @Retention(RetentionPolicy.SOURCE)
    @interface Code {
    }
}
