/*
 * Displays one recipe in a WebView as an HTML page loaded from the app's assets, under a header
 * showing the dish title. setAssetName, setTitle and setPosition must be called before the view is
 * created, because onCreateView reads the title and onActivityCreated reads the asset name. Back
 * navigation swaps in a new DishListFragment carrying the stored position, so the grid scrolls
 * back to the recipe that was opened. When the host is MainActivity, an interstitial is shown
 * first.
 */
package com.meldavio.indiansweetdish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavio.indiansweetdish.events.Selectable;
import com.meldavio.indiansweetdish.events.SelectionListener;

public class WebPageFragment extends Fragment implements Selectable {

    private WebView webView;
    private View rootView;
    private String assetName;
    private String title;
    private int position;
    private SelectionListener host;

    /**
     * Returns true, so the back press is reported as handled after the list fragment is swapped
     * in.
     */
    @Override
    public boolean onBackPressed() {
       FragmentActivity context = getActivity();
        if(context instanceof MainActivity){
            ((MainActivity)context).showInterstitial();
        }
        Bundle args = new Bundle();
        // The position travels as a String under "Key" because DishListFragment reads it with
        // getString and parses it; position 7 is stored as "7".
        args.putString("Key", String.valueOf(position));
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        DishListFragment dishListFragment = new DishListFragment();
        dishListFragment.setArguments(args);
        fragmentTransaction.replace(R.id.replace,dishListFragment);
        fragmentTransaction.commit();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.activity_webpage, group, false);
        webView = rootView.findViewById(R.id.webView1);
        LinearLayout layout = getActivity().findViewById(R.id.activity_main);
        layout.setBackgroundColor(Color.WHITE);
        TextView head = getActivity().findViewById(R.id.head);
        // Four leading spaces indent the title in the activity's shared header view.
        head.setText("    " + title );
        ImageView imageView = getActivity().findViewById(R.id.mapps);
        // Hides the activity's R.id.mapps image while a recipe is shown; nothing in this fragment
        // shows it again.
        imageView.setVisibility(View.GONE);
return rootView;

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (SelectionListener) context;
        host.onSelected(this);
    }

    public void setAssetName(String assetName){
        this.assetName = assetName;
    }
    public void  setPosition(int position){
        this.position = position;
    }

    public void setTitle(String title){
        this.title = title;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AssetReader assetReader = new AssetReader();
     // readText strips this prefix again and opens the asset, so assetName "dish1" reads
     // "dish1.html". It returns null if the asset cannot be read.
     String htmlString=  assetReader.readText("file:///android_asset/"
                + assetName+ ".html", getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);

        // Consuming long clicks keeps the WebView from starting its default long-press handling,
        // such as text selection.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // The asset base URL lets relative links inside the page, such as images or stylesheets,
        // resolve against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null);
    }

    @Override

    public void onDetach() {
        super.onDetach();
        // Pairs with onSelected in onAttach, so the host stops treating this fragment as the
        // active one.
        host.onDeselected(this);
        host=null;
    }
}
