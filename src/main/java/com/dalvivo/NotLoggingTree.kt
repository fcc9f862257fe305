/*
 * A Timber tree whose log method ignores every message it gets.
 */
package com.dalvivo

import timber.log.Timber

class NotLoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
}
