/*
 * Starts MainActivity against the per-test server and draws its window into a bitmap the size of
 * the decor view. The bitmap is written as a PNG under target/screenshots, and the server URL and
 * file path are printed.
 */
package cc.telnero.djbkapp.duojinbaika;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stand-in server, MainActivity under Robolectric against it, and a
 * screenshot of the first screen written to target/screenshots/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void startMainActivity() throws Exception {
        Activity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Under GraphicsMode NATIVE the Canvas really renders, so the PNG shows the laid-out
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/main.png");
        // mkdirs creates the folder on the first run; on later runs it already exists and nothing
        // changes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Stand-in server: " + server.baseUrl() + "  screenshot: " + file.getAbsolutePath());
    }
}
