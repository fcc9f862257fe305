package com.dalvivo.seller.module.base

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.core.ui.BaseViewModel

/**
 * Base of the seller screens' view models: subscriptions added with addTo(this) end when the view
 * model is cleared (see BaseViewModel).
 */
abstract class BaseBiDuViewModel(@Assisted savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle)
