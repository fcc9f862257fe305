/*
 * Supplies a fixed Banner by parsing an embedded JSON response with Gson instead of calling a
 * service. getDetailBanner builds the whole BaseResponse from a string literal, wraps it in an
 * Observable and maps it down to its data. That gives callers the same Observable of model objects
 * that VoucherRepository returns from its service calls. The class holds no state and has no
 * constructor dependencies, so it can be built directly or through the injector.
 */
package com.dalvivo.ecommerce.pojo.repository.dummy

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvivo.ecommerce.pojo.model.Banner
import com.dalvivo.ecommerce.pojo.response.BaseResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Gson is created inside the method, so nothing is shared between calls. Gson fills only the
 * fields that Banner and its nested models declare and skips other JSON keys. Keys such as used_by
 * or conditions therefore reach the result only if those models define matching fields.
 */
class DummyBannerRepository @Inject constructor() {
    /**
     * Parsing happens while the argument to Observable.just is built, which is at call time and
     * not on subscription. A parse failure would therefore throw from this method directly instead
     * of arriving as onError. Each call parses a fresh Banner, and every subscriber to one
     * returned Observable receives that same instance.
     */
    fun getDetailBanner(
        token: String,
        bannerId: String,
        page: Int): Observable<Banner> {
        // The anonymous TypeToken subclass keeps the generic argument Banner at runtime, so Gson
        // can build the nested data object. The literal has success, message and data. data holds
        // vouchers grouped by classify, each group with items and a paginate block, plus products,
        // _id, name and image. Each paginate gives limit 2, page 1, total_page 2 and total_record
        // 3, and items holds two entries: 3 records at 2 per page make 2 pages. Items carry
        // discount_by_range_price tiers of from, to and value. One item has an empty tier list and
        // another omits the key.
        return Observable.just(Gson().fromJson<BaseResponse<Banner>>("{\n" +
                "  \"success\": true,\n" +
                "  \"message\": \"OK\",\n" +
                "  \"data\": {\n" +
                "    \"vouchers\": [\n" +
                "      {\n" +
                "        \"classify\": \"free_shipping\",\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"_id\": \"608647b8b05cea196604f07e\",\n" +
                "            \"target\": \"shop\",\n" +
                "            \"type\": \"price\",\n" +
                "            \"value\": 60000,\n" +
                "            \"max_discount_value\": 100000,\n" +
                "            \"display_mode\": \"all\",\n" +
                "            \"products\": [],\n" +
                "            \"shops\": [],\n" +
                "            \"users\": [],\n" +
                "            \"labels\": [],\n" +
                "            \"approve_status\": \"approved\",\n" +
                "            \"name\": \"Freeship Xtra Thanh toán qua VNPAY\",\n" +
                "            \"code\": \"FREES_012\",\n" +
                "            \"start_time\": \"2021-04-25T17:00:00.000Z\",\n" +
                "            \"end_time\": \"2021-05-30T16:59:00.000Z\",\n" +
                "            \"save_quantity\": 500,\n" +
                "            \"use_quantity\": 500,\n" +
                "            \"available_quantity\": 401,\n" +
                "            \"discount_by_range_price\": [\n" +
                "              {\n" +
                "                \"from\": 50000,\n" +
                "                \"to\": 149000,\n" +
                "                \"value\": 15000\n" +
                "              },\n" +
                "              {\n" +
                "                \"from\": 150000,\n" +
                "                \"to\": 299000,\n" +
                "                \"value\": 20000\n" +
                "              },\n" +
                "              {\n" +
                "                \"from\": 300000,\n" +
                "                \"to\": -1,\n" +
                "                \"value\": 30000\n" +
                "              }\n" +
                "            ],\n" +
                "            \"min_order_value\": 50000,\n" +
                "            \"classify\": \"free_shipping\",\n" +
                "            \"conditions\": {\n" +
                "              \"shipping_method\": [],\n" +
                "              \"payment_method\": [],\n" +
                "              \"limit_per_user\": 200\n" +
                "            },\n" +
                "            \"created_at\": \"2021-04-26T04:55:20.084Z\",\n" +
                "            \"updated_at\": \"2021-05-29T09:07:09.127Z\",\n" +
                "            \"used_by\": {\n" +
                "              \"6003bc3086d9d30b62d73d3f\": 66,\n" +
                "              \"5feeb54619b159001966ad20\": 12,\n" +
                "              \"600fc8d7e70ce7001245ba6b\": 13,\n" +
                "              \"606c71c485f4f400190c61ee\": 2,\n" +
                "              \"609e0a80dca9040019def896\": 1,\n" +
                "              \"60988e0b45f2060019a1f4d5\": 2,\n" +
                "              \"60a476bb1f3f89001a7eeb56\": 1,\n" +
                "              \"607d434267e41c00128e2505\": 2\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"_id\": \"609b5e69f6afda0012953679\",\n" +
                "            \"target\": \"shop\",\n" +
                "            \"type\": \"price\",\n" +
                "            \"value\": 30000,\n" +
                "            \"max_discount_value\": 30000,\n" +
                "            \"display_mode\": \"all\",\n" +
                "            \"products\": [],\n" +
                "            \"shops\": [\n" +
                "              \"60988f819650dd00129d5915\"\n" +
                "            ],\n" +
                "            \"users\": [],\n" +
                "            \"labels\": [],\n" +
                "            \"approve_status\": \"approved\",\n" +
                "            \"name\": \"Mã cho đơn hàng dưới 300k\",\n" +
                "            \"code\": \"YBB11P9YE\",\n" +
                "            \"start_time\": \"2021-05-13T00:00:00.000Z\",\n" +
                "            \"end_time\": \"2021-05-16T00:00:00.000Z\",\n" +
                "            \"save_quantity\": 30,\n" +
                "            \"use_quantity\": 20,\n" +
                "            \"available_quantity\": 20,\n" +
                "            \"discount_by_range_price\": [],\n" +
                "            \"min_order_value\": 100000,\n" +
                "            \"max_budget\": 300000,\n" +
                "            \"classify\": \"free_shipping\",\n" +
                "            \"created_at\": \"2021-05-12T04:49:45.535Z\",\n" +
                "            \"updated_at\": \"2021-05-12T04:49:45.535Z\"\n" +
                "          }\n" +
                "        ],\n" +
                "        \"paginate\": {\n" +
                "          \"limit\": 2,\n" +
                "          \"total_page\": 2,\n" +
                "          \"page\": 1,\n" +
                "          \"total_record\": 3\n" +
                "        }\n" +
                "      },\n" +
                "      {\n" +
                "        \"classify\": \"discount\",\n" +
                "        \"items\": [\n" +
                "          {\n" +
                "            \"_id\": \"6089121bed6eee3d226d4f53\",\n" +
                "            \"target\": \"shop\",\n" +
                "            \"type\": \"price\",\n" +
                "            \"value\": 0,\n" +
                "            \"max_discount_value\": 100000,\n" +
                "            \"display_mode\": \"all\",\n" +
                "            \"products\": [],\n" +
                "            \"shops\": [],\n" +
                "            \"users\": [],\n" +
                "            \"labels\": [],\n" +
                "            \"approve_status\": \"approved\",\n" +
                "            \"name\": \"Giảm giá mừng đại lễ (8K đến 22K)\",\n" +
                "            \"code\": \"FREES_022\",\n" +
                "            \"start_time\": \"2021-04-25T17:00:00.000Z\",\n" +
                "            \"end_time\": \"2021-04-30T16:59:00.000Z\",\n" +
                "            \"save_quantity\": 500,\n" +
                "            \"use_quantity\": 500,\n" +
                "            \"available_quantity\": 451,\n" +
                "            \"discount_by_range_price\": [\n" +
                "              {\n" +
                "                \"from\": 50000,\n" +
                "                \"to\": 149000,\n" +
                "                \"value\": 8000\n" +
                "              },\n" +
                "              {\n" +
                "                \"from\": 150000,\n" +
                "                \"to\": 299000,\n" +
                "                \"value\": 15000\n" +
                "              },\n" +
                "              {\n" +
                "                \"from\": 300000,\n" +
                "                \"to\": -1,\n" +
                "                \"value\": 22000\n" +
                "              }\n" +
                "            ],\n" +
                "            \"min_order_value\": 20000000,\n" +
                "            \"classify\": \"discount\",\n" +
                "            \"created_at\": \"2021-04-28T07:43:23.033Z\",\n" +
                "            \"updated_at\": \"2021-05-12T12:01:39.260Z\",\n" +
                "            \"used_by\": {\n" +
                "              \"6003bc3086d9d30b62d73d3f\": 49\n" +
                "            }\n" +
                "          },\n" +
                "          {\n" +
                "            \"_id\": \"6091569a17d9eda921053ba1\",\n" +
                "            \"target\": \"system\",\n" +
                "            \"type\": \"price\",\n" +
                "            \"value\": 10000,\n" +
                "            \"max_discount_value\": 100000,\n" +
                "            \"display_mode\": \"all\",\n" +
                "            \"products\": [],\n" +
                "            \"shops\": [],\n" +
                "            \"users\": [],\n" +
                "            \"labels\": [],\n" +
                "            \"approve_status\": \"approved\",\n" +
                "            \"name\": \"Sinh nhật MODA - Voucher vi vu\",\n" +
                "            \"code\": \"SNMODA21\",\n" +
                "            \"start_time\": \"2021-04-30T17:00:00.000Z\",\n" +
                "            \"end_time\": \"2021-05-31T16:59:00.000Z\",\n" +
                "            \"save_quantity\": 500,\n" +
                "            \"use_quantity\": 500,\n" +
                "            \"available_quantity\": 476,\n" +
                "            \"min_order_value\": 0,\n" +
                "            \"classify\": \"discount\",\n" +
                "            \"created_at\": \"2021-05-04T14:13:46.659Z\",\n" +
                "            \"updated_at\": \"2021-05-29T09:07:09.144Z\",\n" +
                "            \"used_by\": {\n" +
                "              \"6003bc3086d9d30b62d73d3f\": 4,\n" +
                "              \"600fc8d7e70ce7001245ba6b\": 5,\n" +
                "              \"606c71c485f4f400190c61ee\": 1,\n" +
                "              \"609e0a80dca9040019def896\": 2,\n" +
                "              \"60988e0b45f2060019a1f4d5\": 1,\n" +
                "              \"607d434267e41c00128e2505\": 2,\n" +
                "              \"5feeb54619b159001966ad20\": 9\n" +
                "            }\n" +
                "          }\n" +
                "        ],\n" +
                "        \"paginate\": {\n" +
                "          \"limit\": 2,\n" +
                "          \"total_page\": 2,\n" +
                "          \"page\": 1,\n" +
                "          \"total_record\": 3\n" +
                "        }\n" +
                "      }\n" +
                "    ],\n" +
                "    \"products\": [],\n" +
                "    \"_id\": \"60af0d9434e3d900127c3215\",\n" +
                "    \"name\": \"Banner voucher\",\n" +
                "    \"image\": \"http://203.0.113.10//uploads/1622085012503_image_738634.jpeg\"\n" +
                "  }\n" +
                "}", object :TypeToken<BaseResponse<Banner>>() {}.type)
        ).map { it.data }
    }
}
