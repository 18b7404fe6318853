/*
 * Finishes this activity, and the activities beneath it that share its affinity, as soon as it is
 * created.
 */
package com.dorlaren.deletedmessages.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closes the app.
 */
public class ExitScreen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
