/*
 * Drives automatic mode. When a stem audio ends, an interaction sound ends, the delayed images
 * finish or the mode is switched in, it asks the attached stack for its next action and passes
 * that action's book to the stored callback. The callback is saved by setOnBookSelected, so it
 * must be registered before any of these events. The playState inherited from the base class stops
 * it from advancing while it is PlayingState.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import app.daltenix.AppLog
import com.ks.belvabex.course.model.bean.PicBooksInside

class AutoPlayStrategy:PlayStrategyBase(){

    /**
     * Set from the stack's hasNext() in playNext. When it is true, playInteract reports (null,
     * true) instead of a book.
     */
    var isAutoPlayFinished = false
    private var nextPlayCallback:((PicBooksInside?, Boolean) -> Unit)? = null

    override fun selectBook(next: PicBooksInside?) {
        AppLog.log("自动模式--------交互音播放结束--$next")
        next?.let { playNext() }
        //交互音走完就放过个题
    }

    override fun refresh() {

    }

    override fun getTitle() = "自动模式"

    override fun setOnBookSelected(next: (PicBooksInside?, Boolean) -> Unit) {
        super.setOnBookSelected(next)
        nextPlayCallback = next
    }

    override fun dismissDialog() {
        AppLog.log("自动模式所有延时图片展示结束")
        // If the delayed images end while stem audio still plays, the next item must not start
        // yet; bindPage with EndedState advances later.
        if(playState == PlayState.PlayingState){
            return
        }
        playNext()
    }

    override fun onChangeStrategy(changed: Boolean) {
        // Acts only when changed is false. It then starts playback if the stack's isEnabled() is
        // false and nothing is playing.
        if(changed) return
        player?.let { playerStack ->
            AppLog.log("切换模式 当前题干音的状态==$playState")
            if (!playerStack.isEnabled() &&  playState != PlayState.PlayingState) {
                //没有正在播放的交互元素
                AppLog.log("切换模式 并且没有正在播放的交互元素")
                playNext()
            }
        }
    }

    override fun bindPage(playState:PlayState) {
        super.bindPage(playState)
        if(playState == PlayState.EndedState){
            //题干音播放结束
            player?.let {
                playNext()
            }
        }
    }

    fun isPlayerIdle():Boolean{
        // With no stack attached, this counts as idle.
        return player?.let { it.isReady() } ?:true
    }

    fun playNext(){
        player?.let { playerStack ->
            isAutoPlayFinished = playerStack.hasNext()
            val nextPlayTag = playerStack.peek()
            AppLog.log("播放next--------------$nextPlayTag")
            val next = playerStack.getActionAt(nextPlayTag)?.picBookInside
            playInteract(next)
        }
    }

    fun playInteract(next:PicBooksInside?){
        if(isAutoPlayFinished){
            nextPlayCallback?.invoke(null,true)
        }else if(isPlayerIdle() && playState != PlayState.PlayingState){
            AppLog.log("播放next=${next?.key()}")
            nextPlayCallback?.invoke(next,isAutoPlayFinished)
        }
    }
}
