// Stand-in for AutoLayout's AutoLayoutActivity (library not served): the base activity of the
// app's screens. The real library rescales px sizes from a design size given in the manifest;
// the layouts here are written in dp, so there is nothing to rescale.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
