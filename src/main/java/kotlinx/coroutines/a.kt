/*
 * Abstract coroutine base that is both a Continuation and the job in its own context, which is the
 * parent context plus this instance. Results reaching resumeWith are converted by u.a and passed
 * on with the mode from r(); final state arriving in c is either a t, unpacked into a(Throwable,
 * Boolean), or a plain value given to d. Starting calls s() with the parent's m1.H element before
 * running the block, with this instance as its completion.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

public abstract class a<in T>(
    parentContext: CoroutineContext,
    active: Boolean
) : t1(active), m1, Continuation<T>, g0 {

    @JvmField
    protected val c: CoroutineContext = parentContext

    // Parent context combined with this coroutine as its job
    private val b = c.plus(this)

    override fun a(): Boolean = super<t1>.a()

    final override val context: CoroutineContext get() = b

    override fun g(): CoroutineContext = b

    override fun m(): String {
        // With a name "n" the result is "\"n\":" followed by the base text; with no name the base
        // text alone.
        val coroutineName = b.a() ?: return super.m()
        return "\"$coroutineName\":${super.m()}"
    }

    protected open fun a(cause: Throwable, handled: Boolean) {}

    protected open fun d(value: T) {}

    final override fun g(exception: Throwable) {
        d0.a(b, exception)
    }

    protected open fun t() {}

    final override fun n() { t() }

    open fun r(): Int = 0

    final override fun resumeWith(result: Result<T>) {
        b(u.a(result), r())
    }

    @Suppress("UNCHECKED_CAST")
    protected final override fun c(state: Any?) {
        if (state is t)
            a(state.a, state.a())
        else
            d(state as T)
    }

    fun s() {
        a(c[m1.H] as m1?)
    }

    fun <R> a(start: j0, receiver: R, block: suspend R.() -> T) {
        s()
        start(block, receiver, this)
    }
}
