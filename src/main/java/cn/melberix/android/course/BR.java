/*
 * Declares a public class that has no fields or methods.
 */
package cn.melberix.android.course;

public class BR {
}
