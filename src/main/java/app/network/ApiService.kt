package app.network

import com.brarelor.lib_base.data.ADBodyRequest
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.BaseResponse
import com.brarelor.lib_base.data.FeedbackRequestBody
import com.brarelor.lib_base.data.FuncBean
import com.brarelor.lib_base.data.HistoryToday
import com.brarelor.lib_base.data.HolidayAllBean
import com.brarelor.lib_base.data.HolidayDetailBean
import com.brarelor.lib_base.data.HolidaysBean
import com.brarelor.lib_base.data.NewsInfoBean
import com.brarelor.lib_base.data.UpdateData
import com.brarelor.lib_base.data.UpdateRequestBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's backend; every answer is a BaseResponse whose code 2000 means success. */
interface ApiService {

    /** Function entries (menus, tiles, banners) keyed by their position code. */
    @POST("func/data")
    suspend fun fetchFuncData(@Body body: RequestBody): BaseResponse<Map<String, List<FuncBean>>>?

    /** This year's days off (status 0) and make-up workdays (status 1), dates as yyyyMMdd. */
    @GET("holiday/days")
    suspend fun getHolidays(): BaseResponse<List<HolidaysBean.Holidays>>?

    /** The public holidays still ahead, with their days off, make-up days and distance. */
    @GET("holiday/list")
    suspend fun holidays(): BaseResponse<List<HolidayDetailBean>>?

    @GET("holiday/all")
    suspend fun holidayAll(): BaseResponse<List<HolidayAllBean>>?

    @POST("history/today")
    suspend fun historyToday(@Body body: HistoryToday.HistoryRequestBody): BaseResponse<List<HistoryToday>>?

    @POST("feedback/submit")
    suspend fun submitFeedback(@Body body: FeedbackRequestBody): BaseResponse<Any>?

    @POST("update/check")
    suspend fun checkUpdate(@Body body: UpdateRequestBody): BaseResponse<UpdateData>?

    /** The ad configuration for the user's region; jsonData holds an ADDataBean.Ad as JSON. */
    @POST("ad/config")
    suspend fun getAd(@Body body: ADBodyRequest): BaseResponse<ADDataBean>?

    /** The news channels of an ad news source, e.g. {"code": "baidu"}. */
    @POST("ad/news")
    suspend fun fetchAdNews(@Body body: RequestBody): BaseResponse<List<NewsInfoBean>>?
}
