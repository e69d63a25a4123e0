/*
 * Binds a fixed list of signed-in devices into rows, each showing a device icon, the device name
 * and a relative last-use time. A tap on a row's logout cross is reported to the Listener by
 * position. Each bind reads one ResultDevices entry and fills a Holder that wraps the row's view
 * binding.
 */
package com.garrovan.streaming.ibg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrovan.streaming.ibg.models.api_models.ResultDevices
import com.garrovan.streaming.ibg.utils.HelperFunctions
import com.garrovan.streaming.ibg.utils.Listener
import com.melrebex.revolt.R
import com.melrebex.revolt.databinding.ListRowDevicesBinding

class AllDevicesAdapter(private val data: List<ResultDevices>, private val listener: Listener) :
    RecyclerView.Adapter<AllDevicesAdapter.Holder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val devices = data[position]

        // The binding's view element is made visible on every bind, for every row.
        holder.binding.view.visibility = View.VISIBLE

        val options = RequestOptions()
            .dontTransform()
            .placeholder(R.drawable.icon_device_mobile)
            .error(R.drawable.icon_device_mobile)

        // A null device type falls back to mobile. The mobile icon is also the placeholder and the
        // error image, so a failed load still shows it.
        val deviceType = devices.deviceType ?: "mobile"
        Glide
            .with(holder.itemView.context)
            .load(HelperFunctions.giveDeviceIcon(deviceType))
            .apply(options)
            .into(holder.binding.deviceIcon)

        holder.binding.deviceNameTv.text= devices.deviceName

        holder.binding.lastUseTimeTv.text = HelperFunctions.formatDateToRelativeTime(devices.lastUse)

        // The listener receives the position captured at bind time, not one read at tap time.
        holder.binding.deviceCrossLogout.setOnClickListener {
            listener.onClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val adapterLayout =
            ListRowDevicesBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

        return Holder(adapterLayout)
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for
     * that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class Holder(viewBinding: ListRowDevicesBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ListRowDevicesBinding = viewBinding
    }
}
