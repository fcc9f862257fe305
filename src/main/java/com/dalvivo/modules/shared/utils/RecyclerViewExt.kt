/*
 * Strips all item decorations from a RecyclerView.
 */
package com.dalvivo.modules.shared.utils

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.clearDecorations() {
    if (this.itemDecorationCount > 0) {
        // Walks from the last index down, so each removal never shifts an index still to visit;
        // with three decorations it removes 2, then 1, then 0.
        for (i in this.itemDecorationCount - 1 downTo 0) {
            this.removeItemDecorationAt(i)
        }
    }
}
