package com.ks.component.audioplayer;

import callback.NoArgCallback;

public final class KsNotificationSupplier implements NoArgCallback {
	public KsNotificationSupplier() {
	}

	@Override
	public final Object invoke() {
		// Asks KsNotificationManager for the helper on every call; no caching.
		return KsNotificationManager.obtainNotificationHelper();
	}

	public KsNotificationSupplier(int i) {
	}
}
