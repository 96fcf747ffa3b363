package app.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit client of the app's backend, at the base URL that ApiConfig gives. */
class ApiClient private constructor(private val baseUrl: String) {

    private val apiService: ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun getApiService(): ApiService = apiService

    companion object {
        @Volatile
        private var client: ApiClient? = null

        /** The client for the current base URL setting; a changed setting builds a new one. */
        @JvmStatic
        fun getInstance(): ApiClient? {
            val url = ApiConfig.backendUrl()
            client?.takeIf { it.baseUrl == url }?.let { return it }
            return synchronized(this) {
                client?.takeIf { it.baseUrl == url } ?: ApiClient(url).also { client = it }
            }
        }
    }
}
