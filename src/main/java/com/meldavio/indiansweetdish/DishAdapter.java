/*
 * Binds dish titles and asset icon names to RecyclerView rows. The two arrays are matched by
 * index, and getItemCount uses only titles, so iconNames must be at least as long.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. Those two
 * inflate the row layout and fill its text and image from the app's assets.
 */
package com.meldavio.indiansweetdish;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

public class DishAdapter extends RecyclerView.Adapter {

    private String[] titles;
    private String[] iconNames;
    private Context context;


    public DishAdapter(Context context, String[] titles, String[] iconNames ) {
        this.titles = titles;
        this.iconNames = iconNames;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder r, int i) {
        bindHolder((DishViewHolder)r,i);
    }

    /**
     * Each row's icon is decoded from the asset named iconNames[position] plus ".png", so "icon1"
     * loads "icon1.png". If opening or decoding fails, the exception is printed and the image view
     * keeps whatever drawable it already had.
     */
    public void bindHolder(DishViewHolder holder, int position) {

        holder.titleView.setText(titles[position]);

        AssetManager mgr = context.getAssets();
        try {
            InputStream iconStream = mgr.open(iconNames[position] + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(iconStream);
            iconStream.close();
           BitmapDrawable  d = new BitmapDrawable(context.getResources(), bitmap);
            holder.iconView.setImageDrawable(d);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public DishViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text, parent, false);

        return new DishViewHolder(itemView);
    }

    /**
     * Looks up the title and image views once per inflated row, so binding a recycled row does not
     * repeat findViewById.
     */
    public class DishViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;


        public DishViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.text);
            iconView = view.findViewById(R.id.cake_image);

        }
    }
}
