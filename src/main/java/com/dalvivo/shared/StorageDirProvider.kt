/*
 * Holds a cached image directory path, which stays empty until a subclass sets it.
 */
package com.dalvivo.shared

abstract class StorageDirProvider() {
    protected var mCacheImageDirectionPath: String = ""

    fun getCacheImageDirectionPath(): String {
        return mCacheImageDirectionPath
    }
}
