/*
 * Translates numeric SDK status codes into Chinese descriptions for callers and hosts. 2000 means
 * success, 7000-7055 cover setup and JS bridge calls, 7100-7106 cover audio recording, and
 * 7120-7128 cover album and image handling.
 */
package com.melberix.toolssdk

class CMTStatus {
    companion object {
         fun getDescription(statusCode:Int):String{
             // Any code not listed, including gaps such as 7107, yields the generic unknown-error
             // text.
             return when (statusCode) {
                 2000 -> "成功"
                 7000 -> "请初始化工具"
                 7001 -> "无效url参数"

                 7050 -> "调用js方法返回非预期数据结构"
                 7051 -> "不存在js方法"
                 7052 -> "调用js方法超时"
                 7053 -> "调用js参数非json格式"
                 7054 -> "js方法的回调处理异常"
                 7055 -> "jsConfigSDK超时"

                 7100 -> "当前正在录音"
                 7101 -> "删除文件失败"
                 7102 -> "录音权限被拒绝"
                 7103 -> "录音文件路径url为nil"
                 7104 -> "录音文件丢失"
                 7105 -> "获取音频时长错误"
                 7106 -> "录音参数无效"


                 7120 -> "相册权限被拒"
                 7121 -> "用户取消"
                 7122 -> "图片写入本地失败"
                 7123 -> "图片转data失败"

                 7124 -> "当前有任务在执行"
                 7125 -> "参数错误"

                 7126 -> "设备不支持"
                 7127 -> "无法读取图片"
                 7128 -> "本地不存在该文件"
                else -> {
                    "未知错误"
                }
            }
        }
    }
}
