package app.ads

import app.common.SettingsStore
import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.NewsInfoBean
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Holds the ad configuration fetched at start (splash, table and template entries by position)
 * and the news channels, for the screens and the ad dispatchers.
 */
class NewsManager private constructor() {

    var ad: ADDataBean.Ad? = null
        private set

    private var adMap: HashMap<String, ADDataBean.SplashAndTableAd>? = null

    var newsList: List<NewsInfoBean>? = null
        private set

    var isDebug: Boolean = false
    var touTiaoAppId: String? = null
    var gdtAppId: String? = null
    var baiduAppId: String? = null

    fun setAd(ad: ADDataBean.Ad?) {
        this.ad = ad
    }

    fun getAdBean(): ADDataBean.Ad? = ad

    /** Indexes the configuration by position: "splash", "table" and each template's position. */
    fun cacheAd(ad: ADDataBean.Ad?) {
        if (ad == null) {
            adMap = null
            return
        }
        val map = HashMap<String, ADDataBean.SplashAndTableAd>()
        ad.splash?.let { map["splash"] = it }
        ad.table?.let { map["table"] = it }
        ad.template?.forEach { item -> item.position?.let { if (it.isNotEmpty()) map[it] = item } }
        adMap = map
    }

    fun getAdMap(): HashMap<String, ADDataBean.SplashAndTableAd>? = adMap

    /** The entry for a position; before the start-up fetch has run, the stored `sp_key_ad` is read. */
    fun adFor(position: String?): ADDataBean.SplashAndTableAd? {
        if (position == null) return null
        if (ad == null) {
            val json = runBlocking { SettingsStore.observeString("sp_key_ad", "").first() }
            if (json.isNotEmpty()) {
                setAd(Gson().fromJson(json, ADDataBean.Ad::class.java))
                cacheAd(ad)
            }
        }
        return adMap?.get(position)
    }

    fun isVideoEnabled(): Boolean = adMap?.containsKey("video") == true

    fun setNewsList(list: List<NewsInfoBean>?) {
        newsList = list
    }

    fun newsAd(): Boolean = !newsList.isNullOrEmpty()

    companion object {
        private val instance = NewsManager()

        @JvmStatic
        fun getInstance(): NewsManager? = instance
    }
}
