/*
 * Builds one shared HTTP client and one m instance in the static initializer at class load, then
 * turns API interfaces into proxies that dispatch through it. The base URL is parsed and checked
 * before anything else is assembled. A Gson converter and the shared client are registered on the
 * builder, and the builder's lists are copied into the final instance. createService depends on
 * that instance, so no proxy can be made unless the static block succeeded.
 */
package com.dratalor.videodownloader.Api;

import a.a.c_2;
import a.e;
import a.s;
import a.w;

import c.a.a.GsonConverterFactory;
import c.j;
import c.m;
import c.m$1;
import c.o;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ServiceGenerator
{
    /**
     * The static block rejects this value unless it parses and its last path segment is empty. A
     * failure there makes the class unusable. The system property videoapi.base_url overrides it.
     */
    private static final String BASE_URL=System.getProperty("videoapi.base_url", "https://videoapi.example");
    /**
     * Built once and registered on the builder as its call factory, so every service proxy sends
     * its requests through this client.
     */
    private static final w okHttpClient;
    /**
     * Still holds the configured builder after the static block has finished.
     */
    private static m.a_2 builder;
    /**
     * Written only by the static block and read by every createService call.
     */
    private static m retrofit;
    static
    {
        w.a_2 clientBuilder=new w.a_2();
        // Labelled timeouts of 3600 and 60 seconds are set before the client is built, because
        // values assigned after construction would not reach this client.
        clientBuilder.y= c_2.a("timeout",3600,TimeUnit.SECONDS);
        clientBuilder.x =c_2.a("timeout",60,TimeUnit.SECONDS);
        okHttpClient=new w(clientBuilder);


        m.a_2 retrofitBuilder=new m.a_2();
        o.a(BASE_URL, "baseUrl == null");
        s baseUrl = s.e(BASE_URL);
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: ".concat(BASE_URL));
        }
        o.a(baseUrl, "baseUrl == null");
        // the base URL path has to end with a slash
        List<String> pathSegments = baseUrl.d;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(baseUrl)));
        }
        retrofitBuilder.c_3 = baseUrl;
        Gson gson=new Gson();
        retrofitBuilder.d.add(o.a(new GsonConverterFactory(gson), "factory == null"));
        retrofitBuilder.b = o.a(o.a(okHttpClient, "client == null"), "factory == null");
        builder =retrofitBuilder;
        if (builder.c_3 == null) {
            throw new IllegalStateException("Base URL required.");
        }

        // When no callback executor was configured, builder.a.b() supplies one. That executor is
        // used both for the call adapter and for the final instance.
        Executor callbackExecutor = builder.f;
        if (callbackExecutor == null)
        {
            callbackExecutor = builder.a.b();
        }
        
        // The adapter built from the callback executor is appended after any configured factories,
        // so it is always last in the list.
        List callAdapterFactories = new ArrayList<>(builder.e);
        callAdapterFactories.add(builder.a.a(callbackExecutor));

        // Make a defensive copy of the converters.
        List converterFactories = new ArrayList<>(builder.d);

        e.a_2 callFactory = builder.b;
        if (callFactory == null)
        {
            callFactory = new w();
        }

        // The final instance receives copies of the builder's lists, so later changes to builder.d
        // or builder.e do not affect it.
        retrofit = new m(
                callFactory, builder.c_3, converterFactories, callAdapterFactories, callbackExecutor,  builder.g);
    }
    public static <S> S createService(Class<S> serviceClass)
    {
        o.a(serviceClass);
        // When retrofit.f is set, each declared method that platform.a does not match is passed to
        // retrofit.a before the proxy is created. Otherwise the methods are left until the proxy
        // handles them.
        if (retrofit.f) {
            j platform = j.a();
            for (Method method : serviceClass.getDeclaredMethods()) {
                if (!platform.a(method)) {
                    retrofit.a(method);
                }
            }
        }
        // The proxy implements only serviceClass and sends every interface call to an m$1 handler
        // bound to the shared instance.
        return (S) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class[]{serviceClass}, new m$1(retrofit, serviceClass));
    }
}
