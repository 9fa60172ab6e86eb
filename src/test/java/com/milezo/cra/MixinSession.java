package com.milezo.cra;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.MixinLoader;

/** Applies the mod's mixins before JUnit looks at any test class, as NeoForge does before the game loads. */
public class MixinSession implements LauncherSessionListener {

	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			MixinLoader.start();
		} catch (Exception e) {
			throw new IllegalStateException("Could not apply the mixins", e);
		}
	}
}
