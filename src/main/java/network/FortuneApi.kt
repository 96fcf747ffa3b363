package network

import com.brarelor.lib_base.data.juhe.ConstellationJuHeBean
import com.brarelor.lib_base.data.juhe.DreamDetailBean
import com.brarelor.lib_base.data.juhe.JuHeBaseBean
import com.brarelor.lib_base.data.juhe.JuHeBirthdayBookBean
import com.brarelor.lib_base.data.juhe.JuHeBirthdayPBean
import com.brarelor.lib_base.data.juhe.JuHeMonthBean
import com.brarelor.lib_base.data.juhe.JuHeWeekBean
import com.brarelor.lib_base.data.juhe.JuHeSolarTermsBean
import com.brarelor.lib_base.data.juhe.JuHeZodiacBean
import com.brarelor.lib_base.data.juhe.WeatherJuHeBean
import retrofit2.http.GET
import retrofit2.http.Query

/** The data API: constellation fortune, weather, life index, birthday, zodiac and dream queries. */
interface FortuneApi {

    /** type is "today" or "tomorrow". */
    @GET("fortune")
    suspend fun getDayFortune(
        @Query("key") key: String,
        @Query("consName") consName: String,
        @Query("type") type: String
    ): ConstellationJuHeBean?

    /** type is "week". */
    @GET("fortune")
    suspend fun getWeekFortune(
        @Query("key") key: String,
        @Query("consName") consName: String,
        @Query("type") type: String
    ): JuHeWeekBean?

    /** type is "month". */
    @GET("fortune")
    suspend fun getMonthFortune(
        @Query("key") key: String,
        @Query("consName") consName: String,
        @Query("type") type: String
    ): JuHeMonthBean?

    @GET("weather/query")
    suspend fun getWeather(@Query("key") key: String, @Query("city") city: String): WeatherJuHeBean?

    /** The life indices of a city as the raw JSON text. */
    @GET("weather/life")
    suspend fun getLifeIndex(@Query("key") key: String, @Query("city") city: String): String?

    /** keyword is a birth date such as 2022-1-1. */
    @GET("birthday/query")
    suspend fun queryBirthday(
        @Query("key") key: String,
        @Query("keyword") keyword: String
    ): JuHeBaseBean<JuHeBirthdayPBean>?

    /** keyword is a zodiac animal such as 鼠. */
    @GET("zodiac/query")
    suspend fun queryZodiac(
        @Query("key") key: String,
        @Query("keyword") keyword: String
    ): JuHeBaseBean<JuHeZodiacBean>?

    @GET("dream/query")
    suspend fun queryDream(
        @Query("key") key: String,
        @Query("q") q: String
    ): JuHeBaseBean<List<DreamDetailBean>>?

    /** keyword is a solar term's name such as 立春. */
    @GET("solarterm/query")
    suspend fun querySolarTerm(
        @Query("key") key: String,
        @Query("keyword") keyword: String
    ): JuHeBaseBean<JuHeSolarTermsBean>?

    /** keyword is a birthday as M-d such as 1-1. */
    @GET("birthday/book")
    suspend fun queryBirthdayBook(
        @Query("key") key: String,
        @Query("keyword") keyword: String
    ): JuHeBaseBean<JuHeBirthdayBookBean>?
}
