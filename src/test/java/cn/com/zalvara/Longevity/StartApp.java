package cn.com.zalvara.Longevity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.zalvara.Longevity.ui.HomeActivity;

/**
 * The start (README; left out of the test run): launches HomeActivity against the stub server,
 * waits for the home tab to fill from it, prints the texts the home tab shows and writes
 * target/home.png.
 */
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        System.out.println("stub server: " + server.url());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rv_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getChildCount() > 0);
        // let the pictures arrive
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }

        View decor = activity.getWindow().getDecorView();
        // the latest activity's popup comes up first: close it as a user would
        View close = decor.findViewById(R.id.btn_close);
        if (close != null && close.isShown()) {
            System.out.println("(活动弹窗 shown; closed with its × button)");
            close.performClick();
            idle();
        }
        System.out.println("---- the home tab shows ----");
        print(decor);
        System.out.println("----");

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /** The text of every shown TextView, in layout order. */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
