/*
 * Applies per-endpoint HTTP cache rules, taken from CacheControl annotations, to outgoing
 * requests. The constructor compares each annotated method's attribute values with the
 * annotation's own defaults and keeps only those that differ in a CacheConfig. That config is
 * filed under the method's HTTP-annotation id. On each request, the same path-and-method key
 * selects the config, which is turned into an okhttp3.CacheControl on first use and then reused.
 * Requests without a matching config pass through unchanged.
 */
package com.solritra.broker.network.interceptor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.solritra.broker.ui.HttpAnnotations;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This class implements interceptor responsible for adding cache strategy
 * to certain REST methods according to annotations.
 */
public class CacheInterceptor implements Interceptor {
  private final HashMap<Integer, CacheConfig> cacheConfigs = new HashMap<>();
  private final HashMap<Integer, okhttp3.CacheControl> cacheControls = new HashMap<>();

  @SuppressLint("UseSparseArrays")
  public CacheInterceptor(Class endpoint) {
    // The defaults are read from the annotation type itself. An attribute whose default comes back
    // null is never applied.
    final Boolean noCacheDef =
        HttpAnnotations.getDefaultValueOrNull(CacheControl.class, "noCache");
    final Boolean noStoreDef =
        HttpAnnotations.getDefaultValueOrNull(CacheControl.class, "noStore");
    final Boolean onlyCacheDef =
        HttpAnnotations.getDefaultValueOrNull(CacheControl.class, "onlyIfCached");
    final Long maxAgeDef =
        HttpAnnotations.getDefaultValueOrNull(CacheControl.class, "maxAgeSeconds");
    for (Method m : endpoint.getMethods()) {
      Annotation annotation = m.getAnnotation(CacheControl.class);
      if (annotation == null) {
        continue;
      }
      CacheControl cacheControl = (CacheControl) annotation;
      final CacheConfig cacheConfig = new CacheConfig();
      boolean containsCacheParameter = false;
      // Only non-default values are stored, so with noCache defaulting to false a stored noCache
      // is always true. For example, @CacheControl(maxAgeSeconds = 60) yields a config that holds
      // only maxAgeSeconds = 60.
      if (noCacheDef != null && cacheControl.noCache() != noCacheDef) {
        containsCacheParameter = true;
        cacheConfig.noCache = Boolean.valueOf(cacheControl.noCache());
      }
      if (noStoreDef != null && cacheControl.noStore() != noStoreDef) {
        containsCacheParameter = true;
        cacheConfig.noStore = Boolean.valueOf(cacheControl.noStore());
      }
      if (onlyCacheDef != null && cacheControl.onlyIfCached() != onlyCacheDef) {
        containsCacheParameter = true;
        cacheConfig.onlyIfCached = Boolean.valueOf(cacheControl.onlyIfCached());
      }
      if (maxAgeDef != null && cacheControl.maxAgeSeconds() != maxAgeDef) {
        containsCacheParameter = true;
        cacheConfig.maxAgeSeconds = Long.valueOf(cacheControl.maxAgeSeconds());
      }
      // A method annotated only with default values registers nothing, so its requests keep their
      // own cache headers.
      if (containsCacheParameter) {
        for (Annotation annot : m.getAnnotations()) {
          int id = 0;
          try {
            id = HttpAnnotations.annotationId(annot);
          } catch (IllegalArgumentException e) {
            // expected behavior
          }
          if (id != 0) {
            cacheConfigs.put(id, cacheConfig);
            break;
          }
        }
      }
    }
  }

  /**
   * A null field means the directive is left unset; each set field maps to the matching builder
   * directive.
   */
  private okhttp3.CacheControl toOkHttpCacheControl(CacheConfig cacheConfig) {
    final okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();
    if (cacheConfig.noCache != null && cacheConfig.noCache) {
      builder.noCache();
    }
    if (cacheConfig.noStore != null && cacheConfig.noStore) {
      builder.noStore();
    }
    if (cacheConfig.maxAgeSeconds != null) {
      // intValue() keeps only the low 32 bits of the long.
      builder.maxAge(cacheConfig.maxAgeSeconds.intValue(), TimeUnit.SECONDS);
    }
    if (cacheConfig.onlyIfCached != null && cacheConfig.onlyIfCached) {
      builder.onlyIfCached();
    }
    return builder.build();
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    ArrayList<String> path = new ArrayList<>(request.url().pathSegments());
    // The key is derived as in AuthTokenInterceptor: drop the first path segment, join the rest
    // with "/", and hash the result together with the method.
    path.remove(0);
    final String joinedPath = TextUtils.join("/", path);
    final int key = HttpAnnotations.hashKey(joinedPath, request.method());
    if (cacheConfigs.containsKey(key)) {
      final okhttp3.CacheControl control;
      // cacheControls is filled lazily from intercept, which OkHttp may run on several threads at
      // once, so this HashMap is only touched under this lock. cacheConfigs is written only in the
      // constructor.
      synchronized (cacheControls) {
        if (!cacheControls.containsKey(key)) {
          cacheControls.put(key, toOkHttpCacheControl(cacheConfigs.get(key)));
        }
        control = cacheControls.get(key);
      }
      Request.Builder builder = request.newBuilder();
      // Replaces the request's Cache-Control header with the built directives.
      builder.cacheControl(control);
      request = builder.build();
    }
    return chain.proceed(request);
  }

  private static final class CacheConfig {
    Boolean noCache;
    Boolean noStore;
    Boolean onlyIfCached;
    Long maxAgeSeconds;
  }
}
