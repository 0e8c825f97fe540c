/*
 * Builds two Koin modules, one holding a single repository instance and one with a view model
 * factory, and groups them into one list. Each view model gets the shared repository from the Koin
 * scope and an Activity passed by the caller.
 */
@file:JvmName("PayModuleKt")

package app.functions

import android.app.Activity
import app.product.PayRepositoryImpl
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel

val singletonModule: org.koin.core.module.Module = org.koin.dsl.module(false) {

    defineSingleton()
}



val viewModelModule: org.koin.core.module.Module = org.koin.dsl.module(false) {

    defineViewModel()
}



@get:JvmName("payModules")
val payModules: List<org.koin.core.module.Module> = listOf(
    singletonModule,
    viewModelModule
)

fun getPayModules() = payModules


fun org.koin.core.module.Module.defineSingleton() = single { createRepository(this, it) }




fun createRepository(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PayRepositoryImpl {
    return PayRepositoryImpl()

}



fun org.koin.core.module.Module.defineViewModel() = viewModel { createPayViewModel(this, it) }



fun createPayViewModel(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PayViewModelImpl {
    // The caller must pass an Activity as parameter 0 when asking for the view model, or elementAt
    // fails.
    val activity = (params.elementAt<Activity>(0, Activity::class)) as Activity
    return PayViewModelImpl((scope.get<PayRepositoryImpl>(PayRepositoryImpl::class, null, null)) as PayRepositoryImpl, activity)
}
