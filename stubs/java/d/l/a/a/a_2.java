// Stand-in for the Nanigans SDK's obfuscated logger (not served): b.a switches debug logging on.
package d.l.a.a;

import android.util.Log;

public class a_2 {
    public static final a_2 b = new a_2();
    public boolean a;

    public void a(String message, Throwable error) {
        Log.e("Nanigans", message, error);
    }
}
