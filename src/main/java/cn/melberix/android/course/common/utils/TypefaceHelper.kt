/*
 * Loads asset typefaces by file name into a shared, lock-guarded cache so later lookups reuse one
 * Typeface.
 */
package cn.melberix.android.course.common.utils

import android.content.Context
import android.graphics.Typeface

import androidx.collection.SimpleArrayMap

object TypefaceHelper {
    private val TYPEFACE_CACHE: SimpleArrayMap<String, Typeface> = SimpleArrayMap<String, Typeface>()

    operator fun get(context: Context, name: String): Typeface? {
        synchronized(TYPEFACE_CACHE) {
            if (!TYPEFACE_CACHE.containsKey(name)) {
                try {
                    TYPEFACE_CACHE.put(name, Typeface.createFromAsset(context.assets, name))
                } catch (e: Exception) {
                    // Failures are not cached, so the next call for that name retries the load.
                    return null
                }
            }
            return TYPEFACE_CACHE.get(name)
        }
    }
}
