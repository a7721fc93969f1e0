package com.melberix.cmlog.data.request

/**
 * Every field is a String, sizes included. Only deviceName may be null, and it defaults to an
 * empty string.
 */
data class DeviceUploadRequest (
    var userId: String,//用户id
    var pid: String,//项目id
    var deviceModel: String,//设备型号
    var channel: String,//渠道
    var uniqueId: String,//设备唯一id
    var networkState:String,//网络状态
    var storageSize: String,//设备存储空间
    var memorySize: String,//设备内存空间
    var deviceBrand: String,//设备品牌
    var deviceHardware: String,//设备厂商
    var systemVersion: String,//系统版本
    var appInfo:String,//应用的信息
    var screenSize: String,//屏幕尺寸
    var physicsSize:String,
    var deviceName:String? = "",//设备名称
)
