/*
 * Builds strings from a shared static char table: copy a slice, optionally undo a
 * running-difference step, rotate, optionally reverse, then subtract an offset. Three instance
 * strings are built this way at each construction and exposed by getters; compose joins primary, a
 * decoded separator and its argument. All decoding runs under CipherState.lock because the loop
 * index is a shared static.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class StringDecryptor {

    private static final String EMPTY = "";

    public static char[] table;

    // Counters that drive the opaque checks below; on certain values those checks fail on purpose.
    public static int branchState;

    public static int branchSeed;

    /**
     * Field initializers run on every construction, so each instance decodes all three strings
     * again.
     */
    public String primary = decode(new int[] {}, "", true).intern();

    public String secondary = decode(new int[] {}, "", true).intern();

    public String tertiary = decode(new int[] {}, "", false).intern();

    static {
        // Set before initTable and the decode below, since static initializers run in textual
        // order.
        branchSeed = 1;
        initTable();
        decode(new int[] {}, "", false).intern();
        int n = StringDecryptor.branchState + 123;
        StringDecryptor.branchSeed = n % 128;
        if (n % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * arr holds, in order, the table start, the length, a char offset and a rotation count.
     */
    public static String decode(int[] arr, String s, boolean flag) {
        try {
            byte[] bytes = s != null ? s.getBytes(EMPTY) : null;
            String decoded;
            synchronized (CipherState.lock) {
                int p1 = arr[0];
                int p2 = arr[1];
                int p3 = arr[2];
                int p4 = arr[3];
                char[] source = StringDecryptor.table;
                char[] result = new char[p2];
                System.arraycopy(source, p1, result, 0, p2);
                if (bytes != null) {
                    char[] buf = new char[p2];
                    CipherState.index = 0;
                    char prev = '\0';
                    while (CipherState.index < p2) {
                        int len = CipherState.index;
                        // Each char becomes twice the table char, plus one when its flag byte is
                        // 1, minus the previous output char: table char 5, flag 1 and previous 3
                        // give 8.
                        buf[len] = ((bytes[len] == 1) ? (char) ((result[len] << 1) + 1 - prev) : (char) ((result[len] << 1) - prev));
                        prev = buf[len];
                        CipherState.index = len + 1;
                    }
                    result = buf;
                }
                // Rotates left by p4: the first p4 chars move to the end, so "abcde" with p4 2
                // becomes "cdeab".
                if (p4 > 0) {
                    char[] buf = new char[result.length];
                    System.arraycopy(result, 0, buf, 0, buf.length);
                    System.arraycopy(buf, 0, result, buf.length - p4, p4);
                    System.arraycopy(buf, p4, result, 0, buf.length - p4);
                }
                // Reverses the chars in place of the forward order.
                if (flag) {
                    char[] buf = new char[p2];
                    CipherState.index = 0;
                    while (CipherState.index < p2) {
                        int len = CipherState.index;
                        buf[len] = result[p2 - len - 1];
                        CipherState.index = len + 1;
                    }
                    result = buf;
                }
                // Subtracts arr[2] from every char, so 'd' with offset 3 becomes 'a'.
                if (p3 > 0) {
                    CipherState.index = 0;
                    while (CipherState.index < p2) {
                        int len = CipherState.index;
                        result[len] -= arr[2];
                        CipherState.index = len + 1;
                    }
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // Rethrows any failure, including a checked exception from getBytes, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null primary or a null argument counts as empty, so the result always starts with primary
     * and the separator.
     */
    public final String compose(String s) {
        StringBuilder strgb = new StringBuilder();
        String primary = this.primary;
        StringBuilder joined = strgb.append(primary != null ? primary : "")
                .append(decode(new int[] {}, "", false).intern());
        if (s != null) {
            int n = StringDecryptor.branchSeed + 35;
            StringDecryptor.branchState = n % 128;
            if (n % 2 != 0) {
                ((StringDecryptor) null).baseHashCode();
            }
        } else {
            s = "";
        }
        String result = joined.append(s).toString();
        int n = StringDecryptor.branchState + 13;
        StringDecryptor.branchSeed = n % 128;
        return result;
    }

    public final String getSecondary() {
        int n = StringDecryptor.branchSeed + 3;
        StringDecryptor.branchState = n % 128;
        String secondary = this.secondary;
        if (n % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return secondary;
    }

    public final String getPrimary() {
        int n = StringDecryptor.branchState + 43;
        int seed = StringDecryptor.branchSeed = n % 128;
        String primary = this.primary;
        int n2 = seed + 63;
        StringDecryptor.branchState = n2 % 128;
        return primary;
    }

    public final String getTertiary() {
        int n = StringDecryptor.branchState + 109;
        StringDecryptor.branchSeed = n % 128;
        String tertiary = this.tertiary;
        if (n % 2 == 0) {
            ((StringDecryptor) null).baseHashCode();
        }
        return tertiary;
    }

    /**
     * Must run before any decode, as every decode copies from this table.
     */
    public static void initTable() {
        StringDecryptor.table = (new char[] {});
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
