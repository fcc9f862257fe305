/*
 * A single method that acts on one child view of a RecyclerView, given the orientation.
 */
package com.torvefen.valuepicker.valueeffects

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torvefen.valuepicker.model.Orientation

interface ValueEffect {

    fun applyEffect(child: View, recyclerView: RecyclerView, orientation: Orientation)
}
