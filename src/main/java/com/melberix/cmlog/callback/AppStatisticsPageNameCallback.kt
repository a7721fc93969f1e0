package com.melberix.cmlog.callback

/** 曝光命名接口 */
interface AppStatisticsPageNameCallback
