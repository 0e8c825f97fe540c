package com.ks.belvabex

import android.os.ResultReceiver
import org.robolectric.annotation.Implements

/**
 * ResultReceiver as the framework has it: send hands a result to onReceiveResult through the receiver's Handler.
 * Robolectric's own shadow calls onReceiveResult on the sender's thread, so a service's reports from a download
 * thread reached the pet download page's views off the main thread (robolectric.properties names this shadow in its place).
 */
@Implements(ResultReceiver::class)
class HandlerResultReceiver
