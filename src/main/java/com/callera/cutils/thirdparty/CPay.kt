package com.callera.cutils.thirdparty

/**
 * 支付工具类
 */
class CPay {
}
