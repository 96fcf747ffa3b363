/*
 * Starts five independent child coroutines in the caller's scope: three activity observers, a
 * one-shot ad-news fetch that caches its result, and collection of the view model's data flow.
 * Each is launched separately, so they run concurrently with no ordering between them, and all end
 * when the given scope is cancelled.
 */
package com.brarelor.wnl.ui

import app.ads.NewsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import app.network.ApiClient
import app.common.JsonUtils
import app.common.Logger2
import app.common.SettingsStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 在给定作用域内并行启动 LauncherActivity 的各个子协程。
 */
class LaunchChildCoroutines(private val activity: LauncherActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. agreement
        scope.launch {
            activity.observeAgreement()
        }

        // 2. yunIndex
        scope.launch {
            activity.observeYunIndex()
        }

        // 3. 拉取广告新闻并缓存
        scope.launch {
            val body = "{\"code\": \"baidu\"}".toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
            flow {
                // A null client or service gives a null response, which clears the cache and emits
                // false.
                val response = ApiClient.getInstance()?.getApiService()?.fetchAdNews(body)
                if (response == null) {
                    SettingsStore.putString("sp_key_ad_news", "")
                    emit(false)
                } else {
                    // Only code 2000 with data updates the news list and caches the whole response
                    // as JSON; otherwise the cache is emptied, yet true is still emitted.
                    if (response.code == 2000 && response.data != null) {
                        val newsJson = JsonUtils.toJson2(response)
                        NewsManager.getInstance()?.setNewsList(response.data)
                        SettingsStore.putString("sp_key_ad_news", newsJson)
                    } else {
                        SettingsStore.putString("sp_key_ad_news", "")
                    }
                    emit(true)
                }
            }
                .flowOn(Dispatchers.Default)
                .catch { e ->
                    SettingsStore.putString("sp_key_ad_news", "")
                    Logger2.debug("fetchNews error ${e.message}")
                    // Any exception upstream clears the cache and emits false instead.
                    emit(false)
                }
                .onCompletion { cause ->
                    Logger2.debug("fetchNews onCompletion ${cause?.message}")
                }
                .cancellable()
                .launchIn(this)
        }

        // 4. obvConfig
        scope.launch {
            activity.observeConfig()
        }

        // 5. dataFlow
        scope.launch {
            // Emitted values are discarded; the flow is collected only for its side effects.
            activity.viewModel.dataFlow().launchIn(this)
        }
    }
}
