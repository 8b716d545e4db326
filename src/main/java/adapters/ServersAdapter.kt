/*
 * Inflates every row from the one layoutId through data binding and hands the filling to the
 * binder lambda, which gets the row view, its server, the binding, the position and a pool shared
 * by all rows. Rows come from items, which callers replace; the adapter reads it only when binding
 * or counting.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fenreto.vpn.wireguard.handler.model.ServersModel

/**
 * Shows items in rows of layoutId; binder fills each row's binding with its server.
 */
class ServersAdapter(
    private val layoutId: Int,
    private val binder: (itemView: View, item: ServersModel, binding: ViewDataBinding, index: Int, viewPool: RecyclerView.RecycledViewPool) -> Unit
) : RecyclerView.Adapter<ServersAdapter.Holder>() {
    var items: List<ServersModel> = emptyList()
    /**
     * Created once, so every binder call receives the same pool instance.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        binder(holder.itemView, items[position], holder.binding, position, viewPool)
        // The row's variables are plain fields: rebind the whole row, so a recycled one shows its own server.
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = items.size
}
