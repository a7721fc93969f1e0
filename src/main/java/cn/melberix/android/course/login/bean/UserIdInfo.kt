/*
 * Groups user and alliance identifiers with an audition flag; only platformUserId may be omitted,
 * and it then defaults to zero.
 */
package cn.melberix.android.course.login.bean

import com.melberix.core.bean.NoProguard

data class UserIdInfo(
    val allianceId: Long,
    val allianceJoinType: Long,
    val allianceName: String,
    val auditionStatus: Boolean,
    val platformUserId: Long = 0L,
    val userId: Long
): NoProguard
