/*
 * Starts the launcher screen under Robolectric and checks which screen it opens next and what it
 * stores.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    @Test
    public void storesTheSettingsAndOpensLoginWithoutAUser() {
        // A blank version beforehand shows that the "1" asserted below was fetched and stored by
        // Splash.
        app.SetVersion(" ");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextStarted(splash);
        // With no user logged in, Splash opens NewLogin.
        assertEquals(NewLogin.class.getName(), next.getComponent().getClassName());
        assertEquals("1", app.GetVersion());
        assertEquals("true", app.GetQtyStatus());
    }

    @Test
    public void opensHomeForALoggedInUser() {
        // A logged-in user skips login and lands on MainCategory.
        logIn("1001", "Ravi");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainCategory.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
