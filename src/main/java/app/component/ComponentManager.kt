package app.component

import com.ks.component.videoplayer.player.State
import com.ks.component.videoplayer.view.ContainerComponent
import java.util.Comparator

/**
 * The components of one player view, in order (DefaultComponentManager); the player container
 * attaches and detaches it and hands it the player's state.
 */
interface ComponentManager {
    var state: State?

    fun remove(key: String)

    fun add(key: String, receiver: Component)

    fun sort(comparator: Comparator<Component>)

    fun forEach(action: (Component) -> Unit, filter: ((Component) -> Boolean)? = null)

    fun <T : Component> get(key: String): T?

    fun attach(container: ContainerComponent)

    fun clear()

    fun destroy()

    fun detach() = clear()

    fun forEachComponent(action: (Component) -> Unit) = forEach(action, null)

    fun dispatchState(state: State?) {
        this.state = state
    }
}
