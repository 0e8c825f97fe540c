/*
 * Provides a reified fragment replace that hands the class, not an instance, to the transaction so
 * the manager's fragment factory builds it, plus a helper that installs a Koin fragment factory on
 * an activity.
 */
package app.fragment

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

inline fun <reified F: Fragment> FragmentTransaction.replaceFragment(
    @IdRes containerViewId: Int,
    args: Bundle? = null,
    tag: String? = null,
): FragmentTransaction{
    return this.replace(containerViewId,F::class.java, args , tag)
}

@OptIn(KoinInternalApi::class)
fun FragmentActivity.setKoinFragmentFactory(parameters: Scope? = null) {
    // A null scope takes the factory from the activity's own Koin scope; otherwise a new factory
    // is built on the given scope.
    if(parameters == null){
        supportFragmentManager.fragmentFactory = getKoinScope().get()
    }else{
        supportFragmentManager.fragmentFactory = KoinFragmentFactory(parameters)
    }
}
