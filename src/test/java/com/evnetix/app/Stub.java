package com.evnetix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import carsource.CarSourceServer;

import java.util.function.BooleanSupplier;

/** Test helper: the stub server, started once on a free loopback port behind the JVM's proxy setting. */
public class Stub {
	private static CarSourceServer server;

	public static synchronized CarSourceServer start() {
		if (server == null) {
			try {
				server = new CarSourceServer();
				int port = server.start();
				System.setProperty("http.proxyHost", "127.0.0.1");
				System.setProperty("http.proxyPort", String.valueOf(port));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	/** Idles the main looper until the condition holds, for ten seconds at most. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the screen");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
