/*
 * A ValueEffect that does nothing: applyEffect returns Unit and touches neither the child, the
 * RecyclerView nor the orientation, so views keep their current state.
 */
package com.torvefen.valuepicker.valueeffects.concrete

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torvefen.valuepicker.model.Orientation
import com.torvefen.valuepicker.valueeffects.ValueEffect

@Suppress("PublicApiImplicitType")
internal class NoValueEffect : ValueEffect {

    override fun applyEffect(
        child: View,
        recyclerView: RecyclerView,
        orientation: Orientation
    ) = Unit
}
