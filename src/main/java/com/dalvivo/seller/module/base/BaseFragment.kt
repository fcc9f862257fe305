package com.dalvivo.seller.module.base

/**
 * A seller screen's fragment with the loading and message dialogs of BaseBiDuFragment.
 */
abstract class BaseFragment : BaseBiDuFragment()
