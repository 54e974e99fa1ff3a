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
        super.onCreate();
        Fabric.with(this, new Crashlytics());

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("swiss.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    public String GetCorporate_product() {
        Corporate_product = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = Corporate_product.getString("Corporate_product", "");
        return token;
    }

    public void SetCorporate_product(String Token) {
        Corporate_product = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Corporate_product.edit();
        editor.putString("Corporate_product", Token);
        editor.commit();
    }

    public String GetFCover() {
        FCover = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = FCover.getString("FCover", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetFCover(String user_name) {
        FCover = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = FCover.edit();
        String id = String.valueOf(user_name);
        editor.putString("FCover", id);
        editor.commit();
    }

    public String GetAd_Pincode() {
        Ad_Pincode = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = Ad_Pincode.getString("Ad_Pincode", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetAd_Pincode(String user_name) {
        Ad_Pincode = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Pincode.edit();
        String id = String.valueOf(user_name);
        editor.putString("Ad_Pincode", id);
        editor.commit();
    }

    public String GetAd_Address() {
        Ad_Address = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = Ad_Address.getString("Ad_Address", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetAd_Address(String user_name) {
        Ad_Address = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Address.edit();
        String id = String.valueOf(user_name);
        editor.putString("Ad_Address", id);
        editor.commit();
    }

    public String GetAd_Name() {
        Ad_Name = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = Ad_Name.getString("Ad_Name", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetAd_Name(String user_name) {
        Ad_Name = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Ad_Name.edit();
        String id = String.valueOf(user_name);
        editor.putString("Ad_Name", id);
        editor.commit();
    }

    public String Getemail_verified() {
        email_verified = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = email_verified.getString("email_verified", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void Setemail_verified(String user_name) {
        email_verified = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = email_verified.edit();
        String id = String.valueOf(user_name);
        editor.putString("email_verified", id);
        editor.commit();
    }

    public String GetWorking() {
        Working = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = Working.getString("Working", "");
        return token;
    }

    public void SetWorking(String Token) {
        Working = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Working.edit();
        editor.putString("Working", Token);
        editor.commit();
    }

    public String GetWalletStatus() {
        WalletStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = WalletStatus.getString("WalletStatus", "");
        return token;
    }

    public void SetWalletStatus(String Token) {
        WalletStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WalletStatus.edit();
        editor.putString("WalletStatus", Token);
        editor.commit();
    }

    public String GetDiscountTotalamount() {
        app_disc_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = app_disc_total_amount.getString("Discount_Total_amount", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetDiscountTotalamount(String total_amount) {
        app_disc_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_disc_total_amount.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Discount_Total_amount", id);
        editor.commit();
    }

    public String GetCouponCode() {
        coupon_code = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = coupon_code.getString("Coupon_code", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetCouponCode(String total_amount) {
        coupon_code = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = coupon_code.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Coupon_code", id);
        editor.commit();
    }

    public String GetDiscountPercentage() {
        discount_percentage = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = discount_percentage.getString("Discount_Percentage", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetDiscountPercentage(String total_amount) {
        discount_percentage = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = discount_percentage.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Discount_Percentage", id);
        editor.commit();
    }

    public String GetWalletAmount() {
        WalletAmount = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = WalletAmount.getString("WalletAmount", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetWalletAmount(String total_amount) {
        WalletAmount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = WalletAmount.edit();
        String id = String.valueOf(total_amount);
        editor.putString("WalletAmount", id);
        editor.commit();
    }

    public String GetWalletLimit() {
        wallet_limit = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = wallet_limit.getString("WalletLimit", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetWalletLimit(String total_amount) {
        wallet_limit = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = wallet_limit.edit();
        String id = String.valueOf(total_amount);
        editor.putString("WalletLimit", id);
        editor.commit();
    }

    public String GetKeywordStatus() {
        KeywordStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = KeywordStatus.getString("KeywordStatus", "");
        return token;
    }

    public void SetKeywordStatus(String Token) {
        KeywordStatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = KeywordStatus.edit();
        editor.putString("KeywordStatus", Token);
        editor.commit();
    }

    public String GetEmergencyNotes() {
        EmergencyNotes = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = EmergencyNotes.getString("EmergencyNotes", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetEmergencyNotes(String AppUserId) {
        EmergencyNotes = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = EmergencyNotes.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("EmergencyNotes", id);
        editor.commit();
    }

    public String GetDates() {
        Dates = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intappuserId = Dates.getInt("Dates", 0);
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetDates(String AppUserId) {
        Dates = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates.edit();
        int id = Integer.parseInt(AppUserId);
        editor.putInt("Dates", id);
        editor.commit();
    }

    public String GetDates3() {
        Dates3 = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intappuserId = Dates3.getInt("Dates3", 0);
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetDates3(String AppUserId) {
        Dates3 = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates3.edit();
        int id = Integer.parseInt(AppUserId);
        editor.putInt("Dates3", id);
        editor.commit();
    }

    public String GetDates2() {
        Dates2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intappuserId = Dates2.getInt("Dates2", 0);
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetDates2(String AppUserId) {
        Dates2 = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Dates2.edit();
        int id = Integer.parseInt(AppUserId);
        editor.putInt("Dates2", id);
        editor.commit();
    }

    public String GetUpdateType() {
        UpdateType = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intappuserId = UpdateType.getInt("UpdateType", 0);
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetUpdateType(String AppUserId) {
        UpdateType = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = UpdateType.edit();
        int id = Integer.parseInt(AppUserId);
        editor.putInt("UpdateType", id);
        editor.commit();
    }

    public String GetVersion() {
        Version = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = Version.getString("Version", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetVersion(String total_amount) {
        Version = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Version.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Version", id);
        editor.commit();
    }

    public String GetUserId() {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = Id.getString("user_id", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetUserId(String AppUserId) {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Id.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("user_id", id);
        editor.commit();
    }

    public String GetImgPath() {
        imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = imgpath.getString("image_path", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetImgPath(String AppUserId) {
        imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imgpath.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("image_path", id);
        editor.commit();
    }

    public String GetServerImg() {
        server_imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = server_imgpath.getString("image_server", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetServerImg(String AppUserId) {
        server_imgpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = server_imgpath.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("image_server", id);
        editor.commit();
    }

    public String GetFreeAmount() {
        freedelivery = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = freedelivery.getString("free_amount", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetFreeAmount(String AppUserId) {
        freedelivery = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = freedelivery.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("free_amount", id);
        editor.commit();
    }

    public String GetShipingAmount() {
        shiping = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = shiping.getString("shiping_amount", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetShipingAmount(String AppUserId) {
        shiping = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shiping.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("shiping_amount", id);
        editor.commit();
    }

    public String GetServarUrl() {
        webpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = webpath.getString("web_path", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetServarUrl(String AppUserId) {
        webpath = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = webpath.edit();
        String id = String.valueOf(AppUserId);
        editor.putString("web_path", id);
        editor.commit();
    }

    public String GetImageType() {
        imagetype = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intimagetype = imagetype.getString("imagetype", "");
        String appImage = String.valueOf(intimagetype);
        return appImage;
    }

    public void SetImageType(String appImage) {
        imagetype = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = imagetype.edit();
        String id = String.valueOf(appImage);
        editor.putString("imagetype", id);
        editor.commit();
    }

    public String GetUserName() {
        app_userName = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = app_userName.getString("name", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetUserName(String user_name) {
        app_userName = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_userName.edit();
        String id = String.valueOf(user_name);
        editor.putString("name", id);
        editor.commit();
    }

    public String GetEasyText() {
        easytext = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = easytext.getString("easytext", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetEasyText(String user_name) {
        easytext = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = easytext.edit();
        String id = String.valueOf(user_name);
        editor.putString("easytext", id);
        editor.commit();
    }

    public String GetEasyImage() {
        easyimage = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = easyimage.getString("easyimage", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetEasyImage(String user_name) {
        easyimage = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = easyimage.edit();
        String id = String.valueOf(user_name);
        editor.putString("easyimage", id);
        editor.commit();
    }

    public String GetPrimaryNum() {
        primary_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = primary_num.getString("primary_number", "");
        String appUserName = String.valueOf(intvendorId);
        return appUserName;
    }

    public void SetPrimaryNum(String user_name) {
        primary_num = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = primary_num.edit();
        String id = String.valueOf(user_name);
        editor.putString("primary_number", id);
        editor.commit();
    }

    public String GetEmail() {
        email = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = email.getString("email", "");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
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
        String intvendorId = alter_num.getString("Alternate_no", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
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
        String intvendorId = genders.getString("gender", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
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
        String intvendorId = city.getString("city", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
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
        String intvendorId = image_path.getString("path", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetImage(String city_id) {
        image_path = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = image_path.edit();
        String id = String.valueOf(city_id);
        editor.putString("path", id);
        editor.commit();
    }

    public String GetDOB() {
        birthdate = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = birthdate.getString("bithdate", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetDOB(String dob) {
        birthdate = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = birthdate.edit();
        String id = String.valueOf(dob);
        editor.putString("bithdate", id);
        editor.commit();
    }


    public String GetTotalamount() {
        app_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intvendorId = app_total_amount.getString("Total_amount", " ");
        String appVendorId = String.valueOf(intvendorId);
        return appVendorId;
    }

    public void SetTotalamount(String total_amount) {
        app_total_amount = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_total_amount.edit();
        String id = String.valueOf(total_amount);
        editor.putString("Total_amount", id);
        editor.commit();
    }

    public String GetUserNumber() {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        String intappuserId = Id.getString("mobile", "");
        String appUserId = String.valueOf(intappuserId);
        return appUserId;
    }

    public void SetUserNumber(String AppUserNum) {
        Id = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Id.edit();
        String id = String.valueOf(AppUserNum);
        editor.putString("mobile", id);
        editor.commit();
    }

    public String GetInstalled() {
        is_installed = getSharedPreferences("business", Context.MODE_PRIVATE);
        int intIsinstalled = is_installed.getInt("IsInstalled", 0);
        String appInstalled = String.valueOf(intIsinstalled);
        return appInstalled;
    }

    public void SetInstalled(String IsInstalled) {
        is_installed = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = is_installed.edit();
        int installed = Integer.parseInt(IsInstalled);
        editor.putInt("IsInstalled", installed);
        editor.commit();
    }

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

    public String GetQtyStatus() {
        qtystatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = qtystatus.getString("QtyStatus", "");
        return token;
    }

    public void SetQtyStatus(String Token) {
        qtystatus = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = qtystatus.edit();
        editor.putString("QtyStatus", Token);
        editor.commit();
    }

    public String GetLogo() {
        logo = getSharedPreferences("business", Context.MODE_PRIVATE);
        String token = logo.getString("Logo", "");
        return token;
    }

    public void SetLogo(String Token) {
        logo = getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = logo.edit();
        editor.putString("Logo", Token);
        editor.commit();
    }


    /*Function to check the network availability*/
    public boolean isConnected() {
        boolean connected = false;
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        }

        return connected;
    }

    public void doTrustToCertificates() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        final X509TrustManager platform = (X509TrustManager) tmf.getTrustManagers()[0];
        final HostnameVerifier platformHv = HttpsURLConnection.getDefaultHostnameVerifier();
        TrustManager[] trustAllCerts = new TrustManager[]{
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

        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, trustAllCerts, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        HostnameVerifier hv = new HostnameVerifier() {
            public boolean verify(String urlHostName, SSLSession session) {
                if (!urlHostName.equalsIgnoreCase(session.getPeerHost())) {
                    System.out.println("Warning: URL host '" + urlHostName + "' is different to SSLSession host '" + session.getPeerHost() + "'.");
                }
                return platformHv.verify(urlHostName, session);
            }
        };
        HttpsURLConnection.setDefaultHostnameVerifier(hv);
    }

    /*Communicate with the server service using web service post method*/
    public static String Callurl_med(String url, String body) {
        String mResult = "";   // a local: requests run side by side

        try {
            URL mUrl = new URL(url);
            URLConnection conn = mUrl.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("SOAPAction", url);
            conn.addRequestProperty("authentication", "YOUR_API_AUTH_KEY");
            conn.setDoOutput(true);
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
                conn.setRequestProperty("Connection", "close");
            }
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(body);
            wr.flush();

            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            mResult = "";
            while ((line = rd.readLine()) != null) {
                mResult += line;
            }
            wr.close();
            rd.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mResult;
    }
}
