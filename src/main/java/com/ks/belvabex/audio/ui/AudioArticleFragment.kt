/*
 * Shows the article of the audio being played. It follows AudioPlayManager.musicVm.mediaArticle
 * for the view's lifetime, writing each value's title into a text view and its HTML body into a
 * WebView. The binding exists only between onCreateView and onDestroyView.
 */
package com.ks.belvabex.audio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ks.belvabex.audio.databinding.AudioFragmentArticleBinding
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.utils.AudioPlayManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 音频播放页的“文稿”页：展示当前音频的文章
 */
class AudioArticleFragment : Fragment() {

    private var binding: AudioFragmentArticleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AudioFragmentArticleBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 播放器页的 view model 加载文章后在这里展示
        AudioPlayManager.musicVm.mediaArticle.onEach {
            showArticle(it.peekContent())
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A null article, or one without content, clears the title and loads an empty page instead of
     * keeping the previous article.
     */
    private fun showArticle(article: MediaArticle?) {
        binding?.tvStoryName?.text = article?.articleName
        binding?.documentWebview?.loadDataWithBaseURL(
            null,
            article?.content ?: "",
            "text/html",
            "utf-8",
            null
        )
    }

    override fun onDestroyView() {
        // Nulling the binding keeps showArticle off a destroyed view. Collection on the view
        // lifecycle scope stops at the same point.
        binding = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): AudioArticleFragment = AudioArticleFragment()
    }
}
