package com.melberix.core.bean

/**
 * Marks a class whose members keep their names (Gson beans, events): not renamed on shrinking.
 */
interface NoProguard
