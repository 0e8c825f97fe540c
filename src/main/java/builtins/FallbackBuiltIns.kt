package builtins

import builtinsbase.BuiltInsBase
import settings.BuiltInsSettings
import storage.LockedStorageProvider

internal class FallbackBuiltIns : BuiltInsBase(LockedStorageProvider("FallbackBuiltIns", null as Runnable?, null)) {
    companion object BuiltInsCompanion {
        /**
         * One shared instance, created when the companion is first loaded.
         */
        val instance: BuiltInsBase = FallbackBuiltIns()
    }
    init { configure(true) }

    /**
     * Both getters return BuiltInsSettings.Default.
     */
    override val settings: BuiltInsSettings
        get() = BuiltInsSettings.Default
    val defaultSettings: BuiltInsSettings.Default
        get() = BuiltInsSettings.Default
}
