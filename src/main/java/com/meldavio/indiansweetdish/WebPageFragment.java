package com.meldavio.indiansweetdish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.i;
import android.support.v4.a.r;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavio.indiansweetdish.events.Selectable;
import com.meldavio.indiansweetdish.events.SelectionListener;

/**
 * Shows one recipe's HTML page. setAssetName, setTitle and setPosition must be called before its
 * views are created, because the header and page content use them.
 */
public class WebPageFragment extends h implements Selectable {

    private WebView webView;
    private View rootView;
    private String assetName;
    private String title;
    private int position;
    private SelectionListener host;

    @Override
    public boolean isSelected() {
       // The interstitial is shown only when the host is MainActivity.
       i context = f();
        if(context instanceof MainActivity){
            ((MainActivity)context).showInterstitial();
        }
        Bundle args = new Bundle();
        // The position is passed as a string because DishListFragment reads "Key" with
        // Integer.parseInt. Position 12 becomes "12", and the grid scrolls back to it.
        args.putString("Key", String.valueOf(position));
        r fragmentTransaction = f().f().a();
        DishListFragment dishListFragment = new DishListFragment();
        dishListFragment.b(args);
        fragmentTransaction.a(R.id.replace,dishListFragment);
        fragmentTransaction.b();
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.activity_webpage, group, false);
        webView = (WebView) rootView.findViewById(R.id.webView1);
        LinearLayout layout = (LinearLayout) f().findViewById(R.id.activity_main);
        layout.setBackgroundColor(Color.WHITE);
        TextView head =(TextView) f().findViewById(R.id.head);
        // Four leading spaces indent the title in the shared header.
        head.setText("    " + title );
        ImageView imageView =(ImageView)f().findViewById(R.id.mapps);
        // The mapps image is hidden on recipe pages.
        imageView.setVisibility(View.GONE);
return rootView;

    }
    @Override
    public void a(Context context) {
        super.a(context);
        host = (SelectionListener) context;
        host.onSelected(this);
    }

    public void setAssetName(String asstName){
        assetName = asstName;
    }
    public void  setPosition(int position){
        this.position = position;
    }

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void h(Bundle bundle) {
        super.h(bundle);
        AssetReader assetReader = new AssetReader();
     String htmlString=  assetReader.readText("file:///android_asset/"
                + assetName+ ".html", f());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);

        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });

        // The asset base URL lets relative links and images in the page resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null);
    }

    @Override

    public void s() {
        super.s();
        host.onDeselected(this);
        host=null;
    }
}
