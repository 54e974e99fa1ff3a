/*
 * Turns JSON response text into the app's model objects and provides two asset fonts. Each Convert
 * method parses the string into a JSONObject and goes down to a fixed key, such as "data",
 * "datas", "data.product_list" or the top level for a placed order. It then walks the array there
 * and fills one model per element through setters or positional constructors. A missing key, or a
 * non-array where an array is expected, throws JSONException out of the method, so no partial list
 * is returned. The static fields name, value, discount1, qty, path, type, power and catnamesA are
 * scratch slots that are overwritten during parsing and are never read by a later call, so the
 * methods can be called in any order.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.CategoryDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Covertype;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.FavouriteModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.FeedbackModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ImagecoverGet_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.InvoicesDatas;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Multipleinvoice;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.NewProduct;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.OrderData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Order_Tracking;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PlaceOrderget_set;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PopularData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.PopularProductData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Product;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.ProductDetails;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.Product_LIST;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RateReviewModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.RecentlyViewData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SearchData;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionList;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.SectionModel;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.info;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.variant;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Get_set.variantdet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Common {
    /**
     * Prefix joined by plain concatenation to relative image paths, only in
     * ConvertCategoryJsonToArray and GetProductFromJObject. Its trailing slash is the only
     * separator, because a path such as img/a.jpg is appended with nothing added between them.
     */
    public static String url1 = "https://www.shop-backend.example/";
    public static String folder_name;
    public static String product_name = "";
    /**
     * Overwritten with each category_name read by ConvertLayer2JsonToArrays,
     * ConvertLayer3JsonToArrays and ConvertCategoryJsonToArrays. After a parse it holds the last
     * element's name, and it keeps its earlier value when the data array is empty.
     */
    static String catnamesA;
    /**
     * The variant loops overwrite name, value, discount1 and qty once per variant, so after a
     * parse they hold the last variant's name, price, final price and quantity. The invoice
     * attachment loops overwrite path and type the same way. All of these start as empty strings,
     * not null.
     */
    public static String product_price = "", category_icon = "", name = "",
            value = "", discount1 = "", qty = "",status = "",path="",type="";
    /**
     * A boxed Integer with no initial value, so it is null until something assigns it, and
     * unboxing it before then throws NullPointerException.
     */
    public static Integer info_amnt ;
    public static String ad_name="", ad_addrss="", ad_country="",ad_state="",ad_city="",ad_pincode="",ad_phone="",ad_altrnate="",ad_nearby="";
    public static String info_image="",info_id="",info_qty="",info_price="";
    /**
     * Holds the Message or message text of the entry being filtered by the invoice and feedback
     * parsers. It is written and tested within one loop pass, so between calls it holds only the
     * last entry's text.
     */
    static String power;
    /**
     * Reads the array under "datas" (most parsers here use "data") into CategoryData items. It
     * prefixes folder_img with url1 and builds each folder's products with GetProductFromJObject.
     * An empty datas array gives an empty list, and a folder whose products array is empty gets an
     * empty product list rather than null.
     */
    public static ArrayList<CategoryData> ConvertCategoryJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("datas");

        ArrayList<CategoryData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryData data = new CategoryData();
            // url1 is prepended as is, so folder_img "img/f.png" is stored as url1 immediately
            // followed by "img/f.png".
            data.setFolderImg(url1 + productdata.getString("folder_img"));
            data.setFolderName(productdata.getString("folder_name"));
            data.setBusinessId(productdata.getString("business_id"));
            // products must be present and must be an array, even if it is empty. Otherwise
            // getJSONArray throws and the whole folder list is lost.
            JSONArray arr = productdata.getJSONArray("products");
            List<Product> arrProduct = new ArrayList<>();
            for (int m = 0; m < arr.length(); m++) {
                // each product entry is wrapped in a single-element array
                JSONObject prdct_objct = arr.getJSONArray(m).getJSONObject(0);
                // A JSONException thrown inside GetProductFromJObject ends both this loop and the
                // outer one, so a single malformed product makes the whole call fail.
                Product objProduct = Common.GetProductFromJObject(prdct_objct);
                arrProduct.add(objProduct);
            }
            data.setProducts(arrProduct);
            list.add(data);
        }
        return list;
    }
    /**
     * Builds a Product from one product object. Each image entry gets url1 prepended, and each
     * variant object becomes a variant built from name, product_price, Final_Price and Quantity.
     * Thirteen text fields are then passed to the Product constructor, followed by a fixed cart
     * quantity of "1". The arguments are positional, so moving one of the getString lines below
     * changes which Product field receives that value without any compile error.
     */
    public static Product GetProductFromJObject(JSONObject prdct_objct) throws JSONException {

        JSONArray image = prdct_objct.getJSONArray("img");
        JSONArray variantJArr = prdct_objct.getJSONArray("variant");
        List<String> arrImg = new ArrayList<>();
        List<variant> arrVariant = new ArrayList<>();
        for (int j = 0; j < image.length(); j++) {
            // Concatenating with url1 turns any entry into text, so a numeric entry does not fail.
            // For example, "img/1.jpg" becomes url1 + "img/1.jpg".
            arrImg.add(url1 + image.get(j));
        }
        for (int k = 0; k < variantJArr.length(); k++) {
            JSONObject variant_objct = variantJArr.getJSONObject(k);
            // The four variant values pass through the shared static fields. The constructor call
            // a few lines below reads them at once, so each variant object gets its own values
            // while the statics end up holding the last variant's.
            name = variant_objct.getString("name");
            value = variant_objct.getString("product_price");
            discount1 = variant_objct.getString("Final_Price");
            qty = variant_objct.getString("Quantity");
            variant objVariant = new variant(name, value, discount1, qty);
            arrVariant.add(objVariant);
        }
        Product objProduct = new Product(prdct_objct.getString("product_id")
                , prdct_objct.getString("product_spec")
                , prdct_objct.getString("product_name")
                , prdct_objct.getString("product_price")
                , prdct_objct.getString("product_desc")
                , prdct_objct.getString("quantity")
                , prdct_objct.getString("Final_Price")
                , prdct_objct.getString("avalibility")
                , prdct_objct.getString("status")
                , prdct_objct.getString("Product_Favourite_Status")
                , prdct_objct.getString("purchase_price")
                , prdct_objct.getString("product_code")
                , prdct_objct.getString("notes")
                ,"1"
                , arrImg, arrVariant);
        return objProduct;
    }

    /**
     * Maps each object in the "data" array to a CategoryDatas with image path, id, name, child,
     * parent id and notes, keeping all elements in input order. ConvertLayer3JsonToArrays and
     * ConvertCategoryJsonToArrays read the same keys into the same type.
     */
    public static ArrayList<CategoryDatas> ConvertLayer2JsonToArrays(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();

            // Stores the name only in the static catnamesA as a side effect. The returned item
            // gets its name from its own setter call below.
            catnamesA = productdata.getString("category_name");
                    data.setImage_path(productdata.getString("image_path"));
                    data.setId(productdata.getString("id"));
                    data.setCategory_name(productdata.getString("category_name"));
                    data.setChild(productdata.getString("child"));
                    data.setParent_id(productdata.getString("parent_id"));
                    data.setNotes(productdata.getString("notes"));
            list.add(data);
        }
        return list;

    }

    /**
     * Same keys, output and order as ConvertLayer2JsonToArrays. An empty data array returns an
     * empty list and leaves catnamesA unchanged.
     */
    public static ArrayList<CategoryDatas> ConvertLayer3JsonToArrays(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            catnamesA = productdata.getString("category_name");
                    data.setImage_path(productdata.getString("image_path"));
                    data.setId(productdata.getString("id"));
                    data.setCategory_name(productdata.getString("category_name"));
                    data.setChild(productdata.getString("child"));
                    data.setParent_id(productdata.getString("parent_id"));
                    data.setNotes(productdata.getString("notes"));
            list.add(data);
        }
        return list;

    }
    /**
     * Unfiltered category parse that keeps every data element. The B to F variants below keep only
     * names whose last character is one given digit.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArrays(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            catnamesA = productdata.getString("category_name");
                    data.setImage_path(productdata.getString("image_path"));
                    data.setId(productdata.getString("id"));
                    data.setCategory_name(productdata.getString("category_name"));
                    data.setChild(productdata.getString("child"));
                    data.setParent_id(productdata.getString("parent_id"));
                    data.setNotes(productdata.getString("notes"));
            list.add(data);
        }
        return list;

    }
    // keeps only categories whose name ends with "2"
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysB(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
                String catnames = productdata.getString("category_name");
                // substring(length - 1) is the last character as a one-letter string. For "Belt2"
                // that is "2", so equals("2") holds.
                if (catnames.substring(catnames.length() - 1).equals("2")) {
                    data.setImage_path(productdata.getString("image_path"));
                    data.setId(productdata.getString("id"));
                    data.setCategory_name(productdata.getString("category_name"));
                    data.setChild(productdata.getString("child"));
                    data.setParent_id(productdata.getString("parent_id"));
                    data.setNotes(productdata.getString("notes"));
                    list.add(data);
                }
        }
        return list;

    }
    /**
     * Same flow as ConvertCategoryJsonToArraysB but keeps names ending in "3": "Jeans3" is kept
     * and "Jeans" is skipped. An empty name throws from substring.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysC(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            String catnames = productdata.getString("category_name");
            if (catnames.substring(catnames.length() - 1).equals("3")) {
                data.setImage_path(productdata.getString("image_path"));
                data.setId(productdata.getString("id"));
                data.setCategory_name(productdata.getString("category_name"));
                data.setChild(productdata.getString("child"));
                data.setParent_id(productdata.getString("parent_id"));
                data.setNotes(productdata.getString("notes"));
                list.add(data);
            }
        }
        return list;

    }
    /**
     * Same flow as ConvertCategoryJsonToArraysB but keeps names ending in "4": "Caps4" and
     * "Caps14" are kept. An empty name throws from substring.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysD(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            String catnames = productdata.getString("category_name");
            if (catnames.substring(catnames.length() - 1).equals("4")) {
                data.setImage_path(productdata.getString("image_path"));
                data.setId(productdata.getString("id"));
                data.setCategory_name(productdata.getString("category_name"));
                data.setChild(productdata.getString("child"));
                data.setParent_id(productdata.getString("parent_id"));
                data.setNotes(productdata.getString("notes"));
                list.add(data);
            }
        }
        return list;

    }
    /**
     * Same flow as ConvertCategoryJsonToArraysB but keeps names ending in "5": "Shoes5" is kept
     * and "Shoes" is skipped. An empty name throws from substring.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysE(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            String catnames = productdata.getString("category_name");
            if (catnames.substring(catnames.length() - 1).equals("5")) {
                data.setImage_path(productdata.getString("image_path"));
                data.setId(productdata.getString("id"));
                data.setCategory_name(productdata.getString("category_name"));
                data.setChild(productdata.getString("child"));
                data.setParent_id(productdata.getString("parent_id"));
                data.setNotes(productdata.getString("notes"));
                list.add(data);
            }
        }
        return list;

    }
    /**
     * Same flow as ConvertCategoryJsonToArraysB but keeps names ending in "6": "Ties6" is kept and
     * "Ties" is skipped. An empty name throws from substring.
     */
    public static ArrayList<CategoryDatas> ConvertCategoryJsonToArraysF(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<CategoryDatas> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            CategoryDatas data = new CategoryDatas();
            String catnames = productdata.getString("category_name");
            if (catnames.substring(catnames.length() - 1).equals("6")) {
                data.setImage_path(productdata.getString("image_path"));
                data.setId(productdata.getString("id"));
                data.setCategory_name(productdata.getString("category_name"));
                data.setChild(productdata.getString("child"));
                data.setParent_id(productdata.getString("parent_id"));
                data.setNotes(productdata.getString("notes"));
                list.add(data);
            }
        }
        return list;

    }

  /**
   * Reads a single placed-order reply rather than a list. status, Total_items and Order_ID come
   * from the top level of the response, and the delivery details come from its lowercase "address"
   * object. The line items come from an "info" array nested inside that address object, each built
   * by GetInfoFromJObject. The result is one PlaceOrderget_set, and an empty info array gives it
   * an empty info list.
   */
  public static PlaceOrderget_set ConvertOrderJsonToArray(String jsonResponse) throws JSONException {


        JSONObject jObj = new JSONObject(jsonResponse);
        ArrayList<PlaceOrderget_set> list = new ArrayList<>();

          PlaceOrderget_set ordergetSet = new PlaceOrderget_set();

          ordergetSet.setStatus(jObj.getString("status"));
          ordergetSet.setItem(jObj.getString("Total_items"));
          ordergetSet.setOrder_id(jObj.getString("Order_ID"));



              // Every address key is read with getString, so all nine, including
              // alternate_phone_no and near_by, must be present even when their values are blank.
              JSONObject addobj = jObj.getJSONObject("address");
              ordergetSet.setAd_name(addobj.getString("name"));
              ordergetSet.setAd_adrss(addobj.getString("address"));
              ordergetSet.setAd_country(addobj.getString("country"));
              ordergetSet.setAd_state(addobj.getString("state"));
              ordergetSet.setAd_city(addobj.getString("city"));
              ordergetSet.setAd_pincode(addobj.getString("pincode"));
              ordergetSet.setAd_phone(addobj.getString("phone"));
              ordergetSet.setAd_alter(addobj.getString("alternate_phone_no"));
              ordergetSet.setAd_nearby(addobj.getString("near_by"));
          // info is looked up on the address object, not on the top level. An info array placed
          // beside Order_ID would not be found and would throw.
          JSONArray arrData = addobj.getJSONArray("info");
          ArrayList<info> arrInfo = new ArrayList<>();
          for (int k = 0; k < arrData.length(); k++) {
              JSONObject info_objct = arrData.getJSONObject(k);
              info objInfo = Common.GetInfoFromJObject(info_objct);
              arrInfo.add(objInfo);
          }

                ordergetSet.setInfos(arrInfo);



          return ordergetSet;
    }
    /**
     * Builds an info entry from image, ID, Quantity, Price, variant_name and Product_name in
     * constructor order. Keys are case sensitive, so a reply using "id" instead of "ID" throws
     * JSONException.
     */
    public static info GetInfoFromJObject(JSONObject info_objct) throws JSONException {



        info objInfo = new info(info_objct.getString("image")
                , info_objct.getString("ID")
                , info_objct.getString("Quantity")
                , info_objct.getString("Price")
                , info_objct.getString("variant_name")
                , info_objct.getString("Product_name"));
        return objInfo;
    }

    /**
     * Parses the order history. Each element of "data" gives one OrderData with its summary
     * fields, its address from the "Address" object, its product lines from "Product LIST" through
     * GetMyOrderFromJObject, and its status history from "Order_Tracking" through
     * GetOrderTrackingFromJObject. Several keys contain spaces, such as "Order ID" and "Total
     * Amount", and must match the reply exactly. Both inner arrays must exist for every order,
     * even if empty.
     */
    public static ArrayList<OrderData> ConvertMyOrdersJsonToArray(String jsonResponse) throws JSONException {


        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<OrderData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            OrderData data = new OrderData();
            data.setOrder_ID(productdata.getString("Order ID"));
            data.setTotal_Amount(productdata.getString("Total Amount"));
            data.setPayment_Type(productdata.getString("Payment Type"));
            data.setOrder_Date(productdata.getString("Order Date"));
            data.setCurrent_status(productdata.getString("current_status"));

            // Capital A here, while ConvertOrderJsonToArray reads a lowercase "address"; each
            // method expects the spelling of its own reply.
            JSONObject addobj = productdata.getJSONObject("Address");

                data.setAd_alter(addobj.getString("alternate_phone_no"));
                data.setAd_pincode(addobj.getString("pincode"));
                data.setAd_phone(addobj.getString("phone"));
                data.setAd_adrss(addobj.getString("address"));
                data.setAd_name(addobj.getString("name"));
                data.setAd_state(addobj.getString("state"));
                data.setAd_nearby(addobj.getString("near_by"));
                data.setAd_city(addobj.getString("city"));
                data.setAd_country(addobj.getString("country"));

                // The key contains a space and capitals, "Product LIST", and each of its elements
                // is an object, not a wrapped single-element array as in the category reply.
                JSONArray arr = productdata.getJSONArray("Product LIST");
                List<Product_LIST> arrProduct = new ArrayList<>();
                for (int m = 0; m < arr.length(); m++) {
                    JSONObject order_objct = arr.getJSONObject(m);
                    Product_LIST objProduct = Common.GetMyOrderFromJObject(order_objct);
                    arrProduct.add(objProduct);
                }

            JSONArray arry = productdata.getJSONArray("Order_Tracking");
            List<Order_Tracking> arrOrder = new ArrayList<>();
            // Tracking entries keep the order in which the reply lists them; nothing sorts them by
            // time.
            for (int m = 0; m < arry.length(); m++) {
                JSONObject order_objct = arry.getJSONObject(m);
                Order_Tracking  objOrder =Common.GetOrderTrackingFromJObject(order_objct);
                arrOrder.add(objOrder);
            }
            data.setTrackings(arrOrder);
                    data.setProducts(arrProduct);

            list.add(data);
        }
        return list;
    }
    /**
     * Turns one product line of an order into a Product_LIST. Its Product_image entries are copied
     * as text without the url1 prefix. Product_id, Product_name, variant_name, Quantity, Price,
     * Amount, Saler_status and Customer_status are passed in constructor order.
     */
    public static Product_LIST GetMyOrderFromJObject(JSONObject order_objct) throws JSONException {

        JSONArray image = order_objct.getJSONArray("Product_image");
        List<String> arrImg = new ArrayList<>();
        for (int j = 0; j < image.length(); j++) {
            // String.valueOf turns any array element into text, so a numeric entry becomes its
            // decimal form instead of failing.
            arrImg.add(String.valueOf(image.get(j)));
        }



        Product_LIST objInfo = new Product_LIST(
                order_objct.getString("Product_id")
                , order_objct.getString("Product_name")
                , order_objct.getString("variant_name")
                , order_objct.getString("Quantity")
                , order_objct.getString("Price")
                , order_objct.getString("Amount")
                ,order_objct.getString("Saler_status")
                , order_objct.getString("Customer_status")
                , arrImg);
        return objInfo;
    }
    /**
     * Builds one Order_Tracking from the status, time and notes of a tracking entry. time is kept
     * as the received text and is not parsed as a date.
     */
    public static Order_Tracking GetOrderTrackingFromJObject(JSONObject order_objct) throws JSONException {






        Order_Tracking  objInfo = new Order_Tracking(
                order_objct.getString("status")
                , order_objct.getString("time")
                , order_objct.getString("notes")
                );
        return objInfo;
    }


    /**
     * Fills one FavouriteModel per element of "data". Product fields go through setters, images
     * are copied as given without url1, and variants are built from name, product_price,
     * Final_Price and Quantity. Unlike GetProductFromJObject, no status, code, notes or
     * favourite-status key is read.
     */
    public static ArrayList<FavouriteModel> ConvertMyFavouriteJsonToArray(String jsonResponse) throws JSONException {


        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<FavouriteModel> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            FavouriteModel data = new FavouriteModel();

                data.setProductId(productdata.getString("product_id"));
                data.setAvalibility(productdata.getString("avalibility"));
                // The setter named for discount receives the Final_Price value. The search,
                // popular, recently viewed and product list parsers below use the same pairing.
                data.setDiscount(productdata.getString("Final_Price"));
                data.setProduct_spec(productdata.getString("product_spec"));
                data.setProductDesc(productdata.getString("product_desc"));
                data.setProductPrice(productdata.getString("product_price"));
                data.setQuantity(productdata.getString("quantity"));
                data.setProductName(productdata.getString("product_name"));

                JSONArray image = productdata.getJSONArray("img");
                JSONArray variantJArr = productdata.getJSONArray("variant");
                List<String> arrImg = new ArrayList<>();
                List<variant> arrVariant = new ArrayList<>();
                for (int j = 0; j < image.length(); j++) {
                    arrImg.add(String.valueOf(image.get(j)));
                }
                // Same variant layout as in GetProductFromJObject, written out inline. The static
                // scratch fields are overwritten once per variant.
                for (int k = 0; k < variantJArr.length(); k++) {
                    JSONObject variant_objct = variantJArr.getJSONObject(k);
                    name = variant_objct.getString("name");
                    value = variant_objct.getString("product_price");
                    discount1 = variant_objct.getString("Final_Price");
                    qty = variant_objct.getString("Quantity");
                    variant objVariant = new variant(name, value, discount1, qty);
                    arrVariant.add(objVariant);
                }
                data.setImg(arrImg);
                data.setVariant(arrVariant);



            list.add(data);
        }
        return list;
    }


    /**
     * Parses a single product detail reply whose "data" is an object rather than an array. Its
     * keys are lower case (final_price, img_path, variant_details), unlike the list parsers.
     * favourite_status is read with getBoolean, so it must be true or false or text naming one of
     * them. Each variant becomes a variantdet holding variant_name, mrp, final_price, quantity and
     * an image list of its own.
     */
    public static ProductDetails ConvertDetailJsonToArray(String jsonResponse) throws JSONException {


        JSONObject jObj = new JSONObject(jsonResponse);
        JSONObject jObj1 = jObj.getJSONObject("data");
        ArrayList<ProductDetails> list = new ArrayList<>();

        ProductDetails details = new ProductDetails();

        details.setProductId(jObj1.getString("product_id"));
        details.setProduct_spec(jObj1.getString("product_spec"));
        details.setProductName(jObj1.getString("product_name"));
        details.setProductPrice(jObj1.getString("product_price"));
        details.setProductDesc(jObj1.getString("product_desc"));
        details.setQuantity(jObj1.getString("quantity"));
        details.setDiscount(jObj1.getString("final_price"));
        details.setAvalibility(jObj1.getString("avalibility"));
        // Only getBoolean here; every other product field stays text, so a change in this key's
        // type affects only this line.
        details.setFavourite_status(jObj1.getBoolean("favourite_status"));

        JSONArray image = jObj1.getJSONArray("img_path");
        JSONArray variantJArr = jObj1.getJSONArray("variant_details");
        List<String> arrImg = new ArrayList<>();
        List<variantdet> arrVariant = new ArrayList<>();
        for (int j = 0; j < image.length(); j++) {
            arrImg.add(String.valueOf(image.get(j)));
        }
        for (int k = 0; k < variantJArr.length(); k++) {
            JSONObject variant_objct = variantJArr.getJSONObject(k);
            name = variant_objct.getString("variant_name");
            value = variant_objct.getString("mrp");
            discount1 = variant_objct.getString("final_price");
            qty = variant_objct.getString("quantity");
            // get throws JSONException when images is missing, so the key must be present even
            // though a non-array value is tolerated below.
            Object json= variant_objct.get("images");

            // "images" is only read when it is an array
            List<String> arrImgvar = new ArrayList<>();
            // A string, number or JSON null value fails the instanceof test and leaves this
            // variant's image list empty; for example, "images": "" gives an empty list.
            if (json instanceof JSONArray) {
                JSONArray imagevar = variant_objct.getJSONArray("images");
                for (int j = 0; j < imagevar.length(); j++) {
                    arrImgvar.add(String.valueOf(imagevar.get(j)));
                }
            }


            // Each variantdet gets its own newly built image list, so variants never share or
            // overwrite one another's images.
            variantdet objVariant = new variantdet(name, value, discount1, qty, arrImgvar);

            arrVariant.add(objVariant);

        }
        details.setImg_path(arrImg);
        details.setVariant_details(arrVariant);


        return details;
    }
    /**
     * Reads the cover entries under data.image into Covertype objects of path, link and
     * category_name, and wraps them in one ImagecoverGet_set. Paths are stored as received. The
     * local variable path shadows the static field of the same name, so this method leaves
     * Common.path unchanged.
     */
    public static ImagecoverGet_set ConvertImageJsonToArray(String jsonResponse) throws JSONException {


        JSONObject jObj = new JSONObject(jsonResponse);
        JSONObject jObj1 = jObj.getJSONObject("data");

        ImagecoverGet_set covers = new ImagecoverGet_set();


        JSONArray image = jObj1.getJSONArray("image");

        List<Covertype> arrCover = new ArrayList<>();
        // An empty image array still returns a wrapper, holding an empty cover list rather than
        // null.
        for (int j = 0; j < image.length(); j++) {

            JSONObject cover_objct = image.getJSONObject(j);
            String  path = cover_objct.getString("path");
            String  link = cover_objct.getString("link");
            String  category_name= cover_objct.getString("category_name");

            Covertype objCover = new Covertype(path,link,category_name);

            arrCover.add(objCover);

        }
        covers.setImg(arrCover);


        return covers;
    }
    /**
     * Builds SearchData results from "data". Product fields, keywords, code and favourite status
     * are copied as text, the discount comes from Final_Price and the purchase price from the
     * extra_1 key. Images and variants are read as in the favourites parser, without url1. An
     * empty data array yields an empty list.
     */
    public static ArrayList<SearchData> ConvertSearchJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<SearchData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {

            JSONObject productdata = arrData.getJSONObject(i);
            SearchData data = new SearchData();
            data.setProduct_id(productdata.getString("product_id"));
            data.setAvalibility(productdata.getString("avalibility"));
            data.setDiscount(productdata.getString("Final_Price"));
            data.setProduct_spec(productdata.getString("product_spec"));
            data.setProduct_desc(productdata.getString("product_desc"));
            data.setProduct_price(productdata.getString("product_price"));
            data.setQuantity(productdata.getString("quantity"));
            data.setProduct_keywords(productdata.getString("product_keywords"));
            data.setProduct_name(productdata.getString("product_name"));
            // Purchase price comes from extra_1 here, while ConvertRecentViewJsonToArray,
            // ConvertProduct2JsonToArray and ConvertProduct3JsonToArray read a key named
            // purchase_price.
            data.setPurchase_price(productdata.getString("extra_1"));
            data.setProduct_code(productdata.getString("product_code"));
            data.setProduct_Favourite_Status(productdata.getString("Product_Favourite_Status"));



            // Both img and variant must be arrays for every result, even when empty, or the whole
            // search list fails.
            JSONArray image = productdata.getJSONArray("img");
            JSONArray variantJArr = productdata.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            data.setImg(arrImg);
            data.setVariant(arrVariant);



            list.add(data);
        }
        return list;
    }

    /**
     * Fills PopularData items from "data". Each product's folder name and folder_image are carried
     * alongside its product fields, images and variants. Nothing is filtered or prefixed.
     */
    public static ArrayList<PopularData> ConvertPopularJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<PopularData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {

            JSONObject productdata = arrData.getJSONObject(i);
            PopularData data = new PopularData();
            data.setFolderName(productdata.getString("folder_name"));
            // The key is folder_image here but folder_img in ConvertRecentViewJsonToArray and
            // ConvertCategoryJsonToArray; each parser expects the spelling used by its own reply.
            data.setFolder_img(productdata.getString("folder_image"));
            data.setProduct_id(productdata.getString("product_id"));
            data.setAvalibility(productdata.getString("avalibility"));
            data.setDiscount(productdata.getString("Final_Price"));
            data.setProduct_spec(productdata.getString("product_spec"));
            data.setProduct_desc(productdata.getString("product_desc"));
            data.setProduct_price(productdata.getString("product_price"));
            data.setQuantity(productdata.getString("quantity"));
            data.setProduct_name(productdata.getString("product_name"));
            JSONArray image = productdata.getJSONArray("img");
            JSONArray variantJArr = productdata.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            data.setImg(arrImg);
            data.setVariant(arrVariant);



            list.add(data);
        }
        return list;
    }

    /**
     * Same flow as ConvertPopularJsonToArray but fills RecentlyViewData. It reads folder_img for
     * the folder picture and also copies purchase_price, product_code and
     * Product_Favourite_Status.
     */
    public static ArrayList<RecentlyViewData> ConvertRecentViewJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<RecentlyViewData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {

            JSONObject productdata = arrData.getJSONObject(i);
            RecentlyViewData data = new RecentlyViewData();
            data.setFolderName(productdata.getString("folder_name"));
            data.setFolder_img(productdata.getString("folder_img"));
            data.setProduct_id(productdata.getString("product_id"));
            data.setAvalibility(productdata.getString("avalibility"));
            data.setDiscount(productdata.getString("Final_Price"));
            data.setProduct_spec(productdata.getString("product_spec"));
            data.setProduct_desc(productdata.getString("product_desc"));
            data.setProduct_price(productdata.getString("product_price"));
            data.setQuantity(productdata.getString("quantity"));
            data.setProduct_name(productdata.getString("product_name"));
            data.setPurchase_price(productdata.getString("purchase_price"));
            data.setProduct_code(productdata.getString("product_code"));
            data.setProduct_Favourite_Status(productdata.getString("Product_Favourite_Status"));

            JSONArray image = productdata.getJSONArray("img");
            JSONArray variantJArr = productdata.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            data.setImg(arrImg);
            data.setVariant(arrVariant);



            list.add(data);
        }
        return list;
    }
    /**
     * Same keys as ConvertPopularJsonToArray, including folder_image, but fills
     * PopularProductData. Images are stored without url1, and each variant keeps its own four
     * values.
     */
    public static ArrayList<PopularProductData> ConvertPopularProductJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<PopularProductData> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {

            JSONObject productdata = arrData.getJSONObject(i);
            PopularProductData data = new PopularProductData();
            data.setFolderName(productdata.getString("folder_name"));
            data.setFolder_img(productdata.getString("folder_image"));
            data.setProduct_id(productdata.getString("product_id"));
            data.setAvalibility(productdata.getString("avalibility"));
            data.setDiscount(productdata.getString("Final_Price"));
            data.setProduct_spec(productdata.getString("product_spec"));
            data.setProduct_desc(productdata.getString("product_desc"));
            data.setProduct_price(productdata.getString("product_price"));
            data.setQuantity(productdata.getString("quantity"));
            data.setProduct_name(productdata.getString("product_name"));

            JSONArray image = productdata.getJSONArray("img");
            JSONArray variantJArr = productdata.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            data.setImg(arrImg);
            data.setVariant(arrVariant);



            list.add(data);
        }
        return list;
    }
    /**
     * Builds Product objects through setters for a product list under "data". The list price comes
     * from mrp, the status setter is given product_keywords, the purchase price comes from
     * extra_1, and every product starts with a cart quantity of "1". Image paths are stored
     * without url1, unlike GetProductFromJObject, which builds the same type from the category
     * layout.
     */
    public static ArrayList<Product> ConvertProductJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<Product> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            Product objProduct = new Product();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            // The product-level price comes from mrp, while each variant below still reads
            // product_price and Final_Price.
            objProduct.setProductPrice(prdct_objct.getString("mrp"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("Final_Price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("product_keywords"));
            objProduct.setPurchase_price(prdct_objct.getString("extra_1"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setNotes(prdct_objct.getString("notes"));
            objProduct.setCartQty("1");
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("Product_Favourite_Status"));
            JSONArray image = prdct_objct.getJSONArray("img");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }

    /**
     * Reads products from data.product_list, a layout with lower-case keys: final_price,
     * favourite_status, img_path, and variant_details entries with variant_name, mrp, final_price
     * and quantity. The status setter takes extra_2 and the purchase price takes extra_1. Variants
     * become plain variant objects, so any per-variant images are not read here.
     * ConvertNewProduct2JsonToArray reads the same layout into NewProduct with variantdet and
     * keeps them.
     */
    public static ArrayList<Product> ConvertNewProductJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONObject jObj2 = jObj.getJSONObject("data");
        JSONArray arrData = jObj2.getJSONArray("product_list");
        ArrayList<Product> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            Product objProduct = new Product();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            objProduct.setProductPrice(prdct_objct.getString("product_price"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("final_price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("extra_2"));
            objProduct.setPurchase_price(prdct_objct.getString("extra_1"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setNotes(prdct_objct.getString("notes"));
            objProduct.setCartQty("1");
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("favourite_status"));
            // img_path here holds the product's image list, whereas in ConvertDetailJsonToArray
            // the same key is read into the detail's image paths.
            JSONArray image = prdct_objct.getJSONArray("img_path");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant_details");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("variant_name");
                // mrp goes through getInt and back to text, so 499 is stored as "499", and 499.0
                // or 499.5 also as "499". A value that cannot be read as a number throws
                // JSONException.
                value = variant_objct.getInt("mrp")+"";
                discount1 = variant_objct.getString("final_price");
                qty = variant_objct.getString("quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }

    /**
     * Reads the products of one section from data.description into SectionList items. It uses the
     * same keys as ConvertProductJsonToArray except that the status setter takes extra_2. The cart
     * quantity starts at "1".
     */
    public static ArrayList<SectionList> ConvertSectnJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONObject dataObj = jObj.getJSONObject("data");
        // description is expected to be an array of product objects inside data, not text.
        JSONArray arrData = dataObj.getJSONArray("description");
        ArrayList<SectionList> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            SectionList objProduct = new SectionList();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            objProduct.setProductPrice(prdct_objct.getString("mrp"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("Final_Price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("extra_2"));
            objProduct.setPurchase_price(prdct_objct.getString("extra_1"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setNotes(prdct_objct.getString("notes"));
            objProduct.setCartQty("1");
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("Product_Favourite_Status"));
            JSONArray image = prdct_objct.getJSONArray("img");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }
    /**
     * Same as ConvertProductJsonToArray except that the purchase price is read from a key named
     * purchase_price. Neither notes nor a cart quantity is set, so those Product fields keep
     * whatever the no-argument constructor gives them.
     */
    public static ArrayList<Product> ConvertProduct2JsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<Product> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            Product objProduct = new Product();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            objProduct.setProductPrice(prdct_objct.getString("mrp"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("Final_Price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("product_keywords"));
            objProduct.setPurchase_price(prdct_objct.getString("purchase_price"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("Product_Favourite_Status"));
            JSONArray image = prdct_objct.getJSONArray("img");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }


    /**
     * Uses exactly the same keys as ConvertProduct2JsonToArray. Each element of data becomes a
     * Product with mrp as the price and product_keywords passed to the status setter.
     */
    public static ArrayList<Product> ConvertProduct3JsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<Product> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            Product objProduct = new Product();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            objProduct.setProductPrice(prdct_objct.getString("mrp"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("Final_Price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("product_keywords"));
            objProduct.setPurchase_price(prdct_objct.getString("purchase_price"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("Product_Favourite_Status"));
            JSONArray image = prdct_objct.getJSONArray("img");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant");
            List<String> arrImg = new ArrayList<>();
            List<variant> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("name");
                value = variant_objct.getString("product_price");
                discount1 = variant_objct.getString("Final_Price");
                qty = variant_objct.getString("Quantity");
                variant objVariant = new variant(name, value, discount1, qty);
                arrVariant.add(objVariant);
            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }

    // keeps entries whose message is empty or does not end with "."
    public static ArrayList<InvoicesDatas> ConvertInvoiceJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<InvoicesDatas> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            InvoicesDatas objProduct = new InvoicesDatas();

            // power holds the message only for the test below; the stored message is read again
            // from the object.
            power = prdct_objct.getString("Message");
            // The empty check comes first because substring(length - 1) on an empty message would
            // be substring(-1) and throw.
            if(power.equals("")){
                objProduct.setMessage(prdct_objct.getString("Message"));
                objProduct.setDate(prdct_objct.getString("Date"));
                JSONArray variantJArr = prdct_objct.getJSONArray("Attach_files");
                List<Multipleinvoice> arrVariant = new ArrayList<>();
                for (int k = 0; k < variantJArr.length(); k++) {
                    JSONObject variant_objct = variantJArr.getJSONObject(k);
                    // path and type are the shared static fields, overwritten on each pass. The
                    // Multipleinvoice is built from them before the next attachment replaces them.
                    path = variant_objct.getString("path");
                    type = variant_objct.getString("type");
                    Multipleinvoice objVariant = new Multipleinvoice(path,type);
                    arrVariant.add(objVariant);
                }
                objProduct.setAttach_files(arrVariant);
                arrProduct.add(objProduct);
            }else{
                // Reached only for non-empty text, so length - 1 is at least 0; "Done" passes and
                // "Done." does not.
                if(!power.substring(power.length() - 1).equals(".")){
                    objProduct.setMessage(prdct_objct.getString("Message"));
                    objProduct.setDate(prdct_objct.getString("Date"));
                    JSONArray variantJArr = prdct_objct.getJSONArray("Attach_files");
                    List<Multipleinvoice> arrVariant = new ArrayList<>();
                    for (int k = 0; k < variantJArr.length(); k++) {
                        JSONObject variant_objct = variantJArr.getJSONObject(k);
                        path = variant_objct.getString("path");
                        type = variant_objct.getString("type");
                        Multipleinvoice objVariant = new Multipleinvoice(path,type);
                        arrVariant.add(objVariant);
                    }
                    objProduct.setAttach_files(arrVariant);
                    arrProduct.add(objProduct);
                }
            }



        }
        return arrProduct;
    }
    // keeps only entries whose message ends with "."
    public static ArrayList<InvoicesDatas> ConvertPowershoppingJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<InvoicesDatas> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            InvoicesDatas objProduct = new InvoicesDatas();
            power = prdct_objct.getString("Message");
            // Skipping empty messages first keeps the substring call from receiving -1.
            if(!power.equals("")){
                if(power.substring(power.length() - 1).equals(".")){
                    objProduct.setMessage(prdct_objct.getString("Message"));
                    objProduct.setDate(prdct_objct.getString("Date"));
                    JSONArray variantJArr = prdct_objct.getJSONArray("Attach_files");
                    List<Multipleinvoice> arrVariant = new ArrayList<>();
                    for (int k = 0; k < variantJArr.length(); k++) {
                        JSONObject variant_objct = variantJArr.getJSONObject(k);
                        path = variant_objct.getString("path");
                        type = variant_objct.getString("type");
                        Multipleinvoice    objVariant = new Multipleinvoice(path,type);
                        arrVariant.add(objVariant);
                    }
                    objProduct.setAttach_files(arrVariant);
                    arrProduct.add(objProduct);
                }
            }


        }
        return arrProduct;
    }

    /**
     * Keeps feedback entries whose message does not end with "2", copying message, date_time and
     * image_path. There is no empty-string check here, so an empty message makes substring(-1)
     * throw StringIndexOutOfBoundsException and ends the parse. For example, "Nice fit" is kept
     * and "Size 2" is dropped.
     */
    public static ArrayList<FeedbackModel> ConvertFeedbackJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<FeedbackModel> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            FeedbackModel objProduct = new FeedbackModel();
            power = prdct_objct.getString("message");
            // The key is lowercase "message" here, unlike the "Message" key of the invoice
            // replies.
            if(!power.substring(power.length() - 1).equals("2")){
                objProduct.setMessage(prdct_objct.getString("message"));
                objProduct.setDate_time(prdct_objct.getString("date_time"));
                objProduct.setImage(prdct_objct.getString("image_path"));
                arrProduct.add(objProduct);
            }

        }
        return arrProduct;
    }



    /**
     * Reads ratings from data.list into RateReviewModel items of user id, name, image path, rate,
     * review and date_time, in input order. rate is stored as text and is not checked against any
     * range.
     */
    public static ArrayList<RateReviewModel> ConvertReviewJsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONObject("data").getJSONArray("list");
        ArrayList<RateReviewModel> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);
            RateReviewModel data = new RateReviewModel();
            data.setUser_id(productdata.getString("user_id"));
            data.setName(productdata.getString("name"));
            data.setImg_path(productdata.getString("img_path"));
            data.setRate(productdata.getString("rate"));
            data.setReview(productdata.getString("review"));
            data.setDate_time(productdata.getString("date_time"));
            list.add(data);
        }

        return list;
    }
    /**
     * Keeps only sections whose status is exactly "active". The comparison is case sensitive, so
     * "Active" is dropped. Kept items carry all their fields, including the status itself.
     */
    public static ArrayList<SectionModel> ConvertSectionJsonToArrays(String jsonResponse) throws JSONException {
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray arrData = jObj.getJSONArray("data");
        ArrayList<SectionModel> list = new ArrayList<>();
        for (int i = 0; i < arrData.length(); i++) {
            JSONObject productdata = arrData.getJSONObject(i);

            String sectionStatus = productdata.getString("status");
            // The status is read before any model is created, so skipped sections allocate nothing
            // and only need a status key.
            if (sectionStatus.equals("active")) {
                SectionModel data = new SectionModel();
                data.setImage_path(productdata.getString("image_path"));
                data.setId(productdata.getString("id"));
                data.setDate_time(productdata.getString("date_time"));
                data.setDescription(productdata.getString("description"));
                data.setSection_id(productdata.getString("section_id"));
                data.setType(productdata.getString("type"));
                data.setSection_name(productdata.getString("section_name"));
                data.setStatus(productdata.getString("status"));
                list.add(data);
            }
        }
        return list;

    }
    /**
     * Same data.product_list layout and key choices as ConvertNewProductJsonToArray, but it fills
     * NewProduct. It builds variantdet entries so each variant keeps its own images, which are
     * read only when images is an array.
     */
    public static ArrayList<NewProduct> ConvertNewProduct2JsonToArray(String jsonResponse) throws JSONException {

        JSONObject jObj = new JSONObject(jsonResponse);
        JSONObject jObj2 = jObj.getJSONObject("data");
        JSONArray arrData = jObj2.getJSONArray("product_list");
        ArrayList<NewProduct> arrProduct = new ArrayList<>();
        for (int m = 0; m < arrData.length(); m++) {
            JSONObject prdct_objct = arrData.getJSONObject(m);
            NewProduct objProduct = new NewProduct();
            objProduct.setProductId(prdct_objct.getString("product_id"));
            objProduct.setProduct_spec(prdct_objct.getString("product_spec"));
            objProduct.setProductName(prdct_objct.getString("product_name"));
            objProduct.setProductPrice(prdct_objct.getString("product_price"));
            objProduct.setProductDesc(prdct_objct.getString("product_desc"));
            objProduct.setQuantity(prdct_objct.getString("quantity"));
            objProduct.setDiscount(prdct_objct.getString("final_price"));
            objProduct.setAvalibility(prdct_objct.getString("avalibility"));
            objProduct.setStatus(prdct_objct.getString("extra_2"));
            objProduct.setPurchase_price(prdct_objct.getString("extra_1"));
            objProduct.setProduct_code(prdct_objct.getString("product_code"));
            objProduct.setNotes(prdct_objct.getString("notes"));
            objProduct.setCartQty("1");
            objProduct.setProduct_Favourite_Status(prdct_objct.getString("favourite_status"));
            JSONArray image = prdct_objct.getJSONArray("img_path");
            JSONArray variantJArr = prdct_objct.getJSONArray("variant_details");
            List<String> arrImg = new ArrayList<>();
            List<variantdet> arrVariant = new ArrayList<>();
            for (int j = 0; j < image.length(); j++) {
                arrImg.add(String.valueOf(image.get(j)));
            }
            for (int k = 0; k < variantJArr.length(); k++) {
                JSONObject variant_objct = variantJArr.getJSONObject(k);
                name = variant_objct.getString("variant_name");
                // mrp goes through getInt as in ConvertNewProductJsonToArray, so 1299.0 is stored
                // as "1299".
                value = variant_objct.getInt("mrp")+"";
                discount1 = variant_objct.getString("final_price");
                qty = variant_objct.getString("quantity");
                // get throws when images is missing, so every variant must carry the key even if
                // its value is not an array.
                Object json= variant_objct.get("images");

                List<String> arrImgvar = new ArrayList<>();
                if (json instanceof JSONArray) {
                    JSONArray imagevar = variant_objct.getJSONArray("images");
                    for (int j = 0; j < imagevar.length(); j++) {
                        arrImgvar.add(String.valueOf(imagevar.get(j)));
                    }
                }

                variantdet objVariant = new variantdet(name, value, discount1, qty, arrImgvar);

                arrVariant.add(objVariant);

            }
            objProduct.setImg(arrImg);
            objProduct.setVariant(arrVariant);
            arrProduct.add(objProduct);
        }
        return arrProduct;
    }

    /**
     * Loads BOOKOS.TTF from the root of the given AssetManager. Asset names are case sensitive, so
     * the packaged file must use this exact spelling.
     */
    public static Typeface MyFont(AssetManager wrap) {

        Typeface custom_font = Typeface.createFromAsset(wrap, "BOOKOS.TTF");

        return custom_font;
    }
    /**
     * Same loading as MyFont, for the Roboto-Black.ttf asset at the root of the given
     * AssetManager.
     */
    public static Typeface MyFont2(AssetManager wrap) {

        Typeface custom_font = Typeface.createFromAsset(wrap, "Roboto-Black.ttf");

        return custom_font;
    }
}
