package com.dalvivo.modules.shared.widgets

/** The social screens' name for the circle image view of common/ (layouts name the common one). */
typealias CircleImageView = com.dalvivo.common.widgets.CircleImageView
