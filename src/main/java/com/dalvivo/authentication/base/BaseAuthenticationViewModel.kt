/*
 * Abstract authentication view model base that only forwards its SavedStateHandle to
 * BaseViewModel.
 */
package com.dalvivo.authentication.base

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.core.ui.BaseViewModel

abstract class BaseAuthenticationViewModel(@Assisted savedStateHandle: SavedStateHandle) :
    BaseViewModel(savedStateHandle)
