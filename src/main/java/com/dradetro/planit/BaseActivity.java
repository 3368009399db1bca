package com.dradetro.planit;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The superclass of every screen.
 */
public class BaseActivity extends AppCompatActivity {
}
