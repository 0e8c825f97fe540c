package app.functions

import android.app.Activity
import app.audio2.RequestFactory
import app.audio2.ResultFactory
import app.product.PayRepositoryImpl
import com.ks.belvabex.payment.viewmodel.PayViewModelImpl
import f10.d_2

val singletonModule: b10.a_2 = i10.c_2.c(false) {

    defineSingleton()
}



val viewModelModule: b10.a_2 = i10.c_2.c(false) {

    defineViewModel()
}



val payModules: List<b10.a_2> = listOf(
    singletonModule,
    viewModelModule
)


fun b10.a_2.defineSingleton(){
    val qualifier = d_2.a()
    val defR = ResultFactory.createSingle(x00.a_2(qualifier, PayRepositoryImpl::class, null, {
        p, r ->
        createRepository(p, r)

    }, x00.e_2.Singleton, emptyList()), this@defineSingleton)

    if (a) {
        u(defR)
    }
    Pair(this, defR)
}




fun createRepository(scope: g10.a_2, params: d10.a_2): PayRepositoryImpl {
    return PayRepositoryImpl()

}



fun b10.a_2.defineViewModel() {
    val qualifier = d_2.a()
    val defR = RequestFactory.createFactory(x00.a_2(qualifier, PayViewModelImpl::class, null, {
        p, r ->
        createPayViewModel(p, r)
    }, x00.e_2.Factory, emptyList()), this@defineViewModel)

    Pair(this, defR)
}



fun createPayViewModel(scope: g10.a_2, params: d10.a_2): PayViewModelImpl {
    // The first parameter supplied at creation must be an Activity; anything else fails this cast.
    val activity = (params.g(0, Activity::class)) as Activity
    // The repository is resolved from the scope, so singletonModule must be loaded together with
    // viewModelModule, as payModules does.
    return PayViewModelImpl((scope.q(PayRepositoryImpl::class, null, null)) as PayRepositoryImpl, activity)
}
