package com.dalvivo.ecommerce.base

import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment

/**
 * A shop screen's fragment: loading dialog, permissions, sign-in flow (see BaseEcommerceFragment).
 */
abstract class BaseFragment : BaseEcommerceFragment()
