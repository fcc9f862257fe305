/*
 * Pairs an event name with optional key-value data for the trackers to send.
 */
package com.dalvivo.trackings

open class BEvent(val name: String, val data: Map<String, Any>? = null)
