/*
 * Provides one shared KotlinBuiltIns backed by its own lock-based storage manager. It builds its
 * built-ins module during construction and accepts every platform-dependent declaration.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns", null as Runnable?, null)) {
    companion object BuiltInsCompanion {
        /**
         * Created when the companion is first used, which also builds the built-ins module at that
         * moment.
         */
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
    /**
     * The module must exist before the built-ins are queried, so it is created in the initializer.
     */
    init { createBuiltInsModule(true) }

    /**
     * Both getters return PlatformDependentDeclarationFilter.All.
     */
    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter
        = PlatformDependentDeclarationFilter.All.INSTANCE
    val defaultSettings: PlatformDependentDeclarationFilter.All
        get() = PlatformDependentDeclarationFilter.All.INSTANCE
}
