/*
 * Builds Retrofit service proxies for the IM back end and connects request observables to
 * callbacks. prepare reads the server-address setting on every call and adds a trailing "/" when
 * it is missing. It rebuilds the shared Retrofit only when that address differs from the one last
 * built, so a changed setting takes effect on the next prepare. assembleComponent subscribes on
 * the io scheduler and delivers on the main thread. It routes each answer to the callback's onNext
 * and any error to onFailed, and returns the Disposable that cancels the request.
 */
package com.lanbenia.im.net;

import android.text.TextUtils;

import com.sellevo.signedblock.network.RequestUrl;
import com.sellevo.signedblock.utils.UserSPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * The IM API (the chat back end): Retrofit services over the server-address setting when set,
 * else RequestUrl.BASEURL_PHP_CHAT, and the call that runs a request with its callback.
 */
public class API {

    /**
     * Shared by every prepare call; prepare is synchronized on the class, so the check and rebuild
     * of this field and sBaseUrl happen as one step.
     */
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static synchronized <S> S prepare(Class<S> service) {
        String url = UserSPUtils.getInstance().getDefaultServerUrl();
        String baseUrl = TextUtils.isEmpty(url) ? RequestUrl.BASEURL_PHP_CHAT : (url.endsWith("/") ? url : url + "/");
        // Rebuilds on the first call or when the address changed; proxies created before the
        // change still use the old Retrofit.
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit.create(service);
    }

    /**
     * Runs the request off the main thread and hands its answer to the callback on the main
     * thread.
     */
    public static <T> Disposable assembleComponent(Observable<T> observable, ApiResponse<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onNext, callback::onFailed);
    }

    /** The same, for a callback that takes the outcome as a Result. */
    public static <T> Disposable assembleComponent(Observable<T> observable, XCallBack<T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onNext, callback::onFailed);
    }
}
