/*
 * Holds the development and release log hosts, which this module can reassign.
 */
package com.melberix.cmlog.config

/**
 * cm log 的常量
 */
object CMLogConstant {
    internal var DEV_REMOTE_HOST = "https://log.example/api"
    internal var RELEASR_REMOTE_HOST = "https://log.example/pro_api"

    fun isServerPost() {}

}
