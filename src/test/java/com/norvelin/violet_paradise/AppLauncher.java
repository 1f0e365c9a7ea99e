package com.norvelin.violet_paradise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvelin.violet_paradise.Activity.Activity.Activity.IntroScreen;
import com.norvelin.violet_paradise.Activity.Activity.Activity.MainActivity;
import com.norvelin.violet_paradise.Activity.Activity.Activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app in Robolectric from its launcher activity and follows it the way a user on a
 * first run would: the permission request is granted, the splash delay runs, the intro's button
 * opens the main screen and its password dialog gets the default app password. For each screen
 * (and each dialog on it) it prints the texts that are shown and writes a picture of it to
 * target/screens/NAME.png.
 * <p>
 * Its name does not end in Test, so `mvn test` leaves it out; run it with
 * {@code mvn -B -ntp test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void launch() throws IOException {
        SCREENS.mkdirs();

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("SplashScreen", splash.getWindow().getDecorView());

        // The system's answer to the permission request: everything granted.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            System.out.println("Permissions asked for: " + Arrays.toString(request.requestedPermissions));
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(IntroScreen.class.getName())) {
            IntroScreen intro = Robolectric.buildActivity(IntroScreen.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show("IntroScreen", intro.getWindow().getDecorView());
            intro.findViewById(R.id.btn_start).performClick();
            next = shadowOf(intro).getNextStartedActivity();
        }
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            throw new AssertionError("The start did not reach MainActivity but " + next);
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        Dialog passwordDialog = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View decor = dialog.getWindow().getDecorView();
            // Robolectric lays a wrap_content dialog window out narrower than a phone does, which
            // cuts its texts. It is laid out again as a phone would: up to the platform's preferred
            // dialog width of 320dp but at least 65% of the screen (the dialog theme's minimum
            // width), as tall as its content.
            int screen = main.getWindow().getDecorView().getWidth();
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            decor.measure(View.MeasureSpec.makeMeasureSpec(Math.min(screen,
                    Math.round(320 * main.getResources().getDisplayMetrics().density)), View.MeasureSpec.AT_MOST), height);
            if (decor.getMeasuredWidth() < screen * 65 / 100) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(screen * 65 / 100, View.MeasureSpec.EXACTLY), height);
            }
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            show("MainActivity-dialog" + (++n), decor);
            if (dialog.findViewById(R.id.edit_password) != null) passwordDialog = dialog;
        }
        if (passwordDialog != null) {
            ((EditText) passwordDialog.findViewById(R.id.edit_password)).setText("0000");
            passwordDialog.findViewById(R.id.dialog_yes_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        show("MainActivity", main.getWindow().getDecorView());
    }

    /** Prints the shown texts of a window and writes its picture. */
    private static void show(String name, View root) throws IOException {
        System.out.println("=== " + name);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    -> " + file.getPath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("    " + text.toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
