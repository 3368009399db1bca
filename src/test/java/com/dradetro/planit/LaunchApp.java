/*
 * Seeds three events by one user, then opens DashBoardActivity in a 360x640dp xhdpi configuration.
 * Once the pager shows cards it walks the decor view to print texts, and in native graphics mode
 * it draws the decor view into a PNG. The activity runs inside a try-with-resources block, so the
 * controller is closed when the run ends.
 */
package com.dradetro.planit;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dradetro.planit.Activity.Launching.DashBoardActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import stubserver.BackEnd;

/**
 * The start command (README): starts the back end from stubs/, does the host's part of the app
 * start, opens the launcher DashBoardActivity, prints the screen's texts and, where the machine
 * runs Robolectric's native graphics (-Drobolectric.graphicsMode=NATIVE, x86_64), writes
 * target/screenshots/launch.png. Not part of the test run (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        BackEnd backEnd = TestApp.start();
        int owner = backEnd.addUser("Planner", "planner@events.example", "x");
        backEnd.addEvent(owner, TestApp.event("Jazz Night", "1", "Springfield"));
        backEnd.addEvent(owner, TestApp.event("Food Fair", "2", "Shelbyville"));
        backEnd.addEvent(owner, TestApp.event("Book Club", "1", "Capital City"));
        // Closing the controller at the end of the block shuts down the activity it built.
        try (ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup()) {
            ViewPager pager = controller.get().findViewById(R.id.vpDashBoard);
            // A set adapter and at least one child mean the events' answer has arrived and cards
            // were laid out. The extra idle then runs anything those posted.
            TestApp.until("the events as cards", () -> pager.getAdapter() != null && pager.getChildCount() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            View root = controller.get().getWindow().getDecorView();
            System.out.println("Started DashBoardActivity against " + backEnd.baseUrl());
            dump(root, "  ");
            // Only native mode renders real pixels. In any other mode the screenshot is skipped.
            if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
                // The bitmap takes the decor view's laid-out size. The quality value 100 has no
                // effect for PNG, which is lossless.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File("target/screenshots/launch.png");
                // Creates target/screenshots if it is absent; the result is not checked.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screenshot: " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Walks depth first. A view that is not VISIBLE is skipped together with its whole subtree,
     * and every TextView with non-empty text is printed. The indent is passed on unchanged, so the
     * output is flat.
     */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
