/*
 * Forwards the listener calls to whichever strategy is current. It also keeps the stack, the
 * book-selected callback, the ready action and the last page state, so switchStrategy can give
 * them to a new strategy before it takes over. runWhenReady and showPage only store their argument
 * and do not forward it, while bindPage stores the state and then forwards it. The default
 * strategy is used only as the first current one.
 */
package app.daltenix

import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState
import com.ks.belvabex.course.viewmodel.daltenix.PlayState

class DelegatingPlayStrategy(private val defaultStrategy: DalteNixListener) : DalteNixListener {

    var currentStrategy: DalteNixListener = defaultStrategy

    private var dataSource: DalteNixStack? = null
    private var playCallback: ((PicBooksInside?, Boolean) -> Unit)? = null
    private var activeState: PlayState? = null
    private var endCallback: (() -> Unit)? = null

    override fun attachStack(data: DalteNixStack?) {
        dataSource = data
        currentStrategy.attachStack(data)
    }

    override fun setOnBookSelected(cb: (PicBooksInside?, Boolean) -> Unit) {
        playCallback = cb
        currentStrategy.setOnBookSelected(cb)
    }

    override fun runWhenReady(action: () -> Unit) {
        endCallback = action
    }

    override fun showPage(state: PlayState) {
        activeState = state
    }

    override fun onChangeStrategy(b: Boolean) {
        currentStrategy.onChangeStrategy(b)
    }

    override fun selectBook(inside: PicBooksInside?) {
        currentStrategy.selectBook(inside)
    }

    override fun loadPageDetail(inside: PicBooksInside?, playingState: (PlayState) -> Unit) {
        currentStrategy.loadPageDetail(inside, playingState)
    }

    override fun refresh() {
        currentStrategy.refresh()
    }

    override fun handleAction(state: InteractActionState) {
        currentStrategy.handleAction(state)
    }

    override fun dismissDialog() {
        currentStrategy.dismissDialog()
    }

    override fun release() {
        currentStrategy.release()
    }

    override fun bindPage(state: PlayState) {
        showPage(state)
        currentStrategy.bindPage(state)
    }

    override fun getTitle(): String = currentStrategy.getTitle()

    fun switchStrategy(strategy: DalteNixListener, b: Boolean) {
        // The stack is passed on even when it is null; callbacks and page state that were never
        // set are skipped.
        strategy.attachStack(dataSource)
        // Bind external callbacks
        playCallback?.let { strategy.setOnBookSelected(it) }
        endCallback?.let { strategy.runWhenReady(it) }
        activeState?.let { strategy.showPage(it) }
        currentStrategy = strategy
        AppLog.log("切换为${currentStrategy.getTitle()}")
        // This runs after the assignment, so onChangeStrategy(false) reaches the new strategy;
        // when the flag is true it is not called.
        if (!b) {
            onChangeStrategy(b)
        }
    }

}
