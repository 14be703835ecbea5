package com.drarira.pizzaninja.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.Snackbar;

import com.drarira.pizzaninja.Analytics;
import com.drarira.pizzaninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsStartScreenAndSnackbar() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Analytics);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body)
                instanceof SplashFragment);
        android.widget.TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Enjoy The Game :)", text.getText().toString());
    }
}
