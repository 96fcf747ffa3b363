package network

import app.network.ApiConfig
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Retrofit client of the data API, at the base URL that ApiConfig gives. */
class FortuneService private constructor(private val baseUrl: String) {

    private val juHeApi: FortuneApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        // String answers (the life index) stay raw text; the others are parsed by Gson
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(FortuneApi::class.java)

    fun getJuHeApi(): FortuneApi = juHeApi

    companion object {
        /** Makes one data API request; a failed one gives null, so a flow making it keeps running. */
        suspend fun <T> request(call: suspend FortuneApi.() -> T?): T? = try {
            getInstance()?.getJuHeApi()?.call()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

        @Volatile
        private var service: FortuneService? = null

        /** The client for the current base URL setting; a changed setting builds a new one. */
        @JvmStatic
        fun getInstance(): FortuneService? {
            val url = ApiConfig.dataUrl()
            service?.takeIf { it.baseUrl == url }?.let { return it }
            return synchronized(this) {
                service?.takeIf { it.baseUrl == url } ?: FortuneService(url).also { service = it }
            }
        }
    }
}
