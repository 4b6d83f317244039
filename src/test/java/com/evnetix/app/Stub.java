package com.evnetix.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import carsource.CarSourceServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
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

	/** Runs the step with the app's requests sent to a port where nothing listens, so they fail. */
	public static void offline(Runnable step) throws IOException {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		via(port, step);
	}

	/** Runs the step with the app's requests answered by a server that sends an empty body. */
	public static void emptyAnswers(Runnable step) throws IOException {
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		try {
			via(empty.getAddress().getPort(), step);
		} finally {
			empty.stop(0);
		}
	}

	private static void via(int port, Runnable step) {
		String stub = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			step.run();
		} finally {
			System.setProperty("http.proxyPort", stub);
		}
	}
}
