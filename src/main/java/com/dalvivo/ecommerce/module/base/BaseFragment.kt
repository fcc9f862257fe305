package com.dalvivo.ecommerce.module.base

/**
 * A shop screen's fragment: loading dialog, permissions, sign-in flow (see BaseEcommerceFragment).
 */
abstract class BaseFragment : BaseEcommerceFragment()
