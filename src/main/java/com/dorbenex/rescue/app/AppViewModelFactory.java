/*
 * Builds one factory on the first getInstance call and keeps it, wiring Retrofit into RescueApi,
 * RescueApiDelegate and AppRepository together with the session store. create looks for a public
 * (Application, AppRepository) constructor first, then an (Application) one, and falls back to the
 * no-argument constructor of NewInstanceFactory. The server base URL is read only when the factory
 * is built, so a later change of the server property takes effect only after destroyInstance and
 * the next getInstance.
 */
package com.dorbenex.rescue.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AppRepository;
import unnamed.RescueApi;
import unnamed.RescueApiDelegate;
import unnamed.SharedSessionStore;
import unnamed.StringUtils;

/**
 * Creates every view model of the app. View models with a (Application, AppRepository)
 * constructor get the shared AppRepository; the others get (Application).
 * The repository talks to the server of ServerConfig.baseUrl() through Retrofit, and every
 * request carries the saved session token in the "access-token" header.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * Volatile so the double-checked lock below never hands another thread a half-built factory.
     */
    private static volatile AppViewModelFactory instance;

    private final Application application;
    private final AppRepository repository;

    private AppViewModelFactory(Application application, AppRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static AppViewModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (AppViewModelFactory.class) {
                if (instance == null) {
                    // The Application of the first call is kept; the argument of every later call
                    // is ignored.
                    instance = new AppViewModelFactory(application, provideRepository());
                }
            }
        }
        return instance;
    }

    public static void destroyInstance() {
        // The next getInstance rebuilds Retrofit and reads the base URL again; view models already
        // created keep the repository they were given.
        instance = null;
    }

    private static AppRepository provideRepository() {
        RescueApi api = createRetrofit().create(RescueApi.class);
        return AppRepository.getInstance(RescueApiDelegate.getInstance(api), SharedSessionStore.getInstance());
    }

    private static Retrofit createRetrofit() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request, so a login or logout changes the header of the next
                    // call without rebuilding the client.
                    String token = SharedSessionStore.getInstance().getToken();
                    // When StringUtils.isEmpty reports no token, the request goes out unchanged
                    // with no header.
                    if (!StringUtils.isEmpty(token)) {
                        // OkHttp header() replaces any access-token header the request already
                        // carried.
                        request = request.newBuilder().header("access-token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServerConfig.baseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(AppApplication.gson))
                .build();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> c : modelClass.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                // Matches a parameter typed Application or one of its supertypes, such as Context;
                // a parameter typed as a subclass of Application does not match.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class)
                        && types[1].isAssignableFrom(AppRepository.class)) {
                    return modelClass.cast(c.newInstance(application, repository));
                }
            }
            for (Constructor<?> c : modelClass.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(Application.class)) {
                    return modelClass.cast(c.newInstance(application));
                }
            }
        } catch (InvocationTargetException e) {
            // Unwraps the constructor's own failure so callers see the original RuntimeException
            // rather than a reflection wrapper.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException("Cannot create " + modelClass.getName(), cause);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create " + modelClass.getName(), e);
        }
        // No matching public constructor: the base factory tries a public no-argument constructor.
        return super.create(modelClass);
    }
}
