/*
 * Exercises the shop API end to end: each test writes a request as lenient JSON, posts it with
 * GlobalClass.Callurl_med to the address app.GetImgPath returns or with Utils.Callurl_med2 to a
 * full URL, and checks the raw reply or the objects that Common's converters build from it. The
 * inherited app and server fields are shared by all tests. Tests that write data (favourites,
 * reviews, addresses, orders, OTP sends) key it by their own user id, such as 3001a or 3003a.
 * Within a test the calls must run in the order written, because later reads check what earlier
 * writes stored.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.NewProduct;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PlaceOrderget_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ProductDetails;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RateReviewModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SearchData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.mycart;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** The shop stand-in answered through the app's own transport (Callurl_med, Callurl_med2) and parsers. */
public class ShopBackendTest extends AppTest {
    private static final String ECOM = "api.storefront.example/API/ecommerce/";

    /** A request kind (written as lenient JSON) posted to the API address Splash stores. */
    private String api(String request) throws Exception {
        // Re-serialising through JSONObject turns the single-quoted, unquoted-key text into strict
        // JSON, and a malformed request throws JSONException here before anything is sent.
        return GlobalClass.Callurl_med(app.GetImgPath(), new JSONObject(request).toString());
    }

    private String ecom(String url, String request) throws Exception {
        // Unlike api, the caller gives the whole URL, and the app object is passed along with the
        // body.
        return Utils.Callurl_med2(url, new JSONObject(request).toString(), app);
    }

    private static String field(String reply, String key) throws Exception {
        // getString throws when the reply is not a JSON object or lacks the key, so bare-string
        // replies such as "No Data Found" are compared as raw text instead.
        return new JSONObject(reply).getString(key);
    }

    /**
     * Level 1 is asked for by parent_id (0 for the top), deeper levels by the parent's
     * category_id; row_count 5000 asks for the whole level in one page.
     */
    private String category(String level, String key, String id) throws Exception {
        return api("{type:'get_product_category',category:'levelwise',options:{level:'" + level + "'," + key + ":'" + id
                + "',row_offset:'0',row_count:'5000'}}");
    }

    @Test
    public void categoriesComeLevelByLevel() throws Exception {
        List<CategoryDatas> top = Common.ConvertCategoryJsonToArrays(category("1", "parent_id", "0"));
        assertEquals(5, top.size());
        assertEquals("Shirts", top.get(0).getCategory_name());
        // getChild is a count held as a string: "2" means Shirts has two subcategories, "0" means
        // none.
        assertEquals("2", top.get(0).getChild());
        assertEquals("0", top.get(1).getChild());
        List<CategoryDatas> jeans = Common.ConvertLayer2JsonToArrays(category("2", "category_id", "3"));
        assertEquals("Jeans", jeans.get(0).getCategory_name());
        assertEquals("2", jeans.get(0).getChild());
        assertEquals("Straight Jeans", Common.ConvertLayer3JsonToArrays(category("3", "category_id", "31")).get(1).getCategory_name());
        // A category with no children gives an empty list, not an exception.
        assertTrue(Common.ConvertLayer2JsonToArrays(category("2", "category_id", "2")).isEmpty());
    }

    @Test
    public void homeSettingsCoversAndSections() throws Exception {
        assertEquals("1", new JSONObject(api("{type:'app_business_infos',category:'app_settings'}")).getJSONObject("data").getString("version"));
        assertEquals("Trousers", Common.ConvertImageJsonToArray(api("{type:'app_business_infos',category:'cover_images'}")).getImg().get(0).getCategory_name());
        assertTrue(field(api("{type:'app_taglines',action:'get_tagline'}"), "tagline").contains("wallet"));
        String sections = api("{type:'app_sections',action:'get_sections',user_id:'0',options:{row_offset:'0',row_count:'500'}}");
        assertEquals(4, Common.ConvertSectionJsonToArrays(sections).size());  // "Clearance" is inactive
        String details = "{type:'app_sections',action:'get_section_details',user_id:'0',options:{row_offset:'%s',row_count:'10',section_id:'1'}}";
        // Section 1 holds 12 products: offset 0 fills a page of 10 and offset 10 leaves the last
        // 2.
        assertEquals(10, Common.ConvertSectnJsonToArray(api(String.format(details, "0"))).size());
        assertEquals(2, Common.ConvertSectnJsonToArray(api(String.format(details, "10"))).size());
        JSONObject keywords = new JSONObject(ecom("http://" + ECOM + "auto_complete", "{options:{action:'product',input:{keyword:'ALL'}}}"));
        // Only the reply code and the size of the data are checked, not the suggestions
        // themselves.
        assertEquals("000200", keywords.getString("code"));
        assertTrue(keywords.getJSONArray("data").length() > 10);
    }

    @Test
    public void searchPagesByTen() throws Exception {
        String search = "{type:'search_products',keyword:'t-shirts',options:{row_offset:'%d',row_count:'10',user_id:'0'}}";
        List<SearchData> first = Common.ConvertSearchJsonToArray(api(String.format(search, 0)));
        assertEquals(10, first.size());
        assertFalse(first.get(0).getImg().isEmpty());
        // 't-shirts' matches 13 products: 10 on the first page and 3 on the second.
        assertEquals(3, Common.ConvertSearchJsonToArray(api(String.format(search, 10))).size());
        assertEquals(0, Common.ConvertSearchJsonToArray(api(String.format(search, 20))).size());   // past the end: an empty page
        // A keyword with no match gives a bare JSON string rather than an empty list, so its
        // quotes are stripped before comparing.
        assertEquals("No Data Found", api(String.format(search.replace("t-shirts", "raincoat"), 0)).replace("\"", ""));
    }

    @Test
    public void httpsCategoriseProductReachesTheStandIn() throws Exception {
        // offset and limit are left unquoted here; the second call passes them as the strings '10'
        // and gets the same paging.
        String page = "{options:{input:{keyword:'2',user_id:'0'},parameters:{offset:%s,limit:%s}}}";
        List<NewProduct> first = Common.ConvertNewProduct2JsonToArray(ecom("https://" + ECOM + "categorise_product", String.format(page, 0, 10)));
        assertEquals(10, first.size());
        assertEquals("Black", first.get(0).getVariant().get(0).getName());
        assertEquals(3, Common.ConvertNewProduct2JsonToArray(ecom("http://" + ECOM + "categorise_product", String.format(page, "'10'", "'10'"))).size());
        // Past the end, categorise_product answers with an error code instead of the empty page
        // that search_products gives.
        assertEquals("000404", field(ecom("https://" + ECOM + "categorise_product", String.format(page, 20, 10)), "code"));
    }

    @Test
    public void couponsAndPincodes() throws Exception {
        String promo = "{type:'app_promo_code',action:'validate_code',options:{code:'%s'}}";
        assertEquals("10", field(api(String.format(promo, "WELCOME10")), "discount"));
        // A failed promo check gives a bare JSON string, not an object with a status.
        assertEquals("Invalid Pomo Code", api(String.format(promo, "NOPE")).replace("\"", ""));
        assertEquals("Pomo Code Expired", api(String.format(promo, "SUMMER15")).replace("\"", ""));
        String pin = "{type:'shipping_charge_process',action:'pincodewise',options:{pin_code:'%s'}}";
        // 600001 is served with a 40 shipping charge, 110001 is known but inactive, and the
        // four-digit 6001 is rejected as invalid.
        JSONObject ok = new JSONObject(api(String.format(pin, "600001"))).getJSONObject("data");
        assertEquals("active", ok.getString("status"));
        assertEquals("40", ok.getJSONObject("shipping_details").getString("amount"));
        assertEquals("inactive", new JSONObject(api(String.format(pin, "110001"))).getJSONObject("data").getString("status"));
        assertEquals("invalid", new JSONObject(api(String.format(pin, "6001"))).getJSONObject("data").getString("status"));
    }

    @Test
    public void smsCodeSentThenVerifiedFiveTimesADay() throws Exception {
        String send = "{type:'send_otp',category:'login',user_id:'%s'}", verify = "{type:'send_otp',category:'verify',user_id:'3000000001',otp:'%s'}";
        assertEquals("SMS_Sended", field(api(String.format(send, "3000000001")), "status"));
        // Reads the code the server last issued for this number, so the test needs no SMS.
        String code = server.lastCode("3000000001");
        // Picks whichever of 0000 and 1111 differs from the real code, so the guess is always
        // wrong.
        assertEquals("Invalid OTP", field(api(String.format(verify, code.equals("0000") ? "1111" : "0000")), "status"));
        JSONObject ok = new JSONObject(api(String.format(verify, code)));
        assertEquals("Verified", ok.getString("status"));
        // A number verified for the first time has no name yet and an unverified e-mail.
        assertEquals("", ok.getString("name"));
        assertEquals("0", ok.getString("email_verified"));
        assertEquals("Invalid OTP", field(api(String.format(verify, code)), "status"));  // a code works once
        // Four more sends make five for the day together with the first; the sixth below is
        // refused.
        for (int i = 2; i <= 5; i++) assertEquals("SMS_Sended", field(api(String.format(send, "3000000001")), "status"));
        assertEquals("OTP is limited to only 5 times a day", field(api(String.format(send, "3000000001")), "status"));
        // A five-digit number is rejected outright.
        assertEquals("Invalid Mobile Number", field(api(String.format(send, "30001")), "status"));
        // The daily limit counts per number, so a different number can still be sent a code.
        assertNotEquals("OTP is limited to only 5 times a day", field(api(String.format(send, "3000000002")), "status"));
    }

    @Test
    public void favouritesAddedThenListedAndViewedProductsRecorded() throws Exception {
        String fav = "{type:'business_favourite_process',user_id:'3001a',action:'add_product',options:{product_id:'%s',status:'%s'}}";
        // Net effect of the four calls: 304 added then removed, so 501 and 202 remain, and 202 was
        // added last.
        api(String.format(fav, "304", "FAVOURITE"));
        api(String.format(fav, "501", "FAVOURITE"));
        api(String.format(fav, "304", "UNFAVOURITE"));
        api(String.format(fav, "202", "FAVOURITE"));
        String list = api("{type:'business_favourite_process',user_id:'3001a',action:'get_product_list'}");
        // The most recently added favourite is listed first.
        assertEquals("202", Common.ConvertMyFavouriteJsonToArray(list).get(0).getProductId());
        assertEquals(2, Common.ConvertMyFavouriteJsonToArray(list).size());
        // product_details is reached on a host other than ECOM.
        String details = "{options:{input:{user_id:'3001a',keyword:'%s'}}}", url = "http://api.shop-backend.example/API/ecommerce/product_details";
        // Viewing 101 only records it in the recently viewed list; the reply is not checked.
        ecom(url, String.format(details, "101"));
        ProductDetails shirt = Common.ConvertDetailJsonToArray(ecom(url, String.format(details, "202")));
        assertEquals("V Neck Basic Tee", shirt.getProductName());
        // favourite_status reflects the add made above for the same user.
        assertTrue(new JSONObject(ecom(url, String.format(details, "202"))).getJSONObject("data").getBoolean("favourite_status"));
        String recent = api("{type:'recently_viewed_process',user_id:'3001a',action:'get_product_list',options:{row_offset:'0',row_count:'5000'}}");
        assertEquals("202", Common.ConvertRecentViewJsonToArray(recent).get(0).getProduct_id());
        // 202 was viewed twice but appears once, so the list holds two products: 202 first, then
        // 101.
        assertEquals(2, Common.ConvertRecentViewJsonToArray(recent).size());
        // A user with no favourites gets the bare "No Data Found" string.
        assertEquals("No Data Found", api("{type:'business_favourite_process',user_id:'3001b',action:'get_product_list'}").replace("\"", ""));
    }

    @Test
    public void reviewAddedThenAveraged() throws Exception {
        String get = "{type:'product_rate_reviews',product_id:'%s',options:{action:'get_rate_review'}}";
        String old = api(String.format(get, "401"));  // "No Data Found" until someone reviews it
        // Other runs may already have reviewed product 401, so the starting value is read first;
        // when there are no reviews the reply is not an object and the start is taken as 0.
        int before = old.startsWith("{") ? new JSONObject(old).getJSONObject("data").getJSONObject("average_infos").getInt("rating") : 0;
        assertEquals("success", field(api("{type:'product_rate_reviews',product_id:'401',options:{action:'add_rate_review',"
                + "user_id:'3002a',rate:'5',review:'Fits well'}}"), "status"));
        String reply = api(String.format(get, "401"));
        JSONObject avg = new JSONObject(reply).getJSONObject("data").getJSONObject("average_infos");
        // One added review must raise average_infos.rating by exactly one.
        assertEquals(before + 1, avg.getInt("rating"));
        assertTrue(avg.getInt("five_rate") >= 1);
        List<RateReviewModel> list = Common.ConvertReviewJsonToArray(reply);
        // The new review is listed first.
        assertEquals("Fits well", list.get(0).getReview());
    }

    @Test
    public void orderPlacedThenListed() throws Exception {
        String address = "{type:'user_address_process',user_id:'3003a',action:'add_address',options:{name:'Ravi',address:'1 Beach Road',"
                + "country:'India',state:'TN',city:'Chennai',pincode:'%s',phone:'3000000003',alternate_phone_no:'',near_by:''}}";
        // Two addresses for the same user: one at a served pincode and one at 110001, which the
        // pincode check reports as inactive.
        String home = field(api(String.format(address, "600001")), "address_id"), far = field(api(String.format(address, "110001")), "address_id");
        // Two lines: 2 at 449 (898) and 1 at 999, so the cart is worth 1897.
        JSONArray cart = new JSONArray()
                .put(new mycart(1, "201", "Crew Neck Basic Tee", "449", "", "", "449", "available", "", "2", "898", "1", "20", "Black").getJSONObject())
                .put(new mycart(2, "103", "Classic Regular Formal Shirt", "999", "", "", "999", "available", "", "1", "999", "1", "10", "").getJSONObject());
        String order = "{type:'shopping_cart_process',user_id:'3003a',address_id:'%s',payment_infos:{payment_type:'Cash_On_Delivery',"
                + "transaction_id:'',promo_code:'WELCOME10',wallet_status:'true'},cart_infos:" + cart + "}";
        // The refused order is checked first, before the one that succeeds.
        assertEquals("Delivery not available", field(api(String.format(order, far)), "status"));
        String placed = api(String.format(order, home));
        assertEquals("1657", field(placed, "Total_Amount"));  // 1897 - 10% (190) - wallet 50, free delivery
        PlaceOrderget_set got = Common.ConvertOrderJsonToArray(placed);
        assertEquals("Order Placed", got.getStatus());
        // Item is the total quantity, 2 + 1, not the number of cart lines.
        assertEquals("3", got.getItem());
        assertEquals("Black", got.getInfos().get(0).getName());
        List<OrderData> orders = Common.ConvertMyOrdersJsonToArray(api("{type:'shopping_cart_process',user_id:'3003a',action:'get_orders'}"));
        assertEquals(1, orders.size());
        // The new order is the only one listed for this user and carries the same id.
        assertEquals(got.getOrder_id(), orders.get(0).getOrder_ID());
        assertEquals("Chennai", orders.get(0).getAd_city());
        JSONObject wallet = new JSONObject(api("{type:'get_wallet_info',user_id:'3003a',options:{action:'get_info'}}")).getJSONObject("wallet_info");
        assertEquals("200", wallet.getString("wallet_amount"));
    }
}
