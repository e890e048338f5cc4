/*
 * An empty activity, which the tests expect the splash screen to open.
 */
package com.JalsaTra.TocaLifetricksandtips;

import androidx.appcompat.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {
}
