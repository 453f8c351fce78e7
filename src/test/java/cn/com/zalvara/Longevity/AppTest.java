package cn.com.zalvara.Longevity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cn.com.zalvara.Longevity.config.MyPreference;

import longevity.server.StubServer;

/**
 * Base of the app's tests: the phone is Robolectric, the backend the stub server (one a sandbox,
 * started before anything loads Config).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.startForApp();
        }
    }

    /**
     * Each test starts logged out (the preference singleton is bound to this test's application),
     * against the server's seed data.
     */
    @Before
    public void freshState() throws Exception {
        server.db.reset();
        server.smsCodes.clear();
        server.failures.clear();
        Field instance = MyPreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Logs the seeded user in, as LogActivity leaves the preferences after a login. */
    protected MyPreference logIn() {
        MyPreference pref = MyPreference.getInstance(RuntimeEnvironment.getApplication());
        pref.setIsLog(true);
        pref.setUserId("1");
        pref.setUserPwd("123456");
        pref.setNickName(user().get("nickname").getAsString());
        return pref;
    }

    /** Runs what the main looper holds (ButterKnife re-enables clicks there). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server replies come on OkHttp's threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The seeded user (stubs/server/data/users.json), as the server holds it. */
    protected JsonObject user() {
        return server.db.find("users", "user_id", "1");
    }
}
