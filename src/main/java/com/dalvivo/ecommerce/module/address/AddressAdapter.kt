/*
 * Shows a list of Location entries with a case-insensitive name filter that hides non-matching
 * rows without removing them. Each Location is wrapped with an enabled flag. updateAdapter
 * replaces the list and enables every entry, while filter and clearFilter change the flags.
 * getItemCount and onBindViewHolder both read only the enabled entries, so adapter positions refer
 * to that filtered view. Tapping a row passes its Location to the callback given at construction.
 */
package com.dalvivo.ecommerce.module.address

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseAdapter
import com.dalvivo.ecommerce.pojo.model.Location

import java.util.Locale

class AddressAdapter(
    private val onItemAddressClickListener: (Location) -> Unit
) : BaseAdapter<AddressAdapter.AddressVH>() {

    /**
     * Holds every loaded location; the rows on screen are only the entries whose isEnable is true.
     */
    private val items = mutableListOf<LocationModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressVH {
        val view = inflateView(parent, R.layout.item_address_data)
        return AddressVH(view, onItemAddressClickListener)
    }

    @SuppressLint("DefaultLocale")
    fun filter(name: String) {
        items.forEach {
            // Both sides are lowercased with the default locale, so the query "ha" enables a
            // location named "Hanoi", and an empty query matches every non-null name.
            it.isEnable = it.location.name?.lowercase(Locale.getDefault())
                ?.contains(name.lowercase(Locale.getDefault())).getDefault()
        }
        this.notifyDataSetChanged()
    }

    fun clearFilter() {
        items.forEach {
            it.isEnable = true
        }
        this.notifyDataSetChanged()
    }

    fun updateAdapter(items: List<Location>) {
        this.items.clear()
        this.items.addAll(items.map {
            LocationModel(
                location = it,
                isEnable = true
            )
        })
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddressVH, position: Int) {
        runCatching {
            // Rebuilds the enabled subset on each bind so that positions line up with the count
            // from getItemCount.
            holder.bind(items.filter { it.isEnable }[position])
        }
    }

    class AddressVH(
        val view: View,
        private val onItemAddressClickListener: (Location) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        fun bind(locationModel: LocationModel) {
            val location = locationModel.location
            itemView.findViewById<TextView>(R.id.tvAddressName).text = location.name

            itemView.setOnDelayClickListener {
                onItemAddressClickListener.invoke(location)
            }
        }
    }

    override fun getItemCount(): Int {
        return items
            .filter { it.isEnable }
            .size
    }
}
