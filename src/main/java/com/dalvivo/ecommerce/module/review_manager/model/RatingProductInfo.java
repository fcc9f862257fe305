package com.dalvivo.ecommerce.module.review_manager.model;

import java.util.List;

/**
 * What a rating row shows of a bought product. Declared in Java so that implementations may give
 * it as getter functions and callers read it as properties.
 */
public interface RatingProductInfo {

    boolean isRated();

    int getDiscountPercent();

    String getTimeRated();

    float getRating();

    String getProductId();

    boolean isShowTotalPrice();

    String getProductName();

    String getProductImage();

    String getTotalPrice();

    String getFinalPrice();

    List<String> getVariants();
}
