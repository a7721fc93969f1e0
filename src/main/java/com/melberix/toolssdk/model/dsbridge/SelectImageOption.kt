package com.melberix.toolssdk.model.dsbridge

/**
 * ext is the wanted image type, e.g. "png", ".jpg" or "image/jpeg".
 */
data class SelectImageOption(val ext: String)
