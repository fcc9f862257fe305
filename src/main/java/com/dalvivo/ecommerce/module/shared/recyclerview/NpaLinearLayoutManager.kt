package com.dalvivo.ecommerce.module.shared.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager without predictive item animations, for lists whose adapters
 * change items in ways the animator cannot follow (which would throw "Inconsistency detected").
 */
class NpaLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
