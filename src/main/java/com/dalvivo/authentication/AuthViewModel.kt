/*
 * Concrete authentication view model that adds nothing and only passes its SavedStateHandle to the
 * base class.
 */
package com.dalvivo.authentication

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.base.BaseAuthenticationViewModel

import javax.inject.Inject

class AuthViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : BaseAuthenticationViewModel(savedStateHandle)
