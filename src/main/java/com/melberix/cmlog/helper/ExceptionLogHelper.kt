/*
 * Declares an empty internal object with no members or behavior.
 */
package com.melberix.cmlog.helper

internal object ExceptionLogHelper
