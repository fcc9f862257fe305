package com.dalvivo.pojo.services.error

/**
 * A failed call as the community screens show it. ErrorHandler fills errorInfo: for an HTTP error
 * with a JSON body, the body's code with the app's text for it; otherwise the kind of failure
 * (ErrorType) with its text.
 */
abstract class BaseError {

    var errorInfo: ErrorInfo? = null

    abstract fun provideErrorCode(): Int

    abstract fun provideErrorMessage(): String

    class ErrorInfo(val code: Int, val message: String?)

    companion object {
        /**
         * A new clazz (which needs a no-argument constructor) carrying the type's current message,
         * with code 0: no HTTP status is known.
         */
        fun <T : BaseError> create(clazz: Class<T>, errorType: ErrorType): T {
            return clazz.newInstance().apply {
                errorInfo = ErrorInfo(0, errorType.errorMessage)
            }
        }
    }
}
