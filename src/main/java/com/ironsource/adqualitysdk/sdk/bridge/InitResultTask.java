/*
 * Reports the end of SDK initialization to the init listener. It reports success only when the
 * AdConfig has a connector tracker and that tracker is ready. In every other case it reports a
 * connector load timeout with a decoded message. decrypt produces that message from a four-lane
 * multiply-with-carry sequence.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

public final class InitResultTask extends BaseTask {

    /**
     * keyLong, keySeed and keyChar are XORed into every decoded char.
     */
    public static long keyLong;

    public static int keySeed=236688176;

    public static char keyChar;

    public static int sequence;

    public static int sequenceAlt=1;

    public InitCallbackTask owner;

    public InitResultTask(InitCallbackTask owner) {
        this.owner = owner;
    }

    // Decodes an obfuscated string constant.
    public static String decrypt(String data, String keyA, String keyB, int shift, char mask) {
        char[] keyBChars = keyB != null ? keyB.toCharArray() : null;
        char[] keyAChars = keyA != null ? keyA.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        synchronized (MixCipherState.lock) {
            char[] state = keyAChars.clone();
            char[] carry = keyBChars.clone();
            // mask alters only the first state lane, and shift only the third carry lane.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            MixCipherState.index = 0;
            while(true) {
                int position = MixCipherState.index;
                if(position >= length) {
                    return new String(result);
                }

                int ahead = (position + 2) % 4;
                int last = (position + 3) % 4;
                // For step i, the next value is (state[i mod 4] * 32718 + carry[(i+2) mod 4]) mod
                // 65535, and the quotient becomes the new carry. For example, state 1 with carry 0
                // gives value 32718 and carry 0.
                char mixed = MixCipherState.value = (char) ((state[position % 4] * 32718 + carry[ahead]) % 65535);
                carry[last] = (char) ((state[last] * 32718 + carry[ahead]) / 65535);
                state[last] = mixed;
                int current = MixCipherState.index;
                // Each data char is XORed with the new state value and the three static keys, then
                // truncated to 16 bits.
                result[current] = (char) (dataChars[current] ^ state[last] ^ keyLong ^ keySeed ^ keyChar);
                MixCipherState.index = current + 1;
            }
        }
    }

    @Override
    public final void execute() {

        int next=sequenceAlt+93;
        sequence=next%128;
        int mod2=next%2;

        // 10 versus 47 encodes the null check; success requires a tracker that is present and
        // ready.
        if((AdConfig.getConnectorTracker(owner.outer) != null ? 10 : 47) != 47 && (AdConfig.getConnectorTracker(owner.outer).isReady() ? 0 : 1) == 0){
            int step=sequence+113;
            sequenceAlt=step%128;
            if(step%2==0){
                owner.outer.getInitListener().adQualitySdkInitSuccess();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable error) {
                    throw error;
                }
            } else {
                owner.outer.getInitListener().adQualitySdkInitSuccess();
            }
            return;
        }

        // Reached when the tracker is missing or not ready.
        owner.outer.getInitListener()
                .adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                decrypt("", "", "", (-769342497 - TextUtils.indexOf("", "", 0)),
                ((char)(10592 - TextUtils.lastIndexOf("", '0')))).intern());
    }
}
