/*
 * Plain JVM tests, with no Robolectric runner, of how seller and user models read JSON and derive
 * values. The generic response wrappers are parsed through TypeTokens, and Discount's enums are
 * derived from its raw strings. The tests also cover how Address joins its parts, how roles, media
 * and option types are looked up, and how User survives a trip to JSON and back. One Gson instance
 * serves every parse in the class.
 */
package com.dalvivo.seller.pojo

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.seller.pojo.model.Address
import com.dalvivo.seller.pojo.model.CategoryOption
import com.dalvivo.seller.pojo.model.Discount
import com.dalvivo.seller.pojo.model.Location
import com.dalvivo.seller.pojo.model.MediaType
import com.dalvivo.seller.pojo.model.MemberOrderRoom
import com.dalvivo.seller.pojo.model.Order
import com.dalvivo.seller.pojo.model.getTypeMedia
import com.dalvivo.seller.pojo.response.BaseResponse
import com.dalvivo.seller.pojo.response.BaseResponseWithPaginate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SellerModelRulesTest {

    private val gson = Gson()

    @Test
    fun listAnswersCarryTheirPagingAndErrorsTheirCode() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds Order
        // objects inside the list.
        val type = object : TypeToken<BaseResponseWithPaginate<List<Order>>>() {}.type
        val page: BaseResponseWithPaginate<List<Order>> = gson.fromJson(
            """{"success":true,"message":"OK","data":[{"_id":"o1","order_number":"N1"}],
               "paginate":{"limit":20,"page":2,"total_page":3,"total_record":41}}""", type
        )
        assertTrue(page.success)
        // order_number in the JSON fills orderNumber, and single() also asserts that the page
        // holds exactly one order.
        assertEquals("N1", page.data!!.single().orderNumber)
        assertEquals(2, page.paginate!!.page)
        assertEquals(3, page.paginate!!.totalPage)
        assertEquals(41, page.paginate!!.totalRecord)

        val error: BaseResponse<Any> = gson.fromJson(
            """{"success":false,"code":401,"message":"Unauthorized: sign in first","data":null}""",
            object : TypeToken<BaseResponse<Any>>() {}.type
        )
        // The same wrapper carries failures: success false, the numeric code, and a null data.
        assertFalse(error.success)
        assertEquals(401, error.code)
        assertNull(error.data)
    }

    @Test
    fun discountKindsAreReadFromTheServerStrings() {
        val discount = gson.fromJson(
            """{"type":"percent","value":15,"display_mode":"all","target":"product","product_ids":["p1","p2"]}""",
            Discount::class.java
        )
        // The lower-case strings "percent", "all" and "product" map to Percentage, All and
        // Product.
        assertEquals(Discount.DiscountTypeEnum.Percentage, discount.discountTypeEnum)
        assertEquals(Discount.DisplayModeEnum.All, discount.displayModeEnum)
        assertEquals(Discount.DiscountTargetEnum.Product, discount.discountTargetEnum)
        assertEquals(15, discount.discountValue)
        assertEquals(listOf("p1", "p2"), discount.products)

        val other = Discount(discountType = "PERCENT", displayMode = null, target = "shop")
        // "PERCENT" in upper case gives no type, so the lookup is case-sensitive; a null display
        // mode also gives a null enum.
        assertNull(other.discountTypeEnum)
        assertNull(other.displayModeEnum)
        assertEquals(Discount.DiscountTargetEnum.Shop, other.discountTargetEnum)
    }

    @Test
    fun addressesPrintOnlyTheirPresentParts() {
        val address = Address(
            name = "Ann", phone = "0901",
            state = Location("1", "Ho Chi Minh"), district = Location("2", "District 1"), street = "12 Le Loi"
        )
        // Name and phone are joined with " - ". The address is street, district, state joined by
        // ", ", and mainAddress joins those two strings with ", ".
        assertEquals("Ann - 0901", address.nameAndPhoneToString)
        assertEquals("12 Le Loi, District 1, Ho Chi Minh", address.addressToString)
        assertEquals("Ann - 0901, 12 Le Loi, District 1, Ho Chi Minh", address.mainAddress)
        // With no parts set, the name and phone separator still prints, while the address drops
        // every absent part and is empty.
        assertEquals(" - ", Address().nameAndPhoneToString)
        assertEquals("", Address().addressToString)
    }

    @Test
    fun rolesMediaAndOptionTypesMatchExactly() {
        assertEquals(MemberOrderRoom.RoleType.OWNER, MemberOrderRoom(role = "owner").roleType)
        // "Owner" with a capital letter matches no role, so the match is exact.
        assertNull(MemberOrderRoom(role = "Owner").roleType)
        assertEquals(MediaType.TYPE_VIDEO, getTypeMedia("https://x/clip.mp4"))
        assertEquals(MediaType.TYPE_IMAGE, getTypeMedia("https://x/photo.jpg"))
        // The same lookup exists as a top-level function and as a String extension; .mp4 and .mov
        // both count as video, and .jpg as image.
        assertEquals(MediaType.TYPE_VIDEO, "a.mov".getTypeMedia())
        assertEquals(CategoryOption.CategoryOptionType.TYPE_SELECT, CategoryOption.CategoryOptionType.getType("select"))
        // A null option type string gives null, not a default type.
        assertNull(CategoryOption.CategoryOptionType.getType(null))
    }

    @Test
    fun usersSurviveTheirJsonFormAndReadMissingFlagsAsFalse() {
        val user = User.fromJson(
            """{"_id":"u1","userName":"ann","followCount":3,"isFollow":null,"customTitle":"outstanding_seller",
               "cover":{"url":"http://c","x_percent_offset":0.5},"identity_number":"0123"}"""
        )
        assertEquals("ann", user.userName)
        assertEquals(3, user.followCount)
        // isFollow is JSON null, and the _2 getter reads it as false.
        assertFalse(user.getIsFollow_2())
        assertEquals(User.CustomTitle.OUTSTANDING_SELLER, user.getCustomTitle_2())
        assertEquals(0.5f, user.cover!!.xPercentOffset!!, 0f)
        assertEquals("0123", user.identityNumber)
        // isOnline is absent from the JSON and reads as false.
        assertFalse(user.isOnline)

        // followCount is mutable; the change to 4 must survive toJson followed by fromJson.
        user.followCount += 1
        val again = User.fromJson(user.toJson())
        assertEquals(4, again.followCount)
        assertEquals("http://c", again.cover!!.url)
    }
}
