/*
 * Holds an onboarding page's title view, looked up once when the holder is created rather than on
 * every bind.
 */
package com.dalvivo.modules.onboarding.internal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bidu.R

internal class OnboardVH(view: View) : RecyclerView.ViewHolder(view) {
     val title: TextView = itemView.findViewById(R.id.title)

}
