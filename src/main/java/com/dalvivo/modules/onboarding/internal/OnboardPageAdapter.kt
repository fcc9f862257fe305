/*
 * Provides one onboarding page for each entry in OnBoardConfig.messages and shows that message as
 * the page title.
 */
package com.dalvivo.modules.onboarding.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.R
import com.dalvivo.modules.onboarding.OnBoardConfig

internal class OnboardPageAdapter() : RecyclerView.Adapter<OnboardVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardVH =
        OnboardVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_onboard, parent, false)
        )

    /**
     * OnboardingFragment also divides by this count minus one to scale the background progress.
     */
    override fun getItemCount(): Int = OnBoardConfig.messages.size

    override fun onBindViewHolder(holder: OnboardVH, position: Int) {
        holder.title.text = OnBoardConfig.messages[position]
    }
}
