/*
 * Supplies a fixed page of product feedback in place of a network call. Its one method parses the
 * embedded JSON constant with Gson into a BaseResponse of FeedbackData, and a map step passes only
 * the data part to callers through an RxJava Observable. Data flows from the constant text through
 * Gson, then the envelope, then map, then each subscriber. Nothing is stored between calls and no
 * call order is required: each call parses the same text again, so callers get equal content
 * whatever product, page or filter they pass. The companion constant is the only input the method
 * reads.
 */
package com.dalvivo.ecommerce.pojo.repository.dummy

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.ecommerce.pojo.model.FeedbackData
import com.dalvivo.ecommerce.pojo.response.BaseResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Needs no fields: the constructor takes nothing and is marked Inject, so a JSR-330 injector can
 * create it without a provider method, and tests can call it directly. Each Observable returned by
 * getFeedbacksByProductId emits exactly one item and then completes. All subscribers to one
 * returned Observable receive the same parsed object instance, so a subscriber that mutates it
 * changes what later subscribers see. RxJava 3 forbids null from map, so a null data in the parsed
 * envelope would arrive as a NullPointerException through onError.
 */
class DummyFeedbackRepository @Inject constructor() {
    /**
     * Reads none of its five arguments, so token, productId, page, option and value have no
     * effect: asking for page 2 returns the same three entries as page 1. Observable.just takes an
     * already computed value, so the Gson parse runs on the caller's thread when this method is
     * invoked, not on subscription; a JSON syntax error therefore throws out of this call instead
     * of reaching onError, and subscribeOn does not move the parsing. The anonymous TypeToken
     * subclass keeps FeedbackData as the runtime type argument; a bare BaseResponse class would
     * leave Gson without it, so data would not be built as FeedbackData.
     */
    fun getFeedbacksByProductId(
        token : String,
        productId: String,
        page: Int,
        option: String,
        value: Any
    ) = Observable.just(
        Gson().fromJson<BaseResponse<FeedbackData>>(
            JSON_DUMMY,
            object : TypeToken<BaseResponse<FeedbackData>>() {}.type
        )
    ).map { it.data }

    /**
     * Keeps the fixture as a compile-time constant shared by all instances. Because it is public,
     * other code can read DummyFeedbackRepository.JSON_DUMMY without building the repository or
     * going through Gson, and any edit to it changes what every caller of getFeedbacksByProductId
     * receives.
     */
    companion object {
        /**
         * Must stay valid JSON once the escaped quotes and line breaks are joined, because it is
         * parsed on every call and an error surfaces from getFeedbacksByProductId itself. The
         * envelope has success true, message OK, a data object holding generalFeedbackInfo and a
         * feedbacks array, and a paginate block with limit 20, total_page 1, page 1 and
         * total_record 3. The three entries carry vote_star 5, 2 and 4 and ten, one and two media
         * links; only the second and third have shop_feedback, and only the second has empty
         * content. Gson skips keys with no matching field and leaves absent keys unset.
         */
        const val JSON_DUMMY = "{\n" +
                "    \"success\": true,\n" +
                "    \"message\": \"OK\",\n" +
                "    \"data\": {\n" +
                "        \"generalFeedbackInfo\": {\n" +
                "            \"averageFeedbackRate\": 3,\n" +
                "            \"totalFeedback\": 5\n" +
                "        },\n" +
                "        \"feedbacks\": [\n" +
                "            {\n" +
                "                \"_id\": \"60745c0b585b4f291d7aab6d\",\n" +
                "                \"medias\": [\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\"\n" +
                "                ],\n" +
                "                \"is_approved\": true,\n" +
                "                \"content\": \"Phục vụ nhiệt tình, giao hàng siêu nhanh, tuyệt vời\",\n" +
                "                \"vote_star\": 5,\n" +
                "                \"target_type\": \"Product\",\n" +
                "                \"target_id\": \"606e669c5fe3870012f7fe80\",\n" +
                "                \"user_id\": \"5f8c2f8f9909403330217335\",\n" +
                "                \"shop_id\": \"60484013a8a26111b4617606\",\n" +
                "                \"created_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"updated_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"shop\": {\n" +
                "                    \"_id\": \"60484013a8a26111b4617606\",\n" +
                "                    \"name\": \"Shop Test Stream\",\n" +
                "                    \"description\": \"\",\n" +
                "                    \"user_id\": \"5feeb54619b159001966ad20\",\n" +
                "                    \"pause_mode\": false,\n" +
                "                    \"return_money_mode\": \"false\",\n" +
                "                    \"shop_type\": 0,\n" +
                "                    \"createdAt\": \"2021-02-22T03:00:00.323+00:00\",\n" +
                "                    \"updatedAt\": \"2021-04-12T03:09:24.747Z\",\n" +
                "                    \"refund_money_mode\": true,\n" +
                "                    \"refund_money_regulations\": {\n" +
                "                        \"refund_max\": 0,\n" +
                "                        \"regulations\": null\n" +
                "                    }\n" +
                "                },\n" +
                "                \"user\": {\n" +
                "                    \"nameOrganizer\": {\n" +
                "                        \"userName\": \"Super Admin\",\n" +
                "                        \"unsigneduserName\": \"super admin\"\n" +
                "                    },\n" +
                "                    \"avatar\": \"http://203.0.113.20/media/images/39367d54-99c4-4d80-a140-1b070f73b41f.png\",\n" +
                "                    \"userName\": \"Super Admin\",\n" +
                "                    \"email\": \"contact@mail.example\",\n" +
                "                    \"follow_count\": 1,\n" +
                "                    \"following_count\": 0\n" +
                "                }\n" +
                "            },\n" +
                "            {\n" +
                "                \"_id\": \"60745c0b585b4f291d7aab70\",\n" +
                "                \"medias\": [\n" +
                "                    \"http://203.0.113.10//uploads/images/products/1615275814478_image_676555.jpeg\"\n" +
                "                ],\n" +
                "                \"is_approved\": true,\n" +
                "                \"content\": \"\",\n" +
                "                \"vote_star\": 2,\n" +
                "                \"target_type\": \"Product\",\n" +
                "                \"target_id\": \"606e669c5fe3870012f7fe80\",\n" +
                "                \"shop_feedback\": {\n" +
                "                    \"content\": \"Bạn vui lòng liên hệ shop để shop có chính sách đổi trả cho bạn nhé\",\n" +
                "                    \"created_at\": \"2021-04-12T14:41:12.636Z\",\n" +
                "                    \"updated_at\": \"2021-04-12T14:41:12.636Z\"\n" +
                "                },\n" +
                "                \"user_id\": \"5f8c2f8f9909403330217335\",\n" +
                "                \"shop_id\": \"60484013a8a26111b4617606\",\n" +
                "                \"created_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"updated_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"shop\": {\n" +
                "                    \"_id\": \"60484013a8a26111b4617606\",\n" +
                "                    \"name\": \"Shop Test Stream\",\n" +
                "                    \"description\": \"\",\n" +
                "                    \"user_id\": \"5feeb54619b159001966ad20\",\n" +
                "                    \"pause_mode\": false,\n" +
                "                    \"return_money_mode\": \"false\",\n" +
                "                    \"shop_type\": 0,\n" +
                "                    \"createdAt\": \"2021-02-22T03:00:00.323+00:00\",\n" +
                "                    \"updatedAt\": \"2021-04-12T03:09:24.747Z\",\n" +
                "                    \"refund_money_mode\": true,\n" +
                "                    \"refund_money_regulations\": {\n" +
                "                        \"refund_max\": 0,\n" +
                "                        \"regulations\": null\n" +
                "                    }\n" +
                "                },\n" +
                "                \"user\": {\n" +
                "                    \"nameOrganizer\": {\n" +
                "                        \"userName\": \"Super Admin\",\n" +
                "                        \"unsigneduserName\": \"super admin\"\n" +
                "                    },\n" +
                "                    \"avatar\": \"http://203.0.113.20/media/images/39367d54-99c4-4d80-a140-1b070f73b41f.png\",\n" +
                "                    \"userName\": \"Super Admin\",\n" +
                "                    \"email\": \"contact@mail.example\",\n" +
                "                    \"follow_count\": 1,\n" +
                "                    \"following_count\": 0\n" +
                "                }\n" +
                "            },\n" +
                "            {\n" +
                "                \"_id\": \"60745c0b585b4f291d7aab6c\",\n" +
                "                \"medias\": [\n" +
                "                    \"http://203.0.113.10//uploads/1615185162254_image_318601.jpg\",\n" +
                "                    \"http://203.0.113.10//uploads/1615188916231_image_953479.jpg\"\n" +
                "                ],\n" +
                "                \"is_approved\": true,\n" +
                "                \"content\": \"Sản phẩm y hình, giao hàng nhanh\",\n" +
                "                \"vote_star\": 4,\n" +
                "                \"target_type\": \"Product\",\n" +
                "                \"target_id\": \"606e669c5fe3870012f7fe80\",\n" +
                "                \"shop_feedback\": {\n" +
                "                    \"content\": \"Shop cám ơn bạn ạ, rất mong bạn sẽ tiếp tục ủng hộ shop\",\n" +
                "                    \"created_at\": \"2021-04-12T14:41:12.636Z\",\n" +
                "                    \"updated_at\": \"2021-04-12T14:41:12.636Z\"\n" +
                "                },\n" +
                "                \"user_id\": \"5f8c2f8f9909403330217335\",\n" +
                "                \"shop_id\": \"60484013a8a26111b4617606\",\n" +
                "                \"created_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"updated_at\": \"2021-04-12T14:41:15.560Z\",\n" +
                "                \"shop\": {\n" +
                "                    \"_id\": \"60484013a8a26111b4617606\",\n" +
                "                    \"name\": \"Shop Test Stream\",\n" +
                "                    \"description\": \"\",\n" +
                "                    \"user_id\": \"5feeb54619b159001966ad20\",\n" +
                "                    \"pause_mode\": false,\n" +
                "                    \"return_money_mode\": \"false\",\n" +
                "                    \"shop_type\": 0,\n" +
                "                    \"createdAt\": \"2021-02-22T03:00:00.323+00:00\",\n" +
                "                    \"updatedAt\": \"2021-04-12T03:09:24.747Z\",\n" +
                "                    \"refund_money_mode\": true,\n" +
                "                    \"refund_money_regulations\": {\n" +
                "                        \"refund_max\": 0,\n" +
                "                        \"regulations\": null\n" +
                "                    }\n" +
                "                },\n" +
                "                \"user\": {\n" +
                "                    \"nameOrganizer\": {\n" +
                "                        \"userName\": \"Super Admin\",\n" +
                "                        \"unsigneduserName\": \"super admin\"\n" +
                "                    },\n" +
                "                    \"avatar\": \"http://203.0.113.20/media/images/39367d54-99c4-4d80-a140-1b070f73b41f.png\",\n" +
                "                    \"userName\": \"Super Admin\",\n" +
                "                    \"email\": \"contact@mail.example\",\n" +
                "                    \"follow_count\": 1,\n" +
                "                    \"following_count\": 0\n" +
                "                }\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"paginate\": {\n" +
                "        \"limit\": 20,\n" +
                "        \"total_page\": 1,\n" +
                "        \"page\": 1,\n" +
                "        \"total_record\": 3\n" +
                "    }\n" +
                "}"
    }
}
