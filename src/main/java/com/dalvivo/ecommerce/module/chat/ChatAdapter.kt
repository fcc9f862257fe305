/*
 * Shows a chat conversation in a RecyclerView, keeping its own list of MessageWrapper items that
 * callers change through updateAdapter, updateItem, addItemToFirst and removeItem, each paired
 * with the matching notify call. For each position, getItemViewType combines the message side
 * (host or anyone else) with the content type (text, image, customized product) into one of six
 * integer codes. onCreateViewHolder turns that code back into the matching layout and holder
 * class, and onBindViewHolder routes the item to that holder's bind. Each holder fills in content,
 * time, a time icon driven by the sent flag and an optional time header. It also reattaches click,
 * long-click, link and avatar listeners that call the lambdas given to this adapter.
 */
package com.dalvivo.ecommerce.module.chat

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalvivo.common.ext.default
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.loadImageProduct
import com.dalvivo.common.ext.setInVisible
import com.dalvivo.common.ext.setLeftDrawables
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setRightDrawables
import com.dalvivo.common.ext.setTextViewHTML
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.module.chat.model.MessageWrapper
import com.dalvivo.ecommerce.pojo.model.Message
import kotlinx.android.synthetic.main.item_message_guest_media.view.*
import kotlinx.android.synthetic.main.item_message_guest_product.view.*
import kotlinx.android.synthetic.main.item_message_guest_text.view.*
import kotlinx.android.synthetic.main.item_message_host_media.view.*
import kotlinx.android.synthetic.main.item_message_host_product.view.*
import kotlinx.android.synthetic.main.item_message_host_text.view.*
import java.lang.ref.WeakReference

/**
 * The five lambdas are passed unchanged into the holders: a message click, a long click that also
 * receives the pressed view, an avatar click that receives the sender's user id (nullable), and a
 * link click that receives the link string.
 */
class ChatAdapter(
    private val gson: Gson,
    private val onItemClickListener: (MessageWrapper) -> Unit,
    private val onLongItemClickListener: (View, MessageWrapper) -> Unit,
    private val onItemUserClickListener: (String?) -> Unit,
    private val onLinkClickListener: (String) -> Unit
) : BaseAdapter<RecyclerView.ViewHolder>() {

    /**
     * Owned only by this adapter; adapter positions are indexes into this list, so every change
     * below is followed by a notify call for the same indexes.
     */
    private val items = mutableListOf<MessageWrapper>()

    /**
     * An empty messagesWrapper does nothing at all, even with forceUpdate set. With forceUpdate
     * the list is replaced and fully redrawn. Otherwise the optional preMessageWrapper first
     * overwrites the current last item, and the new items are then appended. Example: 5 items,
     * preMessageWrapper given, 3 new messages: index 4 is changed, then positions 5..7 are
     * inserted.
     */
    fun updateAdapter(
        messagesWrapper: List<MessageWrapper>,
        preMessageWrapper: MessageWrapper? = null,
        forceUpdate: Boolean = false
    ) {
        if (messagesWrapper.isNotEmpty()) {
            if (forceUpdate) {
                items.clear()
                items.addAll(messagesWrapper)
                notifyDataSetChanged()
            } else {
                // Needs a non-empty list: on an empty list lastIndex is -1 and the assignment
                // throws.
                preMessageWrapper?.let {
                    items[items.lastIndex] = preMessageWrapper
                    notifyItemChanged(items.lastIndex)
                }
                // The old size is taken before addAll, so it is the first inserted position.
                val itemCount = items.size
                items.addAll(messagesWrapper)
                notifyItemRangeInserted(itemCount, messagesWrapper.size)
            }
        }
    }

    /**
     * Matches by message id and copies only the sent flag into the stored wrapper, so the rest of
     * the stored item is kept. The loop does not stop at the first hit, so every item with that id
     * is refreshed. Two null ids also compare equal, so a wrapper with no message matches every
     * stored item without one.
     */
    fun updateItem(messageWrapper: MessageWrapper) {
        items.forEachIndexed { index, wrapper ->
            if (messageWrapper.message?.id == wrapper.message?.id) {
                wrapper.sent = messageWrapper.sent
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Position 0 is the first adapter position, so the new item appears before all current ones.
     */
    fun addItemToFirst(messageWrapper: MessageWrapper) {
        items.add(0, messageWrapper)
        notifyItemInserted(0)
    }

    /**
     * Finds the item with indexOf, which uses equals. If both the removed item and the one before
     * it carry a time header, the previous item takes over the removed item's header before the
     * removal. Example: removing index 3 copies its header onto index 2, notifies index 2, then
     * removes index 3. At index 0 there is no previous item, so only the removal happens.
     */
    fun removeItem(messageWrapper: MessageWrapper) {
        val indexMessage = items.indexOf(messageWrapper)

        if (indexMessage != -1) {
            val preMessage = if (indexMessage > 0 && (indexMessage - 1) <= items.size - 1)
                items[indexMessage - 1] else null

            if (messageWrapper.timeHeader != null && preMessage?.timeHeader != null) {
                items[indexMessage - 1].timeHeader = messageWrapper.timeHeader
                notifyItemChanged(indexMessage - 1)
            }

            items.removeAt(indexMessage)
            notifyItemRemoved(indexMessage)
        }

    }

    /**
     * Each code from getItemViewType maps to one layout and holder. Only the text holders get the
     * link callback, only the product holders get gson, and only the guest holders get the avatar
     * callback. Any unknown code falls back to the host text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ItemMessageType.TYPE_MESSAGE_HOST_TEXT.value -> {
                ItemMessageTextSendVH(
                    view = inflateView(parent, R.layout.item_message_host_text),
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener,
                    onLinkClickListener = onLinkClickListener
                )
            }
            ItemMessageType.TYPE_MESSAGE_HOST_MEDIA.value -> {
                ItemMessageMediaSendVH(
                    view = inflateView(parent, R.layout.item_message_host_media),
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener
                )
            }
            ItemMessageType.TYPE_MESSAGE_HOST_PRODUCT.value -> {
                ItemMessageProductSendVH(
                    view = inflateView(parent, R.layout.item_message_host_product),
                    gson = gson,
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener
                )
            }
            ItemMessageType.TYPE_MESSAGE_GUEST_TEXT.value -> {
                ItemMessageTextReceiveVH(
                    view = inflateView(parent, R.layout.item_message_guest_text),
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener,
                    onItemUserClickListener = onItemUserClickListener,
                    onLinkClickListener = onLinkClickListener
                )
            }
            ItemMessageType.TYPE_MESSAGE_GUEST_MEDIA.value -> {
                ItemMessageMediaReceiveVH(
                    view = inflateView(parent, R.layout.item_message_guest_media),
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener,
                    onItemUserClickListener = onItemUserClickListener
                )
            }
            ItemMessageType.TYPE_MESSAGE_GUEST_PRODUCT.value -> {
                ItemMessageProductReceiveVH(
                    view = inflateView(parent, R.layout.item_message_guest_product),
                    gson = gson,
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener,
                    onItemUserClickListener = onItemUserClickListener
                )
            }
            else ->
                ItemMessageTextSendVH(
                    view = inflateView(parent, R.layout.item_message_host_text),
                    onItemClickListener = onItemClickListener,
                    onLongItemClickListener = onLongItemClickListener,
                    onLinkClickListener = onLinkClickListener
                )
        }
    }

    /**
     * The holder classes share no common bind type, so the call is routed by the concrete class. A
     * holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemMessageMediaSendVH -> holder.bind(items[position])
            is ItemMessageTextSendVH -> holder.bind(items[position])
            is ItemMessageProductSendVH -> holder.bind(items[position])
            is ItemMessageMediaReceiveVH -> holder.bind(items[position])
            is ItemMessageTextReceiveVH -> holder.bind(items[position])
            is ItemMessageProductReceiveVH -> holder.bind(items[position])
        }
    }

    override fun getItemCount() = items.size

    /**
     * Any messageType other than ITEM_MESSAGE_HOST is drawn as a guest message. The inner when has
     * no else branch, so it covers every contentType value. The returned codes must match the
     * branches in onCreateViewHolder, or the fallback host text layout is used.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].messageType == Message.TypeMessage.ITEM_MESSAGE_HOST) {
            when (items[position].contentType) {
                Message.TypeContentMessage.TYPE_TEXT -> ItemMessageType.TYPE_MESSAGE_HOST_TEXT.value
                Message.TypeContentMessage.TYPE_IMAGE -> ItemMessageType.TYPE_MESSAGE_HOST_MEDIA.value
                Message.TypeContentMessage.TYPE_CUSTOMIZE -> ItemMessageType.TYPE_MESSAGE_HOST_PRODUCT.value
            }
        } else {
            when (items[position].contentType) {
                Message.TypeContentMessage.TYPE_TEXT -> ItemMessageType.TYPE_MESSAGE_GUEST_TEXT.value
                Message.TypeContentMessage.TYPE_IMAGE -> ItemMessageType.TYPE_MESSAGE_GUEST_MEDIA.value
                Message.TypeContentMessage.TYPE_CUSTOMIZE -> ItemMessageType.TYPE_MESSAGE_GUEST_PRODUCT.value
            }
        }


    /**
     * Holder for text messages from the host side. The message body is rendered as HTML with
     * clickable links, and the whole row reacts to taps.
     */
    class ItemMessageTextSendVH(
        view: View,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit,
        private val onLinkClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            // When sent is true, the ic_time_message drawable is put beside the time; null removes
            // any drawable left from the row's previous binding.
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            // Holders are recycled, so every view and listener is set again on each bind. The
            // listeners then capture the current messageWrapper and not an earlier one.
            itemView.apply {
                // Link taps inside the HTML are forwarded through a WeakReference to
                // onLinkClickListener.
                tvMessageContentTextHost.setTextViewHTML(
                    html = messageWrapper.messageContent,
                    onLinkClickListener = WeakReference { onLinkClickListener.invoke(it) }
                )
                tvTimeTextHost.text = messageWrapper.messageTime
                tvTimeTextHost.setRightDrawables(timeMessageDrawable)
                // The header text is only written when a header exists; when there is none, the
                // header view is hidden, so stale text from a recycled row is never seen.
                viewTimeHeaderTextHost.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderTextHost.text = messageWrapper.timeHeader
                }
                // A normal tap anywhere on the row, not only on the text, reports the message.
                itemView.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                // A long press only counts on the text. Returning true consumes the event, so the
                // row's normal click does not also fire after a long press.
                tvMessageContentTextHost.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Holder for image messages from the host side. messageContent is passed straight to
     * loadImageCommon as the image source, and both taps and long presses are taken on the image
     * only.
     */
    class ItemMessageMediaSendVH(
        view: View,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            itemView.apply {
                ivMessageContentMediaHost.loadImageCommon(messageWrapper.messageContent)
                tvTimeMediaHost.text = messageWrapper.messageTime
                tvTimeMediaHost.setRightDrawables(timeMessageDrawable)
                viewTimeHeaderMediaHost.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderMediaHost.text = messageWrapper.timeHeader
                }
                ivMessageContentMediaHost.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                ivMessageContentMediaHost.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Holder for product messages from the host side. The product is decoded from the message with
     * gson by getMessageProduct. If that returns null, the product views keep whatever a previous
     * binding put there, while time, header and listeners are still updated.
     */
    class ItemMessageProductSendVH(
        view: View,
        private val gson: Gson,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            val msgProduct = messageWrapper.getMessageProduct(gson)
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            itemView.apply {

                tvTimeProductHost.text = messageWrapper.messageTime
                tvTimeProductHost.setRightDrawables(timeMessageDrawable)
                viewTimeHeaderProductHost.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderProductHost.text = messageWrapper.timeHeader
                }

                // The sale block is shown only when all three checks pass. Example: discount 20,
                // before-sale value 100000, sale value 80000 shows the old price struck through
                // and "20%". The same values with a before-sale value of 80000 hide both views,
                // because the two prices are equal.
                msgProduct?.let { product ->
                    val haveSale =
                        product.discountPercent.default > 0 &&
                                product.beforeSalePriceValue.default > 0 &&
                                product.beforeSalePriceValue.default != product.salePriceValue.default

                    ivImageProductHost.loadImageProduct(product.image ?: "")
                    tvNameProductHost.text = product.name
                    // The host side shows the ready-made price strings from the product, while the
                    // guest holder formats the numeric values with PriceUtils.
                    tvSalePriceProductHost.text = product.salePrice
                    tvBeforeSalePriceProductHost.setVisible(haveSale)
                    tvLabelValueDiscountProductHost.setVisible(haveSale)
                    if (haveSale) {
                        tvLabelValueDiscountProductHost.text =
                            "${product.discountPercent.default}%"
                        tvBeforeSalePriceProductHost.text = product.beforeSalePrice
                        // The strike-through flag is only ever added with or; when haveSale is
                        // false the view is hidden instead of the flag being cleared.
                        tvBeforeSalePriceProductHost.paintFlags =
                            tvBeforeSalePriceProductHost.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                // Taps and long presses are taken on the product card view, not on the whole row.
                viewMessageContentProductHost.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                viewMessageContentProductHost.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Holder for product messages from the guest side. The time icon is placed on the left instead
     * of the right. The sender's avatar, best-seller badge and avatar tap only apply when the
     * wrapper has an avatar.
     */
    class ItemMessageProductReceiveVH(
        view: View,
        private val gson: Gson,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit,
        private val onItemUserClickListener: (String?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            val msgProduct = messageWrapper.getMessageProduct(gson)
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            itemView.apply {

                tvTimeProductGuest.text = messageWrapper.messageTime
                tvTimeProductGuest.setLeftDrawables(timeMessageDrawable)
                // The badge needs both an avatar and isBestSeller, so a best seller without an
                // avatar shows no badge.
                val isBestSellerUser =
                    messageWrapper.avatar != null && messageWrapper.isBestSeller
                ivBestBrandMessageProduct.setVisible(isBestSellerUser)
                ivUserAvatarProductGuest.setInVisible(messageWrapper.avatar != null)
                if (messageWrapper.avatar != null) {
                    // This holder loads the avatar with loadImageProduct, while the other guest
                    // holders use loadImageCommon.
                    ivUserAvatarProductGuest.loadImageProduct(messageWrapper.avatar ?: "")
                    // The user id may be null when the message or its user is missing; the
                    // callback receives that null as is.
                    ivUserAvatarProductGuest.setOnDelayClickListener {
                        onItemUserClickListener.invoke(messageWrapper.message?.user?.id)
                    }
                }

                viewTimeHeaderProductGuest.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderProductGuest.text = messageWrapper.timeHeader
                }

                msgProduct?.let { product ->
                    val haveSale =
                        product.discountPercent.default > 0 &&
                                product.beforeSalePriceValue.default > 0 &&
                                product.beforeSalePriceValue.default != product.salePriceValue.default

                    ivImageProductGuest.loadImageProduct(product.image ?: "")
                    tvNameProductGuest.text = product.name
                    // Both prices here are built from the numeric values converted to Long and
                    // formatted by PriceUtils, not taken from the product's price strings.
                    tvSalePriceProductGuest.text =
                        PriceUtils.convertLongToPrice(product.salePriceValue.default.toLong())
                    tvBeforeSalePriceProductGuest.setVisible(haveSale)
                    tvLabelValueDiscountProductGuest.setVisible(haveSale)
                    if (haveSale) {
                        tvLabelValueDiscountProductGuest.text =
                            "${product.discountPercent.default}%"
                        tvBeforeSalePriceProductGuest.text =
                            PriceUtils.convertLongToPrice(product.beforeSalePriceValue.default.toLong())
                        tvBeforeSalePriceProductGuest.paintFlags =
                            tvBeforeSalePriceProductGuest.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
                viewMessageContentProductGuest.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                viewMessageContentProductGuest.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Holder for text messages from the guest side. The body is rendered as HTML like the host
     * text, and an avatar and badge are added. Unlike the host text, taps and long presses are
     * only taken on the message text.
     */
    class ItemMessageTextReceiveVH(
        view: View,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit,
        private val onItemUserClickListener: (String?) -> Unit,
        private val onLinkClickListener: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            itemView.apply {
                tvMessageContentTextGuest.setTextViewHTML(
                    html = messageWrapper.messageContent,
                    onLinkClickListener = WeakReference { onLinkClickListener.invoke(it) }
                )
                tvTimeTextGuest.text = messageWrapper.messageTime
                tvTimeTextGuest.setLeftDrawables(timeMessageDrawable)
                val isBestSellerUser =
                    messageWrapper.avatar != null && messageWrapper.isBestSeller
                ivBestBrandMessageText.setVisible(isBestSellerUser)
                // The avatar view's visibility follows whether an avatar exists; the image and its
                // click listener are only set in that case.
                ivUserAvatarTextGuest.setInVisible(messageWrapper.avatar != null)
                if (messageWrapper.avatar != null) {
                    ivUserAvatarTextGuest.loadImageCommon(messageWrapper.avatar ?: "")
                    ivUserAvatarTextGuest.setOnDelayClickListener {
                        onItemUserClickListener.invoke(messageWrapper.message?.user?.id)
                    }
                }
                viewTimeHeaderTextGuest.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderTextGuest.text = messageWrapper.timeHeader
                }

                tvMessageContentTextGuest.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                tvMessageContentTextGuest.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * Holder for image messages from the guest side. It combines the host media binding with the
     * guest avatar, badge and left-side time icon. Taps and long presses are taken on the image.
     */
    class ItemMessageMediaReceiveVH(
        view: View,
        private val onItemClickListener: (MessageWrapper) -> Unit,
        private val onLongItemClickListener: (View, MessageWrapper) -> Unit,
        private val onItemUserClickListener: (String?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(messageWrapper: MessageWrapper) {
            val timeMessageDrawable = if (messageWrapper.sent) {
                AppCompatResources.getDrawable(
                    itemView.context,
                    R.drawable.ic_time_message
                )
            } else
                null
            itemView.apply {
                ivMessageContentMediaGuest.loadImageCommon(messageWrapper.messageContent)
                tvTimeMediaGuest.text = messageWrapper.messageTime
                tvTimeMediaGuest.setLeftDrawables(timeMessageDrawable)
                val isBestSellerUser =
                    messageWrapper.avatar != null && messageWrapper.isBestSeller
                ivBestBrandMessageMedia.setVisible(isBestSellerUser)
                ivUserAvatarMediaGuest.setInVisible(messageWrapper.avatar != null)
                if (messageWrapper.avatar != null) {
                    ivUserAvatarMediaGuest.loadImageCommon(messageWrapper.avatar ?: "")
                    ivUserAvatarMediaGuest.setOnDelayClickListener {
                        onItemUserClickListener.invoke(messageWrapper.message?.user?.id)
                    }
                }
                viewTimeHeaderMediaGuest.setVisible(messageWrapper.timeHeader != null)
                if (messageWrapper.timeHeader != null) {
                    tvTimeHeaderMediaGuest.text = messageWrapper.timeHeader
                }
                ivMessageContentMediaGuest.setOnDelayClickListener {
                    onItemClickListener.invoke(messageWrapper)
                }
                ivMessageContentMediaGuest.setOnLongClickListener {
                    onLongItemClickListener.invoke(it, messageWrapper)
                    return@setOnLongClickListener true
                }
            }
        }
    }

    /**
     * These integers are what getItemViewType returns and onCreateViewHolder compares against;
     * they must stay distinct, or two kinds of message would share one layout.
     */
    enum class ItemMessageType(val value: Int) {
        TYPE_MESSAGE_HOST_TEXT(0),
        TYPE_MESSAGE_HOST_MEDIA(1),
        TYPE_MESSAGE_HOST_PRODUCT(2),
        TYPE_MESSAGE_GUEST_TEXT(3),
        TYPE_MESSAGE_GUEST_MEDIA(4),
        TYPE_MESSAGE_GUEST_PRODUCT(5),
    }

}
