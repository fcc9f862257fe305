package com.dalvivo.pojo.services.error

/**
 * The kinds of failure ErrorHandler tells apart. errorMessage is set by ErrorHandler just before
 * BaseError.create reads it.
 */
enum class ErrorType {
    NETWORK,
    DATA,
    HTTP,
    UNKNOWN;

    var errorMessage: String? = null
}
