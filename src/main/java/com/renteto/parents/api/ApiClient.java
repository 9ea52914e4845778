/*
 * Builds one shared OkHttpClient, then a Retrofit instance on top of it, then an ApiService proxy
 * from that Retrofit, and keeps each in a static field. init builds all three eagerly in that
 * order and logs how long it took. getService builds lazily instead: each builder first checks
 * whether the object it depends on is still null and builds it if so. The debug flag and the base
 * URL are read only at build time, so ApiManager.debug and ApiConfig.apiBaseUrl must be set before
 * the first build to take effect.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.converter.form.FormConverterFactory;
import com.renteto.parents.api.utils.SslUtils;
import com.renteto.parents.common.util.AppLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * API Client
 */
class ApiClient {

    /**
     * Set by buildHttpClient and read by buildRetrofit; null until the first build.
     */
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static ApiService apiService;


    /**
     * The order of calls matters: each step stores the object that the next step reads, so each
     * call finds its dependency already built and skips its null guard.
     */
    static void init() {
        long startTime = System.currentTimeMillis();
        buildHttpClient();
        buildRetrofit();
        createService();
        AppLogger.Holder.logger.info("Api.ApiClient", "Retrofit init cost %sms", (System.currentTimeMillis() - startTime));
    }


    private static void buildHttpClient() {
        OkHttpClient.Builder builder;
        try {
            // Any exception from the SSL setup is swallowed, and the client falls back to a plain
            // OkHttp builder with its default settings.
            builder = SslUtils.createHttpClientBuilder();
        } catch (Exception e) {
            builder = new OkHttpClient.Builder();
        }
        // The connect, read and write timeouts are each 30 seconds. The pass-through interceptor
        // is added before the logging interceptor, so it runs first on each request.
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000, TimeUnit.MILLISECONDS)
                .interceptors().add(passThroughInterceptor);
        // Request bodies carry passwords, so they are only logged in debug mode
        builder.interceptors().add(new HttpLoggingInterceptor(new ApiLogger()).setLevel(ApiManager.debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
        // Building copies the configuration, so changing ApiManager.debug afterwards does not
        // change the logging level of this client.
        httpClient = builder.build();
    }


    private static void buildRetrofit() {
        // Guards the case where buildRetrofit is reached through getService or createService
        // without init having run first.
        if (httpClient == null) {
            buildHttpClient();
        }
        // Retrofit requires the base URL to end in "/". Relative endpoint paths in ApiService are
        // resolved against it. The RxJava adapter makes each service method return an rx
        // Observable.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.apiBaseUrl)
                .addConverterFactory(FormConverterFactory.createDefault())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();
    }


    private static void createService() {
        if (retrofit == null) {
            buildRetrofit();
        }
        // Returns a dynamic proxy whose methods turn the annotated ApiService declarations into
        // HTTP calls on httpClient.
        apiService = retrofit.create(ApiService.class);
    }


    /**
     * Lazily builds the whole chain when init was never called. Later calls reuse the cached
     * proxy.
     */
    static ApiService getService() {
        if (apiService == null) {
            createService();
        }
        return apiService;
    }


    /**
     * Passes each line of OkHttp log output to AppLogger at debug level. The message is passed as
     * an argument to "%s" rather than used as the format itself, so a percent sign in a URL or
     * body is not read as a format specifier.
     */
    private static class ApiLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            AppLogger.Holder.logger.debug("Api.ApiClient", "%s", message);
        }
    }


    /**
     * This is a static initializer, so it runs during class initialization, before any static
     * method. It is therefore non-null when buildHttpClient adds it. It forwards the request to
     * the rest of the chain unchanged.
     */
    private static Interceptor passThroughInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request);
        }
    };
}
