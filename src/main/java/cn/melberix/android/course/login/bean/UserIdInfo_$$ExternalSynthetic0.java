/*
 * Declares an empty public class in the login bean package, with no fields or methods.
 */
package cn.melberix.android.course.login.bean;

public class UserIdInfo_$$ExternalSynthetic0 {
}
