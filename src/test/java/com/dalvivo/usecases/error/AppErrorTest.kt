/*
 * Checks how AppError picks what a failure shows. A server body is parsed into AppError by Gson,
 * and errorInfo is then set as the app's fallback code and text. The server's code and non-blank
 * message take priority over that fallback. BaseError.create builds an error with no server body
 * from an ErrorType, giving code 0 and the type's message.
 */
package com.dalvivo.usecases.error

import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.BaseError
import com.dalvivo.pojo.services.error.ErrorType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * What the community screens show for a failure: the server's message first, else the app's text
 * for the kind of failure.
 */
class AppErrorTest {

    @Test
    fun theServersCodeAndMessageWin() {
        val error = Gson().fromJson(
            """{"success":false,"code":404,"message":"Not found: post","data":null}""",
            AppError::class.java
        ).apply { errorInfo = BaseError.ErrorInfo(404, "Something went wrong (404)") }
        assertEquals(404, error.provideErrorCode())
        assertEquals("Not found: post", error.provideErrorMessage())
    }

    @Test
    fun aBlankServerMessageFallsBackToTheAppsText() {
        // A message of a single space counts as blank, so the app text is used.
        val error = Gson().fromJson("""{"success":false,"code":500,"message":" "}""", AppError::class.java)
            .apply { errorInfo = BaseError.ErrorInfo(500, "Server error") }
        assertEquals("Server error", error.provideErrorMessage())
    }

    @Test
    fun aFailureWithoutAnswerCarriesTheTypesMessageAndCodeZero() {
        // apply sets errorMessage on the NETWORK enum constant itself before create reads it.
        val error = BaseError.create(AppError::class.java, ErrorType.NETWORK.apply { errorMessage = "No connection" })
        assertEquals(0, error.provideErrorCode())
        assertEquals("No connection", error.provideErrorMessage())
        assertEquals("", BaseError.create(AppError::class.java, ErrorType.UNKNOWN).provideErrorMessage())
    }
}
