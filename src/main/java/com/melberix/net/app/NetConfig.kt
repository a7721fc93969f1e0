/*
 * Holds the active GlobalConfig, which starts as an instance using only interface defaults.
 */
package com.melberix.net.app

object NetConfig {
    private val DEFULT = object : GlobalConfig {

    }

    private var mConfig: GlobalConfig = DEFULT
    val config: GlobalConfig
        get() = mConfig
}
