/*
 * Factory object: each invoke returns a new, empty, unbounded deque of Runnables.
 */
package com.ks.component.audioplayer.player.client

import java.util.concurrent.LinkedBlockingDeque

object KsPlayerManagerTaskQueue: () -> LinkedBlockingDeque<Runnable> {
    override fun invoke(): LinkedBlockingDeque<Runnable> = LinkedBlockingDeque<Runnable>()
}
