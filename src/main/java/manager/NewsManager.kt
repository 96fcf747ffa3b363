package manager

import com.brarelor.lib_base.data.ADDataBean
import com.brarelor.lib_base.data.NewsInfoBean

/**
 * 内存中的广告配置与资讯频道，启动时由服务端数据填入，首页各卡片读取
 */
class NewsManager private constructor() {
    var adData: ADDataBean.Ad? = null
    var adMap: HashMap<String, ADDataBean.SplashAndTableAd>? = null
    var newsList: List<NewsInfoBean>? = null

    /** 有资讯频道时首页显示资讯列表 */
    fun newsAd(): Boolean = !newsList.isNullOrEmpty()

    fun innerAdList(): List<ADDataBean.InnerAd>? = adData?.inner

    fun isAdReady(): Boolean = adData != null

    companion object {
        private val sInstance = NewsManager()

        @JvmStatic
        fun getInstance(): NewsManager? = sInstance
    }
}
