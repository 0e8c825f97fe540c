package com.ks.component.audioplayer;

import kotlin.jvm.functions.Function0;

public final class InjectorSupplier implements Function0 {
	public InjectorSupplier() {
	}

	@Override
	public final Object invoke() {
		// Calls InjectorUtils.createPlayer afresh on each invoke; nothing is cached here.
		return InjectorUtils.createPlayer();
	}

	/**
	 * The int argument is ignored; this behaves like the no-arg constructor.
	 */
	public InjectorSupplier(int i) {
	}
}
