/*
 * Connects to Tapjoy when the game activity is created and reports each start and stop of the
 * activity to Tapjoy, on top of the base game activity's lifecycle. Tapjoy logging is requested
 * only when the build is debuggable.
 */
package com.quaratra.potter;

import android.os.Bundle;

import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;
import com.quaratra.griffin.PlatformUtils;

import java.util.Hashtable;

public class HPGameActivity extends HPBaseGameActivity
{
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        // Make a Hashtable with the connect flags you would like to set.
        Hashtable<String, String> tapjoyConnectFlags = new Hashtable<String, String>();

        // Enable logging for debugging
        if (PlatformUtils.debuggable)
        {
            // In non-debuggable builds the table stays empty, so connect gets no flags.
            tapjoyConnectFlags.put("TJC_OPTION_ENABLE_LOGGING", "true");
        }

        // Tapjoy Connect call
        Tapjoy.connect(this.getApplicationContext(),
                "YOUR_TAPJOY_SDK_KEY",
                tapjoyConnectFlags,
                new TJConnectListener()
                {
                    @Override
                    public void onConnectSuccess()
                    {
                        // Tapjoy has successfully connected
                    }

                    @Override
                    public void onConnectFailure()
                    {
                        // Tapjoy connect call failed
                    }
                });
    }

    @Override
    public void onStart ()
    {
        super.onStart ();
        // Tapjoy is told of the start only after the base activity has started.
        Tapjoy.onActivityStart (this);
    }

    @Override
    public void onStop ()
    {
        // Tapjoy is told of the stop before the base activity stops, so its start and stop calls
        // nest inside the base lifecycle.
        Tapjoy.onActivityStop (this);
        super.onStop ();
    }
}
