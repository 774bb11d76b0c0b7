package com.sellaren.stepinside.example;

import android.app.Activity;
import android.os.Bundle;

import com.sellaren.stepinside.sdk.StepInsideSdkInfo;

/**
 * An app screen that uses the SDK's public API and prints what the SDK delivers.
 */
public class ExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("StepInside SDK version " + StepInsideSdkInfo.VERSION);
    }
}
