/*
 * Hosts the Compose news list inside a View-system fragment. newInstance stores the params as a
 * Serializable argument, and onCreateView reads them back and sets the content. onResume and
 * onPause then flip a Compose state between ON_RESUMED and ON_PAUSED, and that state is passed to
 * the list.
 */
package com.evnedor.wxhn.newslist.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams

/**
 * A news list page (NewsCategoryFragment) for the View system's pagers and screens: the list
 * counts as on screen while this fragment is resumed.
 */
class NewsListFragment : Fragment() {
    /**
     * Starts paused. It is owned by the fragment, so it outlives each ComposeView created in
     * onCreateView, and writes to it recompose whatever reads it.
     */
    private val status = mutableStateOf(ComposableStatus.ON_PAUSED)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the fragment has no arguments, or if the stored value is not a NewsListParams.
        val params = requireArguments().getSerializable(PARAMS) as NewsListParams
        return ComposeView(requireContext()).apply { setContent { NewsCategoryFragment(params, status) } }
    }

    override fun onResume() {
        super.onResume()
        // Set after super.onResume.
        status.value = ComposableStatus.ON_RESUMED
    }

    /**
     * Set before super.onPause, so the list counts as on screen only inside the resumed window.
     */
    override fun onPause() {
        status.value = ComposableStatus.ON_PAUSED
        super.onPause()
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go through the arguments Bundle, which the framework restores when it
         * recreates the fragment with its no-argument constructor.
         */
        @JvmStatic
        fun newInstance(params: NewsListParams) = NewsListFragment().apply {
            arguments = Bundle().apply { putSerializable(PARAMS, params) }
        }
    }
}
