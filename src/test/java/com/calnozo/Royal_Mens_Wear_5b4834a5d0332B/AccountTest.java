/*
 * Robolectric tests that drive the account screens through their real click handlers. They check
 * the next started intent, toasts, field errors and values stored on the app object. The helpers
 * at the top start an activity through setup(), read the class an intent targets, wait for a toast
 * or a shown dialog, and read an EditText's error. codeSentTo and enterCode chain login into
 * verification so that tests can sign a number in. Tests change shared state between steps, for
 * example SetImgPath("") to make the next request fail, and restore it before the next part of the
 * test.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.ProductTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Phone login, name, home's popups, the drawer, sharing, the image screen and no network. */
public class AccountTest extends AppTest {

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs the lifecycle through resume, so onCreate and any request it starts have
        // already run when the activity is returned. A null intent leaves Robolectric's default
        // launch intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String screenOf(Intent intent) {
        // This works only for explicit intents. The store and share intents are checked by action
        // or data instead, because they carry no component.
        return intent.getComponent().getClassName();
    }

    private static boolean toast(String text) {
        // Only the latest toast is compared, so a toast that a later one has replaced no longer
        // matches.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog dialogWith(int id) {
        // A one-element array lets the lambda record its result. Each poll scans every shown
        // dialog and keeps the last showing one that contains the view, and null is returned if
        // waitFor gives up.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static String error(Activity screen, int field) {
        // String.valueOf turns a missing error into "null", so the assertions compare text instead
        // of failing on null.
        return String.valueOf(((EditText) screen.findViewById(field)).getError());
    }

    private VarificationNew codeSentTo(String phone) {
        NewLogin login = start(NewLogin.class, null);
        ((EditText) login.findViewById(R.id.edt_number)).setText(phone);
        login.findViewById(R.id.btn_next).performClick();
        // The verification screen is started with the intent the login screen sent, so it receives
        // the same "number" extra.
        return start(VarificationNew.class, nextStarted(login));
    }

    private Intent enterCode(VarificationNew verify, String code) {
        ((EditText) verify.findViewById(R.id.edt_otp)).setText(code);
        verify.findViewById(R.id.btn_verify).performClick();
        // The intent returned is the screen opened after the code is accepted.
        return nextStarted(verify);
    }

    @Test
    public void loginSendsTheCodeOrShowsTheRefusals() {
        NewLogin login = start(NewLogin.class, null);
        EditText number = login.findViewById(R.id.edt_number);
        login.findViewById(R.id.btn_next).performClick();
        // An empty number is refused with a field error before any request.
        assertEquals("This field is required", error(login, R.id.edt_number));
        number.setText("51234");
        login.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("The Number you entered is incorrect"));
        number.setText("5000000001");
        // The same ten-digit number is sent five times, and each send must open verification with
        // that number in the "number" extra.
        for (int sent = 0; sent < 5; sent++) {
            login.findViewById(R.id.btn_next).performClick();
            Intent next = nextStarted(login);
            assertEquals(VarificationNew.class.getName(), screenOf(next));
            assertEquals("5000000001", next.getStringExtra("number"));
        }
        app.SetImgPath("");   // a request that fails before any reply is no earlier reply
        NewLogin failing = start(NewLogin.class, null);
        ((EditText) failing.findViewById(R.id.edt_number)).setText("5000000001");
        failing.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("Something went wrong.Please try again"));
        assertNull(shadowOf(failing).getNextStartedActivity());
        // One more send from the first screen after the five accepted ones gets the limit message
        // instead of a new code.
        login.findViewById(R.id.btn_next).performClick();
        assertTrue(toast("You have crossed the maximum OTP limit.Please try after 24 hours."));
    }

    @Test
    public void theCodeOpensNamePageForANewUserAndHomeOnceNamed() {
        String phone = "5000000002";
        VarificationNew verify = codeSentTo(phone);
        assertTrue(((TextView) verify.findViewById(R.id.tx_number)).getText().toString().contains(phone));
        verify.findViewById(R.id.btn_verify).performClick();
        // An empty code is refused on the field itself, before any request.
        assertEquals("This field is required", error(verify, R.id.edt_otp));
        ((EditText) verify.findViewById(R.id.edt_otp)).setText("99999");
        verify.findViewById(R.id.btn_verify).performClick();
        assertTrue(toast("Invalid OTP"));
        assertNull(shadowOf(verify).getNextStartedActivity());
        // A wrong code stores nothing, so the user id is still empty.
        assertEquals("", app.GetUserId().trim());
        // server.lastCode gives the latest code issued for the phone; a new shopper with no name
        // is sent to NamePage.
        Intent next = enterCode(verify, server.lastCode(phone));
        assertEquals(NamePage.class.getName(), screenOf(next));
        assertTrue(verify.isFinishing());
        String userId = app.GetUserId();
        assertTrue(userId.length() > 1);
        assertEquals(phone, app.GetPrimaryNum());
        assertEquals("0", app.Getemail_verified());
        NamePage page = start(NamePage.class, next);
        ((EditText) page.findViewById(R.id.edt_number)).setText("Hari");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(MainCategory.class.getName(), screenOf(nextStarted(page)));

        // The stored name is cleared so that the route to MainCategory, and the restored name
        // "Hari", can only come from the server's reply.
        app.SetUserName("");
        verify = codeSentTo(phone);
        assertEquals(MainCategory.class.getName(), screenOf(enterCode(verify, server.lastCode(phone))));
        assertEquals(userId, app.GetUserId());
        assertEquals("Hari", app.GetUserName());
    }

    @Test
    public void eachShopperGetsTheirOwnProfileAtLogin() {
        String first = "5000000006", second = "5000000007";
        NamePage page = start(NamePage.class, enterCode(codeSentTo(first), server.lastCode(first)));
        ((EditText) page.findViewById(R.id.edt_number)).setText("Hari");
        page.findViewById(R.id.btn_next).performClick();
        nextStarted(page);
        MyProfile profile = start(MyProfile.class, null);
        ((EditText) profile.findViewById(R.id.edt_email)).setText("hari@mail.example");
        ((EditText) profile.findViewById(R.id.edt_city)).setText("Coimbatore");
        profile.findViewById(R.id.btn_save).performClick();
        assertTrue(waitFor(profile::isFinishing));
        app.SetUserId("");   // Logout

        // The second number is new, so it goes to NamePage and its profile fields are empty.
        assertEquals(NamePage.class.getName(), screenOf(enterCode(codeSentTo(second), server.lastCode(second))));
        profile = start(MyProfile.class, null);
        assertEquals("", shown(profile, R.id.edt_email));
        assertEquals("", shown(profile, R.id.edt_city));
        app.SetUserId("");

        // The first number signs in again, goes straight home and gets back its saved email and
        // city.
        assertEquals(MainCategory.class.getName(), screenOf(enterCode(codeSentTo(first), server.lastCode(first))));
        profile = start(MyProfile.class, null);
        assertEquals("hari@mail.example", shown(profile, R.id.edt_email));
        assertEquals("Coimbatore", shown(profile, R.id.edt_city));
    }

    @Test
    public void namePageSavesTheNameAndKeepsBirthdateAndCity() {
        logIn("5001", "");
        app.SetDOB("12-05-1990");
        app.SetCity("Madurai");
        app.SetImgPath("");   // a request that fails leaves the profile as it was
        NamePage failing = start(NamePage.class, null);
        ((EditText) failing.findViewById(R.id.edt_number)).setText("Kavin");
        failing.findViewById(R.id.btn_next).performClick();
        // With no API path the name request fails with this toast, and the stored city is
        // unchanged.
        assertTrue(toast("Something went wrong!! Please enter your name again"));
        assertEquals("Madurai", app.GetCity());
        app.SetImgPath(app.getString(R.string.api_path));
        NamePage page = start(NamePage.class, null);
        // An empty name is refused with a field error.
        page.findViewById(R.id.btn_next).performClick();
        assertEquals("This field is required", error(page, R.id.edt_number));
        ((EditText) page.findViewById(R.id.edt_number)).setText("Kavin");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals(MainCategory.class.getName(), screenOf(nextStarted(page)));
        assertEquals("Kavin", app.GetUserName());
        // Saving the name keeps the birthdate and city set before.
        assertEquals("12-05-1990", app.GetDOB());
        assertEquals("Madurai", app.GetCity());
    }

    @Test
    public void verifyWithGoogleVerifiesTheEmail() {
        logIn("5002", "Arun");
        app.Setemail_verified("0");
        app.SetImgPath("");   // the profile update after the check fails: the stored profile stays
        MainCategory failing = start(MainCategory.class, null);
        dialogWith(R.id.sign_in_button).findViewById(R.id.sign_in_button).performClick();
        // receiveResult hands the sign-in screen's result back to home, as if the user signed in
        // with that name and email.
        shadowOf(failing).receiveResult(nextStarted(failing), Activity.RESULT_OK,
                new Intent().putExtra("display_name", "Arun").putExtra("email", "arun5002@example.com"));
        // With the profile update failing, home still reopens and the stored name stays "Arun".
        assertEquals(MainCategory.class.getName(), screenOf(nextStarted(failing)));
        assertEquals("Arun", app.GetUserName());
        app.SetImgPath(app.getString(R.string.api_path));
        app.SetDates2("0"); // the popup shows once a day; forget that it was shown today
        MainCategory home = start(MainCategory.class, null);
        dialogWith(R.id.sign_in_button).findViewById(R.id.sign_in_button).performClick();
        Intent signIn = nextStarted(home);   // takes it off the started list, so the next one read is the screen after the reply
        shadowOf(home).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("display_name", "Arun").putExtra("email", "arun5002@example.com"));
        // With the API path restored, the same sign-in gives the success toast and stores the
        // email.
        assertTrue(toast("Your email id has been verified successfully!!!"));
        assertEquals(MainCategory.class.getName(), screenOf(nextStarted(home)));
        assertEquals("arun5002@example.com", app.GetEmail());
    }

    @Test
    public void failedSignInShowsLoginFailedAndTheOtherButtonOpensProfile() {
        logIn("5003", "Bala");
        app.Setemail_verified("0");
        MainCategory home = start(MainCategory.class, null);
        dialogWith(R.id.sign_in_button).findViewById(R.id.sign_in_button).performClick();
        // A cancelled sign-in with no data shows "Login Failed".
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(toast("Login Failed"));

        app.SetDates2("0"); // the popup shows once a day; forget that it was shown today
        home = start(MainCategory.class, null);
        // The popup's other button opens the profile screen.
        dialogWith(R.id.rel_update).findViewById(R.id.rel_update).performClick();
        assertEquals(MyProfile.class.getName(), screenOf(nextStarted(home)));
    }

    @Test
    public void updatePopupOpensTheStoreOrWaitsADay() {
        logIn("5004", "Charu");
        // These values make the update popup, the one with the not-now button, appear.
        app.SetVersion("2");
        app.SetUpdateType("0");
        MainCategory home = start(MainCategory.class, null);
        Dialog popup = dialogWith(R.id.rel_not_now);
        popup.findViewById(R.id.rel_update).performClick();
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens the app's store page with an ACTION_VIEW intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.calnozo.Royal_Mens_Wear_5b4834a5d0332B", store.getDataString());
        // "Not now" closes the popup and records today's day of the month, which stops it from
        // showing again on the same day.
        popup.findViewById(R.id.rel_not_now).performClick();
        assertFalse(popup.isShowing());
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(String.valueOf(today), app.GetDates());
        MainCategory sameDay = start(MainCategory.class, null);
        ViewPager covers = sameDay.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> covers.getAdapter() != null));   // the reply that brings the popup
        // Once the home reply has arrived, no update popup is showing on the same day.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && d.findViewById(R.id.rel_not_now) != null);
        // today % 28 + 1 never equals today and stays within 1 to 28: 27 gives 28, 28 gives 1 and
        // 31 gives 4, so the popup counts as not shown today.
        app.SetDates(String.valueOf(today % 28 + 1));
        start(MainCategory.class, null);
        assertTrue(dialogWith(R.id.rel_not_now) != null);
    }

    @Test
    public void drawerOpensItsScreensAndLogsOut() {
        logIn("5005", "Dev");
        MainCategory home = start(MainCategory.class, null);
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_wallet, R.id.nav_order, R.id.nav_favrt, R.id.nav_profile, R.id.nav_share, R.id.nav_about_us};
        Class<?>[] screens = {Wallet.class, MyOrders.class, MyFavourite.class, MyProfile.class, SharePage.class, AboutUs.class};
        // Drawer items and expected screens are paired by index. Each screen must open from its
        // item and must not finish as soon as it starts.
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            Intent next = nextStarted(home);
            assertEquals(screens[i].getName(), screenOf(next));
            assertFalse(start(screens[i].asSubclass(Activity.class), next).isFinishing());
        }
        menu.performIdentifierAction(R.id.nav_powered_By, 0);
        assertEquals("https://play.google.com/store/apps/details?id=calnozo.in", nextStarted(home).getDataString());

        // Logout opens Splash and finishes home. Starting that Splash then leads to NewLogin,
        // which shows the stored user id no longer counts as logged in.
        menu.performIdentifierAction(R.id.nav_logout, 0);
        Intent splash = nextStarted(home);
        assertEquals(Splash.class.getName(), screenOf(splash));
        assertTrue(home.isFinishing());
        assertEquals(NewLogin.class.getName(), screenOf(nextStarted(start(Splash.class, splash))));
    }

    @Test
    public void shareShowsTheTaglineAndSharesTheAboutTextWithTheReferralLink() {
        logIn("5006", "Esha");
        SharePage share = start(SharePage.class, null);
        TextView tagline = share.findViewById(R.id.tx_share);
        // The tagline arrives with a reply, so the test waits for it.
        assertTrue(waitFor(() -> tagline.getText().toString().equals("Share the app with friends and earn wallet money on their first order!")));
        share.findViewById(R.id.tx_more).performClick();
        Intent chooser = nextStarted(share);
        // The chooser wraps the real share intent in EXTRA_INTENT, and its text starts with the
        // about text and ends with a referral link carrying the id passed to logIn.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Example Outfitters dresses men for work, weekends and weddings since 1998."));
        assertTrue(text, text.endsWith("\nhttps://shop.example/share_and_earn.php?id=5006"));

        shadowOf(app).checkActivities(true); // neither WhatsApp nor Messenger is installed
        share.findViewById(R.id.img_whatsap).performClick();
        assertTrue(toast("Whatsapp have not been installed."));
        share.findViewById(R.id.img_messnger).performClick();
        assertTrue(toast("Please Install Facebook Messenger"));
    }

    @Test
    public void productImageIsFullScreenWithABackArrow() {
        Product_image image = start(Product_image.class, null);
        // The image screen must run with the full-screen window flag.
        assertTrue((image.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Toolbar toolbar = image.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void homeWithoutNetworkOpensNoInternetAndRetryStartsAgain() {
        logIn("5007", "Gopi");
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        // With no active network, home opens NoInternet.
        shadowOf(network).setActiveNetworkInfo(null);
        MainCategory home = start(MainCategory.class, null);
        NoInternet offline = start(NoInternet.class, nextStarted(home));
        offline.findViewById(R.id.btn_retry).performClick();
        // Retry while still offline shows a toast and starts nothing.
        assertTrue(toast("Please Check Internet Connection"));
        assertNull(shadowOf(offline).getNextStartedActivity());
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.findViewById(R.id.btn_retry).performClick();
        // Once a connected Wi-Fi network is set, retry opens Splash and closes NoInternet.
        assertEquals(Splash.class.getName(), screenOf(nextStarted(offline)));
        assertTrue(offline.isFinishing());
    }
}
