/*
 * Adapts a DalteNixStack and a playback strategy to the PicBookViewModel interface. It wraps the
 * strategy in a DelegatingPlayStrategy and delegates loading, selection, state updates and release
 * to it. The wrapper is built lazily, but the init block reads displayHelper, so the wrapper
 * exists and is attached to bookSource from construction on. Results come back through the (book,
 * allFinished) callback registered on the wrapper. They go to runWhenReady's action, to
 * onFinished's action, or to setCurrentBook, which looks up the book's action and passes it to
 * activeInteract.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import app.daltenix.DelegatingPlayStrategy
import app.daltenix.DalteNixListener
import app.daltenix.DalteNixStack
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.ui.view.TouchIconState
import path.PathUtils

class PicInteractActiveViewModelImpl(private val strategy: DalteNixListener, private val bookSource: DalteNixStack?, val activeInteract: (InteractActionState) -> Unit) :
    PicBookViewModel {

    /**
     * Set by runWhenReady and run when the wrapper reports allFinished = true.
     */
    private var onSegmentFinished:(()->Unit)? = null
    /**
     * Set by onFinished and run when the wrapper reports allFinished = false with a null book.
     */
    private var onAllFinished:(()->Unit)? = null
    private val displayHelperLazy = lazy {
        DelegatingPlayStrategy(strategy).apply {
            // Maps the callback arguments: (any, true) goes to onSegmentFinished, (null, false)
            // goes to onAllFinished, and (book, false) goes to setCurrentBook(book). An action
            // that has not been registered yet is simply skipped.
            setOnBookSelected { next, allFinished ->
                if (allFinished) {
                    onSegmentFinished?.invoke()
                } else {
                    if (next == null) {
                        onAllFinished?.invoke()
                    } else {
                        setCurrentBook(next)
                    }
                }
            }
        }
    }
    val displayHelper: DelegatingPlayStrategy get() = displayHelperLazy.value

    init {
        displayHelper.attachStack(bookSource)
    }

    override fun getPicBooks() = bookSource?.picBooks

    override fun loadBooks(action: () -> Unit) {
        // Passes the action to the wrapper, unlike this class's own runWhenReady, which only
        // stores it as onSegmentFinished.
        displayHelper.runWhenReady(action)
    }

    override fun loadDetail(inside: PicBooksInside?, playingState: (PlayState) -> Unit) {
        displayHelper.loadPageDetail(inside, playingState)
    }

    override fun release() {
        displayHelper.dismissDialog()
    }

    override fun select(next: PicBooksInside?) {
        next?.let { bookSource?.removeBook(it) }
        // Sets the stack depth to the index that indexOfBook reports after removeBook; a null
        // index leaves the depth unchanged.
        next?.let { bookSource?.indexOfBook(it)?.toInt()?.let { depth -> bookSource.setDepth(depth) } }
        displayHelper.selectBook(next)
    }

    override fun updateState(playState:PlayState) {
        // The stack changes happen before bindPage, so the strategy sees the updated depth or the
        // reset stack. EndedState sets the depth to -1, PlayingState resets the stack, and other
        // states change nothing.
        if (playState == PlayState.EndedState) {
            bookSource?.setDepth(-1)
        } else if (playState == PlayState.PlayingState) {
            bookSource?.resetStack()
        }
        displayHelper.bindPage(playState)
    }

    override fun refresh() {
        displayHelper.refresh()
    }

    override fun runWhenReady(action: () -> Unit) {
        onSegmentFinished = action
    }

    /**
     * Compares key() values. With duplicate keys the first book in list order wins, and a null
     * list gives null.
     */
    override fun findBookById(key: String): PicBooksInside? = getPicBooks()?.find { it.key() == key }

    override fun changeStrategy(displayStrategy: DalteNixListener, playableChanged: Boolean) {
        displayHelper.switchStrategy(displayStrategy,playableChanged)
    }

    override fun getTouchStates(): List<TouchIconState>? {
        // Every book starts inactive because removePicSim is passed as false.
        return getPicBooks()?.map { book -> createTouchState(book, false) }
    }

    override fun getStrategy() = displayHelper.currentStrategy

    override fun onFinished(action: () -> Unit) {
        onAllFinished = action
    }

    override fun setCurrentBook(next: PicBooksInside?) {
        // Nothing is reported when next is null or when the stack has no action for it.
        next?.let { bookSource?.findAction(it) }?.also { activeInteract(it) }
    }

    override fun createTouchState(picInside: PicBooksInside, removePicSim: Boolean): TouchIconState {
        // Missing numbers become 0, and coordinates that cannot be parsed become 0f; for example,
        // coordinateX "12.5" gives 12.5f while "abc" gives 0f. bgW and bgH come from the stack's
        // book info, so all icons share them.
        return TouchIconState(
            id = picInside.key(),
            index = picInside.sort ?: 0,
            defaultIcon = picInside.iconDefaultUrl,
            activeIcon = picInside.iconTriggerUrl,
            defaultTimes = picInside.iconDefaultPlayTimes ?: 0,
            activeTimes = picInside.iconTriggerPlayTimes ?: 0,
            voicePath = PathUtils.resolvePath(picInside.interactionAudioUrlLocalPath, picInside.interactionAudioUrl),
            bgW = bookSource?.bookInfo?.contentImageUrlWidth?.toFloat() ?: 0f,
            bgH = bookSource?.bookInfo?.contentImageUrlHeight?.toFloat() ?: 0f,
            iconW = picInside.iconDefaultUrlWidth?.toFloat() ?: 0f,
            iconH = picInside.iconDefaultUrlHeight?.toFloat() ?: 0f,
            activeIconW = picInside.iconTriggerUrlWidth?.toFloat() ?: 0f,
            activeIconH = picInside.iconTriggerUrlHeight?.toFloat() ?: 0f,
            positionX = picInside.coordinateX?.toFloatOrNull() ?: 0f,
            positionY = picInside.coordinateY?.toFloatOrNull() ?: 0f,
            isActive = removePicSim
        )
    }

}
