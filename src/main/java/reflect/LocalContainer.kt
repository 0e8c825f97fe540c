package reflect

import kotlin.reflect.KCallable
import ow.f_2
import pv.l_2
import pv.t0_2
import pv.y_2

/**
 * [DeclarationContainer] for local functions, lambdas, anonymous functions, local variables, and
 * typealiases.
 */
internal object LocalContainer : DeclarationContainer() {

    override val constructors: Collection<l_2?>
        get() = unsupported()

    override val members: Collection<KCallable<*>?>
        get() = unsupported()

    /**
     * This is the only query that does not throw: any index yields null.
     */
    override fun getProperty(index: Int): t0_2? {
        return null
    }

    override fun getFunctionsByName(name: f_2): Collection<y_2> {
        return unsupported()
    }

    override fun getPropertiesByName(name: f_2): Collection<t0_2> {
        return unsupported()
    }

    override fun getJClass(): Class<*> {
        return unsupported()
    }

    /**
     * Returns Nothing, so every member can use it whatever its declared type.
     */
    private fun unsupported(): Nothing =
        throw KotlinReflectionInternalError(
            "Introspecting local functions, lambdas, anonymous functions, local variables and " +
                "typealiases is not yet fully supported in Kotlin reflection")
}
