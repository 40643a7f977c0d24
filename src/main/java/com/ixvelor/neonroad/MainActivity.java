package com.ixvelor.neonroad;

import android.app.Activity;

/**
 * The app's start. The game itself runs in the engine, which is not part of this project; this
 * activity sets the comeback reminders going: they are cleared while the player is here and
 * scheduled again when the player leaves.
 */
public class MainActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MyReceiver.cancelAll(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyReceiver.add(this, false, 0);
    }
}
