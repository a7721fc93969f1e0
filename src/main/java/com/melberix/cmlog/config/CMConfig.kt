/*
 * Holds the logging settings through chained setters, each of which stores one value and returns
 * the same instance. The fields are internal, so only code in this module reads them. Setting a
 * page mapping also fills that mapping's table at once.
 */
package com.melberix.cmlog.config

import com.blankj.utilcode.util.DeviceUtils
import com.melberix.cmlog.BasePageNameMapping

class CMConfig {


    companion object {

        /**
         * createConfig only delegates here, so every call gives a fresh instance with the
         * defaults, including a uniqueId read from DeviceUtils when the instance is built.
         */
        internal fun createEmptyConfig() = CMConfig()

        fun createConfig(): CMConfig {
            return createEmptyConfig()
        }
    }

    /** 渠道 */
    internal var channel = "melberix"


    /** 唯一标识 */
    internal var uniqueId = DeviceUtils.getUniqueDeviceId()


    /** 用户 ID */
    internal var userId: String = ""

    /**
     * 项目app id
     */
    internal var appId: String = ""

    internal var isDebug = false

    internal var isPrintHttpLog = false

    internal var pageNumMapping: BasePageNameMapping? = null


    /** 项目 app id */
    public fun setAppId(appId: String): CMConfig {
        this.appId = appId
        return this
    }

    /** 用户 ID */
    fun setUserId(userId: String): CMConfig {
        this.userId = userId
        return this
    }

    /** 是否打印 http 日志 */
    fun setPrintHttpLog(isPrintHttpLog: Boolean): CMConfig {
        this.isPrintHttpLog = isPrintHttpLog
        return this
    }

    /** 页面编码映射接口实现 */
    fun setPageNumMappingConfig(pageNumMapping: BasePageNameMapping): CMConfig {
        this.pageNumMapping = pageNumMapping
        // Filling the table here lets getName find entries without the caller running
        // configMapping separately.
        pageNumMapping.configMapping()
        return this
    }

    /** 调试模式 */
    fun isDebug(isDebug: Boolean): CMConfig {
        this.isDebug = isDebug
        return this
    }

    fun setChannel(channel: String): CMConfig {
        this.channel = channel
        return this
    }

    fun setUniqueId(uniqueId: String): CMConfig {
        // Replaces the device ID that was read when the instance was built.
        this.uniqueId = uniqueId
        return this
    }
}
