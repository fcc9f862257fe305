package com.dalvivo.modules.shared.utils

/** The social screens' name for the grid spacing decoration of common/. */
typealias GridSpacingItemDecoration = com.dalvivo.common.widgets.GridSpacingItemDecoration
