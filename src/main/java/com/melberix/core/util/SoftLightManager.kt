package com.melberix.core.util

/**
 * The eye-care overlay lives with the app's other utilities.
 */
typealias SoftLightManager = cn.melberix.android.course.common.utils.SoftLightManager
