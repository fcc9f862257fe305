/*
 * Adds the public setter for the path that StorageDirProvider only exposes for reading.
 */
package com.dalvivo.shared

class StorageDirProviderImpl : StorageDirProvider() {
    fun setCacheImageDirectionPath(path: String) {
        mCacheImageDirectionPath = path
    }
}
