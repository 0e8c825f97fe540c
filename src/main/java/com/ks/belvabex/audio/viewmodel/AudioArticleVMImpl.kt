/*
 * Implements AudioArticleVM on top of BaseViewModel with an empty body, taking an AudioRepository
 * when constructed.
 */
package com.ks.belvabex.audio.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.component.audioplayer.source.AudioRepository
import lib.base.module.audio.viewmodel.AudioArticleVM

class AudioArticleVMImpl(audioRepository : AudioRepository): BaseViewModel(), AudioArticleVM {
}
