package com.dalvivo.ecommerce.module.base

/**
 * A shop activity with the loading dialog, permissions and subscriptions of BaseECommerceActivity.
 */
abstract class BaseEcommerceActivity : BaseECommerceActivity()
