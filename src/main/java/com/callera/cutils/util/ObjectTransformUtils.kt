package com.callera.cutils.util

/**
 *Desc 实体对象转换
 */
class ObjectTransformUtils {
}
