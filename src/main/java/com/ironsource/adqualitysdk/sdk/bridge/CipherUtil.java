package com.ironsource.adqualitysdk.sdk.bridge;

public final class CipherUtil {

    public static void reverseArray(int[] intput) {
        for (int i = 0; i < intput.length / 2; i++) {
            int temp = intput[i];
            intput[i] = intput[intput.length - i - 1];
            intput[intput.length - i - 1] = temp;
        }
    }

    public static void cryptBlock(int x0, int x1, boolean encrypt, int NR, int[] _k, int[][] T, int[] ret) {
        int x2 = 0;
        int x3 = 0;
        int TR = 0;
        int TI = 0;

        if (encrypt == false) {
            reverseArray(_k);
        }

        x2 = x0;
        x3 = x1;

        for (int i = 0; i < NR; i++) {
            TR = x2 ^ _k[i];
            x2 = x3 ^ ((T[2][((TR >>> 8) & 255)] ^ (T[0][(TR >>> 24)] + T[1][((TR >>> 16) & 255)])) + T[3][(TR & 255)]);
            x3 = TR;
        }

        TI = x2 ^ _k[_k.length - 2];
        TR = x3 ^ _k[_k.length - 1];

        if (encrypt == false) {
            reverseArray(_k);
        }
        ret[0] = TR;
        ret[1] = TI;
    }
}
