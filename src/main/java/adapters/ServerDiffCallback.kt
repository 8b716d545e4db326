/*
 * Compares two snapshots of the server list for DiffUtil: a row keeps its identity when serverIp
 * and mInterface both match, and it is redrawn when the two models are unequal under
 * ServersModel's equals.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import com.fenreto.vpn.wireguard.handler.model.ServersModel

/**
 * Rows are the same server when address and interface match.
 */
class ServerDiffCallback(private val oldList: List<ServersModel>, private val newList: List<ServersModel>) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
        oldList[oldPosition].serverIp == newList[newPosition].serverIp &&
            oldList[oldPosition].mInterface == newList[newPosition].mInterface

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = oldList[oldPosition] == newList[newPosition]
}
