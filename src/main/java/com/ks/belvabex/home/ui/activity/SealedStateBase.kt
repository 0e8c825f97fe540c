/*
 * Three fixed page states, loading, empty and error, each a singleton.
 */
package com.ks.belvabex.home.ui.activity

sealed class SealedStateBase {
    object LoadingState : SealedStateBase()
    object EmptyState : SealedStateBase()
    object ErrorState : SealedStateBase()
}
