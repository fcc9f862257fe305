/*
 * Turns any Throwable from a network call into an error object of the caller's BaseError subtype.
 * It picks an ErrorType and a message from SystemUtils. Transport failures map to NETWORK and bad
 * JSON to DATA. HTTP errors first try to parse the server's error body into the given class, and
 * otherwise fall back on the status code.
 */
package com.dalvivo.pojo.services.error

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalvivo.modules.shared.utils.SystemUtils
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException

object ErrorHandler {
    fun <T : BaseError> getError(throwable: Throwable, clazz: Class<T>, systemUtils: SystemUtils): T {
        // UnknownHostException and SocketTimeoutException are both IOExceptions, so they would
        // reach the IOException branch anyway. Each branch's apply sets errorMessage on the
        // ErrorType.NETWORK value before create receives it.
        return when (throwable) {
            is UnknownHostException -> BaseError.create(clazz, ErrorType.NETWORK.apply {
                errorMessage = systemUtils.netWorkErrorMessage
            })
            is SocketTimeoutException -> BaseError.create(clazz, ErrorType.NETWORK.apply {
                errorMessage = systemUtils.netWorkErrorMessage
            })
            is IOException -> {
                BaseError.create(clazz, ErrorType.NETWORK.apply {
                    errorMessage = systemUtils.netWorkErrorMessage
                })
            }
            is JsonSyntaxException -> BaseError.create(clazz, ErrorType.DATA.apply {
                errorMessage = systemUtils.serverError
            })
            is HttpException -> {
                val code = throwable.code()
                // A missing body gives null, and Gson then returns null for it. The apply below
                // then throws, which lands in the catch.
                val errorBody = throwable.response()?.errorBody()?.string()
                try {
                    val baseError = Gson().fromJson(errorBody, clazz).apply {
                        // The code and message come from provideErrorCode on the parsed body, not
                        // from the HTTP status.
                        errorInfo = BaseError.ErrorInfo(
                            provideErrorCode(),
                            systemUtils.getErrorMessage(provideErrorCode())
                        )
                    }
                    baseError
                } catch (e: Exception) {
                    Timber.e(e)
                    // Unauthorized gets its own message
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // If the error body could not be parsed, a 401 status gets the
                        // unauthorized message.
                        BaseError.create(clazz, ErrorType.HTTP.apply {
                            errorMessage = systemUtils.unAuthorizedMessage
                        })
                    } else {
                        // Any other status keeps its HTTP code with the generic server message.
                        // For example, a 500 with a non-JSON body fails parsing and ends as
                        // ErrorInfo(500, serverError).
                        BaseError.create(clazz, ErrorType.HTTP).apply {
                            // Server maybe have some error, pop up server error
                            errorInfo = BaseError.ErrorInfo(code, systemUtils.serverError)
                        }
                    }
                }
            }
            else -> {
                // Any other Throwable becomes UNKNOWN, and no message is set here.
                BaseError.create(clazz, ErrorType.UNKNOWN)
            }
        }
    }
}
