/*
 * Supplies shared state and default no-op handlers for playback strategies: the attached stack in
 * player, the last state in playState, and a lazily built DalteNixAudioPlayer. loadPageDetail
 * plays a book's interaction audio. For each state the player reports, it updates the book's
 * action in the stack and then forwards the state to the caller. Subclasses such as the automatic
 * mode override the no-ops and read player and playState to decide when to advance.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import app.daltenix.AppLog
import app.daltenix.DalteNixListener
import app.daltenix.DalteNixStack
import com.ks.belvabex.course.model.bean.PicBooksInside
import path.PathUtils

abstract class PlayStrategyBase: DalteNixListener {

    private val audioPlayerLazy = lazy { DalteNixAudioPlayer() }
    val audioPlayer  get() = audioPlayerLazy.value
    var player: DalteNixStack? = null
    /**
     * Null until bindPage or showPage is first called; only those two methods write it.
     */
    var playState:PlayState? = null


    override fun attachStack(stack: DalteNixStack?) {
        this.player = stack
    }

    override fun selectBook(next: PicBooksInside?) = Unit

    override fun dismissDialog() = Unit

    override fun onChangeStrategy(changed:Boolean) = Unit

    override fun bindPage(playState:PlayState) {
        this.playState = playState
    }

    override fun showPage(playState:PlayState) {
        this.playState = playState
    }

    override fun runWhenReady(action:()->Unit) = Unit

    override fun handleAction(interactActionState: InteractActionState) = Unit

    override fun loadPageDetail(inside: PicBooksInside?, playingState:(PlayState)->Unit) {
        // If the book is null or its path cannot be resolved, no audio is loaded and playingState
        // is never called.
        inside?.let { book->
            PathUtils.resolvePath(book.interactionAudioUrlLocalPath,book.interactionAudioUrl)?.let { path->
                audioPlayer.loadPageById(path){ state->
                    when (state) {
                        PlayState.PlayingState -> {

                            AppLog.log("交互音播放中--------")
                            // Marks the action as playing and pushes it back onto the stack.
                            // Nothing happens if the stack has no action for this book.
                            player?.findAction(book)?.also {  action->
                                action.isActive = true
                                player?.pushAction(action)
                            }
                        }
                        PlayState.EndedState -> {

                            // Records that the action has finished playing: isActiveOver is set to
                            // true and isActive to false.
                            player?.findAction(book)?.also {  action->
                                action.isActiveOver = true
                                action.isActive = false
                                player?.pushAction(action)
                            }

                            AppLog.log("default-----交互音播放结束--------")
                        }
                        else -> {
                            // Any other state clears both flags before the action is pushed.
                            player?.findAction(book)?.also {  action->
                                action.isActiveOver = false
                                action.isActive  = false
                                player?.pushAction(action)
                            }
                        }
                    }
                    // Runs after the stack update, so the caller sees the action flags already set
                    // for this state.
                    playingState(state)
                }
            }
        }
    }

    override fun release() {

    }

    override fun setOnBookSelected(nextPlay: (PicBooksInside?, Boolean)->Unit) = Unit

}
