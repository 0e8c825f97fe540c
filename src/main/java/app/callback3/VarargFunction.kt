package app.callback3

import kotlin.jvm.internal.FunctionBase

/**
 * A function that can be called with an arbitrary number of arguments.
 */
@SinceKotlin("1.3")
public interface VarargFunction<out R> : Function<R>, FunctionBase<R> {
    /**
     * Calls [VarargFunction] with an arbitrary number of arguments.
     */
    public fun vararg(vararg vargs: Any?): R

    /**
     * Redeclared without a value, so each implementation must supply its own arity.
     */
    override val arity: Int
}
