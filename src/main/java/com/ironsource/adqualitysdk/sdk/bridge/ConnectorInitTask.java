/*
 * Initializes one connector for a campaign as a task. execute logs a debug line ending in
 * campaignId, then calls AdConfig.initConnector with outer, context, name, campaignId and
 * campaigns and returns. If that call throws anything, a FAILED status for the campaign is posted
 * through ThreadUtils when outer has a connector tracker. The error's description is then stored
 * in outer's init-error map under name, and ErrorReporter gets the error with a message ending in
 * campaignId. Every logged or reported text comes from decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

public final class ConnectorInitTask extends BaseTask {

    public static int sequence;
    public static char[] keyChars;
    public static long keyLong=-8318851383854708517L;
    static {
        keyChars = new char[]{
        };
    }
    /**
     * Set once by the constructor and passed unchanged to AdConfig.initConnector; campaignId also
     * ends the log and report messages.
     */
    public Context context;
    public String name, campaignId;
    public List campaigns;
    public AdConfig outer;

    public ConnectorInitTask(AdConfig outer, String campaignId, Context context, final String name, List campaigns) {
        this.outer = outer;
        this.campaignId = campaignId;
        this.context = context;
        this.name = name;
        this.campaigns = campaigns;
    }

    // Decodes an obfuscated string constant.
    public static String decrypt(int offset, char key, int length) {
        // The loop counter lives in the shared CharCipherState.index, so the lock keeps concurrent
        // calls from resetting each other's position.
        synchronized (CharCipherState.lock) {
            char[] result = new char[length];
            CharCipherState.index = 0;
            while(true) {
                int index = CharCipherState.index;
                if(index >= length) {
                    return new String(result);
                }

                // The product with keyLong is a long, so the XORs run in 64 bits and the cast
                // keeps only the low 16.
                result[index] = (char)(keyChars[offset + index] ^ index * keyLong ^ key);
                index++;
                CharCipherState.index = index;
            }
        }
    }

    @Override
    public final void execute() {
        int fallback = 0;
        int offset = TextUtils.indexOf("", '0', 0, 0) + 1;
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the key is 44674.
        String keyString1 = decrypt(offset,
                (char)(44674 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                (16 + (ViewConfiguration.getMaximumFlingVelocity() >> 16))).intern();

        String keyString2= decrypt((16 + Drawable.resolveOpacity(0, 0)),
                (char)(Gravity.getAbsoluteGravity(0, 0)),
                (22 - TextUtils.indexOf("", '0', 0)))
                .intern();
        // The campaign id is appended after decoding, so it never passes through decrypt.
        keyString2+= campaignId;
        DebugLog.log(keyString1, keyString2);

        try {
            AdConfig.initConnector(outer, context, name, campaignId, campaigns);
            return;
        } catch (Throwable error) {
            // Without a tracker no status is posted, but the error is still recorded and reported
            // below.
            if(AdConfig.getConnectorTracker(outer) !=null){
                ThreadUtils.post(new ConnectorTracker.StatusTask(AdConfig.getConnectorTracker(outer), campaignId, ConnectorStatus.Result.FAILED));
                int next=sequence+19;
                int mod128=next%128;
                int mod2=next%2;
            }
            AdConfig.getInitErrors(outer).put(name, ErrorReporter.describe(error).toString());
            long timeMillis=SystemClock.currentThreadTimeMillis();
            ErrorReporter.report(decrypt((1 - (timeMillis < -1L ? -1 : timeMillis == -1L ? 0 : 1)),(char)(44674 - Color.green(0)), (16 - KeyEvent.getDeadChar(0, 0))).intern(),
                    decrypt((39 + (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    (char)(Color.rgb(0, 0, 0) + 16777216),
                    (25 + (ViewConfiguration.getMaximumFlingVelocity() >> 16 )))
                            .intern() + campaignId, error, true, true, true);

            int step=sequence+97;
            int mod128=step%128;
            if ((step % 2 != 0 ? 1 : fallback) != 1) {
                try {
                    ((ConnectorInitTask) null).superHashCode();
                    return;
                } catch (Throwable nullError) {
                    throw nullError;
                }
            }
            return;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
