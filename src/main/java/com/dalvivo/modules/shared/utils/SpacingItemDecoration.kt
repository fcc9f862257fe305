package com.dalvivo.modules.shared.utils

/** The social screens' name for the list spacing decoration of common/. */
typealias SpacingItemDecoration = com.dalvivo.common.widgets.SpacingItemDecoration
