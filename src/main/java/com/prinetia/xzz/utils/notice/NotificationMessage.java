/*
 * An empty interface with no methods, so implementers take on no obligations.
 */
package com.prinetia.xzz.utils.notice;

public interface NotificationMessage {
}
