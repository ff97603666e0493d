/*
 * Picks a default b0 from a system property and merges a scope's context with extra elements into
 * a new coroutine context, adding a counter-based e0 element when l0.c() is true and v0.a() when
 * no interceptor is present.
 */
@file:JvmName("a0")

package kotlinx.coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.w

public fun a(): b0 =
    if (a) kotlinx.coroutines.u2.c_2.g else r.c

// Reads the "kotlinx.coroutines.scheduler" system property; unset, empty or "on" enables the scheduler
private val a =
    w.a("kotlinx.coroutines.scheduler").let { value ->
        when (value) {
            null, "", "on" -> true
            "off" -> false
            else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
        }
    }

public fun g0.a(context: CoroutineContext): CoroutineContext {
    val combined = g().plus(context)
    val debug = if (l0.c()) combined + e0(l0.b().incrementAndGet()) else combined
    // v0.a() is added only when the merged context is not already it and holds no
    // ContinuationInterceptor.
    return if (combined !== v0.a() && combined[ContinuationInterceptor] == null)
        debug + v0.a() else debug
}

public fun CoroutineContext.a(): String? {
    if (!l0.c()) return null
    // Returns null unless l0.c() is true and the context holds an e0 element; the name defaults to
    // "coroutine".
    val coroutineId = this[e0.b] ?: return null
    val coroutineName = this[f0.b]?.r() ?: "coroutine"
    return "$coroutineName#${coroutineId.r()}"
}
