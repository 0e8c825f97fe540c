/*
 * A Kotlin Function0 adapter whose invoke returns KsNotificationManager.obtainNotificationHelper's
 * result. The int constructor ignores its argument.
 */
package com.ks.component.audioplayer;

import kotlin.jvm.functions.Function0;

public final class KsNotificationSupplier implements Function0 {
	public KsNotificationSupplier() {
	}

	@Override
	public final Object invoke() {
		return KsNotificationManager.obtainNotificationHelper();
	}

	public KsNotificationSupplier(int i) {
	}
}
