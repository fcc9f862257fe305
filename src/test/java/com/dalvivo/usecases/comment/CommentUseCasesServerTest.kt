/*
 * Runs the comment use cases against the community server at baseUrl, over a CommentRepository
 * that this class wires itself. commentRepository builds an OkHttp client whose interceptor adds
 * either a Bearer token or an x-api-key header, plus Accept-Language, and puts a Retrofit with
 * Gson and RxJava3 on top. The first test registers a user, posts two comments on one feed and one
 * on another, then loads page 1 of the first feed. The second test posts with no token and unpacks
 * the HttpException's error body into AppError.
 */
package com.dalvivo.usecases.comment

import com.dalvivo.pojo.repository.CommentRepository
import com.dalvivo.pojo.services.CommentService
import com.dalvivo.pojo.services.error.AppError
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The comment use cases against the stand-in server (bidu_community_end_point; another address
 * through -Dcommunity.endpoint=...): over CommentRepository and the CommentService that
 * ServiceModule creates from its Retrofit (Gson converter, RxJava3 adapter, "Bearer <token>"
 * when signed in, else the x-api-key header).
 */
class CommentUseCasesServerTest {

    /**
     * A community.endpoint system property overrides the local default address.
     */
    private val baseUrl = System.getProperty("community.endpoint") ?: "http://127.0.0.1:3002/"

    /**
     * A null token selects the api-key branch of the interceptor, which models posting while
     * signed out.
     */
    private fun commentRepository(token: String?): CommentRepository {
        val client = OkHttpClient.Builder()
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder()
                if (token != null) {
                    request.addHeader("Authorization", "Bearer $token")
                } else {
                    request.addHeader("x-api-key", "YOUR_API_KEY")
                }
                // Every request carries Accept-Language en, whichever auth header was added.
                request.addHeader("Accept-Language", "en")
                chain.proceed(request.build())
            })
            .build()
        val retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
        return CommentRepository(retrofit.create(CommentService::class.java))
    }

    /** Registers a new account on the stand-in server and returns its token. */
    private fun register(email: String): String {
        val body = """{"email":"$email","password":"secret-1","userName":"commenter"}"""
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(baseUrl + "v1/auth/register").post(body).build()
        // use closes the response. assertTrue fails the test here if registration fails, before
        // the body is parsed.
        OkHttpClient().newCall(request).execute().use { response ->
            assertTrue(response.isSuccessful)
            return JsonParser.parseString(response.body!!.string()).asJsonObject["data"].asString
        }
    }

    @Test
    fun aCommentPostedOnAFeedIsReadBackWithTheFeedsComments() {
        val repository = commentRepository(register("commenter-${System.nanoTime()}@example.com"))
        // "%024x" writes nanoTime as lowercase hex, zero-padded to 24 digits; adding 1 makes the
        // second id differ, as with 0x1a giving …01a and …01b.
        val feedId = "%024x".format(System.nanoTime())
        val otherFeedId = "%024x".format(System.nanoTime() + 1)

        val first = PostCommentUseCase(repository).execute(feedId, "Nice look #summer").blockingFirst()
        val second = PostCommentUseCase(repository).execute(feedId, "Where is it from?").blockingFirst()
        // The comment on the other feed must not show up when the first feed's comments are
        // loaded.
        PostCommentUseCase(repository).execute(otherFeedId, "Another post").blockingFirst()
        assertNotNull(first.id)
        assertEquals(feedId, first.postId)

        val comments = LoadCommentUseCase(repository).execute(feedId, 1).blockingFirst()
        // Only this feed's comments, newest first.
        assertEquals(listOf(second.id, first.id), comments.map { it.id })
        // Contents come back with the ids in the same newest-first order.
        assertEquals(listOf("Where is it from?", "Nice look #summer"), comments.map { it.content })
    }

    @Test
    fun postingWithoutSigningInFailsWithTheServersMessage() {
        // The try is an expression: success yields null, which fails assertNotNull, and an
        // HttpException that blockingFirst rethrows yields the exception. Any other exception
        // fails the test directly.
        val error = try {
            // "%024x" of 1L is 23 zeros followed by 1.
            PostCommentUseCase(commentRepository(null)).execute("%024x".format(1L), "Hello").blockingFirst()
            null
        } catch (e: HttpException) {
            e
        }
        assertNotNull(error)
        // The HTTP status code itself is 401.
        assertEquals(401, error!!.code())
        // The body the error mapping reads into AppError.
        val appError = Gson().fromJson(error.response()!!.errorBody()!!.string(), AppError::class.java)
        assertEquals(401, appError.provideErrorCode())
        assertEquals("Unauthorized: sign in first", appError.provideErrorMessage())
    }
}
