/*
 * A RecyclerView adapter that lists a seller's products for one tab, selected by productsType, and
 * keeps its rows in step with paging and with hide or show actions. The adapter owns the only list
 * of products. Each change to that list is followed by a notify call whose positions match the
 * change, so rows and data stay in line. ItemProductVH renders each product through ProductModel
 * and sends button taps back through the callbacks passed to the adapter.
 */
package com.dalvivo.seller.module.product.manager

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.module.product.ProductModel
import com.dalvivo.seller.pojo.model.Product
import kotlinx.android.synthetic.main.item_product_manager.view.*

class ProductsManagerAdapter(
    private val productsType: Int,
    private val onHideProductClicked: (Product) -> Unit,
    private val onEditProductClicked: (Product) -> Unit,
    private val onRemoveProductClicked: (Product) -> Unit,
    private val onOpenProductClicked: (onOpenProductStatus: String) -> Unit
) : BaseAdapter<ProductsManagerAdapter.ItemProductVH>() {

    // getItemCount and onBindViewHolder read this list, and every method below that changes it
    // notifies the matching positions.
    private val data = mutableListOf<Product>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(products: List<Product>, forceUpdate: Boolean = false) {
        // A forced update replaces everything, for example on refresh. Otherwise the products are
        // appended as a new page: with 10 rows held and 5 arriving, startItem is 10 and positions
        // 10 to 14 are inserted. A non-forced call with an empty list does nothing.
        if (forceUpdate) {
            data.clear()
            data.addAll(products)
            notifyDataSetChanged()
        } else if (products.isNotEmpty()) {
            val startItem = data.size
            data.addAll(products)
            notifyItemRangeInserted(startItem, products.size)
        }
    }

    // Appends like a non-forced updateAdapter, but has no empty check, so an empty list sends a
    // zero-length insert.
    fun insertItems(products: List<Product>) {
        val startItem = data.size
        data.addAll(products)
        notifyItemRangeInserted(startItem, products.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemProductVH {
        return ItemProductVH(
            inflateView(parent, R.layout.item_product_manager),
            onHideProductClicked,
            onEditProductClicked,
            onRemoveProductClicked,
            onOpenProductClicked,
            productsType
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun hideOrShowProduct(product: Product) {
        // The product's new tab decides the case. On the all tab, only allowToSell is copied onto
        // the held entry and that row is redrawn. If the product now belongs to a different tab,
        // its row is removed. If it now belongs here, any entry with the same id is dropped and
        // the product goes to the top. In the first two cases, an id that is not held changes
        // nothing.
        val status = getProductStatus(product)
        when {
            productsType == ProductsType.TAB_ALL.value -> {
                data.find { it.id == product.id }?.let {
                    it.allowToSell = product.allowToSell
                    notifyItemChanged(data.indexOf(it))
                }
            }
            status != this.productsType -> {
                // remove this product
                data.find { it.id == product.id }?.let {
                    val index = data.indexOf(it)
                    data.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
            else -> {
                data.removeAll { it.id == product.id }
                data.add(0, product)
                notifyDataSetChanged()
            }
        }
    }

    // The checks run in order, so a delisted product counts as delisted even if it is also
    // rejected. For example, allowToSell true, not rejected and quantity 3 gives TAB_LIVE. A null
    // or negative quantity reaches TAB_ALL.
    private fun getProductStatus(product: Product): Int {
        return when {
            product.allowToSell.not() -> ProductsType.TAB_DELISTED.value
            product.isRejected -> ProductsType.TAB_SUSPENDED.value
            product.quantity ?: 0 > 0 -> ProductsType.TAB_LIVE.value
            product.quantity == 0 -> ProductsType.TAB_SOLD_OUT.value
            else -> ProductsType.TAB_ALL.value
        }
    }

    // Matches by id rather than by equality, and removes only the first match.
    fun removeProduct(product: Product) {
        data.find { it.id == product.id }?.let {
            val index = data.indexOf(it)
            data.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemProductVH, position: Int) {
        holder.bind(data[position])
    }

    // Holds the callbacks and the tab value so that bind can wire each recycled row to the product
    // it currently shows.
    class ItemProductVH(
        itemView: View,
        private val onHideProductClicked: (Product) -> Unit,
        private val onEditProductClicked: (Product) -> Unit,
        private val onRemoveProductClicked: (Product) -> Unit,
        private val onOpenProductClicked: (onOpenProductStatus: String) -> Unit,
        private val productsType: Int
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Listeners are set again on every bind, so a recycled view reports its current product
         * and not an earlier one.
         */
        fun bind(product: Product) {
            val productItemModel = ProductModel(product)
            with(itemView) {
                tvNameProduct.text = productItemModel.name
                tvPriceProduct.text = productItemModel.beforeSalePriceCreate

                // image
                productItemModel.image?.let {
                    ivImageProduct.loadImageProduct(it)
                }

                // -- show, hide product
                btHideProduct.text =
                    productItemModel.product.allowToSell.triadOperator(
                        context.getString(R.string.hide),
                        context.getString(R.string.show)
                    )

                btHideProduct.setOnDelayClickListener {
                    onHideProductClicked(product)
                }

                // -- edit product
                btEditProduct.setOnDelayClickListener {
                    onEditProductClicked(productItemModel.product)
                }

                // -- remove product
                btRemoveProduct.setOnDelayClickListener {
                    onRemoveProductClicked(productItemModel.product)
                }

                // on item click, only approved products can be opened
                cvImageProduct.setOnDelayClickListener {
                    // Taps on unapproved products are ignored. A null id is sent as an empty
                    // string.
                    if (productItemModel.typeProductStatus != ProductModel.ProductStatus.TYPE_APPROVED) {
                        return@setOnDelayClickListener
                    }
                    onOpenProductClicked.invoke(productItemModel.product.id.orEmpty())
                }
                viewProductInfo.setOnDelayClickListener {
                    // The info area follows the same approved-only rule as the image.
                    if (productItemModel.typeProductStatus != ProductModel.ProductStatus.TYPE_APPROVED) {
                        return@setOnDelayClickListener
                    }
                    onOpenProductClicked.invoke(productItemModel.product.id.orEmpty())
                }

                // status
                tvProductStatus.text = productItemModel.getProductStatus(context)
                tvProductStatus.setBackgroundColor(
                    ContextCompat.getColor(this.context, productItemModel.backgroundProductStatus)
                )

                // ProductModel decides whether the hide or show button appears for this product.
                btHideProduct.setVisible(productItemModel.isShowButtonHideProduct)
            }
        }
    }
}
