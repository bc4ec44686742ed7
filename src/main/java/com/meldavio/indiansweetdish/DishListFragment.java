/*
 * Shows the grid of sweet dishes and opens a recipe page when one is tapped. Three parallel
 * arrays, titles, dishNames and iconNames, each hold 44 entries matched by index. The adapter
 * shows titles and icons, and a tap at a position passes that position's title and dish name to a
 * new WebPageFragment that replaces this one. On attach the fragment tells its host activity it is
 * the current Selectable, and it unregisters on detach. Its onBackPressed opens a full-screen exit
 * confirmation.
 */
package com.meldavio.indiansweetdish;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldavio.indiansweetdish.events.Selectable;
import com.meldavio.indiansweetdish.events.SelectionListener;

public class DishListFragment extends Fragment implements Selectable {
    private RecyclerView recyclerView;
    private DishAdapter adapter;
    Dialog exitDialog;
    public Button noButton;
    public Button yesButton;


    private SelectionListener host;
    private View rootView;
    /**
     * Adapter position to scroll to when the grid is built. It comes from the "Key" argument when
     * returning from a recipe page; otherwise 0 keeps the list at its top.
     */
    int scrollPosition=0;
    /**
     * Shows the exit dialog and returns true, so the back press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        showExitDialog();
        return true;
    }

    /**
     * Builds a new dialog on each call, filling the whole screen with a transparent window
     * background so the exit_dialog layout supplies all visuals. It is not cancelable, so back
     * presses and outside touches do not close it and only its two buttons do.
     */
    public void showExitDialog(){
        exitDialog = new Dialog(getActivity(), android.R.style.Theme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        exitDialog.setContentView(R.layout.exit_dialog);
        exitDialog.setCancelable(false);
        exitDialog.show();
        // The buttons are looked up only after setContentView, because before that the dialog has
        // no content views to search.
        yesButton = exitDialog.findViewById(R.id.btn_yes);
        noButton = exitDialog.findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                // finish closes this activity. On API 16 and above, finishAffinity also finishes
                // the activities below it that share its task affinity.
                getActivity().finish();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    // android 4.1 or above

                    getActivity().finishAffinity();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                exitDialog.dismiss();
            }
        });

    }


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = inflater.inflate(R.layout.main, group, false);

        // Colours the activity's root layout. WebPageFragment sets it to white, so each fragment
        // sets its own background when its view is created.
        LinearLayout layout = getActivity().findViewById(R.id.activity_main);
        layout.setBackgroundColor(Color.parseColor("#c9b467"));
        // The argument is a String holding a decimal index, as written by
        // WebPageFragment.onBackPressed; "12" scrolls the grid to item 12. A non-numeric value
        // makes parseInt throw NumberFormatException.
        Bundle extras =getArguments();
        if(extras!= null){
            scrollPosition = Integer.parseInt(extras.getString("Key"));
        }

        return rootView;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SelectionListener, otherwise this cast throws
        // ClassCastException. onSelected tells the host that this fragment is now the active one.
        host = (SelectionListener) context;
        host.onSelected(this);
    }
    /**
     * Shown as row labels and as the recipe page header. Each index lines up with the same index
     * in dishNames and iconNames.
     */
    private String[] titles = {
        "मावा गुजिया रेसिपी",
        "तिल के लड्डू",
        "बेसन की बर्फी",
        "गुलाब जामुन",
        "बूंदी के लड्ड",
        "मालपुआ रेसिपी",
        "ब्रेड के गुलाब जामुन",
        "घेवर रेसिपी",
        "बादाम का हलवा",
        "सेब की खीर",
        "सूजी की खीर",
        "\u0930\u092c\u0921\u0940\u093c \u0916\u0940\u0930",
        "पनीर की खीर",
        "फ्रूट कस्टर्ड रेसिपी",
        "गुड़, नारियल और सूजी की मिठाई",
        "काली तिल के लड्डू",
        "तिल सूजी की बर्फी",
        "काजू कतली (काजू बर्फी)",
        "परवल की मिठाई",
        "संदेश बंगाली मिठाई",
        "चना दाल खीर",
        "ब्रेड मालपुआ",
        "मैदे की बर्फी",
        "लौकी की बर्फी",
        "चॉकलेट नारियल लड्डू",
        "शकरकंदी का हलवा",
        "गुड़ पोहा",
        "सेब का हलवा",
        "चावल की केसरिया खीर",
        "आम की फिरनी",
        "गुड़ की खीर",
        "छैना खीर",
        "स्वीट कॉर्न खीर",
        "शाही टुकड़ा",
        "साबूदाना रबड़ी",
        "केसर मखाना फिरनी",
        "दूध पेड़ा रेसिपी",
        "बासुंदी रेसिपी",
        "रसमलाई रेसिपी",
        "Fruit Custard Recipe",
        "Maaladoo recipe",
        "Mawa Barfi Recipe",
        "Mohan Thal Recipe",
        "Papaya Halwa Recipe"};

    /**
     * Asset base names of the recipe pages. WebPageFragment appends ".html", so position 0 loads
     * "dish1.html".
     */
    private String[] dishNames = {"dish1","dish2","dish02","dish002","dish0002","dish00002" ,
            "dish3","dish03","dish4","dish5","dish6" ,"dish7","dish8",
            "dish9","dish10","dish11","dish12","dish012","dish0012","dish00012",
            "dish14","dish15","dish16","dish17","dish19",
            "dish20","dish21","dish22","dish23","dish24",
            "dish25","dish26","dish27","dish28","dish29",
            "dish30","dish31","dish32","rasmalaiRecipe","Fruitcustard","Maaladoorecipe","Mawarecipe","Mohanthalrecipe","Papayahalwa"
    };

    /**
     * Asset base names of the row icons; DishAdapter appends ".png" to each.
     */
    private String[] iconNames = {"icon1","icon2","icon02","icon002","icon0002","icon00002" ,
            "icon3","icon03","icon4","icon5","icon6" ,"icon7","icon8",
            "icon9","icon10","icon11","icon12","icon012","icon0012","icon00012",
            "icon14","icon15","icon16","icon17","icon19",
            "icon20","icon21","icon22","icon23","icon24",
            "icon25","icon26","icon27","icon28","icon29",
            "icon30","icon31","icon32","rasmalai","Fruitcustard","Maaladoorecipe","Mawarecipe","Mohanthalrecipe","Papayahalwa"
    };

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        adapter = new DishAdapter(getContext(), titles,iconNames);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // Two columns: positions 0 and 1 share the first row, 2 and 3 the second, and so on.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set, so the grid returns to the recipe that was last opened.
        recyclerView.scrollToPosition(scrollPosition);
        recyclerView.addOnItemTouchListener(new ItemClickTouchListener(getActivity().getApplicationContext(), recyclerView, new ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The page switch runs on a new thread after a 50 ms pause. The fragment is built
                // inside finally, so the page still opens if the sleep is interrupted.
                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        try {
                            sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            WebPageFragment webpageFragment =  new WebPageFragment();
                            // The tapped position selects the page asset, the header title and the
                            // position to scroll back to later.
                            webpageFragment.setAssetName(dishNames[position]);
                            webpageFragment.setTitle(titles[position]);
                            webpageFragment.setPosition(position);
                            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // Replaces whatever is in the R.id.replace container with the recipe
                            // page, tagged "WebPage".
                            fragmentTransaction.replace(R.id.replace,webpageFragment,"WebPage");
                            fragmentTransaction.commit();
                        }
                        super.run();
                    }
                };
thread.start();

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override

    public void onDetach() {
        super.onDetach();
        // Tells the host this fragment is no longer active, then drops the reference so the
        // fragment no longer holds the detached context.
        host.onDeselected(this);
        host=null;
    }
}
