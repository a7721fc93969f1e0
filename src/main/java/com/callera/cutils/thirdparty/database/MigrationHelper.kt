/*
 * Declares a singleton object that has no members.
 */
package com.callera.cutils.thirdparty.database

object MigrationHelper {
}
