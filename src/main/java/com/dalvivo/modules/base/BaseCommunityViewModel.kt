/*
 * Shared view model base that only forwards its saved-state handle to BaseViewModel.
 */
package com.dalvivo.modules.base

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.core.ui.BaseViewModel

abstract class BaseCommunityViewModel(@Assisted savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle)
