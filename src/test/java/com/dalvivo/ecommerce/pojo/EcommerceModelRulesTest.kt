/*
 * Checks pure model logic with no Android runtime. It covers Voucher discounts and labels,
 * maxDiscountVoucher over a list, ProductModel price, stock, badge and group-buy status over
 * Product, and Gson parsing of the paged response types. The groupBuy helper builds group-buy
 * times as UTC timestamps offset from the current clock by multiples of HOUR, so the status checks
 * follow the real time of the run.
 */
package com.dalvivo.ecommerce.pojo

import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.pojo.model.GroupBuy
import com.dalvivo.ecommerce.pojo.model.PriceMinMax
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.maxDiscountVoucher
import com.dalvivo.ecommerce.pojo.response.BaseWithPaginateResponse
import com.dalvivo.ecommerce.pojo.response.ProductSuggestResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The rules the commerce models hold: voucher discounts, product prices and stock, group-buy
 * timing, and the server's paged envelope.
 */
class EcommerceModelRulesTest {

    @Test
    fun aPercentVoucherIsCappedAndNeedsTheMinimumOrder() {
        // 10 percent capped at 30000 with a 100000 minimum order: 99999 is below the minimum and
        // gives 0, 200000 gives 20000, and 1000000 would give 100000 but is capped to 30000.
        val tenPercentUpTo30k = Voucher(type = "percent", value = 10, maxDiscountValue = 30_000, minOrderValue = 100_000)
        assertEquals(0L, tenPercentUpTo30k.getDiscountValue(99_999))
        assertEquals(20_000L, tenPercentUpTo30k.getDiscountValue(200_000))
        assertEquals(30_000L, tenPercentUpTo30k.getDiscountValue(1_000_000))
        // A percent voucher's label is its value followed by a percent sign.
        assertEquals("10%", tenPercentUpTo30k.voucherValue)
    }

    @Test
    fun aPriceVoucherNeverTakesMoreThanTheOrder() {
        val minus50k = Voucher(type = "price", value = 50_000)
        // A 50000 cut on a 40000 order takes only 40000, the whole order.
        assertEquals(40_000L, minus50k.getDiscountValue(40_000))
        assertEquals(50_000L, minus50k.getDiscountValue(300_000))
        // A price voucher's label counts thousands as K, so 50000 shows as 50K.
        assertEquals("50K", minus50k.voucherValue)
    }

    @Test
    fun rangesReplaceTheValueAndAnOpenEndedLastRangeCoversEverythingAbove() {
        // With ranges, the value 0 plays no part. Each range is from, to and discount, and -1 as
        // the upper end leaves the last range open.
        val byRange = Voucher(
            type = "price", value = 0, minOrderValue = 50_000,
            discountByRangePrice = listOf(
                Voucher.DiscountByRangePrice(50_000, 149_000, 15_000),
                Voucher.DiscountByRangePrice(150_000, 299_000, 20_000),
                Voucher.DiscountByRangePrice(300_000, -1, 30_000)
            )
        )
        // 49000 is below minOrderValue, so there is no discount.
        assertEquals(0L, byRange.getDiscountValue(49_000))
        assertEquals(15_000L, byRange.getDiscountValue(50_000))
        // 299000 is the inclusive top of the second range and gives 20000.
        assertEquals(20_000L, byRange.getDiscountValue(299_000))
        // 5000000 falls in the open last range.
        assertEquals(30_000L, byRange.getDiscountValue(5_000_000))
    }

    @Test
    fun theBestVoucherIsTheAvailableOneThatTakesMost() {
        val small = Voucher(id = "small", type = "price", value = 10_000, available = true)
        val big = Voucher(id = "big", type = "percent", value = 20, available = true)
        val bigger = Voucher(id = "gone", type = "price", value = 90_000, available = false)
        // At 200000 the 20 percent voucher takes 40000 against 10000; the 90000 voucher is
        // unavailable and is skipped.
        assertEquals("big", listOf(small, big, bigger).maxDiscountVoucher(200_000)?.id)
        // At 40000 the percent voucher takes 8000, which is less than the flat 10000.
        assertEquals("small", listOf(small, big, bigger).maxDiscountVoucher(40_000)?.id)
        // A list with no available voucher gives null.
        assertNull(listOf(bigger).maxDiscountVoucher(200_000))
    }

    @Test
    fun thePriceIsTheSalePriceThenTheRangeThenTheCheapestVariant() {
        // A set sale price wins over the range.
        assertEquals(120_000L, ProductModel(Product(salePrice = 120_000, priceMinMax = PriceMinMax(90_000, 150_000))).salePriceLong)
        // Without a sale price, the smaller bound of the range is used even when the bounds are
        // given in reverse order.
        assertEquals(90_000L, ProductModel(Product(priceMinMax = PriceMinMax(150_000, 90_000))).salePriceLong)
        val byVariants = Product(variants = listOf(Variation(salePrice = 70_000, beforeSalePrice = 100_000), Variation(salePrice = 60_000, beforeSalePrice = 80_000)))
        // With only variants, the cheapest variant's sale price is used; that variant's
        // before-sale price of 80000 is checked next.
        assertEquals(60_000L, ProductModel(byVariants).salePriceLong)
        assertEquals(80_000L, ProductModel(byVariants).beforeSalePriceLong)
        // minSalePrice formats with a dot between thousands and the dong sign.
        assertEquals("60.000 ₫", ProductModel(byVariants).minSalePrice)
    }

    @Test
    fun stockComesFromTheProductOrItsVariantsAndZeroIsOutOfStock() {
        assertTrue(ProductModel(Product(quantity = 0)).isOutOfStock)
        assertFalse(ProductModel(Product(quantity = 3)).isOutOfStock())
        val variants = listOf(Variation(id = "a", quantity = 0), Variation(id = "b", quantity = 4))
        // One variant with stock is enough for the product not to be out of stock, even with no
        // product quantity.
        assertFalse(ProductModel(Product(variants = variants)).isOutOfStock)
        // The stock is found by variant id: a lookup Variation with id b returns that variant's 4.
        assertEquals(4, ProductModel(Product(variants = variants)).getStockFromVariation(Variation(id = "b")))
        // isSoldOut marks the product out of stock despite a quantity of 5.
        assertTrue(ProductModel(Product(quantity = 5, isSoldOut = true)).isOutOfStock)
    }

    @Test
    fun theDiscountBadgeShowsOnlyWithoutAGroupBuy() {
        assertEquals("-15%", ProductModel(Product(discountPercent = 15)).discountPercentDisplay)
        // A zero discount gives an empty string, so no badge text.
        assertEquals("", ProductModel(Product(discountPercent = 0)).discountPercentDisplay)
        assertTrue(ProductModel(Product(discountPercent = 15, quantity = 2)).isShowDiscountPercent)
        val running = groupBuy(-HOUR, HOUR)
        // A running group buy hides the badge even when the product has stock and a discount.
        assertFalse(ProductModel(Product(discountPercent = 15, quantity = 2, groupBuy = running)).isShowDiscountPercent)
    }

    @Test
    fun aGroupBuyIsComingRunningOrEndedByTheClock() {
        // A start one hour ahead makes the group buy coming soon.
        assertEquals(ProductModel.GroupBuyStatus.COMING_SOON, ProductModel(Product(groupBuy = groupBuy(HOUR, 2 * HOUR))).groupBuyStatus)
        assertTrue(ProductModel(Product(groupBuy = groupBuy(-HOUR, HOUR))).groupBuyRunning())
        // Both ends in the past make it ended.
        assertEquals(ProductModel.GroupBuyStatus.END, ProductModel(Product(groupBuy = groupBuy(-2 * HOUR, -HOUR))).groupBuyStatus)
        // A product without a group buy has no status.
        assertNull(ProductModel(Product()).groupBuyStatus)
    }

    @Test
    fun aPagedListCarriesItsPaginateAndTheSuggestionsTheirRandomNumber() {
        // One JSON text feeds both response types; random_number is read only by the suggest type.
        val json = """{"success":true,"message":"OK","data":[{"_id":"p1","name":"Dress","sale_price":90000}],
            "paginate":{"limit":20,"page":1,"total_page":3,"total_record":41,"random_number":7}}"""
        val paged = Gson().fromJson<BaseWithPaginateResponse<List<Product>>>(json, object : TypeToken<BaseWithPaginateResponse<List<Product>>>() {}.type)
        assertTrue(paged.success)
        assertEquals("Dress", paged.data.single().name)
        assertEquals(41, paged.paginate?.totalRecord)
        assertEquals(3, paged.paginate?.totalPage)
        val suggested = Gson().fromJson<ProductSuggestResponse<List<Product>>>(json, object : TypeToken<ProductSuggestResponse<List<Product>>>() {}.type)
        assertEquals(7, suggested.paginate?.randomNumber)

        // A failed reply with null data still parses, giving success false, its code, and null
        // data.
        val failed = Gson().fromJson<BaseWithPaginateResponse<List<Product>>>(
            """{"success":false,"code":404,"message":"Not found","data":null}""",
            object : TypeToken<BaseWithPaginateResponse<List<Product>>>() {}.type
        )
        assertFalse(failed.success)
        assertEquals(404, failed.code)
        assertNull(failed.data)
    }

    private fun groupBuy(startFromNow: Long, endFromNow: Long): GroupBuy {
        // The pattern has a literal Z and the formatter is set to UTC, so the strings are UTC
        // whatever the machine's time zone.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        return GroupBuy(startTime = utc.format(Date(now + startFromNow)), endTime = utc.format(Date(now + endFromNow)))
    }

    companion object {
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3600000.
         */
        private const val HOUR = 60 * 60 * 1000L
    }
}
