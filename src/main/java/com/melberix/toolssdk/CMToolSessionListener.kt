/*
 * Callbacks a host implements to follow the editor web view: the start, finish and failure of
 * loading, plus session events raised by the tool. CMToolsManager implements it too and relays
 * each call.
 */
package com.melberix.toolssdk

import com.melberix.toolssdk.model.dsbridge.IResult
import com.melberix.toolssdk.model.dsbridge.ToolsError
import com.melberix.toolssdk.model.dsbridge.ToolsEvent

interface CMToolSessionListener {
    /**
     * webView开始加载
     */
    fun toolLoadDidStart()

    /**
     * webView加载结束
     */
    fun toolLoadDidFinish()

    /**
     * 工具灵感会话时间触发
     */
    fun toolSessionEvent(event: ToolsEvent)

    /**
     * webView加载失败
     *
     * @param state 异常回调，根据状态码可知道具体异常情况
     */
    fun toolLoadDidFail(state: IResult<ToolsError>, e: Exception?=null)
}
