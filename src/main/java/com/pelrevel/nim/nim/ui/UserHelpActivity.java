/*
 * Displays the user help layout, and its back image is wired to UserHelpBackListener.
 */
package com.pelrevel.nim.nim.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.pelrevel.nim.jdwl2.R;

public class UserHelpActivity extends AppCompatActivity {
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        backButton = (ImageView) findViewById(R.id.back);
        // findViewById must run after setContentView, or back would be null.
        backButton.setOnClickListener(new UserHelpBackListener(this));
    }

}
