package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Db.DatabaseHelper;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/** Base of the app's tests: the shop stand-in routed in, and the settings that Splash stores. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    protected GlobalClass app;

    @Before
    public void startShop() throws Exception {
        Field shared = DatabaseHelper.class.getDeclaredField("databaseHelper"); // it would keep the last test's cart
        shared.setAccessible(true);
        shared.set(null, null);
        server = ShopServer.start();
        app = (GlobalClass) RuntimeEnvironment.getApplication();
        app.SetImgPath(app.getString(R.string.api_path));
        app.SetServerImg(app.getString(R.string.server_img));
        app.SetServarUrl(app.getString(R.string.server_url));
        app.SetVersion("1");
        app.SetUpdateType("1");
        app.SetQtyStatus("true");
        app.SetKeywordStatus("False");
        app.SetEmergencyNotes("");
        app.Setemail_verified("1");
    }

    /**
     * Runs the main looper (background tasks run on real threads) until done, for up to 8 s; its clock
     * moves on too, as Picasso hands over loaded images in timed batches.
     */
    protected static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the next activity that a screen starts; null when none comes. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected void logIn(String userId, String name) {
        app.SetUserId(userId);
        app.SetUserName(name);
    }
}
