/*
 * Posts a JSON string to a URL and returns the response text. The body is written and flushed
 * before the response stream is read, and each response line is appended without its line break.
 */
package com.calnozo.Royal_Mens_Wear_5b4834a5d0332B.Utils;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public class Utils {

    /*Post the JSON body to the ecommerce API and return the reply*/
    public static String Callurl_med2(String serviceUrl, String json, Context ctx) {
        String mResult = "";   // a local: the home sections load side by side
        try {
            URL mUrl = new URL(serviceUrl);

            URLConnection conn = mUrl.openConnection();

            conn.setRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("SOAPAction", "http://api.storefront.example/new_formate.php");
            conn.setDoOutput(true);
            // On SDK versions above 13 this asks for the connection to be closed after the reply
            // instead of kept alive.
            if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13)
                conn.setRequestProperty("Connection", "close");

            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(json);
            wr.flush();

            // Get the response
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = rd.readLine()) != null) {
                // readLine strips line endings, so a reply of "{" and "}" on two lines comes back
                // as "{}".
                mResult += line;
            }
            wr.close();
            rd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any exception the text read so far is returned, which is "" when nothing arrived.
        return mResult;
    }
}
