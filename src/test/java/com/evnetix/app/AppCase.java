package com.evnetix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetix.app.common.BaseApplication;
import com.evnetix.app.entity.Screen;

import carsource.CarSourceServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Shared steps of the screen tests: the stub server, starting screens, reading what they show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected CarSourceServer server;

	@Before
	public void startServer() {
		server = Stub.start();
	}

	protected static BaseApplication app() {
		return (BaseApplication) RuntimeEnvironment.getApplication();
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen that the activity started last, checked for its class. */
	protected static Intent next(Activity from, Class<?> type) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that the activity started last, with the extras it put. */
	protected static <T extends Activity> T follow(Activity from, Class<T> type) {
		return open(type, next(from, type));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits for a view that the screen builds once its data arrives. */
	protected static ListView awaitList(Activity activity, int id) {
		Stub.waitFor(() -> activity.findViewById(id) != null);
		return (ListView) activity.findViewById(id);
	}

	/** Taps the list's row at the given position (headers counted). */
	protected static void tap(ListView list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}

	protected static void waitToast(String text) {
		Stub.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The titles of the rows that the list's adapter holds, headers and footers left out. */
	protected static List<String> rows(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			try {
				if (item != null) {
					titles.add(item instanceof String ? (String) item : item instanceof Screen ? ((Screen) item).getName()
							: String.valueOf(item.getClass().getField("title").get(item)));
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return titles;
	}

	/** Clicks the laid-out row at the given position, as the cascading menus' rows take clicks. */
	protected static void pick(ListView list, int position) {
		Stub.waitFor(() -> list.getChildCount() > position);
		list.getChildAt(position - list.getFirstVisiblePosition()).performClick();
		idle();
	}

	/** Waits until the list shows exactly these rows. */
	protected static void assertRows(ListView list, String... expected) {
		try {
			Stub.waitFor(() -> rows(list).equals(Arrays.asList(expected)));
		} catch (AssertionError e) {
			assertEquals(Arrays.asList(expected), rows(list));
		}
	}

	protected static String loadedUrl(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webViewID)).getLastLoadedUrl();
	}

	/** The first descendant of the given type. */
	protected static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
