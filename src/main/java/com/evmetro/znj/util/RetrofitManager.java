package com.evmetro.znj.util;

import com.evmetro.lib.http.CustomGsonConverterFactory;
import com.evmetro.lib.http.logging.HttpLoggingInterceptor;
import com.evmetro.lib.http.persistentcookiejar.ClearableCookieJar;
import com.evmetro.lib.http.persistentcookiejar.PersistentCookieJar;
import com.evmetro.lib.http.persistentcookiejar.cache.SetCookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.interceptor.HeaderInterceptor;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardService;
import com.evmetro.znj.gov.citizenCard.model.CitizenCardServiceInterceptor;
import com.evmetro.znj.gov.citizenCard.model.OneCardService;
import com.evmetro.znj.gov.civilianpeople.model.BusinessService;
import com.evmetro.znj.gov.civilianpeople.model.CivilianResultInterceptor;
import com.evmetro.znj.gov.civilianpeople.model.CivilianService;
import com.evmetro.znj.gov.credit.model.CreditService;
import com.evmetro.znj.gov.credit.model.CreditServiceInterceptor;
import com.evmetro.znj.gov.home.model.GovResultInterceptor;
import com.evmetro.znj.gov.home.model.GovService;
import com.evmetro.znj.gov.home.model.GovWeatherService;
import com.evmetro.znj.gov.home.model.PublicBikeInterceptor;
import com.evmetro.znj.gov.home.model.PublicBikeService;
import com.evmetro.znj.gov.lock.request.ZhuHaiService;
import com.evmetro.znj.gov.providentFund.model.ProvidentInterceptor;
import com.evmetro.znj.gov.providentFund.model.ProvidentService;
import com.evmetro.znj.gov.trafficReport.model.TrafficMapService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.userinfo.UserService;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Hands out the app's Retrofit services. They share one OkHttp client (app headers, the
 * persistent cookie session, timeouts, logging); services whose server wraps its answers get
 * that server's unwrapping interceptor in a client derived from it.
 */
public class RetrofitManager {

    /**
     * Hosts of the services whose code gives only relative paths and no host of its own.
     */
    private static final String GOV_URL = "http://gov.app.example/";
    private static final String CIVILIAN_URL = "http://civilian.app.example/";
    private static final String BUSINESS_URL = "http://business.app.example/";
    private static final String CITIZEN_CARD_URL = "http://citizen-card.app.example/";
    private static final String ONE_CARD_URL = "http://one-card.app.example/";
    private static final String CREDIT_URL = "http://credit.app.example/";
    private static final String PROVIDENT_URL = "http://provident.app.example/";
    private static final String PUBLIC_BIKE_URL = "http://bike.app.example/";
    /**
     * The lock portal's calls carry their absolute https addresses; this is only Retrofit's base.
     */
    private static final String LOCK_URL = "https://www.city-portal.example/";

    private static RetrofitManager instance;

    private final ClearableCookieJar mCookieJar;
    private final OkHttpClient mClient;
    private final HttpLoggingInterceptor mLoggingInterceptor;
    private final Gson mGson = new Gson();
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private RetrofitManager() {
        mCookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(ZNJApplication.getInstance().getContext()));
        mLoggingInterceptor = new HttpLoggingInterceptor().setLevel(Constants.LEVEL);
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        mCookieJar.saveFromResponse(url, cookies);
                    }

                    /**
                     * The kept session travels only while LoginManager asks for it: logout stops
                     * sending it, an unlock sends it again.
                     */
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return LoginManager.isNeedAttachCookie() ? mCookieJar.loadForRequest(url) : Collections.<Cookie>emptyList();
                    }
                })
                .connectTimeout(Constants.HTTP_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Constants.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Drops the session, e.g. before a new login.
     */
    public void clearCookies() {
        mCookieJar.clear();
    }

    public ApiService getApiService() {
        return service(ApiService.class, Constants.Host.ROOT_URL, null);
    }

    public UserService getUserService() {
        return service(UserService.class, Constants.Host.ROOT_URL, null);
    }

    public LocalLifeService getLocalLifeService() {
        return service(LocalLifeService.class, Constants.Host.ROOT_URL, null);
    }

    public NewsService getNewsService() {
        return service(NewsService.class, Constants.Host.ROOT_URL, null);
    }

    public ForumService getForumService() {
        return service(ForumService.class, Constants.Host.ROOT_URL, null);
    }

    public FMService getFMService() {
        return service(FMService.class, Constants.Host.ROOT_URL, null);
    }

    public GovWeatherService getWeatherService() {
        return service(GovWeatherService.class, Constants.Host.ROOT_URL, null);
    }

    public TrafficMapService getTrafficMapService() {
        return service(TrafficMapService.class, Constants.Host.ROOT_URL, null);
    }

    /**
     * Answers {"data": ...} (HTML entities allowed); a siteId query selects the host
     * {siteId}.gov.app.example.
     */
    public GovService getGovService() {
        return service(GovService.class, GOV_URL, new GovResultInterceptor());
    }

    /**
     * Answers {"code", "message", "content"}; code 0 passes the content on.
     */
    public CivilianService getCivilianService() {
        return service(CivilianService.class, CIVILIAN_URL, new CivilianResultInterceptor());
    }

    /**
     * The civilian services' business side, with the same answer envelope.
     */
    public BusinessService getBusinessService() {
        return service(BusinessService.class, BUSINESS_URL, new CivilianResultInterceptor());
    }

    /**
     * Query parameters travel as a JSON array body.
     */
    public CitizenCardService getCitizenCardService() {
        return service(CitizenCardService.class, CITIZEN_CARD_URL, new CitizenCardServiceInterceptor());
    }

    public OneCardService getOneCardService() {
        return service(OneCardService.class, ONE_CARD_URL, null);
    }

    /**
     * Answers {"status", "message", "data"}; status 1 passes the data on.
     */
    public CreditService getCreditService() {
        return service(CreditService.class, CREDIT_URL, new CreditServiceInterceptor());
    }

    /**
     * Requests and answers travel AES-encrypted.
     */
    public ProvidentService getProvidentService() {
        return service(ProvidentService.class, PROVIDENT_URL, new ProvidentInterceptor());
    }

    /**
     * Answers {"data", "message", "resultCode"}.
     */
    public PublicBikeService getPublicBikeService() {
        return service(PublicBikeService.class, PUBLIC_BIKE_URL, new PublicBikeInterceptor());
    }

    public ZhuHaiService getLockService() {
        return service(ZhuHaiService.class, LOCK_URL, null);
    }

    /**
     * One instance per service; the server's interceptor runs before logging, so the log shows
     * the request as sent and the answer as the server wrote it.
     */
    @SuppressWarnings("unchecked")
    private synchronized <T> T service(Class<T> serviceClass, String baseUrl, Interceptor serverInterceptor) {
        Object service = mServices.get(serviceClass);
        if (service == null) {
            OkHttpClient.Builder client = mClient.newBuilder();
            if (serverInterceptor != null) {
                client.addInterceptor(serverInterceptor);
            }
            client.addInterceptor(mLoggingInterceptor);
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(CustomGsonConverterFactory.create(mGson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(serviceClass);
            mServices.put(serviceClass, service);
        }
        return (T) service;
    }
}
