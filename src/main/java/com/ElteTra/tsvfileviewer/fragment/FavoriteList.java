/*
 * Shows the stored favourites in a RecyclerView. refresh() opens the shared DatabaseAccess, reads
 * every favourite, closes it and installs a new Favourite_Adapter that is handed this fragment.
 * Each edit of the search field is passed to that adapter's filter. showAds starts
 * TsvViewerActivity with "name" set to the display name and "filename" set to the path.
 */
package com.ElteTra.tsvfileviewer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.tsvfileviewer.R;
import com.ElteTra.tsvfileviewer.TsvViewerActivity;
import com.ElteTra.tsvfileviewer.adapter.Favourite_Adapter;
import com.ElteTra.tsvfileviewer.database.DatabaseAccess;
import com.ElteTra.tsvfileviewer.model.FavInfoModel;

import java.util.List;

/**
 * Lists the stored favourites with a search field that filters them by name.
 */
public class FavoriteList extends Fragment {
    RecyclerView recyclerView;
    EditText search;
    Favourite_Adapter favourite_adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favoritelist, container, false);
        recyclerView = view.findViewById(R.id.recyclerview);
        search = view.findViewById(R.id.search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Runs before the text listener is added, because that listener uses favourite_adapter and
        // would meet null without it.
        refresh();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The field is read on every change, so once refresh() swaps in a new adapter the
                // search goes to the new one.
                favourite_adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return view;
    }

    /**
     * Reads the favourites again from the database and shows them all.
     */
    public void refresh() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getContext());
        databaseAccess.open();
        List<FavInfoModel> list = databaseAccess.getFavourites();
        databaseAccess.close();
        // A fresh adapter shows the whole list; text already in the search field is not applied
        // again until it changes.
        favourite_adapter = new Favourite_Adapter(getContext(), list, this);
        recyclerView.setAdapter(favourite_adapter);
    }

    /**
     * Opens the file in the viewer with the same extras as the file chooser.
     */
    public void showAds(String name, String path) {
        Intent intent = new Intent(getContext(), TsvViewerActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("filename", path);
        startActivity(intent);
    }
}
