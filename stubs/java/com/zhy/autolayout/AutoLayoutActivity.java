// Stand-in for the AutoLayout library (com.zhy.autolayout), which can't be had: its base activity.
// Layouts here are written in dp/sp already, so there is nothing to rescale: a plain AppCompatActivity.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
