/*
 * A private constructor blocks outside creation, and one instance lives inside a nested enum
 * constant.
 */
package com.prinetia.xzz.utils.notice;

public class NotificationUtil {

    private NotificationUtil(){

    }

    private enum Singleton{
       instance;
        NotificationUtil mNotificationUtil = new NotificationUtil();
    }
}
