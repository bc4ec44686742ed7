/*
 * Callbacks for a tap and a long press at a list position.
 */
package com.meldavio.indiansweetdish;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
     void onItemLongClick(View view, int position);
}
