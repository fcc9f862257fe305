/*
 * Maps a product JSON object field by field through Gson's @SerializedName keys and exposes each
 * field through a getter and a setter. Any field with no matching key keeps its Java default: null
 * for boxed and object types, false for the primitive booleans. Parcelling runs the whole object
 * through Gson, including nested lists and nested products: writeToParcel writes one JSON string
 * and CREATOR parses it back, so the parcel format follows the JSON keys rather than the field
 * order. A few fields also have a second accessor (isApproved, isBookmarked), and isRejected
 * derives a flag from the approval string.
 */
package com.dalvivo.seller.pojo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvivo.authentication.pojo.model.Shop;
import com.dalvivo.seller.pojo.model.size_chart.SizeChart;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A product of the seller's shop, as the product calls return it. The JSON keys are the ones the
 * app sends when it creates or updates a product (ProductRepository). Plain getters and setters,
 * so callers read a value as a property (product.name) or through its getter
 * (product.isSoldOut()). Subclasses (e.g. ranking entries) add their own fields.
 * Parcelled as its own JSON.
 */
public class Product implements Parcelable {

    /**
     * The server's document id, read from "_id". Renaming the Java field leaves the JSON
     * untouched, but changing the key string affects both parsing and parcelling.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("shop_id")
    private String shopId;

    /**
     * A nested shop object, parsed by Gson and carried in the parcel inside the same JSON string.
     */
    @SerializedName("shop")
    private Shop shop;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("friendly_url")
    private String friendlyUrl;

    /**
     * A single image string from "image", kept apart from the images list; neither is filled from
     * the other here.
     */
    @SerializedName("image")
    private String image;

    /**
     * Gallery image strings; null when the key is missing, empty when the server sends an empty
     * array.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("description_images")
    private List<ImageDescription> descriptionImages;

    /**
     * Read from "authen_images", a key that differs from the field name.
     */
    @SerializedName("authen_images")
    private List<String> authenticImages;

    /**
     * Gson parses lists of nested objects like this one element by element, and writes them back
     * in full when the product is parcelled.
     */
    @SerializedName("custom_images")
    private List<CustomImage> customImages;

    /**
     * The four dimensions are boxed Doubles, so a missing key gives null rather than 0. A NaN or
     * infinite value makes Gson's default toJson throw in writeToParcel.
     */
    @SerializedName("weight")
    private Double weight;

    @SerializedName("height")
    private Double height;

    @SerializedName("width")
    private Double width;

    @SerializedName("length")
    private Double length;

    @SerializedName("category_id")
    private String categoryId;

    /**
     * Filled from "list_category_id", a list of ids separate from the single categoryId; neither
     * is derived from the other here.
     */
    @SerializedName("list_category_id")
    private List<String> categoryIds;

    @SerializedName("category")
    private Category category;

    /**
     * A second Category object beside category, filled from its own key "last_category".
     */
    @SerializedName("last_category")
    private Category lastCategory;

    /**
     * Filled from "product_detail_infos"; each entry pairs a category option id with the values
     * chosen for it.
     */
    @SerializedName("product_detail_infos")
    private List<ProductInfo> informations;

    /**
     * Prices are boxed Longs, so an absent key reads as null, and callers that unbox them must
     * check for null first.
     */
    @SerializedName("price")
    private Long price;

    @SerializedName("sale_price")
    private Long salePrice;

    @SerializedName("before_sale_price")
    private Long beforeSalePrice;

    /**
     * A nested object from "price_min_max", parsed independently of price and salePrice.
     */
    @SerializedName("price_min_max")
    private PriceMinMax priceMinMax;

    /**
     * Boxed Integer, so an absent quantity is null, not 0.
     */
    @SerializedName("quantity")
    private Integer quantity;

    /**
     * Parsed as a list independent of variants; this class keeps no link between the two.
     */
    @SerializedName("option_types")
    private List<OptionType> optionTypes;

    @SerializedName("variants")
    private List<Variation> variants;

    /**
     * A primitive boolean: when "allow_to_sell" is absent it stays false, and it is always written
     * when parcelled.
     */
    @SerializedName("allow_to_sell")
    private boolean allowToSell;

    /**
     * Four free-text shipping and exchange strings, each from its own key and null when absent.
     */
    @SerializedName("shipping_information")
    private String shippingInformation;

    @SerializedName("delivery_instruction")
    private String deliveryInstruction;

    @SerializedName("exchange_information")
    private String exchangeInformation;

    @SerializedName("delivery_information")
    private String deliveryInformation;

    /**
     * Nested DetailSize entries from "detail_size", parsed as a list in the same way as the image
     * lists.
     */
    @SerializedName("detail_size")
    private List<DetailSize> detailSize;

    /**
     * Unlike the primitive flags, allowRefund is a boxed Boolean, so null (key absent) can be told
     * apart from false.
     */
    @SerializedName("allow_refund")
    private Boolean allowRefund;

    /**
     * Boxed Integer from "duration_refund"; null when absent.
     */
    @SerializedName("duration_refund")
    private Integer durationRefund;

    /**
     * Refund conditions use ReasonReturn, whose getName picks the name for the app language.
     */
    @SerializedName("refund_conditions")
    private List<ReasonReturn> refundConditions;

    /**
     * A primitive flag whose accessors are getIsGuaranteedItem and setIsGuaranteedItem, named
     * after the field.
     */
    @SerializedName("is_guaranteed_item")
    private boolean isGuaranteedItem;

    @SerializedName("is_genuine_item")
    private boolean isGenuineItem;

    @SerializedName("bidu_air")
    private boolean biduAir;

    /**
     * Read from "is_sold_out"; its accessors are isSoldOut and setSoldOut.
     */
    @SerializedName("is_sold_out")
    private boolean isSoldOut;

    @SerializedName("size_chart_id")
    private String sizeChartId;

    /**
     * The nested SizeChart object; sizeChartId is a separate string field and is not filled from
     * it.
     */
    @SerializedName("size_chart")
    private SizeChart sizeChart;

    @SerializedName("update_price_extra")
    private UpdatePriceExtra updatePriceExtra;

    @SerializedName("info_more")
    private InfoMore infoMore;

    @SerializedName("group_buy")
    private GroupBuy groupBuy;

    /**
     * sold and discountPercent are boxed Integers, so they read as null, not 0, when the server
     * leaves them out.
     */
    @SerializedName("sold")
    private Integer sold;

    @SerializedName("discount_percent")
    private Integer discountPercent;

    /**
     * Boxed Long from "max_voucher_discount"; null when absent.
     */
    @SerializedName("max_voucher_discount")
    private Long maxVoucherDiscount;

    /**
     * Nested products of this same class; each one is parsed with all these fields and written in
     * full inside this product's parcel string.
     */
    @SerializedName("similar_products")
    private List<Product> similarProducts;

    /**
     * Read from "suggest_products", even though the field name is singular.
     */
    @SerializedName("suggest_products")
    private List<Product> suggestProduct;

    /**
     * Read from "is_bookmarked" and primitive, so false when absent; getBookmarked and
     * isBookmarked both return it.
     */
    @SerializedName("is_bookmarked")
    private boolean bookmarked;

    @SerializedName("status")
    private String status;

    /**
     * Read from "is_approved" as a string, not a boolean; isRejected compares it against
     * "rejected".
     */
    @SerializedName("is_approved")
    private String approved;

    /**
     * orderNumber and shippingStatus stay null unless the JSON carries those keys.
     */
    @SerializedName("order_number")
    private String orderNumber;

    @SerializedName("shipping_status")
    private String shippingStatus;

    /**
     * productName, productPrice and optionValue come from their own keys and are independent of
     * name and price.
     */
    @SerializedName("product_name")
    private String productName;

    @SerializedName("product_price")
    private Long productPrice;

    @SerializedName("option_value")
    private String optionValue;

    /**
     * createAt and createdAt are separate fields filled from the keys "create_at" and "createdAt";
     * each stays null unless its own key is present.
     */
    @SerializedName("create_at")
    private String createAt;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * A public no-arg constructor that Gson can use, leaving every field at its default until a
     * key fills it.
     */
    public Product() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getFriendlyUrl() {
        return friendlyUrl;
    }

    public void setFriendlyUrl(String friendlyUrl) {
        this.friendlyUrl = friendlyUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Stores the list reference as passed, so later changes to that list show through this
     * product.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<ImageDescription> getDescriptionImages() {
        return descriptionImages;
    }

    public void setDescriptionImages(List<ImageDescription> descriptionImages) {
        this.descriptionImages = descriptionImages;
    }

    public List<String> getAuthenticImages() {
        return authenticImages;
    }

    public void setAuthenticImages(List<String> authenticImages) {
        this.authenticImages = authenticImages;
    }

    public List<CustomImage> getCustomImages() {
        return customImages;
    }

    public void setCustomImages(List<CustomImage> customImages) {
        this.customImages = customImages;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getLength() {
        return length;
    }

    public void setLength(Double length) {
        this.length = length;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getLastCategory() {
        return lastCategory;
    }

    public void setLastCategory(Category lastCategory) {
        this.lastCategory = lastCategory;
    }

    public List<ProductInfo> getInformations() {
        return informations;
    }

    public void setInformations(List<ProductInfo> informations) {
        this.informations = informations;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Long salePrice) {
        this.salePrice = salePrice;
    }

    public Long getBeforeSalePrice() {
        return beforeSalePrice;
    }

    public void setBeforeSalePrice(Long beforeSalePrice) {
        this.beforeSalePrice = beforeSalePrice;
    }

    public PriceMinMax getPriceMinMax() {
        return priceMinMax;
    }

    public void setPriceMinMax(PriceMinMax priceMinMax) {
        this.priceMinMax = priceMinMax;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public List<OptionType> getOptionTypes() {
        return optionTypes;
    }

    public void setOptionTypes(List<OptionType> optionTypes) {
        this.optionTypes = optionTypes;
    }

    public List<Variation> getVariants() {
        return variants;
    }

    public void setVariants(List<Variation> variants) {
        this.variants = variants;
    }

    public boolean getAllowToSell() {
        return allowToSell;
    }

    public void setAllowToSell(boolean allowToSell) {
        this.allowToSell = allowToSell;
    }

    public String getShippingInformation() {
        return shippingInformation;
    }

    public void setShippingInformation(String shippingInformation) {
        this.shippingInformation = shippingInformation;
    }

    public String getDeliveryInstruction() {
        return deliveryInstruction;
    }

    public void setDeliveryInstruction(String deliveryInstruction) {
        this.deliveryInstruction = deliveryInstruction;
    }

    public String getExchangeInformation() {
        return exchangeInformation;
    }

    public void setExchangeInformation(String exchangeInformation) {
        this.exchangeInformation = exchangeInformation;
    }

    public String getDeliveryInformation() {
        return deliveryInformation;
    }

    public void setDeliveryInformation(String deliveryInformation) {
        this.deliveryInformation = deliveryInformation;
    }

    public List<DetailSize> getDetailSize() {
        return detailSize;
    }

    public void setDetailSize(List<DetailSize> detailSize) {
        this.detailSize = detailSize;
    }

    /**
     * May return null, and unboxing it straight into a boolean throws NullPointerException.
     */
    public Boolean getAllowRefund() {
        return allowRefund;
    }

    public void setAllowRefund(Boolean allowRefund) {
        this.allowRefund = allowRefund;
    }

    public Integer getDurationRefund() {
        return durationRefund;
    }

    public void setDurationRefund(Integer durationRefund) {
        this.durationRefund = durationRefund;
    }

    public List<ReasonReturn> getRefundConditions() {
        return refundConditions;
    }

    public void setRefundConditions(List<ReasonReturn> refundConditions) {
        this.refundConditions = refundConditions;
    }

    public boolean getIsGuaranteedItem() {
        return isGuaranteedItem;
    }

    public void setIsGuaranteedItem(boolean isGuaranteedItem) {
        this.isGuaranteedItem = isGuaranteedItem;
    }

    public boolean getIsGenuineItem() {
        return isGenuineItem;
    }

    public void setIsGenuineItem(boolean isGenuineItem) {
        this.isGenuineItem = isGenuineItem;
    }

    public boolean getBiduAir() {
        return biduAir;
    }

    public void setBiduAir(boolean biduAir) {
        this.biduAir = biduAir;
    }

    /**
     * Kotlin reads this, together with setSoldOut, as the property isSoldOut.
     */
    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public String getSizeChartId() {
        return sizeChartId;
    }

    public void setSizeChartId(String sizeChartId) {
        this.sizeChartId = sizeChartId;
    }

    public SizeChart getSizeChart() {
        return sizeChart;
    }

    public void setSizeChart(SizeChart sizeChart) {
        this.sizeChart = sizeChart;
    }

    public UpdatePriceExtra getUpdatePriceExtra() {
        return updatePriceExtra;
    }

    public void setUpdatePriceExtra(UpdatePriceExtra updatePriceExtra) {
        this.updatePriceExtra = updatePriceExtra;
    }

    public InfoMore getInfoMore() {
        return infoMore;
    }

    public void setInfoMore(InfoMore infoMore) {
        this.infoMore = infoMore;
    }

    public GroupBuy getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(GroupBuy groupBuy) {
        this.groupBuy = groupBuy;
    }

    public Integer getSold() {
        return sold;
    }

    public void setSold(Integer sold) {
        this.sold = sold;
    }

    public Integer getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Integer discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Long getMaxVoucherDiscount() {
        return maxVoucherDiscount;
    }

    public void setMaxVoucherDiscount(Long maxVoucherDiscount) {
        this.maxVoucherDiscount = maxVoucherDiscount;
    }

    public List<Product> getSimilarProducts() {
        return similarProducts;
    }

    public void setSimilarProducts(List<Product> similarProducts) {
        this.similarProducts = similarProducts;
    }

    public List<Product> getSuggestProduct() {
        return suggestProduct;
    }

    public void setSuggestProduct(List<Product> suggestProduct) {
        this.suggestProduct = suggestProduct;
    }

    public boolean getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * productPrice has only this getter, so it is set only by Gson or by parcelling.
     */
    public Long getProductPrice() {
        return productPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * The approval state as sent ("approved", "pending", "draft" or "rejected"); null when the server did not say.
     */
    public String isApproved() {
        return approved;
    }

    /**
     * Returns the same field as getBookmarked; Kotlin callers see it as the property isBookmarked.
     */
    public boolean isBookmarked() {
        return bookmarked;
    }

    /**
     * True when the server turned the product down (is_approved "rejected").
     */
    public boolean isRejected() {
        // Null-safe: when approved is null, "rejected".equals(null) is false, so a product with no
        // approval key counts as not rejected. "Rejected" in another letter case also gives false.
        return "rejected".equals(approved);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the runtime object with a fresh Gson. Null fields are left out of the JSON
        // and come back null, and flags is not used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            // Parses the string as Product.class, so the result is always a plain Product whatever
            // class was written. A null string gives null.
            return new Gson().fromJson(source.readString(), Product.class);
        }

        @Override
        public Product[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new Product[size];
        }
    };
}
