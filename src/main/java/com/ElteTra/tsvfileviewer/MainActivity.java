/*
 * Sets up the launcher in onCreate: it inflates activity_main, asks for READ_EXTERNAL_STORAGE when
 * not yet granted, puts a FavoriteList into the container on a first start, and makes the open
 * button call Dialog1Kt.dialogplay.
 */
package com.ElteTra.tsvfileviewer;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ElteTra.tsvfileviewer.fragment.FavoriteList;

/**
 * The launcher: the favourites list and a button that opens the file chooser.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The file chooser needs to read external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes later from a system dialog; onCreate does not wait for it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // After a recreation the fragment manager restores the list itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FavoriteList()).commit();
        }

        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog1Kt.dialogplay(MainActivity.this);
            }
        });
    }
}
