package com.dalvivo.core.error

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection

object ErrorHandler {

    /**
     * Maps a failure of a call to clazz:
     * - an HTTP error status: the error body parsed as clazz (its code and message), with the
     *   status as errorCode; without a usable body the message is the unauthorized text for 401
     *   and the server error text otherwise;
     * - a body that is not valid JSON: the server error text;
     * - no connection, a timeout or another I/O failure: the network error text;
     * - anything else: the server error text.
     * clazz needs a no-argument constructor.
     */
    fun <T : AppError> getError(throwable: Throwable, clazz: Class<T>, errorUtils: ErrorUtils): T {
        return when (throwable) {
            is HttpException -> {
                val status = throwable.code()
                // The body can be read once only.
                val body = runCatching { throwable.response()?.errorBody()?.string() }.getOrNull()
                val parsed = try {
                    if (body.isNullOrBlank()) null else Gson().fromJson(body, clazz)
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                (parsed ?: clazz.newInstance()).apply {
                    errorCode = status
                    errorMessage = if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        errorUtils.unAuthorizedMessage
                    } else {
                        errorUtils.serverError
                    }
                }
            }
            is JsonSyntaxException -> create(clazz, errorUtils.serverError)
            is IOException -> create(clazz, errorUtils.netWorkErrorMessage)
            else -> {
                Timber.e(throwable)
                create(clazz, errorUtils.serverError)
            }
        }
    }

    inline fun <reified T : AppError> getError(throwable: Throwable, errorUtils: ErrorUtils): T =
        getError(throwable, T::class.java, errorUtils)

    private fun <T : AppError> create(clazz: Class<T>, message: String): T =
        clazz.newInstance().apply { errorMessage = message }
}
