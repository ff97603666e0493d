package com.solritra.broker.network.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Helper annotation for denoting that method call requires authorization token to be provided,
 * but can work without one too.
 * <p>
 * Works in pair with {@link com.solritra.broker.network.interceptor.AuthTokenInterceptor}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface OptionalAuth {
}
