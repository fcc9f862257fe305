package com.dalvivo.common.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * When root is given, inflate attaches the view to root and returns root, not the inflated view.
 */
fun Context.inflateView(res: Int, root: ViewGroup? = null): View {
    return LayoutInflater.from(this).inflate(res, root)
}
