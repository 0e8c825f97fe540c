/*
 * Holds the interaction state of one opened picture book: one InteractActionState per page, stored
 * through DalteNixCache under a key built from the book info, plus a separate integer play queue.
 * Almost every query first calls loadInteractStates, which clears the in-memory list and reloads
 * it from the cache, rebuilding it from the sorted pages when the cache has nothing.
 * setDalteNixInfo must come first, or every query sees an empty list. Changes reach the cache only
 * through flush, which reset and pushAction call. resetStack fills the play queue, and peek, pop
 * and setDepth walk it.
 */
package app.daltenix

import app.audio.DalteNixCache
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState
import app.util.FileNameUtils

class DalteNixData : DalteNixStack {
    /**
     * In-memory copy of the actions. It is cleared and refilled on each reload, so changes that
     * were not flushed are lost on the next query.
     */
    private val interactStates = mutableListOf<InteractActionState>()
    internal var dalteNixInfo: PictureBooksInfo? = null


    /**
     * After resetStack it holds -1 followed by the action indices 0..n-1; peek reads the head and
     * pop removes it.
     */
    private val playQueue = mutableListOf<Int>()


    /** Cache key, computed by [getCurrentPageId] from the current book info on every read. */
    private val infoJsonCache: String? get() = getCurrentPageId()

    /** Builds the cache key from the opened book's info. */
    override fun getCurrentPageId(): String? =
        dalteNixInfo?.let { FileNameUtils.toFileName(it.toString()) }

    /** Resets the play queue to -1 followed by every action index. */
    override fun resetStack() {
        playQueue.clear()
        playQueue += -1
        // With 3 actions the queue becomes [-1, 0, 1, 2]. It uses the list as currently held,
        // without reloading.
        interactStates.indices.forEach { playQueue += it }
    }

    /** Voice-shown actions that are not shown yet. */
    override fun getPendingActions(): List<InteractActionState>? =
        loadInteractStates()?.filter { it.isVoiceShow && !it.isShow }

    /** First action that is not finished yet. */
    override fun getCurrentAction(): InteractActionState? =
        getStackSnapshot()?.firstOrNull()

    /** Whether the play queue is empty. */
    fun isQueueEmpty(): Boolean = playQueue.isEmpty()

    /** Index of the stored action with the same id. */
    fun indexOfState(item: InteractActionState): Int? {
        if (interactStates.isNotEmpty()) {
            // Matches by id only and returns the first hit; the result is null when the list is
            // empty or no id matches.
            interactStates.forEachIndexed { index, s -> if (s.id == item.id) return index }
        }
        return null
    }

    /** Reloads the actions from the cache and returns the backing list. */
    fun loadInteractStates(): List<InteractActionState>? {
        // Clearing first means a null or empty key yields an empty list rather than actions left
        // over from another book.
        interactStates.clear()
        // Load from cache; rebuild from the book pages when nothing is cached
        val json = getCachedInfoJson()
        if (!json.isNullOrEmpty()) {
            val loaded = getCachedInfoJson()?.let { DalteNixCache.getInteractActions(it) }?.takeIf { it.isNotEmpty() }
            if (loaded != null) {
                interactStates.addAll(loaded)
            } else {
                // interactStates is empty here, so reset builds one action per sorted page, resets
                // the queue and writes the actions back to the cache.
                reset()
            }
        }
        // Returns the backing list itself, so a caller holding it sees it change on the next
        // reload; the filter-based queries return new lists.
        return interactStates
    }

    /**
     * The key follows the current book info; while none is set it is null and nothing loads or
     * saves.
     */
    fun getCachedInfoJson():String? = infoJsonCache


    /** Opened picture book information. */
    override fun getBookInfo(): PictureBooksInfo? = dalteNixInfo
    fun setDalteNixInfo(info: PictureBooksInfo?) {
        dalteNixInfo = info
    }

    override fun getPicBooks(): List<PicBooksInside>? =
        dalteNixInfo?.pictureBooksInsides?.sortedBy { it.sort }

    /**
     * An empty list also counts as ready, because all is true when there are no elements.
     */
    override fun isReady(): Boolean = loadInteractStates()?.all { it.isShow } ?: true

    override fun isVisible(): Boolean = loadInteractStates()?.any { it.isDefaultShow } == true

    override fun isLocked(): Boolean = dalteNixInfo?.activeStatus == "1"

    override fun isEnabled(): Boolean = loadInteractStates()?.any { it.isActive } == true

    override fun flush() {
        getCachedInfoJson()?.let { DalteNixCache.putInteractActions(it, interactStates) }
    }

    /**
     * Compares the page keys, so the first action whose page has the same key wins.
     */
    override fun findAction(inside: PicBooksInside): InteractActionState? =
        loadInteractStates()?.firstOrNull { it.picBookInside.key() == inside.key() }

    override fun reset() {
        val actions = getPicBooks()?.map { InteractActionState(it) }
        // Fills the list only when it is empty, so loaded actions are never overwritten; with no
        // pages it does nothing.
        if (interactStates.isEmpty() && !actions.isNullOrEmpty()) {
            interactStates.addAll(actions)
            resetStack()
            flush()
        }
    }

    override fun hasActions(): Boolean = loadInteractStates()?.any { it.isVoiceShow } == true

    override fun clear() {
        interactStates.clear()
    }

    override fun pushAction(state: InteractActionState) {
        // A state whose id is not in the current list is ignored, and nothing is flushed.
        val idx = indexOfState(state) ?: return
        interactStates[idx] = state
        flush()
    }

    override fun getActionAt(i: Int): InteractActionState? {
        return loadInteractStates()?.getOrNull(i)
    }

    /**
     * True when some action is default-shown and none of those is still unshown.
     */
    override fun isFull(): Boolean = isVisible() && getActionsSnapshot()?.isEmpty() == true

    override fun indexOfBook(inside: PicBooksInside): Int? =
        findAction(inside)?.let {
            loadInteractStates()?.indexOf(it)
        }

    override fun getActionsSnapshot(): List<InteractActionState>? =
        loadInteractStates()?.filter { it.isDefaultShow && !it.isShow }

    override fun getVisibleActions(): List<InteractActionState>? =
        loadInteractStates()?.filter { it.isShow }

    override fun getSelectedActions(): List<InteractActionState>? =
        loadInteractStates()?.filter { it.isVoiceShow && it.isShow }

    override fun getAllActionStates(): List<InteractActionState>? =
        loadInteractStates()

    override fun removeBook(inside: PicBooksInside) {
        findAction(inside)?.let {
            // Marks the page's action as finished and inactive; pushAction then writes it back to
            // the cache.
            it.isActiveOver=true
            it.isActive= false
            pushAction(it)
        }
    }

    override fun peek(): Int {
        // -2 signals an empty queue, distinct from the -1 that resetStack puts at the head.
        return if (playQueue.isNotEmpty()) {
            AppLog.log("------------------playQueue--$playQueue")
            playQueue.first()
        } else
            -2
    }

    override fun pop() {
        if (playQueue.isNotEmpty())
        playQueue.removeAt(0)
    }

    override fun hasNext(): Boolean {
        // True only while the -1 marker from resetStack is still at the head, which means before
        // the first pop.
        return peek() == -1
    }

    override fun getStackSnapshot(): List<InteractActionState>? =
        loadInteractStates()?.filter { !it.isActiveOver }

    override fun getTop(): InteractActionState? {
        // Takes the index just after the last finished action. With none finished this is 0, the
        // first action; when the last action is finished the result is null.
        val i = loadInteractStates()?.lastOrNull { it.isActiveOver }?.let {
            loadInteractStates()?.indexOf(it)
        } ?: -1
        return loadInteractStates()?.getOrNull(i+1)
    }

    override fun getQueue(): List<InteractActionState>? =
        loadInteractStates()?.filter { !it.isActiveOver }

    /**
     * Returns the action after the one for this page; the result is null when the page has no
     * action or is the last one.
     */
    override fun findActionForBook(inside: PicBooksInside): InteractActionState? =
        indexOfBook(inside)?.let { idx -> loadInteractStates()?.getOrNull(idx+1) }

    override fun getHistory(): List<InteractActionState>? =
        loadInteractStates()?.filter { it.isDefaultShow && it.isShow }

    override fun setDepth(depth: Int) {
        resetStack()
        (-2 until depth).forEach { _ -> pop() }
        AppLog.log("clear result-----$playQueue")
    }

    /**
     * True when some voice-shown action exists and every such action is already shown.
     */
    override fun isEmpty(): Boolean = hasActions() && getPendingActions()?.isEmpty() == true
}
