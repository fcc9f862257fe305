/*
 * Shows a filterable list of Location names and reports taps through the constructor callback.
 * updateAdapter wraps every location as enabled. filter enables only names containing the query,
 * ignoring case, and clearFilter enables them all again. Both the count and binding rebuild the
 * enabled subset on each call, so adapter positions index that subset, not the full list.
 */
package com.dalvivo.seller.module.address.create

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseAdapter
import com.dalvivo.seller.pojo.model.Location

class AddressDataAdapter (private val onAddressClicked: (data: Location) -> Unit)
    : BaseAdapter<AddressDataAdapter.AddressVH>() {

    private val items: MutableList<LocationModel> = ArrayList()

    class AddressVH(val v: View, private val onAddressClicked: (data: Location) -> Unit) : RecyclerView.ViewHolder(v){

        fun bind(locationModel: LocationModel) {
            val data = locationModel.location
            itemView.findViewById<TextView>(R.id.tvAddressName).text = data.name
            // The callback receives the raw Location, not the wrapper, so the enabled flag stays
            // inside the adapter.
            itemView.setOnDelayClickListener {
                onAddressClicked.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressVH {
        return AddressVH(inflateView(parent, R.layout.item_address_data_seller), onAddressClicked)
    }

    fun filter(name: String) {
        items.forEach {
            // An empty query matches every non-null name; a query of "ha" keeps "Hanoi" but hides
            // "Da Nang". For a null name getDefault turns the null result into a Boolean.
            it.isEnable = it.location.name?.toLowerCase()?.contains(name.toLowerCase()).getDefault()
        }
        notifyDataSetChanged()
    }

    fun clearFilter() {
        items.forEach { it.isEnable = true }
        notifyDataSetChanged()
    }

    fun updateAdapter(items: List<Location>){
        this.items.clear()
        this.items.addAll(items.map { LocationModel(it, true) })
        notifyDataSetChanged()
    }

    // Positions refer to the enabled items only; any failure while binding is ignored
    override fun onBindViewHolder(holder: AddressVH, position: Int) {
        runCatching {
            // The enabled list is filtered again for every row bound, so binding costs time
            // proportional to the full list.
            holder.bind(items.filter { it.isEnable }[position])
        }
    }

    override fun getItemCount(): Int {
        return items.filter { it.isEnable }.size
    }
}
