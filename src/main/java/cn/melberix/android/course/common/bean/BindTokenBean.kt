/*
 * Wraps an optional alliance id with value equality: two instances are equal exactly when their
 * ids are equal, including when both are null.
 */
package cn.melberix.android.course.common.bean

class BindTokenBean(private val allianceId: Long? = null){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindTokenBean) return false

        if (allianceId != other.allianceId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, so equal instances always share a hash.
        return allianceId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BindTokenBean(allianceId=$allianceId)"
    }
}
