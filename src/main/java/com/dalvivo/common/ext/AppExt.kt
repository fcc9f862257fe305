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

/**
 * Inflates res with this group's layout params but does not attach it, as an adapter's item view
 * must be.
 */
fun ViewGroup.inflateView(res: Int): View {
    return LayoutInflater.from(context).inflate(res, this, false)
}

@JvmName("inflateViewIn")
fun inflateView(parent: ViewGroup, res: Int): View = parent.inflateView(res)

@JvmName("inflateViewOf")
fun inflateView(context: Context, res: Int): View = context.inflateView(res)
