package com.melberix.toolssdk.dsbridge

/**
 * Handed to an asynchronous bridge method; complete sends the reply to the page's callback.
 */
interface CompletionHandler<T> {
    fun complete(retValue: T)
}
