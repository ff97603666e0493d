/*
 * Derives identifiers from Retrofit HTTP method annotations. It reads the verb and relative path
 * of a GET, POST, PATCH, PUT or DELETE annotation and hashes their lowercased concatenation into
 * an int id. It also reads an annotation type's declared default values by reflection.
 * annotationId combines both readers and rejects any other annotation type.
 */
package com.solritra.broker.ui;

import java.lang.annotation.Annotation;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public class HttpAnnotations {

    public static int hashKey(String pathValue, String httpMethodName) {
        // Lowercasing makes the key case-insensitive. For example, "/Users" with "get" and
        // "/users" with "GET" both hash "/usersget". Because this is a String hashCode, distinct
        // pairs can still collide.
        return (pathValue.toLowerCase() + httpMethodName.toLowerCase()).hashCode();
    }

    public static String httpMethodName(Annotation annotation) {
        if (annotation instanceof GET)
            return "GET";
        else if (annotation instanceof POST)
            return "POST";
        else if (annotation instanceof PATCH)
            return "PATCH";
        else if (annotation instanceof PUT)
            return "PUT";
        else if (annotation instanceof DELETE)
            return "DELETE";
        // Any annotation outside the five verbs yields null.
        return null;
    }

    public static String pathValue(Annotation annotation) {
        if (annotation instanceof GET)
            return ((GET) annotation).value();
        else if (annotation instanceof POST)
            return ((POST) annotation).value();
        else if (annotation instanceof PATCH)
            return ((PATCH) annotation).value();
        else if (annotation instanceof PUT)
            return ((PUT) annotation).value();
        else if (annotation instanceof DELETE)
            return ((DELETE) annotation).value();
        // Accepts the same five types as httpMethodName, so the two readers return null together.
        return null;
    }

    public static int annotationId(Annotation annotation) throws IllegalArgumentException {
        String path = pathValue(annotation);
        String method = httpMethodName(annotation);
        if (path == null || method == null)
            throw new IllegalArgumentException("Could not generate id for method!");
        return HttpAnnotations.hashKey(path, method);
    }

    public static <T> T getDefaultValue(final Class<? extends Annotation> clazz, final String methodName) throws NoSuchMethodException {
        // Returns the default declared for that annotation element, or null when it declares none.
        // The cast to T is unchecked, so a mismatched T fails with ClassCastException where the
        // caller assigns the result.
        return (T) clazz.getMethod(methodName).getDefaultValue();
    }

    public static <T> T getDefaultValueOrNull(final Class<? extends Annotation> clazz, String methodName) {
        T result = null;
        // A missing element is swallowed, so null here means either no such element or no declared
        // default.
        try {
            result = getDefaultValue(clazz, methodName);
        } catch (NoSuchMethodException e) {
        }
        return result;
    }


}
