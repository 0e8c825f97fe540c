/*
 * Wraps one CompositeDisposable, which both += and track add to. Once dispose has run, anything
 * added later is disposed immediately instead of kept.
 */
package disposable

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Collects a component's subscriptions so they are all disposed together.
 */
class DisposableBag {
    private val disposables = CompositeDisposable()

    operator fun plusAssign(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun track(disposable: Disposable) {
        disposables.add(disposable)
    }

    val isDisposed: Boolean
        get() = disposables.isDisposed

    fun dispose() {
        disposables.dispose()
    }
}
