/*
 * Eight singleton objects, so markers compare by identity and a when over Marker can be
 * exhaustive.
 */
package app.model

sealed class  Marker {
    object FollowRead : Marker()

    object FollowReadBatch : Marker()

    object FollowReadSingle : Marker()

    object FollowReadPk : Marker()

    object LearnOnly : Marker()

    object Idle : Marker()

    object Playing : Marker()

    object Completed : Marker()
}
