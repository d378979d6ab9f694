package start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1310584.R;
import com.renvatix.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import api.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (Robolectric stands in for the device): starts the API stand-in on a free
 * localhost port with the given store, points api.base.url at it, launches IndexActivity, shows each of
 * its five tabs and writes target/start/tab-N.png (native graphics) and the texts on screen, tab by tab, target/start/screen.txt.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        ApiStandIn server = ApiStandIn.start(args.length > 0 ? args[0] : "stubs/api/store.json");
        System.setProperty("api.base.url", server.baseUrl());
        Result result = JUnitCore.runClasses(Screens.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "Started: see target/start/" : "Start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screens {

        @Test
        public void start() throws Exception {
            IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
            File out = new File("target/start");
            out.mkdirs();
            StringBuilder texts = new StringBuilder();
            ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tabs);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                tabs.getChildAt(i).performClick();
                for (int n = 0; n < 80; n++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream png = new FileOutputStream(new File(out, "tab-" + i + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                }
                texts.append("== tab ").append(i).append(" ==\n");
                collectTexts(root, texts);
            }
            Files.write(new File(out, "screen.txt").toPath(), texts.toString().getBytes("UTF-8"));
        }

        private static void collectTexts(View view, StringBuilder texts) {
            if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
                texts.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collectTexts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}
