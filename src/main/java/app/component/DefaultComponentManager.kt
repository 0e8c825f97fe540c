/*
 * Holds player components by key in a map and in a list kept in insertion order for sorting and
 * iteration. While a container is attached, add and remove also bind or unbind each component on
 * it. Attaching later does not bind components that were added earlier. clear drops the container,
 * while destroy tears every component down.
 */
package app.component

import androidx.collection.ArrayMap
import com.ks.component.videoplayer.player.State
import com.ks.component.videoplayer.view.ContainerComponent
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

class DefaultComponentManager : ComponentManager {

    private  val components: ArrayMap<String, Component> = ArrayMap()
    private val order: ArrayList<Component> = ArrayList()
    private var attached = false
    private var container: ContainerComponent? = null
    override var state: State? = null //总状态


    /**
     * The component is removed from the list by reference, unbound only while attached, then
     * destroyed.
     */
    override fun remove(key: String) {
        val c = components.remove(key)
        if (c != null) order.remove(c)
        if (attached && c != null) container?.unbindReceiver(c)
        c?.destroy()
    }

    /**
     * Reusing a key overwrites the map entry, but the earlier component stays in the list, so
     * forEach still visits it.
     */
    override fun add(key: String, receiver: Component) {
        receiver.attach(this)
        receiver.key = key
        order.add(receiver)
        components[key] = receiver
        if (attached) container?.bindReceiver(receiver)
    }

    /**
     * Sorts only the iteration list in place; lookup by key is unaffected.
     */
    override fun sort(comparator: Comparator<Component>) {
        Collections.sort(order, comparator)
    }

    /**
     * With a filter, a filtered copy is iterated; without one, the live list is iterated.
     */
    override fun forEach(action: (Component) -> Unit, filter: ((Component) -> Boolean)?) {
        val iter = if (filter != null) order.filter(filter) else order
        for (c in iter) action(c)
    }

    /**
     * A missing key yields null.
     */
    override fun <T : Component> get(key: String): T? {
        return components[key] as? T
    }

    override fun attach(container: ContainerComponent) {
        this.container = container
        attached = true
    }

    /**
     * Only detaches the container; components stay registered and are not unbound.
     */
    override fun clear() {
        attached = false
        container = null
    }

    override fun destroy() {
        // The skin is cleared only while attached, then every listed component is destroyed in
        // order.
        if (attached) container?.clearSkin()
        for (c in order) {
            c.destroy()
        }
        order.clear()
        components.clear()
    }
}
