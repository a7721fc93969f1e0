/*
 * Declares two constants, activity and broadcast, with no fields or methods.
 */
package com.prinetia.xzz.utils.notice;

public enum NotificationEnum {

    activity,

    broadcast

}
