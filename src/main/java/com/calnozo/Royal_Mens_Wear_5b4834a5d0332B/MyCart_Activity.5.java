package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Impl.GlobalClass;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Background tasks that validate a promo code and fetch wallet information,
 * along with their result handling.
 */
public class MyCart_Activity extends AppCompatActivity {
	GlobalClass globalVariable;
	String address, addressid ,wallet_limit,wallet_amount,UserId;
	String CategoryJsonResponse,imagestring,NameSpaceUrl;
	double wallet_deduction=0.0;
	String promocode,promodiscount,pincode;
	String name="";
	private ProgressDialog progressDialog;
	/**
	 * Sends promocode to the validate_code action and shows the outcome in a popup whose button
	 * restarts the cart.
	 */
	private class GetPromo extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(MyCart_Activity.this);
			progressDialog.setMessage("Validating Code...");
			// Not cancelable, so the user cannot dismiss it while the code is being validated.
			progressDialog.setCancelable(false);
			progressDialog.setIndeterminate(false);
			progressDialog.show();

		}
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject object = new JSONObject();
				JSONObject jobj = new JSONObject();
				jobj.put("code", promocode);
				try {
					object.put("type", "app_promo_code");
					object.put("action", "validate_code");
					object.put("options", jobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Both tasks write the shared imagestring field. On any exception the message is
				// returned instead, so onPostExecute treats it as the reply text.
				imagestring = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

				Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
			} catch (Exception exception) {
				exception.printStackTrace();
				imagestring = exception.getMessage();
			}
			return imagestring;

		}

		@Override
		protected void onPostExecute(String s) {
			Log.d("respPromo", "" + s);
			super.onPostExecute(s);
			if (s != null) {
				progressDialog.dismiss();
				try {
					// The server's quoted error strings are unquoted here and matched exactly,
					// including the "Pomo" spelling. Any other reply is parsed as JSON carrying a
					// "discount" field.
					CategoryJsonResponse = s.replace("\"", "");
					if(CategoryJsonResponse.equals("Invalid Pomo Code")){
						globalVariable.SetDiscountPercentage("0");
						// A rejected code resets the discount to "0" and the coupon code to a
						// single space, not an empty string.
						globalVariable.SetCouponCode(" ");
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Invalid Coupon code");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								// Reopening this activity reloads the cart with the reset
								// discount. through_address is "0" here and "1" after a valid
								// code.
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "0");
								startActivity(intent);
								finish();
							}
						});
					}
					else if(CategoryJsonResponse.equals("Pomo Code Expired")){
						globalVariable.SetDiscountPercentage("0");
						globalVariable.SetCouponCode(" ");
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Coupon code Expired");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "0");
								startActivity(intent);
								finish();
							}
						});
					}
					else{
						JSONObject jsonObj = new JSONObject(s);
						promodiscount = jsonObj.getString("discount");
						globalVariable.SetDiscountPercentage(promodiscount);
						final Dialog dialog = new Dialog(MyCart_Activity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.popup_promocode);
						dialog.setCancelable(false);
						TextView tx_code_status = (TextView) dialog.findViewById(R.id.tx_code_status);
						TextView tx_ok = (TextView) dialog.findViewById(R.id.tx_ok);
						RelativeLayout rel_ok = (RelativeLayout)dialog.findViewById(R.id.rel_ok);
						dialog.show();
						tx_code_status.setText("Coupon code "+promocode+" Applied ("+promodiscount+"% Off)");
						rel_ok.setOnClickListener(new View.OnClickListener() {
							@Override public void onClick(View view) {
								// The coupon code is stored only when the user confirms, whereas
								// the discount was stored as soon as the reply parsed.
								globalVariable.SetCouponCode(promocode);
								Intent intent = new Intent(MyCart_Activity.this, MyCart_Activity.class);
								intent.putExtra("name", name);
								intent.putExtra("address", address);
								intent.putExtra("addressid", addressid);
								intent.putExtra("pincode", pincode);
								intent.putExtra("through_address", "1");
								startActivity(intent);
								finish();
							}
						});

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	/**
	 * Fetches wallet_info for UserId and derives the wallet deduction before checking the pin
	 * code.
	 */
	private class GetWallet extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected String doInBackground(String... params) {
			try {
				JSONObject object = new JSONObject();
				JSONObject jobj = new JSONObject();
				jobj.put("action", "get_info");
				try {
					object.put("type", "get_wallet_info");
					object.put("user_id", UserId);
					object.put("options", jobj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				imagestring = Callurl_med(NameSpaceUrl, object.toString(), getApplication());

				Log.e("sync task", "http://api.shop-backend.example/new_formate.php \n" + object.toString());
			} catch (Exception exception) {
				exception.printStackTrace();
				imagestring = exception.getMessage();
			}
			return imagestring;

		}

		@Override
		protected void onPostExecute(String s) {
			Log.d("respWallet", "" + s);
			super.onPostExecute(s);
			if (s != null) {
				try {
					JSONObject jsonObj = new JSONObject(s);
					JSONObject jobj2  = jsonObj.getJSONObject("wallet_info");
					wallet_limit = jobj2.getString("wallet_limit");
					wallet_amount = jobj2.getString("wallet_amount");
					// deduction is wallet_limit percent of the wallet amount
					wallet_deduction = Double.parseDouble(wallet_amount) / 100 * Double.parseDouble(wallet_limit);
					// For example, an amount of 500 with a limit of 10 gives a deduction of 50.0.
					// The pin check runs only after both wallet values have parsed.
					attemptPinCheck(pincode);
				} catch (JSONException e) {
				}
			}
		}
	}
}
