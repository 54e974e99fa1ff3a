/*
 * Builds server replies as JSON in code and feeds each one to a static converter in Common,
 * checking which keys it reads into which getters and which entries it filters out. The helpers
 * keys, o and a build objects and arrays; keys maps each name to itself, so a getter returning
 * product_price shows that this key was read. After each positive check, the test removes or
 * corrupts one key and, through throwsOn, requires the converter to throw JSONException, which
 * shows the key is required. Replies are reused and changed in place, so the order of steps inside
 * each test matters.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Covertype;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.FavouriteModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.NewProduct;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PlaceOrderget_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Product;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ProductDetails;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RateReviewModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SearchData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.info;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Common's converters on replies written here. Keys mostly hold their own name, so a getter shows the key it read. */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    /**
     * Lets converters that throw the checked JSONException be passed as method references and run
     * inside assertThrows.
     */
    interface Parse {
        Object run(String json) throws JSONException;
    }

    /**
     * Splits on single spaces and puts each name in as both key and value.
     */
    private static JSONObject keys(String names) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : names.split(" ")) o.put(k, k);
        return o;
    }

    /**
     * Arguments alternate between key and value. An odd count reads past the end, and a key that
     * is not a String fails the cast.
     */
    private static JSONObject o(Object... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONArray a(Object... items) {
        JSONArray a = new JSONArray();
        for (Object i : items) a.put(i);
        return a;
    }

    /**
     * Every parser must throw on the same text; the first one that does not fails the test.
     */
    private static void throwsOn(String json, Parse... parsers) {
        for (Parse p : parsers) assertThrows(JSONException.class, () -> p.run(json));
    }

    /** A product carrying the keys of every product reply shape. */
    private static JSONObject product(String id) throws JSONException {
        // Both capitalised and lowercase price keys are present, so each converter finds the
        // spelling it reads. The two variant_details entries differ: mrp is a number in one and
        // text in the other, and images is an array in one and a plain string in the other.
        return keys("product_spec product_name product_price product_desc quantity Final_Price final_price avalibility"
                + " status Product_Favourite_Status purchase_price extra_1 extra_2 product_code notes product_keywords mrp"
                + " folder_name folder_image folder_img")
                .put("product_id", id).put("favourite_status", true)
                .put("img", a("p" + id + ".png")).put("img_path", a("p" + id + ".png", 7))
                .put("variant", a(o("name", "M", "product_price", "500", "Final_Price", "450", "Quantity", "3")))
                .put("variant_details", a(
                        o("variant_name", "38", "mrp", 1299.75, "final_price", "999", "quantity", "2", "images", a("v38.png")),
                        o("variant_name", "40", "mrp", "499.9", "final_price", "450", "quantity", "0", "images", "none")));
    }

    /**
     * Joins the category names with commas in list order, for a one-line comparison.
     */
    private static String names(List<CategoryDatas> list) {
        List<String> names = new ArrayList<>();
        for (CategoryDatas c : list) names.add(c.getCategory_name());
        return String.join(",", names);
    }

    @Test
    public void categoryLevelsAndNameSuffixFilters() throws JSONException {
        // The object held as last is the first entry in the array; its notes are removed later in
        // the test.
        JSONObject last = keys("image_path id child parent_id notes").put("category_name", "Shirts12");
        JSONArray cats = a(last);
        for (String name : "Shirts2 Jeans3 Belts4 Caps5 Ties6 Kurtas".split(" "))
            cats.put(keys("image_path id child parent_id notes").put("category_name", name));
        String json = o("data", cats).toString();

        // The three full converters return all seven entries in input order and read id, child,
        // image_path and notes.
        for (List<CategoryDatas> all : Arrays.asList(Common.ConvertCategoryJsonToArrays(json),
                Common.ConvertLayer2JsonToArrays(json), Common.ConvertLayer3JsonToArrays(json))) {
            assertEquals("Shirts12,Shirts2,Jeans3,Belts4,Caps5,Ties6,Kurtas", names(all));
            CategoryDatas c = all.get(0);
            assertEquals("id child image_path notes", c.getId() + " " + c.getChild() + " " + c.getImage_path() + " " + c.getNotes());
        }
        // Each lettered converter keeps only the names ending in its digit: B keeps those ending
        // in 2, so both Shirts12 and Shirts2, C those in 3, D in 4, E in 5 and F in 6. Kurtas,
        // with no digit, appears in none of them.
        assertEquals("Shirts12,Shirts2", names(Common.ConvertCategoryJsonToArraysB(json)));
        assertEquals("Jeans3", names(Common.ConvertCategoryJsonToArraysC(json)));
        assertEquals("Belts4", names(Common.ConvertCategoryJsonToArraysD(json)));
        assertEquals("Caps5", names(Common.ConvertCategoryJsonToArraysE(json)));
        assertEquals("Ties6", names(Common.ConvertCategoryJsonToArraysF(json)));

        // With notes gone from Shirts12, every converter that keeps that entry throws.
        last.remove("notes");
        throwsOn(o("data", cats).toString(), Common::ConvertCategoryJsonToArrays, Common::ConvertLayer2JsonToArrays,
                Common::ConvertLayer3JsonToArrays, Common::ConvertCategoryJsonToArraysB);
        // a filter reads only the name of the entries it drops
        assertEquals(1, Common.ConvertCategoryJsonToArraysC(o("data", cats).toString()).size());
    }

    @Test
    public void coverImages() throws JSONException {
        // Covers are read from data.image, each with a path, a link and a category name.
        JSONObject second = o("path", "c2.png", "link", "0", "category_name", "");
        String json = o("data", o("image", a(o("path", "c1.png", "link", "3", "category_name", "Trousers"), second))).toString();
        List<Covertype> covers = Common.ConvertImageJsonToArray(json).getImg();
        assertEquals(2, covers.size());
        Covertype c = covers.get(0);
        assertEquals("c1.png 3 Trousers", c.getPath() + " " + c.getLink() + " " + c.getCategory_name());

        // link is required on every cover, even one with an empty category.
        second.remove("link");
        throwsOn(o("data", o("image", a(second))).toString(), Common::ConvertImageJsonToArray);
    }

    @Test
    public void productLists() throws JSONException {
        JSONObject p1 = product("1"), p2 = product("2");
        String list = o("data", a(p1, p2)).toString();

        // Index 1 holds product 2, so input order is kept, and the first img entry is the one
        // read.
        RecentlyViewData r = Common.ConvertRecentViewJsonToArray(list).get(1);
        assertEquals("2 product_name folder_name p2.png", r.getProduct_id() + " " + r.getProduct_name() + " " + r.getFolderName() + " " + r.getImg().get(0));
        SearchData s = Common.ConvertSearchJsonToArray(list).get(0);
        // Search reads product_price as the price, Final_Price as the discount, and the
        // capitalised favourite key.
        assertEquals("product_price Final_Price Product_Favourite_Status", s.getProduct_price() + " " + s.getDiscount() + " " + s.getProduct_Favourite_Status());
        assertEquals("M 500 450 3", s.getVariant().get(0).getName() + " " + s.getVariant().get(0).getValue() + " "
                + s.getVariant().get(0).getDiscount1() + " " + s.getVariant().get(0).getQuantity());
        assertEquals(2, Common.ConvertPopularJsonToArray(list).size());
        assertEquals("folder_name", Common.ConvertPopularProductJsonToArray(list).get(0).getFolderName());
        // folderwise and the unused product lists take the price from "mrp"
        for (Parse p : new Parse[]{Common::ConvertProductJsonToArray, Common::ConvertProduct2JsonToArray, Common::ConvertProduct3JsonToArray}) {
            // The unchecked cast holds because these three converters return lists of Product.
            Product f = ((List<Product>) p.run(list)).get(1);
            assertEquals("2 mrp Final_Price p2.png", f.getProductId() + " " + f.getProductPrice() + " " + f.getDiscount() + " " + f.getImg().get(0));
        }
        // Section replies nest their products under data.description.
        String section = o("data", o("description", a(p1, p2))).toString();
        assertEquals("p2.png", Common.ConvertSectnJsonToArray(section).get(1).getImg().get(0));
        FavouriteModel fav = Common.ConvertMyFavouriteJsonToArray(list).get(0);
        assertEquals("1 product_price Final_Price", fav.getProductId() + " " + fav.getProductPrice() + " " + fav.getDiscount());

        // new products: lowercase keys; variant "mrp" read with getInt, so truncated
        String paged = o("data", o("product_list", a(p1, p2))).toString();
        Product n = Common.ConvertNewProductJsonToArray(paged).get(0);
        // img here comes from img_path, so the number 7 appears next to the file name.
        assertEquals("product_price final_price [p1.png, 7]", n.getProductPrice() + " " + n.getDiscount() + " " + n.getImg());
        // 1299.75 truncates to 1299, and the string 499.9 truncates to 499.
        assertEquals("1299 499", n.getVariant().get(0).getValue() + " " + n.getVariant().get(1).getValue());
        NewProduct n2 = Common.ConvertNewProduct2JsonToArray(paged).get(0);
        assertEquals("true 1 notes 1299", n2.getProduct_Favourite_Status() + " " + n2.getCartQty() + " " + n2.getNotes() + " " + n2.getVariant().get(0).getValue());
        // Images become a list when given as an array, and an empty list when given as the string
        // none.
        assertEquals(Arrays.asList("v38.png"), n2.getVariant().get(0).getImages());
        assertTrue(n2.getVariant().get(1).getImages().isEmpty());

        // folders of products (each wrapped in a one-entry array) get url1 in front of their images
        CategoryData folder = Common.ConvertCategoryJsonToArray(o("datas", a(o("folder_img", "f.png", "folder_name", "Shirts",
                "business_id", "9", "products", a(a(p1))))).toString()).get(0);
        // url1 is put in front of the folder image and of each product image.
        assertEquals(Common.url1 + "f.png", folder.getFolderImg());
        assertEquals(Common.url1 + "p1.png", folder.getProducts().get(0).getImg().get(0));

        // With product_spec gone from the second product, every list converter throws, so none of
        // them skips a bad entry.
        p2.remove("product_spec");
        throwsOn(o("data", a(p1, p2)).toString(), Common::ConvertRecentViewJsonToArray, Common::ConvertSearchJsonToArray,
                Common::ConvertPopularJsonToArray, Common::ConvertPopularProductJsonToArray, Common::ConvertProductJsonToArray,
                Common::ConvertProduct2JsonToArray, Common::ConvertProduct3JsonToArray, Common::ConvertMyFavouriteJsonToArray);
        throwsOn(o("data", o("description", a(p1, p2))).toString(), Common::ConvertSectnJsonToArray);
        throwsOn(o("data", o("product_list", a(p1, p2))).toString(), Common::ConvertNewProductJsonToArray, Common::ConvertNewProduct2JsonToArray);
        // A non-numeric variant mrp fails NewProduct's integer read.
        p1.getJSONArray("variant_details").getJSONObject(0).put("mrp", "n/a");
        throwsOn(o("data", o("product_list", a(p1))).toString(), Common::ConvertNewProductJsonToArray);
    }

    @Test
    public void productDetails() throws JSONException {
        JSONObject d = product("5");
        // Details read data as a single object, with lowercase final_price and img_path.
        ProductDetails pd = Common.ConvertDetailJsonToArray(o("data", d).toString());
        assertEquals("5 product_name product_price final_price [p5.png, 7]", pd.getProductId() + " " + pd.getProductName() + " "
                + pd.getProductPrice() + " " + pd.getDiscount() + " " + pd.getImg_path());
        // here the variant mrp stays text; images only when an array
        assertEquals("38 1299.75 999 2 [v38.png]", pd.getVariant_details().get(0).getName() + " " + pd.getVariant_details().get(0).getValue()
                + " " + pd.getVariant_details().get(0).getDiscount1() + " " + pd.getVariant_details().get(0).getQuantity()
                + " " + pd.getVariant_details().get(0).getImages());
        assertTrue(pd.getVariant_details().get(1).getImages().isEmpty());

        // The favourite flag also accepts the text FALSE, but yes is rejected.
        Common.ConvertDetailJsonToArray(o("data", d.put("favourite_status", "FALSE")).toString());
        throwsOn(o("data", d.put("favourite_status", "yes")).toString(), Common::ConvertDetailJsonToArray);
        // A missing images key throws, whereas a non-array value gave an empty list.
        d.put("favourite_status", false).getJSONArray("variant_details").getJSONObject(1).remove("images");
        throwsOn(o("data", d).toString(), Common::ConvertDetailJsonToArray);
    }

    @Test
    public void ordersPlacedAndPast() throws JSONException {
        JSONObject line = o("Product_image", a("p1.png"), "Product_id", "1", "Product_name", "Tee", "variant_name", "M",
                "Quantity", "1", "Price", "500", "Amount", "500", "Saler_status", "ok", "Customer_status", "ok");
        JSONObject step = o("status", "Placed", "time", "10:00", "notes", "");
        // Past orders use keys with spaces and capitals, and the address is a nested object read
        // field by field.
        JSONObject order = o("Order ID", "EO10001", "Total Amount", "540", "Payment Type", "COD", "Order Date", "01-06-2024",
                "current_status", "Placed", "Address", keys("name address country state city pincode phone alternate_phone_no near_by"),
                "Product LIST", a(line), "Order_Tracking", a(step));
        OrderData od = Common.ConvertMyOrdersJsonToArray(o("data", a(order)).toString()).get(0);
        assertEquals("EO10001 540 COD 01-06-2024 Placed", od.getOrder_ID() + " " + od.getTotal_Amount() + " " + od.getPayment_Type()
                + " " + od.getOrder_Date() + " " + od.getCurrent_status());
        assertEquals("name city pincode alternate_phone_no near_by", od.getAd_name() + " " + od.getAd_city() + " " + od.getAd_pincode()
                + " " + od.getAd_alter() + " " + od.getAd_nearby());
        // The notes of a tracking step and the seller status of a product line are both required.
        // The notes are put back so that only one key is missing at a time.
        step.remove("notes");
        throwsOn(o("data", a(order)).toString(), Common::ConvertMyOrdersJsonToArray);
        step.put("notes", "");
        line.remove("Saler_status");
        throwsOn(o("data", a(order)).toString(), Common::ConvertMyOrdersJsonToArray);

        JSONObject address = keys("name address country state city pincode phone alternate_phone_no near_by").put("info",
                a(o("image", "p1.png", "ID", "1", "Quantity", "2", "Price", "500", "variant_name", "M", "Product_name", "Tee")));
        JSONObject placed = o("status", "Order Placed", "Total_items", "1", "Order_ID", "EO10002", "address", address);
        // A placed-order reply is a single object, and its pincode comes from the nested address.
        PlaceOrderget_set po = Common.ConvertOrderJsonToArray(placed.toString());
        assertEquals("Order Placed 1 EO10002 pincode", po.getStatus() + " " + po.getItem() + " " + po.getOrder_id() + " " + po.getAd_pincode());
        info i = po.getInfos().get(0);
        assertEquals("p1.png 1 2 500 M Tee", i.getImage() + " " + i.getId() + " " + i.getQty() + " " + i.getPrice() + " " + i.getName() + " " + i.getProduct_name());
        placed.put("info", address.remove("info")); // the items are read inside "address" only
        throwsOn(placed.toString(), Common::ConvertOrderJsonToArray);
    }

    private static JSONObject message(String key, String text) throws JSONException {
        return o(key, text, "Date", "d", "date_time", "t", "image_path", "", "Attach_files", a(o("path", "f.pdf", "type", "pdf")));
    }

    @Test
    public void messageListsReviewsAndSections() throws JSONException {
        // Five messages share the same other keys. The invoice converter keeps 2 of them and the
        // other converter keeps 3, and a lone Paid. message gives no invoice at all.
        String invoices = o("data", a(message("Message", ""), message("Message", "Paid"), message("Message", "Paid."),
                message("Message", "Due."), message("Message", "Sent."))).toString();
        assertEquals(2, Common.ConvertInvoiceJsonToArray(invoices).size());
        assertEquals(3, Common.ConvertPowershoppingJsonToArray(invoices).size());
        assertEquals(0, Common.ConvertInvoiceJsonToArray(o("data", a(message("Message", "Paid."))).toString()).size());
        // A message with only Message and Date throws, so the remaining keys are required.
        throwsOn(o("data", a(o("Message", "Paid.", "Date", "d"))).toString(), Common::ConvertPowershoppingJsonToArray);

        JSONObject kept = message("message", "Top");
        String feedback = o("data", a(message("message", "Nice fit"), message("message", "Nice fit2"), kept)).toString();
        // Three feedback messages give two entries. Removing image_path from the third still makes
        // the converter throw, so that entry is read.
        assertEquals(2, Common.ConvertFeedbackJsonToArray(feedback).size());
        kept.remove("image_path");
        throwsOn(o("data", a(kept)).toString(), Common::ConvertFeedbackJsonToArray);

        JSONObject review = o("user_id", "1001", "name", "Ravi", "img_path", "", "rate", "4", "review", "Good", "date_time", "t");
        // Reviews sit under data.list.
        RateReviewModel rv = Common.ConvertReviewJsonToArray(o("data", o("list", a(review))).toString()).get(0);
        assertEquals("Ravi 4 Good t", rv.getName() + " " + rv.getRate() + " " + rv.getReview() + " " + rv.getDate_time());
        review.remove("review");
        throwsOn(o("data", o("list", a(review))).toString(), Common::ConvertReviewJsonToArray);

        JSONArray sections = new JSONArray();
        // Each pair is written as status:name, and one status is a capitalised Active.
        for (String st : "active:New,inactive:Old,Active:Caps,active:Festive".split(","))
            sections.put(keys("image_path id date_time description section_id type").put("status", st.split(":")[0]).put("section_name", st.split(":")[1]));
        List<SectionModel> kept2 = Common.ConvertSectionJsonToArrays(o("data", sections).toString());
        // Only the two lowercase active sections are kept, so the match is case-sensitive and
        // Festive comes second.
        assertEquals(2, kept2.size());
        SectionModel sm = kept2.get(1);
        assertEquals("Festive id section_id type description", sm.getSection_name() + " " + sm.getId() + " " + sm.getSection_id()
                + " " + sm.getType() + " " + sm.getDescription());
        // The first section is active, so its missing type makes the converter throw.
        sections.getJSONObject(0).remove("type");
        throwsOn(o("data", sections).toString(), Common::ConvertSectionJsonToArrays);
    }
}
