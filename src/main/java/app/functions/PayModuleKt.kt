package app.functions

import android.app.Activity
import app.audio2.RequestFactory
import app.audio2.ResultFactory
import app.product.PayRepositoryImpl
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl
import org.koin.core.registry.ScopeRegistry

val singletonModule: org.koin.core.module.Module = org.koin.dsl.module(false) {

    defineSingleton()
}



val viewModelModule: org.koin.core.module.Module = org.koin.dsl.module(false) {

    defineViewModel()
}



val payModules: List<org.koin.core.module.Module> = listOf(
    singletonModule,
    viewModelModule
)


fun org.koin.core.module.Module.defineSingleton(){
    val qualifier = ScopeRegistry.rootScopeQualifier
    val defR = ResultFactory.createSingle(org.koin.core.definition.BeanDefinition(qualifier, PayRepositoryImpl::class, null, {
        p, r ->
        createRepository(p, r)

    }, org.koin.core.definition.Kind.Singleton, emptyList()), this@defineSingleton)

    if (_createdAtStart) {
        prepareForCreationAtStart(defR)
    }
    Pair(this, defR)
}




fun createRepository(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PayRepositoryImpl {
    return PayRepositoryImpl()

}



fun org.koin.core.module.Module.defineViewModel() {
    val qualifier = ScopeRegistry.rootScopeQualifier
    val defR = RequestFactory.createFactory(org.koin.core.definition.BeanDefinition(qualifier, PayViewModelImpl::class, null, {
        p, r ->
        createPayViewModel(p, r)
    }, org.koin.core.definition.Kind.Factory, emptyList()), this@defineViewModel)

    Pair(this, defR)
}



fun createPayViewModel(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PayViewModelImpl {
    // The first parameter supplied at creation must be an Activity; anything else fails this cast.
    val activity = (params.elementAt<Activity>(0, Activity::class)) as Activity
    // The repository is resolved from the scope, so singletonModule must be loaded together with
    // viewModelModule, as payModules does.
    return PayViewModelImpl((scope.get<PayRepositoryImpl>(PayRepositoryImpl::class, null, null)) as PayRepositoryImpl, activity)
}
