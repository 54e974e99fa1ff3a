/*
 * Application subclass that sets up crash reporting and a default typeface when the process
 * starts, then serves as the store for user, cart, wallet and server settings. All settings live
 * in one private SharedPreferences file named "business". Each Get/Set pair reopens that file,
 * reads or commits one key, and reassigns the matching field, so every field ends up pointing at
 * the same file. Six keys are kept as ints but are passed in and returned as decimal strings. The
 * class also checks network state, installs process-wide HTTPS defaults that forward to the
 * platform's trust and hostname checks, and posts a JSON body to a URL, returning the response
 * text.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.crashlytics.android.Crashlytics;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.R;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class GlobalClass extends Application {

    public static int flag = 1;

    /**
     * Every SharedPreferences field below is reassigned by its own getter or setter before use, so
     * none needs setting up in onCreate. They never refer to separate files; each holds only the
     * last handle opened on "business".
     */
    SharedPreferences WalletStatus;
    SharedPreferences Working;
    SharedPreferences Corporate_product;
    SharedPreferences FCover;

    SharedPreferences Ad_Pincode;
    SharedPreferences Ad_Address;
    SharedPreferences Ad_Name;
    SharedPreferences email_verified;
    SharedPreferences discount_percentage;
    SharedPreferences easytext, easyimage, primary_num, alter_num, email, genders, city, image_path, birthdate;
    SharedPreferences app_userName;
    /**
     * Id is shared by the user_id and mobile accessors. Dates, Dates2, Dates3 and UpdateType back
     * int-valued keys rather than string ones.
     */
    SharedPreferences Id, app_addressId, Dates, Dates2, Dates3, UpdateType, token_id, EmergencyNotes;
    SharedPreferences is_installed, is_installed2;
    SharedPreferences app_total_amount, app_disc_total_amount, coupon_code;
    SharedPreferences imgpath;
    SharedPreferences server_imgpath;
    SharedPreferences freedelivery, shiping;
    SharedPreferences webpath;
    SharedPreferences imagetype;
    SharedPreferences WalletAmount;
    SharedPreferences wallet_limit;
    SharedPreferences path;
    SharedPreferences Version;
    SharedPreferences KeywordStatus, qtystatus, logo;


    @Override
    public void onCreate() {
        // Application.onCreate runs once per process, before any activity is created, so the setup
        // below applies to every screen.
        super.onCreate();
        // Starting Fabric with the Crashlytics kit this early means crashes in any later startup
        // or activity code are reported.
        Fabric.with(this, new Crashlytics());

        // Calligraphy's default config makes swiss.ttf the font for views inflated through its
        // context wrapper. A layout can choose a different font file per view through the fontPath
        // attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("swiss.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * Returns the empty string when the key was never written or has been removed.
     */
    public String GetCorporate_product() {
        Corporate_product = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = Corporate_product.getString("Corporate_product", "");
        return token;
    }

    /**
     * The value is stored as given, with no String.valueOf wrapping. Passing null therefore
     * removes the key, because putString with a null value acts like remove, and the getter then
     * returns its default.
     */
    public void SetCorporate_product(String value) {
        Corporate_product = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Corporate_product.edit();
        editor.putString("Corporate_product", value);
        // commit writes synchronously on the calling thread, so a Get right after this sees the
        // new value. Its boolean success result is discarded here and in every other setter.
        editor.commit();
    }

    public String GetFCover() {
        FCover = getSharedPreferences("business", Context.MODE_PRIVATE);
        return FCover.getString("FCover", "");
    }

    /**
     * String.valueOf on a String turns null into the text "null", so SetFCover(null) makes
     * GetFCover return "null" rather than the empty default. Most setters below use the same
     * wrapping.
     */
    public void SetFCover(String value) {
        FCover = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = FCover.edit();
        String id = String.valueOf(value);
        editor.putString("FCover", id);
        editor.commit();
    }

    /**
     * Ad_Pincode, Ad_Address and Ad_Name are three independent keys with empty defaults; writing
     * one leaves the others untouched.
     */
    public String GetAd_Pincode() {
        Ad_Pincode = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Ad_Pincode.getString("Ad_Pincode", "");
    }

    public void SetAd_Pincode(String value) {
        Ad_Pincode = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Pincode.edit();
        String id = String.valueOf(value);
        editor.putString("Ad_Pincode", id);
        editor.commit();
    }

    public String GetAd_Address() {
        Ad_Address = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Ad_Address.getString("Ad_Address", "");
    }

    public void SetAd_Address(String value) {
        Ad_Address = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Address.edit();
        String id = String.valueOf(value);
        editor.putString("Ad_Address", id);
        editor.commit();
    }

    public String GetAd_Name() {
        Ad_Name = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Ad_Name.getString("Ad_Name", "");
    }

    public void SetAd_Name(String value) {
        Ad_Name = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Name.edit();
        String id = String.valueOf(value);
        editor.putString("Ad_Name", id);
        editor.commit();
    }

    /**
     * Stored as text rather than as a boolean, so readers must compare against whatever string the
     * writer used. It reads as empty when unset.
     */
    public String Getemail_verified() {
        email_verified = getSharedPreferences("business", Context.MODE_PRIVATE);
        return email_verified.getString("email_verified", "");
    }

    public void Setemail_verified(String value) {
        email_verified = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = email_verified.edit();
        String id = String.valueOf(value);
        editor.putString("email_verified", id);
        editor.commit();
    }

    /**
     * Working and WalletStatus, like Corporate_product, store the value directly, so a null
     * argument clears the key instead of storing "null".
     */
    public String GetWorking() {
        Working = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = Working.getString("Working", "");
        return token;
    }

    public void SetWorking(String value) {
        Working = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Working.edit();
        editor.putString("Working", value);
        editor.commit();
    }

    public String GetWalletStatus() {
        WalletStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = WalletStatus.getString("WalletStatus", "");
        return token;
    }

    public void SetWalletStatus(String value) {
        WalletStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WalletStatus.edit();
        editor.putString("WalletStatus", value);
        editor.commit();
    }

    /**
     * The default here is a single space, not the empty string. An unset discount total therefore
     * reads as " ", which is non-empty for isEmpty checks and throws in Integer.parseInt or
     * Double.parseDouble.
     */
    public String GetDiscountTotalamount() {
        app_disc_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        return app_disc_total_amount.getString("Discount_Total_amount", " ");
    }

    public void SetDiscountTotalamount(String total_amount) {
        app_disc_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_disc_total_amount.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Discount_Total_amount", id);
        editor.commit();
    }

    /**
     * Coupon_code also defaults to a single space. This lets an unset code be told apart from one
     * stored as "", since SetCouponCode("") makes the getter return "".
     */
    public String GetCouponCode() {
        coupon_code = getSharedPreferences("business", Context.MODE_PRIVATE);
        return coupon_code.getString("Coupon_code", " ");
    }

    public void SetCouponCode(String value) {
        coupon_code = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = coupon_code.edit();
        String id = String.valueOf(value);
        editor.putString("Coupon_code", id);
        editor.commit();
    }

    /**
     * The percentage is kept as text: a value of 10 is stored as "10", and any arithmetic is left
     * to the caller.
     */
    public String GetDiscountPercentage() {
        discount_percentage = getSharedPreferences("business", Context.MODE_PRIVATE);
        return discount_percentage.getString("Discount_Percentage", " ");
    }

    public void SetDiscountPercentage(String value) {
        discount_percentage = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = discount_percentage.edit();
        String id = String.valueOf(value);
        editor.putString("Discount_Percentage", id);
        editor.commit();
    }

    /**
     * WalletAmount and WalletLimit below both default to a single space when unset.
     */
    public String GetWalletAmount() {
        WalletAmount = getSharedPreferences("business", Context.MODE_PRIVATE);
        return WalletAmount.getString("WalletAmount", " ");
    }

    public void SetWalletAmount(String value) {
        WalletAmount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WalletAmount.edit();
        String id = String.valueOf(value);
        editor.putString("WalletAmount", id);
        editor.commit();
    }

    public String GetWalletLimit() {
        wallet_limit = getSharedPreferences("business", Context.MODE_PRIVATE);
        return wallet_limit.getString("WalletLimit", " ");
    }

    public void SetWalletLimit(String value) {
        wallet_limit = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wallet_limit.edit();
        String id = String.valueOf(value);
        editor.putString("WalletLimit", id);
        editor.commit();
    }

    /**
     * KeywordStatus is stored directly, so null clears it; it reads back empty when absent.
     */
    public String GetKeywordStatus() {
        KeywordStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = KeywordStatus.getString("KeywordStatus", "");
        return token;
    }

    public void SetKeywordStatus(String value) {
        KeywordStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = KeywordStatus.edit();
        editor.putString("KeywordStatus", value);
        editor.commit();
    }

    /**
     * EmergencyNotes defaults to empty, unlike the amount keys above.
     */
    public String GetEmergencyNotes() {
        EmergencyNotes = getSharedPreferences("business", Context.MODE_PRIVATE);
        return EmergencyNotes.getString("EmergencyNotes", "");
    }

    public void SetEmergencyNotes(String value) {
        EmergencyNotes = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = EmergencyNotes.edit();
        String id = String.valueOf(value);
        editor.putString("EmergencyNotes", id);
        editor.commit();
    }

    /**
     * Reads the key as an int with a default of 0 and converts it to text, so an unset value comes
     * back as "0", never as empty.
     */
    public String GetDates() {
        Dates = getSharedPreferences("business", Context.MODE_PRIVATE);
        return String.valueOf(Dates.getInt("Dates", 0));
    }

    /**
     * Integer.parseInt needs a plain decimal integer. SetDates("15") stores 15 and GetDates then
     * returns "15". An argument of "", null, " 15" or "15.0" throws NumberFormatException out of
     * this method before anything is committed.
     */
    public void SetDates(String value) {
        Dates = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates.edit();
        int id = Integer.parseInt(value);
        editor.putInt("Dates", id);
        editor.commit();
    }

    /**
     * Dates3 and Dates2 follow the same int round trip as Dates, each under its own key.
     */
    public String GetDates3() {
        Dates3 = getSharedPreferences("business", Context.MODE_PRIVATE);
        return String.valueOf(Dates3.getInt("Dates3", 0));
    }

    public void SetDates3(String value) {
        Dates3 = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates3.edit();
        int id = Integer.parseInt(value);
        editor.putInt("Dates3", id);
        editor.commit();
    }

    public String GetDates2() {
        Dates2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        return String.valueOf(Dates2.getInt("Dates2", 0));
    }

    public void SetDates2(String value) {
        Dates2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates2.edit();
        int id = Integer.parseInt(value);
        editor.putInt("Dates2", id);
        editor.commit();
    }

    /**
     * UpdateType is int-backed as well: it returns "0" when unset, and its setter throws on
     * non-numeric text.
     */
    public String GetUpdateType() {
        UpdateType = getSharedPreferences("business", Context.MODE_PRIVATE);
        return String.valueOf(UpdateType.getInt("UpdateType", 0));
    }

    public void SetUpdateType(String value) {
        UpdateType = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = UpdateType.edit();
        int id = Integer.parseInt(value);
        editor.putInt("UpdateType", id);
        editor.commit();
    }

    /**
     * Version defaults to a single space, so an unset version is non-empty text.
     */
    public String GetVersion() {
        Version = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Version.getString("Version", " ");
    }

    public void SetVersion(String value) {
        Version = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Version.edit();
        String id = String.valueOf(value);
        editor.putString("Version", id);
        editor.commit();
    }

    /**
     * user_id sits beside mobile in the same file, and both sets of accessors reuse the Id field.
     */
    public String GetUserId() {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Id.getString("user_id", "");
    }

    public void SetUserId(String AppUserId) {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Id.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("user_id", id);
        editor.commit();
    }

    /**
     * The key here is "image_path", while the field named image_path is used by GetImage with the
     * key "path". Match readers and writers by the key string, not by the field name.
     */
    public String GetImgPath() {
        imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        return imgpath.getString("image_path", "");
    }

    public void SetImgPath(String value) {
        imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imgpath.edit();
        String id = String.valueOf(value);
        editor.putString("image_path", id);
        editor.commit();
    }

    /**
     * image_server is a separate key from image_path above; each is read back exactly as stored,
     * and empty when unset.
     */
    public String GetServerImg() {
        server_imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        return server_imgpath.getString("image_server", "");
    }

    public void SetServerImg(String value) {
        server_imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = server_imgpath.edit();
        String id = String.valueOf(value);
        editor.putString("image_server", id);
        editor.commit();
    }

    /**
     * free_amount and shiping_amount are kept as text with empty defaults; any comparison against
     * a cart total is done by the caller.
     */
    public String GetFreeAmount() {
        freedelivery = getSharedPreferences("business", Context.MODE_PRIVATE);
        return freedelivery.getString("free_amount", "");
    }

    public void SetFreeAmount(String value) {
        freedelivery = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = freedelivery.edit();
        String id = String.valueOf(value);
        editor.putString("free_amount", id);
        editor.commit();
    }

    public String GetShipingAmount() {
        shiping = getSharedPreferences("business", Context.MODE_PRIVATE);
        return shiping.getString("shiping_amount", "");
    }

    public void SetShipingAmount(String value) {
        shiping = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shiping.edit();
        String id = String.valueOf(value);
        editor.putString("shiping_amount", id);
        editor.commit();
    }

    /**
     * The server base address is kept under web_path. It is returned exactly as stored, with no
     * URL validation, and as empty when unset.
     */
    public String GetServarUrl() {
        webpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        return webpath.getString("web_path", "");
    }

    public void SetServarUrl(String value) {
        webpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = webpath.edit();
        String id = String.valueOf(value);
        editor.putString("web_path", id);
        editor.commit();
    }

    public String GetImageType() {
        imagetype = getSharedPreferences("business", Context.MODE_PRIVATE);
        return imagetype.getString("imagetype", "");
    }

    public void SetImageType(String appImage) {
        imagetype = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imagetype.edit();
        String id = String.valueOf(appImage);
        editor.putString("imagetype", id);
        editor.commit();
    }

    /**
     * The user's name is stored under the plain key "name".
     */
    public String GetUserName() {
        app_userName = getSharedPreferences("business", Context.MODE_PRIVATE);
        return app_userName.getString("name", "");
    }

    public void SetUserName(String user_name) {
        app_userName = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_userName.edit();
        String id = String.valueOf(user_name);
        editor.putString("name", id);
        editor.commit();
    }

    /**
     * easytext and easyimage are independent text keys with empty defaults.
     */
    public String GetEasyText() {
        easytext = getSharedPreferences("business", Context.MODE_PRIVATE);
        return easytext.getString("easytext", "");
    }

    public void SetEasyText(String value) {
        easytext = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = easytext.edit();
        String id = String.valueOf(value);
        editor.putString("easytext", id);
        editor.commit();
    }

    public String GetEasyImage() {
        easyimage = getSharedPreferences("business", Context.MODE_PRIVATE);
        return easyimage.getString("easyimage", "");
    }

    public void SetEasyImage(String value) {
        easyimage = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = easyimage.edit();
        String id = String.valueOf(value);
        editor.putString("easyimage", id);
        editor.commit();
    }

    /**
     * primary_number and email default to empty, while the alternate number, gender, city, path
     * and birth date keys below default to a single space.
     */
    public String GetPrimaryNum() {
        primary_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        return primary_num.getString("primary_number", "");
    }

    public void SetPrimaryNum(String value) {
        primary_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = primary_num.edit();
        String id = String.valueOf(value);
        editor.putString("primary_number", id);
        editor.commit();
    }

    public String GetEmail() {
        email = getSharedPreferences("business", Context.MODE_PRIVATE);
        return email.getString("email", "");
    }

    public void SetEmail(String email_id) {
        email = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = email.edit();
        String id = String.valueOf(email_id);
        editor.putString("email", id);
        editor.commit();
    }

    public String GetAlterNum() {
        alter_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        return alter_num.getString("Alternate_no", " ");
    }

    public void SetAlterNum(String altr_num) {
        alter_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = alter_num.edit();
        String id = String.valueOf(altr_num);
        editor.putString("Alternate_no", id);
        editor.commit();
    }

    public String GetGender() {
        genders = getSharedPreferences("business", Context.MODE_PRIVATE);
        return genders.getString("gender", " ");
    }

    public void SetGender(String gender) {
        genders = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = genders.edit();
        String id = String.valueOf(gender);
        editor.putString("gender", id);
        editor.commit();
    }

    public String GetCity() {
        city = getSharedPreferences("business", Context.MODE_PRIVATE);
        return city.getString("city", " ");
    }

    public void SetCity(String city_id) {
        city = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = city.edit();
        String id = String.valueOf(city_id);
        editor.putString("city", id);
        editor.commit();
    }

    public String GetImage() {
        image_path = getSharedPreferences("business", Context.MODE_PRIVATE);
        return image_path.getString("path", " ");
    }

    public void SetImage(String value) {
        image_path = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = image_path.edit();
        String id = String.valueOf(value);
        editor.putString("path", id);
        editor.commit();
    }

    /**
     * The key string is spelled "bithdate", and any other code reading this file must use that
     * exact spelling.
     */
    public String GetDOB() {
        birthdate = getSharedPreferences("business", Context.MODE_PRIVATE);
        return birthdate.getString("bithdate", " ");
    }

    public void SetDOB(String dob) {
        birthdate = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = birthdate.edit();
        String id = String.valueOf(dob);
        editor.putString("bithdate", id);
        editor.commit();
    }


    /**
     * Total_amount is separate from Discount_Total_amount; both default to a single space.
     */
    public String GetTotalamount() {
        app_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        return app_total_amount.getString("Total_amount", " ");
    }

    public void SetTotalamount(String total_amount) {
        app_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_total_amount.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Total_amount", id);
        editor.commit();
    }

    /**
     * Reuses the Id field but reads the separate key "mobile", so it never returns the user_id
     * value.
     */
    public String GetUserNumber() {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        return Id.getString("mobile", "");
    }

    public void SetUserNumber(String AppUserNum) {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Id.edit();
        String id = String.valueOf(AppUserNum);
        editor.putString("mobile", id);
        editor.commit();
    }

    /**
     * Returns "0" until SetInstalled stores a number. For example, SetInstalled("1") makes it
     * return "1".
     */
    public String GetInstalled() {
        is_installed = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intIsinstalled = is_installed.getInt("IsInstalled", 0);
        String appInstalled = String.valueOf(intIsinstalled);
        return appInstalled;
    }

    /**
     * Integer.parseInt throws on null or non-numeric input, and nothing is written in that case.
     */
    public void SetInstalled(String IsInstalled) {
        is_installed = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = is_installed.edit();
        int installed = Integer.parseInt(IsInstalled);
        editor.putInt("IsInstalled", installed);
        editor.commit();
    }

    /**
     * IsInstalled2 is independent of IsInstalled; setting one does not change the other.
     */
    public String GetInstalled2() {
        is_installed2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intIsinstalled = is_installed2.getInt("IsInstalled2", 0);
        String appInstalled = String.valueOf(intIsinstalled);
        return appInstalled;
    }

    public void SetInstalled2(String IsInstalled) {
        is_installed2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = is_installed2.edit();
        int installed = Integer.parseInt(IsInstalled);
        editor.putInt("IsInstalled2", installed);
        editor.commit();
    }

    /**
     * The token is stored directly, so SetToken(null) removes it and this returns "".
     */
    public String GetToken() {
        token_id = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = token_id.getString("Token", "");
        return token;
    }

    public void SetToken(String Token) {
        token_id = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = token_id.edit();
        editor.putString("Token", Token);
        editor.commit();
    }

    /**
     * QtyStatus and Logo below are plain text keys stored directly, with empty defaults.
     */
    public String GetQtyStatus() {
        qtystatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = qtystatus.getString("QtyStatus", "");
        return token;
    }

    public void SetQtyStatus(String value) {
        qtystatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = qtystatus.edit();
        editor.putString("QtyStatus", value);
        editor.commit();
    }

    public String GetLogo() {
        logo = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = logo.getString("Logo", "");
        return token;
    }

    public void SetLogo(String value) {
        logo = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = logo.edit();
        editor.putString("Logo", value);
        editor.commit();
    }


    /*Function to check the network availability*/
    public boolean isConnected() {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode; the null check turns that case into false.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Only the CONNECTED state counts. A network that is still CONNECTING or is SUSPENDED
        // yields false.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        }

        return connected;
    }

    public void doTrustToCertificates() throws Exception {
        // Initializing the factory with a null KeyStore loads the platform's default store of
        // trusted CAs.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        // The first manager for the default algorithm is cast to X509TrustManager. Each check
        // below forwards to it, so certificate validation matches the platform's own.
        final X509TrustManager platform = (X509TrustManager) tmf.getTrustManagers()[0];
        // This is captured before the default is replaced at the end of the method. The new
        // verifier therefore delegates to the earlier default instead of to itself.
        final HostnameVerifier platformHv = HttpsURLConnection.getDefaultHostnameVerifier();
        TrustManager[] trustManagers = new TrustManager[]{
                new X509TrustManager() {
                    public X509Certificate[] getAcceptedIssuers() {
                        return platform.getAcceptedIssuers();
                    }

                    public void checkClientTrusted(
                            X509Certificate[] certs, String authType) throws CertificateException {
                        platform.checkClientTrusted(certs, authType);
                    }

                    public void checkServerTrusted(
                            X509Certificate[] certs, String authType) throws CertificateException {
                        platform.checkServerTrusted(certs, authType);
                    }
                }
        };

        // getInstance("SSL") asks the provider for its general SSL/TLS context; the protocol
        // versions actually negotiated depend on the platform provider.
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustManagers, new SecureRandom());
        // Sets the default socket factory for every HttpsURLConnection created after this call
        // anywhere in the process; connections created earlier keep theirs.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HostnameVerifier hv = new HostnameVerifier() {
            public boolean verify(String urlHostName, SSLSession session) {
                // A mismatch between the requested host and the session's peer host is only
                // printed to standard output and does not by itself decide the result.
                if (!urlHostName.equalsIgnoreCase(session.getPeerHost())) {
                    System.out.println("Warning: URL host '" + urlHostName + "' is different to SSLSession host '" + session.getPeerHost() + "'.");
                }
                // The result comes from the verifier captured above, so a name the platform
                // rejects still fails the connection.
                return platformHv.verify(urlHostName, session);
            }
        };
        // Installed for every later HttpsURLConnection. A second call to this method captures this
        // verifier as the platform default and wraps it again, so a mismatch would then be printed
        // twice.
        HttpsURLConnection.setDefaultHostnameVerifier(hv);
    }

    /*Communicate with the server service using web service post method*/
    public static String Callurl_med(String url, String body) {
        String mResult = "";   // a local: requests run side by side

        try {
            // openConnection returns an HttpsURLConnection for https addresses, so the defaults
            // from doTrustToCertificates apply if that method ran first.
            URL mUrl = new URL(url);
            URLConnection conn = mUrl.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            // The SOAPAction header carries the full URL, and an authentication header is attached
            // to every request; per Content-Type, the body is sent as JSON.
            conn.addRequestProperty("SOAPAction", url);
            conn.addRequestProperty("authentication", "YOUR_API_AUTH_KEY");
            // setDoOutput(true) makes an HTTP connection send the request as POST once its output
            // stream is opened.
            conn.setDoOutput(true);
            // On API levels above 13 the request asks the server to close the connection after the
            // response, so the connection is not reused.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                conn.setRequestProperty("Connection", "close");
            }
            // OutputStreamWriter without a charset encodes the body in the platform default, which
            // is UTF-8 on Android.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(body);
            wr.flush();

            // getInputStream waits for the response and throws for an HTTP error status such as
            // 404 or 500. That sends control to the catch with the result still empty.
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            mResult = "";
            // readLine strips line terminators and the loop joins lines without adding them back.
            // A response of the two lines "a" and "b" therefore comes back as "ab".
            while ((line = rd.readLine()) != null) {
                mResult += line;
            }
            wr.close();
            rd.close();

        } catch (Exception e) {
            // Every failure, from a malformed URL to a read error, is only printed. The caller
            // gets whatever text was read before the failure, usually the empty string, and cannot
            // tell it from an empty response.
            e.printStackTrace();
        }

        return mResult;
    }
}
