package com.solritra.broker.network.interceptor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Helper annotation for denoting that method call strictly requires authorization token to be provided.
 * <p>
 * Works in pair with {@link com.solritra.broker.network.interceptor.AuthTokenInterceptor}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RequiresAuth {
}
