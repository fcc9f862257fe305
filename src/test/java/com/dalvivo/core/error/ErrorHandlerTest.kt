/*
 * Feeds ErrorHandler.getError Retrofit HttpExceptions built from a status and a raw body, plus one
 * network exception, and checks the message and code of the AppError it returns. A server body
 * that parses supplies both message and code. A 401 with an unreadable body falls back to the
 * authorization text, an empty message on another status falls back to the server text, and an
 * unknown host gives the network text with code 0. Both the class-argument and the reified call
 * forms are used.
 */
package com.dalvivo.core.error

import org.robolectric.RuntimeEnvironment
import com.dalvivo.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ErrorHandlerTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The expected fallback texts below are read from the same application resources that
     * ErrorUtils is built on.
     */
    private val errorUtils = ErrorUtils(context)

    /**
     * Response.error sets the given status and body on the response; it rejects statuses below
     * 400.
     */
    private fun httpError(status: Int, body: String): HttpException =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverErrorsBecomeTheMessageShownToTheUser() {
        // The server's own error body: its message and code are shown.
        val conflict = ErrorHandler.getError(
            httpError(409, """{"success":false,"code":409,"message":"Email already registered","data":null}"""),
            AppError::class.java,
            errorUtils
        )
        assertEquals("Email already registered", conflict.provideErrorMessage())
        assertEquals(409, conflict.provideErrorCode())

        // A 401 without a readable body: the unauthorized text, with the status as code.
        val unauthorized = ErrorHandler.getError<AppError>(httpError(401, "not json"), errorUtils)
        assertEquals(context.getString(R.string.error_authorization), unauthorized.provideErrorMessage())
        assertEquals(401, unauthorized.provideErrorCode())

        // Another status with an empty message: the server error text.
        val failed = ErrorHandler.getError<AppError>(
            httpError(500, """{"success":false,"code":500,"message":"","data":null}"""),
            errorUtils
        )
        assertEquals(context.getString(R.string.error_server), failed.provideErrorMessage())
        assertEquals(500, failed.provideErrorCode())

        // No connection: the network text and code 0.
        val offline = ErrorHandler.getError<AppError>(UnknownHostException("127.0.0.1"), errorUtils)
        assertEquals(context.getString(R.string.error_network), offline.provideErrorMessage())
        assertEquals(0, offline.provideErrorCode())
    }
}
