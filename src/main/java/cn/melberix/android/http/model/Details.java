/*
 * Empty model class in the HTTP model package.
 */
package cn.melberix.android.http.model;

public class Details {
}
