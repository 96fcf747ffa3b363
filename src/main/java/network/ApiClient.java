package network;

import com.brarelor.lib_base.data.juhe.DreamDetailBean;
import com.brarelor.lib_base.data.juhe.JuHeBaseBean;
import com.brarelor.lib_base.data.juhe.JuHeSolarTermsBean;

import java.util.List;

import app.network.ApiConfig;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Rx client of the data API (dream and solar-term queries), at the base URL that ApiConfig gives. */
public final class ApiClient {

    public interface DreamService {
        @GET("dream/query")
        Observable<JuHeBaseBean<List<DreamDetailBean>>> getDreamDetail(@Query("key") String key, @Query("q") String q,
                                                                     @Query("cid") String cid, @Query("full") String full);
    }

    public interface JuHeService {
        /** year, or the name of a term; the other one empty. */
        @GET("solarterms/query")
        Observable<JuHeBaseBean<List<JuHeSolarTermsBean>>> getSolarTerms(@Query("key") String key, @Query("year") String year,
                                                                       @Query("name") String name);
    }

    private static ApiClient client;

    private final String baseUrl;
    private final Retrofit retrofit;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** The client for the current base URL setting; a changed setting builds a new one. */
    public static synchronized ApiClient getInstance() {
        String url = ApiConfig.INSTANCE.dataUrl();
        if (client == null || !client.baseUrl.equals(url)) client = new ApiClient(url);
        return client;
    }

    public DreamService getDreamService() {
        return retrofit.create(DreamService.class);
    }

    public JuHeService getJuHeService() {
        return retrofit.create(JuHeService.class);
    }
}
