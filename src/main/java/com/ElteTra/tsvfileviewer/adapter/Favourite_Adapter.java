/*
 * Shows favourite files in a RecyclerView. Each row has a name, a path, a size in KB and a heart
 * button whose icon shows whether the path is stored as a favourite in the database. Tapping the
 * heart deletes or inserts that record and then calls fragment.refresh(). Tapping the row passes
 * the item's name and path to fragment.showAds. Two list fields share the data: simplemodel holds
 * every item, and modelfilter holds the rows on screen, which the Filter replaces with the items
 * whose names match the query.
 */
package com.ElteTra.tsvfileviewer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.R;
import com.ElteTra.tsvfileviewer.database.DatabaseAccess;
import com.ElteTra.tsvfileviewer.fragment.FavoriteList;
import com.ElteTra.tsvfileviewer.model.FavInfoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Favourite_Adapter extends RecyclerView.Adapter<Favourite_Adapter.Myholder> implements Filterable {
    Context context;
    /**
     * Full list. It is the source for every filter pass and is never changed in this adapter.
     */
    List<FavInfoModel> simplemodel;
    /**
     * List the rows are drawn from. publishResults replaces it after each filter pass.
     */
    List<FavInfoModel> modelfilter;
    FavoriteList fragment;

    public Favourite_Adapter(Context context, List<FavInfoModel> simplemodel, FavoriteList fragment) {
        this.context = context;
        this.simplemodel = simplemodel;
        // Both fields start as the same list object, so every item is shown until a filter runs.
        this.modelfilter = simplemodel;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_row, parent, false);

        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position) {
        FavInfoModel sample = modelfilter.get(position);
        holder.name.setText(sample.getName());
        holder.path.setText(String.valueOf(new File(sample.getFilepath())));
        long length = new File(sample.getFilepath()).length();
        // Integer division truncates, so 1500 bytes shows as 1 KB and any file under 1024 bytes
        // shows as 0 KB. File.length() returns 0 for a missing file, which also gives 0 KB.
        long final_length = length / 1024;
        holder.size.setText(String.valueOf(final_length).concat(" KB"));

        // The heart icon is decided on every bind by opening the database, querying the path and
        // closing it again. A recycled row therefore gets the icon for its new item.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();

        if (databaseAccess.checkfav(sample.getFilepath())) {
            holder.btn.setImageResource(R.drawable.ic_favorite_fill);

        } else {
            holder.btn.setImageResource(R.drawable.ic_favourite_border);
        }
        databaseAccess.close();
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                DatabaseAccess db = DatabaseAccess.getInstance(context);
                db.open();
                // The click reads the stored state again instead of trusting the icon, so the
                // toggle follows the database.
                boolean b = db.checkfav(sample.getFilepath());

                if (b) {
                    holder.btn.setImageResource(R.drawable.ic_favourite_border);
                    db.deleteFav(sample.getFilepath());
                    db.close();
                    fragment.refresh();


                } else {
                    holder.btn.setImageResource(R.drawable.ic_favorite_fill);

                    HashMap<String, String> map = new HashMap<>();
                    map.put("name", sample.getName());
                    map.put("path", sample.getFilepath());
                    long length1 = new File(sample.getFilepath()).length();
                    long final_length = length1 / 1024;
                    // This size string has no space before KB, unlike the row text. For example,
                    // 2048 bytes becomes "2KB".
                    String size = String.valueOf(final_length).concat("KB");
                    map.put("size", size);
                    db.insertRecord(map);
                    db.close();
                    fragment.refresh();


                }
            }
        });
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the bound position from the filtered list, so after filtering
                // it is the row that is visible.
                fragment.showAds(modelfilter.get(position).getName(),modelfilter.get(position).getFilepath());


            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count shrinks to the matches while a query is
        // active.
        return modelfilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String str = charSequence.toString();
                List<FavInfoModel> filtered;
                // An empty query returns the full list object itself rather than a copy.
                if (str.isEmpty()) {
                    filtered = simplemodel;

                } else {
                    List<FavInfoModel> infomodels = new ArrayList<>();
                    for (FavInfoModel infomodel : simplemodel) {
                        // The match is a case-insensitive substring test on the name only. For
                        // example, the query "Data" matches "mydata.tsv".
                        if (infomodel.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            infomodels.add(infomodel);
                        }
                    }
                    filtered = infomodels;
                }
                FilterResults filterResults = new FilterResults();
                // This runs on a background thread, so the shown list is only replaced in
                // publishResults, on the main thread, right before the redraw.
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List<FavInfoModel> in
                // values.
                modelfilter = (List<FavInfoModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    public class Myholder extends RecyclerView.ViewHolder {

        TextView name, path, size;
        ImageView btn;
        LinearLayout layout;

        public Myholder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            path = itemView.findViewById(R.id.path);
            size = itemView.findViewById(R.id.size);
            btn = itemView.findViewById(R.id.btn);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
