/*
 * Shows a shopping cart as a RecyclerView list: one card per shop that has valid items, followed
 * by one extra card that groups all invalid items, but only when that group is not empty. The
 * adapter keeps the shop list and the invalid group, and maps each list position to one of two
 * view holders. Every user action is passed out through the constructor callbacks. The caller then
 * pushes the result back through the adapter's update methods or through the holders' update
 * methods. Each holder rebuilds its product rows on every bind. Its update methods assume the
 * child row at index i still matches item i of the cart's list.
 */
package com.dalvivo.ecommerce.module.cart

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isEnableView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.cart.model.CartModel
import com.dalvivo.ecommerce.module.cart.model.CartModelInvalid
import com.dalvivo.ecommerce.module.cart.model.ItemCartModel
import com.dalvivo.ecommerce.module.shared.utils.applyGradientColorPink
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop

/**
 * Builds the two-row-type cart list. The many callbacks are passed straight to whichever holder
 * onCreateViewHolder creates, so a valid-shop holder and the invalid-items holder each receive
 * only the callbacks they use.
 */
class CartAdapter(
    private val appLanguagePref: LanguagePref,
    private val onSelectShop: (CartModel?) -> Unit,
    private val onSelectProduct: (CartModel?, ItemCartModel?) -> Unit,
    private val onSelectVariation: (CartModel?, ItemCartModel?) -> Unit,
    private val onUpdateVariation: (CartModel?, ItemCartModel?) -> Unit,
    private val onUpdateVariationSoldOut: (CartModel?, ItemCartModel?) -> Unit,
    private val onUpdateQuantityProduct: (CartModel?, ItemCartModel?) -> Unit,
    private val onConfirmRemoveProduct: (CartModel?, ItemCartModel?) -> Unit,
    private val onRemoveProduct: (CartModel?, ItemCartModel?) -> Unit,
    private val onFindSimilarProduct: (ItemCartModel?) -> Unit,
    private val onRemoveProductInvalid: (ItemCartModel?) -> Unit,
    private val onItemShopClickListener: (Shop?) -> Unit,
    private val onItemProductClickListener: (Product?) -> Unit,
    private val onItemPreviewShopVoucherClickListener: (CartModel?) -> Unit,
    private val onRemoveAllProduct: (List<String>) -> Unit,
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Valid shop carts in display order. Adapter position i shows shops[i] for every i below
     * shops.size.
     */
    private val shops = mutableListOf<CartModel>()
    /**
     * The group of invalid items, shown as one trailing row at position shops.size, and only while
     * its items list is non-empty.
     */
    private var productsInvalidModel: CartModelInvalid? = null

    /**
     * Replaces both data sets and redraws the whole list. The incoming lists' contents are copied
     * into shops, while the invalid group is kept as the same object, so later removals on it are
     * seen here too.
     */
    fun updateAdapter(
        validCarts: List<CartModel>,
        invalidCarts: CartModelInvalid,
        forceUpdate: Boolean = false
    ) {
        shops.clear()
        shops.addAll(validCarts)
        productsInvalidModel = invalidCarts
        notifyDataSetChanged()
    }

    /**
     * Finds the shop by shopId rather than by equality, so a new CartModel instance for an
     * existing shop replaces the old one and only that row is refreshed. Null input or an unknown
     * shop does nothing.
     */
    fun updateShop(cartModel: CartModel?) {
        cartModel ?: return
        val index = shops.indexOfFirst { it.cart.shopId == cartModel.cart.shopId }
        if (index == -1) return
        shops[index] = cartModel
        notifyItemChanged(index)
    }

    /**
     * Appends at the end of the shop list. If the invalid row is showing, the new shop takes its
     * old position and the insert notification pushes the invalid row down by one.
     */
    fun addShop(cartModel: CartModel?) {
        cartModel ?: return
        shops.add(cartModel)
        notifyItemInserted(shops.lastIndex)
    }

    /**
     * Unlike updateShop, this looks the shop up with indexOf, which uses CartModel equality. The
     * same row index is then removed from both the list and the RecyclerView.
     */
    fun removeShop(cartModel: CartModel?) {
        cartModel ?: return
        val index = shops.indexOf(cartModel)
        if (index == -1) return
        shops.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Uses equality like removeShop. It returns -1 when the cart is not in the list.
     */
    fun findPositionShop(cartModel: CartModel): Int {
        return shops.indexOf(cartModel)
    }

    /**
     * The invalid row always comes right after the last shop. For example, with 3 shops it sits at
     * position 3.
     */
    fun findPositionProductInvalid(): Int {
        return shops.size
    }

    /**
     * Items are cleared before the notification, so getItemCount already returns shops.size when
     * RecyclerView asks again after the removal. With 3 shops, the count goes from 4 to 3 and
     * position 3 is removed.
     */
    fun removeProductInvalid() {
        productsInvalidModel?.items?.clear()
        notifyItemRemoved(shops.size)
    }

    /**
     * Any view type other than ITEM_CART_VALID gets the invalid-items holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TypeItemCart.ITEM_CART_VALID.value) {
            ItemCartVH(
                inflateView(parent, R.layout.item_cart),
                appLanguagePref,
                onSelectShop,
                onSelectProduct,
                onSelectVariation,
                onUpdateVariation,
                onUpdateVariationSoldOut,
                onUpdateQuantityProduct,
                onConfirmRemoveProduct,
                onRemoveProduct,
                onItemShopClickListener,
                onItemProductClickListener,
                onItemPreviewShopVoucherClickListener
            )
        } else {
            ItemCartInvalidVH(
                inflateView(parent, R.layout.item_cart_invalid),
                appLanguagePref,
                onFindSimilarProduct,
                onRemoveProductInvalid,
                onItemProductClickListener,
                onRemoveAllProduct,
            )
        }
    }

    /**
     * The holder type, not the position, decides which data is bound. The invalid holder always
     * receives the single shared invalid group.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemCartVH) {
            holder.bind(shops[position])
        } else if (holder is ItemCartInvalidVH) {
            holder.bind(productsInvalidModel)
        }
    }

    /**
     * Adds one row for the invalid group when it has items. For example, 3 shops plus 2 invalid
     * items gives 4 rows, while 3 shops plus an empty or null group gives 3.
     */
    override fun getItemCount(): Int {
        val isHaveProductInvalid = productsInvalidModel?.items?.isNotEmpty() ?: false
        return if (isHaveProductInvalid) shops.size + 1 else shops.size
    }

    /**
     * Without invalid items, every position is a shop. Otherwise only the position equal to
     * shops.size is the invalid row.
     */
    override fun getItemViewType(position: Int): Int {
        val isHaveProductInvalid = productsInvalidModel?.items?.isNotEmpty() ?: false
        val type = when {
            !isHaveProductInvalid -> TypeItemCart.ITEM_CART_VALID.value
            position < shops.size -> TypeItemCart.ITEM_CART_VALID.value
            else -> TypeItemCart.ITEM_CART_INVALID.value
        }
        return type
    }

    /**
     * The numeric values are what RecyclerView stores as view types. getItemViewType and
     * onCreateViewHolder must agree on them.
     */
    enum class TypeItemCart(val value: Int) {
        ITEM_CART_VALID(0),
        ITEM_CART_INVALID(1),
    }

    /**
     * Binds one shop card and builds its product rows. It also offers targeted update methods so
     * the caller can refresh selection, quantity or a removed product without rebinding the card.
     */
    class ItemCartVH(
        itemView: View,
        private val appLanguagePref: LanguagePref,
        private val onSelectShop: (CartModel?) -> Unit,
        private val onSelectProduct: (CartModel?, ItemCartModel?) -> Unit,
        private val onSelectVariation: (CartModel?, ItemCartModel?) -> Unit,
        val onUpdateVariation: (CartModel?, ItemCartModel?) -> Unit,
        val onUpdateVariationSoldOut: (CartModel?, ItemCartModel?) -> Unit,
        val onUpdateQuantityProduct: (CartModel?, ItemCartModel?) -> Unit,
        val onConfirmRemoveProduct: (CartModel?, ItemCartModel?) -> Unit,
        private val onRemoveProduct: (CartModel?, ItemCartModel?) -> Unit,
        private val onItemShopClickListener: (Shop?) -> Unit,
        private val onItemProductClickListener: (Product?) -> Unit,
        private val onItemPreviewShopVoucherClickListener: (CartModel?) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Click and check listeners read this at event time rather than capturing the bind
         * argument. This way, after a recycled holder is rebound, they act on the cart now shown.
         */
        var currentCart: CartModel? = null

        /**
         * Rebuilds the whole card from cartModel: header badges, shop checkbox, edit toggle, shop
         * name, seller status, then one inflated row per item, and last the shop voucher preview.
         */
        fun bind(cartModel: CartModel) {
            currentCart = cartModel
            itemView.apply {
                val tvBestBrand = findViewById<TextView>(R.id.tvBestBrand)
                tvBestBrand.setVisible(cartModel.isBestSeller)

                val tvOfficial = findViewById<AppCompatTextView>(R.id.tvOfficial)
                tvOfficial.setVisible(cartModel.isOfficial)

                val cbSelectShop = findViewById<CheckBox>(R.id.cbSelectShop)
                // Selection is enabled unless the cart says otherwise. A null value counts as
                // enabled.
                cbSelectShop.isEnableView(currentCart?.enableSelectionCart ?: true)
                // The checked state is set before the new listener is attached. The isPressed
                // check in the listener keeps any earlier listener from reacting to this
                // programmatic change.
                cbSelectShop.isChecked = currentCart?.isSelected ?: false

                // Reacts only to real taps. The selection is written into the model first, and
                // then the shop callback receives the updated cart.
                cbSelectShop.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        currentCart?.isSelected = isChecked
                        onSelectShop(currentCart)
                    }
                }

                val tvEditCart = findViewById<TextView>(R.id.tvEditCart)
                // The label shows the action the tap will take: "done" while editing, "edit"
                // otherwise.
                tvEditCart.text = context.getString(
                    if (currentCart?.isEditable == true) R.string.done else R.string.edit_
                )
                // Flips the cart's edit flag and updates the open rows in place. Because bind
                // reads the same flag, a later rebind keeps the same edit state.
                tvEditCart.setOnDelayClickListener {
                    currentCart?.let {
                        it.isEditable = !it.isEditable
                    }
                    updateEditableUI(currentCart?.isEditable ?: false)
                }

                val tvShopName = findViewById<TextView>(R.id.tvShopName)
                tvShopName.text = currentCart?.shopName
                tvShopName.setOnDelayClickListener {
                    onItemShopClickListener(currentCart?.shop)
                }

                // set padding right
                val viewCustomTitle = findViewById<FrameLayout>(R.id.viewCustomTitle)
                // A width of 0 means the title view has not been laid out yet, for example on the
                // first bind. In that case the fixed fallbacks below are used instead.
                val viewCustomTitleWidth =
                    if ((viewCustomTitle?.width ?: 0) > 0) viewCustomTitle?.width else null
                // The measured width wins. Otherwise an official shop reserves 36dp and a
                // best-seller shop 112dp; official is checked first, so a shop that is both gets
                // 36dp. Anything else gets no end padding.
                val paddingEnd = when {
                    viewCustomTitleWidth != null -> viewCustomTitleWidth
                    currentCart?.isOfficial ?: false -> dpToPx(36f, context)
                    currentCart?.isBestSeller ?: false -> dpToPx(112f, context)
                    else -> 0
                }
                val viewShopName = findViewById<ConstraintLayout>(R.id.viewShopName)
                viewShopName.setPadding(0, 0, paddingEnd, 0)

                // Only called when the shop has a user, so a holder recycled from a shop with a
                // user keeps its old status text here.
                currentCart?.shop?.user?.let { displayStatus(it) }

                val itemsProductLinearLayout =
                    findViewById<LinearLayout>(R.id.itemsProductLinearLayout)
                // Old rows are dropped so that child index i always matches item i. The update
                // methods below rely on that.
                itemsProductLinearLayout.removeAllViews()

                currentCart?.itemsCart?.forEachIndexed { index, itemCartModel ->
                    val itemCart = itemCartModel.itemCart
                    val itemCartState = itemCartModel.itemCartState
                    val variation = itemCartModel.variation
                    val priceProduct = itemCartModel.priceProduct
                    val beforePriceDisplay = itemCartModel.beforePriceDisplay
                    val quantity = itemCartModel.quantity
                    val maxQuantitySelection = itemCartModel.maxQuantitySelection

                    // Each row is inflated fresh with full width, wrapping height, and a 1px-scale
                    // top margin that acts as a separator gap.
                    val productView = context.inflateView(R.layout.item_product_cart).apply {
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        params.setMargins(0, toPx(1f, context), 0, 0)
                        layoutParams = params
                    }

                    // check current state product
                    val viewDisplayVariationValid =
                        productView.findViewById<ConstraintLayout>(R.id.viewDisplayVariationValid)
                    // The variation picker shows for NORMAL and for QUANTITY_VARIATION_EMPTY. In
                    // the second case it gets the gray disabled border below, together with the
                    // "select other variant" hint.
                    viewDisplayVariationValid.setVisible(
                        itemCartState == ItemCartModel.ItemCartState.NORMAL || itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY
                    )
                    if (itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY) {
                        productView.findViewById<LinearLayout>(R.id.viewDisplayVariationValueValid)
                            .setBackgroundResource(R.drawable.bg_gray_disable_border_4)
                    } else {
                        productView.findViewById<LinearLayout>(R.id.viewDisplayVariationValueValid)
                            .setBackgroundResource(R.drawable.bg_border_gray_2_witdh_0_5)
                    }

                    val tvSelectOtherVariant =
                        productView.findViewById<TextView>(R.id.tvSelectOtherVariant)
                    tvSelectOtherVariant.setVisible(itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY)

                    val viewBottomProduct = productView.findViewById<View>(R.id.viewBottomProduct)
                    // Hides the bottom divider on the last row only. For example, with 3 items
                    // only index 2 hides it.
                    viewBottomProduct.setVisible(index != currentCart?.itemsCart?.size!! - 1)

                    val tvGroupBuyBadge = productView.findViewById<TextView>(R.id.tvGroupBuy)
                    tvGroupBuyBadge.setVisible(itemCartModel.isHaveGroupBuy)
                    // The badge text puts the minimum group price and member count into a string.
                    // spannableBuilderV2 then receives that price text, a 10dp size in pixels, the
                    // rose-violet color and the semi-bold font.
                    if (itemCartModel.isHaveGroupBuy) {
                        val minSalePriceGroupBuy = itemCartModel.minSalePriceGroupBuy
                        val countGroupBuy = itemCartModel.numberMemberMinSalePriceGroupBuy.toString()
                        tvGroupBuyBadge?.text = productView.context.getString(
                            R.string.only_s_when_buying_in_s_person_group,
                            minSalePriceGroupBuy,
                            countGroupBuy
                        ).spannableBuilderV2(
                            minSalePriceGroupBuy,
                            toPx(10f, productView.context).toFloat(),
                            ContextCompat.getColor(productView.context, R.color.colorRoseViolet),
                            ResourcesCompat.getFont(productView.context, R.font.lexend_semi_bold)
                        )
                    }
                    tvGroupBuyBadge.setOnDelayClickListener {
                        onItemProductClickListener(itemCartModel.product)
                    }

                    val viewSelectionQuantity =
                        productView.findViewById<LinearLayout>(R.id.viewSelectionQuantity)
                    // The quantity stepper and the price block show only for NORMAL and
                    // NOT_VARIATION. The outer price container also shows for
                    // QUANTITY_VARIATION_EMPTY.
                    viewSelectionQuantity.setVisible(
                        itemCartState == ItemCartModel.ItemCartState.NORMAL || itemCartState == ItemCartModel.ItemCartState.NOT_VARIATION
                    )

                    val llDisplayPrice = productView.findViewById<LinearLayout>(R.id.llDisplayPrice)
                    llDisplayPrice.setVisible(
                        itemCartState == ItemCartModel.ItemCartState.NORMAL || itemCartState == ItemCartModel.ItemCartState.NOT_VARIATION
                    )

                    val viewDisplayPrice =
                        productView.findViewById<ConstraintLayout>(R.id.viewDisplayPrice)
                    viewDisplayPrice.setVisible(
                        itemCartState == ItemCartModel.ItemCartState.NORMAL || itemCartState == ItemCartModel.ItemCartState.NOT_VARIATION || itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY
                    )

                    val cbSelectProduct = productView.findViewById<CheckBox>(R.id.cbSelectProduct)
                    // A disabled item checkbox is drawn at half opacity. As with the shop
                    // checkbox, only pressed changes update the item and reach onSelectProduct
                    // with the current cart.
                    cbSelectProduct.apply {
                        isEnabled = itemCartModel.enableSelectionItemCart
                        alpha = if (itemCartModel.enableSelectionItemCart) 1f else 0.5f
                        isChecked = itemCartModel.isSelected
                        setOnCheckedChangeListener { buttonView, isChecked ->
                            if (buttonView.isPressed) {
                                itemCartModel.isSelected = isChecked
                                onSelectProduct(currentCart, itemCartModel)
                            }
                        }
                    }

                    val swipeRevealLayout =
                        productView.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
                    // In edit mode each row is opened to reveal its remove action and locked, so
                    // it cannot be swiped shut. Outside edit mode rows start closed and can be
                    // swiped freely.
                    if (currentCart?.isEditable == true) {
                        swipeRevealLayout.apply {
                            open(true)
                            setLockDrag(true)
                        }
                    } else {
                        swipeRevealLayout.apply {
                            close(true)
                            setLockDrag(false)
                        }
                    }

                    // display component
                    val productModel = itemCartModel.productModel
                    // The percent badge needs a positive discount and a product that is not
                    // group-buy. Group-buy prices are shown in their own block below.
                    val isShowPercentDiscount =
                        productModel?.discountPercent.getDefault() > 0 && productModel?.isGroupBuy.getDefault() != true
                    val tvPercentDiscount =
                        productView.findViewById<TextView>(R.id.tvPercentDiscount)
                    if (isShowPercentDiscount) {
                        tvPercentDiscount.show()
                        tvPercentDiscount.text = productModel?.discountPercentDisplay
                    } else {
                        tvPercentDiscount.hide()
                    }
                    val tvProductName = productView.findViewById<TextView>(R.id.tvProductName)
                    tvProductName.text = productModel?.name ?: ""
                    val ivProductImage =
                        productView.findViewById<ImageView>(R.id.ivProductImage)
                    ivProductImage.loadImageProduct(productModel?.image ?: "")

                    productView.findViewById<TextView>(R.id.tvProductName)
                        .setOnDelayClickListener {
                            onItemProductClickListener(itemCartModel.product)
                        }
                    productView.findViewById<ImageView>(R.id.ivProductImage)
                        .setOnDelayClickListener {
                            onItemProductClickListener(itemCartModel.product)
                        }

                    val tvQuantity = productView.findViewById<TextView>(R.id.tvQuantity)
                    tvQuantity.text = "${itemCart.quantity}"

                    val tvProductPrice = productView.findViewById<TextView>(R.id.tvProductPrice)
                    // With no price, the current price view is hidden and the struck-through old
                    // price is left as it was.
                    tvProductPrice.setVisible(priceProduct != null)
                    priceProduct?.let {
                        val tvProductPrice = productView.findViewById<TextView>(R.id.tvProductPrice)
                        tvProductPrice.text = PriceUtils.convertLongToPrice(it)

                        // The whole old price string is struck through. It stays visible only when
                        // the product's discount percent is positive.
                        beforePriceDisplay?.let {
                            val tvProductPriceDiscount =
                                productView.findViewById<TextView>(R.id.tvProductPriceDiscount)
                            val titleSpannable = SpannableString(beforePriceDisplay)
                            titleSpannable.setSpan(
                                StrikethroughSpan(), 0,
                                beforePriceDisplay.length, 0
                            )
                            tvProductPriceDiscount.text = titleSpannable
                            tvProductPriceDiscount.setVisible(productModel?.discountPercent!! > 0)
                        }
                    }

                    // Group-buy products replace the regular old price with the group block. The
                    // group price is groupBuyPrice when it is above 0; otherwise it is the
                    // cheapest price among the group's variants.
                    if (productModel?.isGroupBuy.getDefault()) {
                        // hide price regular
                        val tvProductPriceDiscount =
                            productView.findViewById<TextView>(R.id.tvProductPriceDiscount)
                        tvProductPriceDiscount.hide()

                        // show layout group buy
                        val llGroupBuy = productView.findViewById<LinearLayout>(R.id.llGroupBuy)
                        llGroupBuy.show()
                        productModel?.groupCheapest?.let { group ->
                            val priceGroupBuy = if (group.groupBuyPrice.getDefault() > 0) {
                                group.groupBuyPrice.getDefault()
                            } else {
                                productModel.getPriceCheapestGroupVariants(group.groupVariants)
                                    .getDefault()
                            }
                            // R.id.tvGroupBuy is the same view as the badge set earlier. For
                            // group-buy products with a cheapest group, its text is replaced by
                            // the member-count string.
                            val tvProductPrice =
                                productView.findViewById<TextView>(R.id.tvGroupBuy)
                            tvProductPrice.text = productView.context.getString(
                                R.string.buy_together_group_d_people,
                                group.numberOfMember
                            )
                            val tvGroupBuyPrice =
                                productView.findViewById<TextView>(R.id.tvGroupBuyPrice)
                            tvGroupBuyPrice.text = PriceUtils.convertLongToPrice(priceGroupBuy)
                        }
                    } else {
                        val llGroupBuy = productView.findViewById<LinearLayout>(R.id.llGroupBuy)
                        llGroupBuy.hide()
                    }

                    // Both option labels use the app's current language, and the second is
                    // prefixed with the literal "Size ".
                    variation?.let {
                        val tvOption1Valid = productView.findViewById<TextView>(R.id.tvOption1Valid)
                        tvOption1Valid.text = it.getFirstOptionVariant(
                            appLanguagePref.getCurrentAppLanguage()
                        )
                        val tvOption2Valid = productView.findViewById<TextView>(R.id.tvOption2Valid)
                        tvOption2Valid.text = "Size ${
                            it.getSecondOptionVariant(
                                appLanguagePref.getCurrentAppLanguage()
                            )
                        }"
                    }
                    productView.findViewById<ConstraintLayout>(R.id.viewDisplayVariationValid)
                        .setOnDelayClickListener {
                            // The picker's tap is routed by the item's state. Any other state does
                            // nothing.
                            when (itemCartState) {
                                ItemCartModel.ItemCartState.NORMAL -> onSelectVariation(
                                    currentCart, itemCartModel
                                )
                                ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY -> onUpdateVariationSoldOut(
                                    currentCart, itemCartModel
                                )
                                ItemCartModel.ItemCartState.NOT_VARIATION -> onUpdateVariation(
                                    currentCart, itemCartModel
                                )
                                else -> Unit
                            }
                        }

                    // action: change quantity product
                    productView.findViewById<ImageView>(R.id.ivPlus).apply {
                        // The plus button is enabled only below the item's maximum. For example,
                        // quantity 5 with a maximum of 5 disables it.
                        isEnableView(quantity < maxQuantitySelection)
                    }
                    // The increase action receives this holder and the row view, and the decrease
                    // action receives this holder.
                    productView.findViewById<ImageView>(R.id.ivPlus)
                        .setOnDelayClickListener(
                            CartQuantityIncreaseAction(itemCartModel, maxQuantitySelection, this@ItemCartVH, productView)
                        )
                    productView.findViewById<ImageView>(R.id.ivMinus)
                        .setOnDelayClickListener(CartQuantityDecreaseAction(itemCartModel, this@ItemCartVH))

                    productView.findViewById<TextView>(R.id.tvRemove).setOnDelayClickListener {
                        onRemoveProduct(currentCart, itemCartModel)
                    }

                    itemsProductLinearLayout.addView(productView)
                }

                // bind preview shop voucher
                val isHavePreviewShopVoucher =
                    currentCart?.voucherPreview?.isHavePreviewVoucher.getDefault()
                val viewPreviewShopVoucher =
                    findViewById<ConstraintLayout>(R.id.viewPreviewShopVoucher)
                // Hidden first so a recycled holder does not keep a previous shop's voucher row.
                // Text and click handling are set only when a preview exists.
                viewPreviewShopVoucher.hide()

                if (isHavePreviewShopVoucher) {
                    val tvValueShopVoucher = findViewById<TextView>(R.id.tvValueShopVoucher)
                    tvValueShopVoucher.text =
                        currentCart?.voucherPreview?.getPreviewShopVoucherValue(context)
                    viewPreviewShopVoucher.setOnDelayClickListener {
                        onItemPreviewShopVoucherClickListener(currentCart)
                    }
                }
            }
        }

        /**
         * Applies the edit flag to the header label and to every existing row without reinflating
         * them. It uses the same open-and-lock or close-and-unlock pairing as bind.
         */
        private fun updateEditableUI(isEditable: Boolean) {
            itemView.run {
                findViewById<TextView>(R.id.tvEditCart).text = context.getString(
                    if (isEditable) R.string.done else R.string.edit_
                )
                val viewGroup = findViewById<LinearLayout>(R.id.itemsProductLinearLayout)
                for (index in 0 until viewGroup.childCount) {
                    val productViewItem = viewGroup.getChildAt(index)
                    val swipeRevealLayout =
                        productViewItem.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayout)
                    if (isEditable) {
                        swipeRevealLayout.apply {
                            open(true)
                            setLockDrag(true)
                        }
                    } else {
                        swipeRevealLayout.apply {
                            close(true)
                            setLockDrag(false)
                        }
                    }
                }
            }
        }

        /**
         * Copies the shop's selection from the given model into currentCart. It then sets the shop
         * checkbox and each row's checkbox from itemsCartModel at the same index. Because these
         * are programmatic changes, the pressed-only listeners do not fire callbacks.
         */
        fun updateSelectAllProductStateUI(cartModel: CartModel?) {
            currentCart?.isSelected = cartModel?.isSelected.getDefault()
            itemView.apply {
                // cart item selected
                val cbSelectShop = findViewById<CheckBox>(R.id.cbSelectShop)
                cbSelectShop.isChecked = currentCart?.isSelected.getDefault()

                // product item selected
                val currentItemsCartModel = currentCart?.itemsCartModel
                val itemsProductLinearLayout =
                    findViewById<LinearLayout>(R.id.itemsProductLinearLayout)
                val viewGroup = itemsProductLinearLayout as ViewGroup
                for (index in 0 until viewGroup.childCount) {
                    val productViewItem = viewGroup.getChildAt(index)
                    currentItemsCartModel?.get(index)?.let {
                        val cbSelectProduct =
                            productViewItem.findViewById<CheckBox>(R.id.cbSelectProduct)
                        cbSelectProduct.isChecked = it.isSelected
                    }
                }
            }
        }

        /**
         * Updates only the shop-level selection and checkbox. Product rows are left untouched.
         */
        fun updateSelectShopStateUI(cartModel: CartModel?) {
            currentCart?.isSelected = cartModel?.isSelected.getDefault()
            val cbSelectShop = itemView.findViewById<CheckBox>(R.id.cbSelectShop)
            cbSelectShop.isChecked = currentCart?.isSelected.getDefault()
        }

        /**
         * Finds the item's row by its index in currentCart. It then writes the quantity back,
         * updates the quantity text, and re-evaluates the plus button. For example, with quantity
         * 3 and maximum 3, the plus button is disabled. An item not in the cart does nothing.
         */
        fun updateQuantityProductStateUI(itemCartModel: ItemCartModel?) {
            itemView.apply {
                val itemIndex = currentCart?.itemsCartModel?.indexOf(itemCartModel) ?: -1
                if (itemIndex != -1) {
                    val currentQuantity = itemCartModel?.itemCart?.quantity ?: 0
                    val maxQuantitySelection = itemCartModel?.maxQuantitySelection ?: 0

                    currentCart?.itemsCartModel?.get(itemIndex)?.itemCart?.quantity =
                        currentQuantity

                    val itemsProductLinearLayout =
                        findViewById<LinearLayout>(R.id.itemsProductLinearLayout)
                    val productViewItem = itemsProductLinearLayout[itemIndex]

                    val tvQuantity = productViewItem.findViewById<TextView>(R.id.tvQuantity)
                    tvQuantity.text = "$currentQuantity"

                    val ivPlus = productViewItem.findViewById<ImageView>(R.id.ivPlus)
                    ivPlus.isEnableView(currentQuantity < maxQuantitySelection)
                }
            }
        }

        /**
         * Works on a copy of the given cart's item list. It removes the item and stores the
         * shorter list on currentCart, then removes the row view at the same index so rows stay
         * aligned with items.
         */
        fun removeProduct(cartModel: CartModel?, itemCartModel: ItemCartModel?) {
            itemView.apply {
                val itemsCartModelTemp =
                    cartModel?.itemsCartModel?.toMutableList()

                val index = itemsCartModelTemp?.indexOf(itemCartModel) ?: -1

                if (index != -1) {
                    itemsCartModelTemp?.removeAt(index)

                    currentCart?.itemsCartModel = itemsCartModelTemp

                    findViewById<LinearLayout>(R.id.itemsProductLinearLayout).run {
                        removeViewAt(index)
                    }
                }
            }
        }

        /**
         * Pause mode takes priority over presence. A paused shop shows the pause text in red;
         * otherwise an online user shows the online text in green, and an offline user shows the
         * last activity time in gray.
         */
        private fun displayStatus(user: User) {
            itemView.apply {
                if (user.shop?.pauseMode.getDefault()) {
                    findViewById<TextView>(R.id.tvLastActive).run {
                        text =
                            context.getString(R.string.pause_sell)
                        setTextColor(ContextCompat.getColor(context, R.color.colorRedCerise))
                    }
                } else {
                    if (user.isOnline) {
                        findViewById<TextView>(R.id.tvLastActive).run {
                            text =
                                context.getString(R.string.online_status)
                            setTextColor(ContextCompat.getColor(context, R.color.colorGreenJade))
                        }
                    } else {
                        findViewById<TextView>(R.id.tvLastActive).run {
                            text =
                                user.getTimeLastActivityAgo(context)
                            setTextColor(ContextCompat.getColor(context, R.color.colorGrayCod))
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the single card that lists invalid items. It offers find-similar, per-item removal and
     * one action that removes every sold-out item.
     */
    class ItemCartInvalidVH(
        itemView: View,
        private val appLanguagePref: LanguagePref,
        private val onFindSimilarProduct: (ItemCartModel?) -> Unit,
        private val onRemoveProductInvalid: (ItemCartModel?) -> Unit,
        private val onItemProductClickListener: (Product?) -> Unit,
        private val onRemoveAllProduct: (List<String>) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * After bind this is the adapter's own invalid group object, so removals made through it
         * change what the adapter counts.
         */
        private var currentInvalid: CartModelInvalid? = null

        fun bind(cartModelInvalid: CartModelInvalid?) {
            currentInvalid = cartModelInvalid
            itemView.apply {
                // custom text color gradient pink
                val tvDescriptionProductInvalid =
                    findViewById<TextView>(R.id.tvDescriptionProductInvalid)
                // Applies the pink gradient text style to the description on every bind.
                tvDescriptionProductInvalid.applyGradientColorPink()

                // remove product invalid
                val listIdInValid = mutableListOf<String>()
                // Collects the ids of sold-out items only, skipping null ids and duplicates. For
                // example, sold-out items with ids a, a and null give ["a"]. The list is captured
                // when the delete-all click is set, so it reflects the items present at bind time.
                val itemsSoldOut =
                    currentInvalid?.items?.filter { it.product?.isSoldOut.getDefault() }.orEmpty()

                itemsSoldOut.forEach {
                    if (it.itemCart.id !in listIdInValid && it.itemCart.id != null) {
                        listIdInValid.add(it.itemCart.id.orEmpty())
                    }
                }

                findViewById<TextView>(R.id.tvDeleteAllInvalidProduct).setOnDelayClickListener {
                    onRemoveAllProduct(listIdInValid)
                }

                // product invalid
                findViewById<LinearLayout>(R.id.productsInvalidLinearLayout).removeAllViews()
                val productsInvalidLinearLayout =
                    findViewById<LinearLayout>(R.id.productsInvalidLinearLayout)
                currentInvalid?.items?.forEach { itemCartModel ->
                    val itemCartState = itemCartModel.itemCartState
                    val product = itemCartModel.itemCart.product
                    val mapVariants = product?.variants
                    val variation = itemCartModel.variation
                    val priceProduct = itemCartModel.priceProduct

                    val productViewInvalid =
                        context.inflateView(R.layout.item_product_cart_invalid).apply {
                            val params = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            params.setMargins(0, toPx(1f, context), 0, 0)
                            layoutParams = params
                        }

                    // check current state product
                    val viewDisplayVariationInvalid =
                        productViewInvalid.findViewById<ConstraintLayout>(R.id.viewDisplayVariationInvalid)
                    // As in the valid card, the variation area is shown only for NORMAL and
                    // QUANTITY_VARIATION_EMPTY.
                    viewDisplayVariationInvalid.setVisible(
                        itemCartState == ItemCartModel.ItemCartState.NORMAL || itemCartState == ItemCartModel.ItemCartState.QUANTITY_VARIATION_EMPTY
                    )

                    // bind sold out
                    productViewInvalid.findViewById<TextView>(R.id.tvSoldOutInValid)
                        .setVisible(true)
                    // Every invalid row shows the sold-out label, whatever the reason the item is
                    // invalid.
                    productViewInvalid.findViewById<TextView>(R.id.tvSoldOutInValid).text =
                        context.getString(
                            R.string.sold_out
                        ).capitalizeAllWords()
                    val productModel = itemCartModel.productModel
                    productViewInvalid.findViewById<TextView>(R.id.tvProductNameInvalid).text =
                        productModel?.name ?: ""
                    productViewInvalid.findViewById<ImageView>(R.id.ivProductImageInvalid)
                        .loadImageAvatar(productModel?.image ?: "")

                    // Tapping the name or the image card asks for similar products rather than
                    // opening the product.
                    productViewInvalid.findViewById<TextView>(R.id.tvProductNameInvalid)
                        .setOnDelayClickListener {
                            onFindSimilarProduct(itemCartModel)
                        }
                    productViewInvalid.findViewById<CardView>(R.id.cvProductImageInvalid)
                        .setOnDelayClickListener {
                            onFindSimilarProduct(itemCartModel)
                        }
                    productViewInvalid.findViewById<TextView>(R.id.tvProductPriceInvalid)
                        .setVisible(priceProduct != null)

                    // The price shows only when one exists. The discount view is hidden and also
                    // given a struck-through copy of the same price.
                    priceProduct?.let {
                        productViewInvalid.findViewById<TextView>(R.id.tvProductPriceInvalid).text =
                            PriceUtils.convertLongToPrice(it)

                        productViewInvalid.findViewById<TextView>(R.id.tvProductPriceDiscountInvalid)
                            .setVisible(false)

                        val tvProductPriceDiscountInvalid =
                            productViewInvalid.findViewById<TextView>(R.id.tvProductPriceDiscountInvalid)
                        val titleSpannable = SpannableString(PriceUtils.convertLongToPrice(it))
                        titleSpannable.setSpan(
                            StrikethroughSpan(), 0,
                            PriceUtils.convertLongToPrice(it).length, 0
                        )
                        tvProductPriceDiscountInvalid.text = titleSpannable
                    }

                    // Option labels are filled only when the product defines variants and the item
                    // has a variation.
                    if (mapVariants.orEmpty().isNotEmpty()) {
                        variation?.let {
                            val tvOption1Invalid =
                                productViewInvalid.findViewById<TextView>(R.id.tvOption1Invalid)
                            tvOption1Invalid.text = it.getFirstOptionVariant(
                                appLanguagePref.getCurrentAppLanguage()
                            )
                            val tvOption2Invalid =
                                productViewInvalid.findViewById<TextView>(R.id.tvOption2Invalid)
                            tvOption2Invalid.text = "Size ${
                                it.getSecondOptionVariant(
                                    appLanguagePref.getCurrentAppLanguage()
                                )
                            }"
                        }
                    }

                    // handle swipe remove
                    val swipeRevealLayoutInvalid =
                        productViewInvalid.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayoutInvalid)
                    // The edit flag comes from the invalid group itself and uses the same
                    // open-and-lock or close-and-unlock pairing as the valid rows.
                    if (currentInvalid?.isEditable == true) {
                        swipeRevealLayoutInvalid.apply {
                            open(true)
                            setLockDrag(true)
                        }
                    } else {
                        swipeRevealLayoutInvalid.apply {
                            close(true)
                            setLockDrag(false)
                        }
                    }

                    // Both the swipe remove text and the remove icon send the same item to
                    // onRemoveProductInvalid.
                    productViewInvalid.findViewById<TextView>(R.id.tvRemoveInvalid)
                        .setOnDelayClickListener {
                            onRemoveProductInvalid(itemCartModel)
                        }
                    productViewInvalid.findViewById<ImageView>(R.id.ivRemoveProductInvalid)
                        .setOnDelayClickListener {
                            onRemoveProductInvalid(itemCartModel)
                        }

                    productsInvalidLinearLayout.addView(productViewInvalid)
                }
            }
        }

        private fun updateEditableUI(isEditable: Boolean) {
            itemView.run {
                val productsInvalidLinearLayout =
                    findViewById<LinearLayout>(R.id.productsInvalidLinearLayout)
                val viewGroup = productsInvalidLinearLayout as ViewGroup
                for (index in 0 until viewGroup.childCount) {
                    val productViewItem = viewGroup.getChildAt(index)
                    val swipeRevealLayoutInvalid =
                        productViewItem.findViewById<SwipeRevealLayout>(R.id.swipeRevealLayoutInvalid)
                    if (isEditable) {
                        swipeRevealLayoutInvalid.apply {
                            open(true)
                            setLockDrag(true)
                        }
                    } else {
                        swipeRevealLayoutInvalid.apply {
                            close(true)
                            setLockDrag(false)
                        }
                    }
                }
            }
        }

        /**
         * Looks up the item's index in the current list and removes the row view first, then the
         * item, so views and items stay aligned. An item that is not found does nothing.
         */
        fun removeProductInvalid(itemCartModel: ItemCartModel?) {
            itemView.apply {
                val index = currentInvalid?.items?.indexOf(itemCartModel) ?: -1
                if (index != -1) {
                    val productsInvalidLinearLayout =
                        findViewById<LinearLayout>(R.id.productsInvalidLinearLayout)
                    productsInvalidLinearLayout.run {
                        removeViewAt(index)
                    }
                    currentInvalid?.items?.removeAt(index)
                }
            }
        }
    }
}
