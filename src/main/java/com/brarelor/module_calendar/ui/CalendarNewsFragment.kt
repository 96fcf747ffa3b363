/*
 * Shows a channel's feed of native ad items in a swipe-to-refresh list. The factory's arguments
 * supply the place id and channel. Once the stored uuid setting is observed, a single AdLoader is
 * built and asked for the current page. Its callback submits the results to the adapter and clears
 * the loading and refreshing indicators. Each swipe asks for the next page number, and a nested
 * paging source maps page keys to loader requests.
 */
package com.brarelor.module_calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdListener
import ads.AdLoader
import app.ads2.NativeAd
import app.common.Logger2
import app.common.SettingsStore
import com.brarelor.module_calendar.adapter.CalendarNewsAdapter
import com.brarelor.module_calendar.databinding.CalendarNewsFragmentBinding
import kotlinx.coroutines.launch
import java.util.UUID

@Suppress("LifecycleObserver", "NAME_SHADOWING")
class CalendarNewsFragment : Fragment() {
    private val viewModel by viewModels<CalendarNewsViewModel>()
    private lateinit var binding: CalendarNewsFragmentBinding
    /**
     * Page number passed to loadPage. It starts at 1 for the first request and only grows, through
     * onRefresh.
     */
    private var page=1
    private lateinit var mAdapter: CalendarNewsAdapter
    /**
     * Null until the uuid setting first emits; the null check in the collector keeps later
     * emissions from building a second loader.
     */
    private var loader: AdLoader?=null

    private fun onRefresh() {
        // Each pull asks for the following page: the first swipe requests page 2, the next one
        // page 3. The spinner is stopped later in adCallback, not here.
        page++
        loader?.loadPage(arguments!!.getString("channel", ""),page)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CalendarNewsFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = CalendarNewsAdapter(viewLifecycleOwner)
        // Falls back to "1002" when there are no arguments or the key is absent.
        val channel=arguments?.getString("channel", "1002") ?: "1002"

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter

            (itemAnimator as DefaultItemAnimator).apply {
                supportsChangeAnimations = false // 禁用改变动画
                addDuration = 160L            // 调整添加动画持续时间
                moveDuration = 160L           // 调整移动动画持续时间
                changeDuration = 160L         // 调整改变动画持续时间
                removeDuration = 120L         // 调整移除动画持续时间
            }
        }

        // A recreated view gets a new, empty adapter; an existing loader asks again for the
        // current page so the list is filled.
        loader?.loadPage(arguments!!.getString("channel", ""),page)

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps both collectors running while the fragment is stopped; they are
            // cancelled only when the view lifecycle drops below CREATED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.news.collect { list ->
                        renderNews(list)
                    }
                }
                launch {
                    SettingsStore.observeString("sp_key_uuid", "0").collect {
                        var uuid = it
                        // "0" is the default given to observeString, so it means no stored value;
                        // a random UUID with hyphens removed is then cut to its first 16
                        // characters.
                        if (uuid == "0") {
                            uuid = UUID.randomUUID().toString()
                            uuid = uuid.replace("-", "").substring(0, 16)
                        }
                        if (loader == null) {
                            arguments?.let {
                                loader = AdLoader(
                                    activity, it.getString("id", ""),
                                    uuid, adCallback
                                )
                                loader?.loadPage(arguments!!.getString("channel", ""),page)
                            }
                        }
                    }
                }
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    private fun renderNews(list: List<NativeAd>?) {
        list ?: return
        //设置页面
        mAdapter.submitList(list)
        // An empty list sets isLoading so the layout can show its loading state instead of an
        // empty list.
        binding.isLoading = list.isEmpty()
        binding.executePendingBindings()
    }

    private val adCallback = object :AdListener{
        override fun onAdError(message: String?, code: Int) {
            binding.loading.visibility=View.GONE
            binding.swipeRefreshLayout.isRefreshing=false
            // Only error code 0 switches the loading state on; any other code just hides the
            // progress view and the refresh spinner.
            if(code==0){
                binding.isLoading = true
                binding.executePendingBindings()
            }
        }
        override fun onExitLp() {
        }
        override fun onVideoDownloadSuccess() {
        }
        override fun onVideoDownloadFailed() {
        }
        override fun onAdLoaded(list: List<NativeAd>?) {
            binding.swipeRefreshLayout.isRefreshing=false
            binding.loading.visibility=View.GONE
            list?.let {
                // The loaded list replaces the adapter's contents rather than being appended to
                // them.
                mAdapter.submitList(it)
                binding.isLoading = it.isEmpty()
                binding.executePendingBindings()
            }
        }
        override fun onLpCustomEventCallBack(map: java.util.HashMap<String, Any>?) {
        }
        override fun onDisLikeAdClick(position: Int, reason: String?) {
        }
    }

    companion object Factory {
        /**
         * placeId is stored under "id", which is read when the AdLoader is built, and code is
         * stored under "channel", which is passed to every loadPage call.
         */
        fun create2(placeId: String,code:String): CalendarNewsFragment {
            return CalendarNewsFragment().apply {
                arguments = Bundle().apply {
                    putString("id", placeId)
                    putString("channel", code)
                }
            }
        }
    }


    class ExamplePagingSource : PagingSource<Int, NativeAd>() {
        lateinit var loader:AdLoader
        lateinit var channel:String
        override fun getRefreshKey(state: PagingState<Int, NativeAd>): Int? {
            // Finds the page nearest the anchor and derives its key: prevKey 2 gives 3, or, with
            // no prevKey, nextKey 4 gives 3. Returns null when there is no anchor.
            return state.anchorPosition?.let {
                state.closestPageToPosition(it)?.prevKey?.plus(1) ?:
                state.closestPageToPosition(it)?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NativeAd> {
            return try {
                val position = params.key ?: 1
                Logger2.debug("key index : ${params.key ?: 1}")
                // loader and channel must be set before load runs; an unset lateinit throws, and
                // the catch turns that into LoadResult.Error.
                loader.loadPage(channel,position)

                // The page carries no items of its own; nextKey is the key plus one, so key 1
                // gives next key 2.
                LoadResult.Page(
                    data = listOf(),
                    prevKey = null, // Only paging forward.
                    nextKey = (params.key ?: 1) + 1
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

    }

}
