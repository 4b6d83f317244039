package com.evnetix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Plays the device for the README's start command: the stub server, then the app's launcher screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
	@Test
	public void run() throws Exception {
		Stub.start();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evnetix.app");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		ListView list = (ListView) activity.findViewById(R.id.country_lvcountry);
		Stub.waitFor(() -> list.getChildCount() > 1);
		Stub.waitFor(() -> ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.imagePicID)).getDrawable() != null);
		for (int i = 1; i < list.getChildCount(); i++) {
			TextView letter = (TextView) list.getChildAt(i).findViewById(R.id.textLetterID);
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.textTitleID);
			System.out.println((letter.getVisibility() == View.VISIBLE ? "[" + letter.getText() + "] " : "") + title.getText());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}
}
