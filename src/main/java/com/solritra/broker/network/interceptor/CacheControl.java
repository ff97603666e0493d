package com.solritra.broker.network.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Helper annotation to set cache strategy of particular REST call.
 * <p>
 * Works in pair with {@link CacheInterceptor}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CacheControl {
  /**
   * An option left at its default value is not applied to the request.
   */
  boolean noCache() default false;

  boolean noStore() default false;

  boolean onlyIfCached() default false;

  // At -1, no max-age is applied; any other value is passed on as seconds.
  long maxAgeSeconds() default -1;

}
