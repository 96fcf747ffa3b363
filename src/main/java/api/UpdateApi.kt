package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The update download: the body streams to the caller as it arrives. */
interface UpdateApi {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
