package com.dalvivo.modules.shared.utils

/** The social screens' name for the one-off event LiveData of common/. */
typealias SingleLiveEvent<T> = com.dalvivo.common.utils.SingleLiveEvent<T>
