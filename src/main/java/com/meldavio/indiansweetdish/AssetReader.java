/*
 * Loads a whole text document into a String, decoding it as UTF-8, either from a device file path
 * or from the app's bundled assets. WebPageFragment calls readText with an asset URL and hands the
 * result to its WebView.
 */
package com.meldavio.indiansweetdish;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

public class AssetReader extends android.support.v7.app.AppCompatActivity {

    public String readText(String pHtmlPageName,final Context context) {
        InputStream inputStream = null;

        try {
            if (pHtmlPageName.contains("sdcard")) {
                String sdcardPath = pHtmlPageName.substring(7, pHtmlPageName.length());
                File f = new File(sdcardPath);
                inputStream = new FileInputStream(f);
            } else {
                String assetName = pHtmlPageName.replace("file:///android_asset/", "");

                inputStream = context.getAssets().open(assetName);
            }

            // Read from the stream
            Reader reader = null;

            try {
                reader = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            char[] buffer = new char[1024];

            StringBuilder stringBuilder = new StringBuilder();

            int length;
            // read returns -1 only at end of stream, so the loop continues through short reads and
            // appends only the characters actually read.
            do {
                length = reader.read(buffer, 0, buffer.length);
                if (length > 0) {
                    stringBuilder.append(buffer, 0, length);
                }
            } while (length >= 0);

            return stringBuilder.toString();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
