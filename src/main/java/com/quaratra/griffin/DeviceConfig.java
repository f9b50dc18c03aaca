/*
 * Collects device, OS, locale and network facts for the app named by appId, and picks a device
 * identifier that persists across runs. getDeviceId tries sources in a fixed order: IMEI, Android
 * ID, hardware serial, then a random 32-character id kept in a file under the app's external files
 * directory. It stores the chosen id and its type in preferences through PlatformUtils, so later
 * calls reuse them without probing again. getAllIds gathers every available id into one JSON
 * object, cached the same way. Run counters live in the default SharedPreferences and are raised
 * by incrementRuns.
 */
package com.quaratra.griffin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConfig {
    public static enum AndroidPlatformType {
        GOOGLE,
        GOOGLE_WITH_AMAZON,
        AMAZON_KINDLE;
        
        private AndroidPlatformType() {
        }
        
        /**
         * Returns a new array in declaration order, the same contents as values().
         */
        public static AndroidPlatformType[] getAllTypes() {
            return new AndroidPlatformType[] {GOOGLE, GOOGLE_WITH_AMAZON, AMAZON_KINDLE};
        }
    }
    
    public static enum DeviceIdentifierType {
        UNINITIALIZED,
        IMEI_ID,
        ANDROID_ID,
        SERIAL_ID,
        TINY_RANDOM_ID,
        WIFI_ID;
        
        private DeviceIdentifierType() {
        }
        
        public static DeviceIdentifierType[] getAllTypes() {
            return new DeviceIdentifierType[] {UNINITIALIZED, IMEI_ID, ANDROID_ID, SERIAL_ID, TINY_RANDOM_ID, WIFI_ID};
        }
    }
    
    /**
     * Inner, non-static wrapper around Build.SERIAL; getSerialNumber creates one to read the
     * serial.
     */
    public class HardwareSerial {
        private HardwareSerial() {
        }
        
        public String getSerial() {
            return Build.SERIAL;
        }
    }
    
    /**
     * Indexed by NetworkInfo.getSubtype(); index 0 holds "?", which getNetworkInfo treats as an
     * unknown subtype and leaves out of its result.
     */
    public static final String[] networkSubtypeNames = new String[] {
            "?", "GPRS", "EDGE", "UMTS", "CDMA", "1xEV-DO(0)", "1xEV-DO(A)", "1xRTT", "HSDPA",
            "HSUPA", "HSPA", "iDen", "1xEV-DO(B)", "LTE", "eHRPD", "HSPA+"
    };
    
    /**
     * Indexed by NetworkInfo.getType(); getNetworkInfo maps out-of-range types to "?".
     */
    public static final String[] networkTypeNames = new String[] {
            "mobile", "Wi-Fi", "MMS", "SUPL", "DUN", "high-priority", "WiMAX", "Bluetooth",
            "dummy", "Ethernet"
    };
    
    public Context context;
    public SharedPreferences preferences;
    public String appId;
    /**
     * Records which source produced the id most recently returned by getDeviceId; stays
     * UNINITIALIZED until getDeviceId runs, and getIdType reports its name.
     */
    public DeviceIdentifierType identifierType = DeviceIdentifierType.UNINITIALIZED;
    
    public DeviceConfig(Context context, String appId) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.appId = appId;
        // The fields are assigned before this check, but a null appId still aborts construction
        // with a RuntimeException.
        if (appId == null) {
            throw new RuntimeException("DeviceConfig requires an appId to be set.");
        }
    }
    
    public final String getAndroidId() {
        String retValue = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null, empty or listed rejected value yields null, so getDeviceId moves on to the next
        // source.
        if (retValue == null || retValue.length() == 0 || retValue.equals("9774d56d682e549c")) {
            return null;
        }
        return retValue;
    }
    
    public final String getImei() {
        String retValue = null;
        try {
            TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            retValue = tm.getDeviceId();
            // Rejects null, empty, the listed placeholder values and any string that cannot be
            // encoded as US-ASCII; each of these becomes null.
            if (retValue == null || retValue.length() == 0 || retValue.equals("000000000000000") || retValue.equals("0") || retValue.equals("unknown") || retValue.equals("358673013795895") || !Charset.forName("US-ASCII").newEncoder().canEncode(retValue)) {
                retValue = null;
            }
        } catch (SecurityException e) {
            retValue = null;
        }
        return retValue;
    }
    
    // Reuses the id stored on external storage, otherwise generates and stores a new one.
    public final String getRandomId() {
        String cachedValue = readRandomId();
        if (cachedValue != null) {
            return cachedValue;
        }
        // Seeded with the current time in milliseconds, so two ids generated in the same
        // millisecond are identical.
        Random random = new Random(System.currentTimeMillis());
        StringBuffer out = new StringBuffer();
        String dict = "1234567890abcdefghijklmnopqrstuvw";
        for (int i = 0; i < 32; i++) {
            // nextDouble gives [0,1), so idx is 0..99 and idx % 30 is 0..29; only the first 30
            // characters of dict can appear. Example: 0.4567 gives idx 45, 45 % 30 = 15, and
            // dict.charAt(15) is 'f'.
            int idx = (int) (random.nextDouble() * 100.0d);
            out.append(dict.charAt(idx % 30));
        }
        String result = out.toString().toLowerCase();
        saveRandomId(result);
        return result;
    }
    
    public final String getSerialNumber() {
        String retValue = new HardwareSerial().getSerial();
        if (retValue.equals("unknown")) {
            return null;
        }
        return retValue;
    }
    
    public final String readRandomId() {
        String ret = null;
        BufferedReader in = null;
        try {
            // The external-directory check comes first because getRandomIdPath dereferences that
            // directory without checking it.
            if (this.context.getExternalFilesDir(null) != null && new File(getRandomIdPath()).exists()) {
                in = new BufferedReader(new FileReader(getRandomIdPath()));
                // Only the first line is read; a missing directory, a missing file or a read error
                // all leave the result null.
                ret = in.readLine();
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e4) {
            PlatformUtils.logException(e4);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    PlatformUtils.logException(e);
                }
            }
        }
        return ret;
    }
    
    /**
     * Overwrites any existing id file. A write failure is only logged, and nothing is written when
     * external storage is unavailable, so the next getRandomId generates a different id.
     */
    public final void saveRandomId(String id) {
        if (this.context.getExternalFilesDir(null) == null) {
            return;
        }
        try (BufferedWriter out = new BufferedWriter(new FileWriter(getRandomIdPath()))) {
            out.write(id);
        } catch (IOException e) {
            PlatformUtils.logException(e);
        }
    }
    
    public JSONObject getAllIds() {
        JSONObject ids = new JSONObject();
        // A cached JSON string is returned as parsed; if parsing fails, the method falls through
        // and rebuilds the object from the live sources.
        String id = PlatformUtils.getStringPreference("android_identifiers");
        if (id != "") {
            try {
                return new JSONObject(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            String imei_id = getImei();
            if (imei_id != null) {
                ids.put("IMEI_ID", imei_id);
            }
            String serial_id = getSerialNumber();
            if (serial_id != null) {
                ids.put("SERIAL_ID", serial_id);
            }
            String android_id = getAndroidId();
            if (android_id != null) {
                ids.put("ANDROID_ID", android_id);
            }
            // getRandomId writes its id to the file, so the second call normally reads that same
            // id back instead of generating another.
            if (getRandomId() != null) {
                ids.put("RANDOM_ID", getRandomId());
            }
            if (getMacAddress() != null) {
                ids.put("WIFI_ID", getMacAddress());
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // The rebuilt object, with only the ids that were non-null, is cached for later calls.
        PlatformUtils.setStringPreference("android_identifiers", ids.toString());
        PlatformUtils.commitPreferences();
        return ids;
    }
    
    public String getAppId() {
        return this.appId;
    }
    
    public String getBoard() {
        return Build.BOARD;
    }
    
    public String getBrand() {
        return Build.BRAND;
    }
    
    public String getBuildId() {
        return Build.ID;
    }
    
    public ContentResolver getContentResolver() {
        return this.context.getContentResolver();
    }
    
    public String getDevice() {
        return Build.DEVICE;
    }
    
    public String getDeviceId() {
        String retValue = null;
        String preId = PlatformUtils.getStringPreference("identifier");
        String preType = PlatformUtils.getStringPreference("identifier_type");
        // With the build flag set on the first call, the stored id is not consulted; a random id
        // is generated or loaded and the probing below still runs.
        if (PlatformUtils.isFacebookBuild() && this.identifierType == DeviceIdentifierType.UNINITIALIZED) {
            getRandomId();
            this.identifierType = DeviceIdentifierType.TINY_RANDOM_ID;
        } else {
            if (!(preId == "" || preType == "")) {
                // valueOf throws IllegalArgumentException if the stored type name is not a
                // constant of DeviceIdentifierType.
                this.identifierType = DeviceIdentifierType.valueOf(preType);
                return preId;
            }
        }
        // Each fallback overwrites identifierType, so it always names the source whose value was
        // finally kept.
        retValue = getImei();
        this.identifierType = DeviceIdentifierType.IMEI_ID;
        if (retValue == null) {
            retValue = getAndroidId();
            this.identifierType = DeviceIdentifierType.ANDROID_ID;
        }
        if (retValue == null) {
            retValue = getSerialNumber();
            this.identifierType = DeviceIdentifierType.SERIAL_ID;
        }
        // With the build flag set, the random id replaces any earlier result, so that build always
        // stores TINY_RANDOM_ID.
        if (retValue == null || PlatformUtils.isFacebookBuild()) {
            retValue = getRandomId();
            this.identifierType = DeviceIdentifierType.TINY_RANDOM_ID;
        }
        PlatformUtils.setStringPreference("identifier", retValue);
        PlatformUtils.setStringPreference("identifier_type", this.identifierType.name());
        PlatformUtils.commitPreferences();
        return retValue;
    }
    
    public String getDisplay() {
        return Build.DISPLAY;
    }
    
    public String getHardware() {
        return Build.HARDWARE;
    }
    
    public String getIdType() {
        return this.identifierType.name();
    }
    
    public String getInstallId() {
        // Returns a fixed value; nothing in this class varies it.
        return "01";
    }
    
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
    
    public String getLocale() {
        return Locale.getDefault().toString();
    }
    
    public String getMacAddress() {
        try {
            // Any failure, including a null WifiManager or a missing permission, is reported as
            // null.
            return ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Throwable th) {
            return null;
        }
    }
    
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }
    
    public String getModel() {
        return Build.MODEL;
    }
    
    public String getNetworkInfo() {
        NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null) {
            return "";
        }
        String str;
        String type;
        int net = networkInfo.getType();
        int subNet = networkInfo.getSubtype();
        // Out-of-range indices become "?". Example: type 0 with subtype 13 gives "mobile, LTE";
        // type 1 with subtype 0 gives just "Wi-Fi".
        if (networkTypeNames.length <= net || net < 0) {
            str = "?";
        } else {
            str = networkTypeNames[net];
        }
        if (networkSubtypeNames.length <= subNet || subNet < 0) {
            type = "?";
        } else {
            type = networkSubtypeNames[subNet];
        }
        if (type.equals("?")) {
            return str;
        }
        return str + ", " + type;
    }
    
    public int getNetworkLinkMbps() {
        ConnectivityManager connectivityManager = (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        
        // Only a Wi-Fi link reports a speed; with no active network or any other transport the
        // result is -1.
        if (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
            return -1;
        }
        
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        List<ScanResult> apList = wifiManager.getScanResults();     // Get the list of current Access Points
        
        if (wifiInfo != null) {
            int wifiLinkSpeed = wifiInfo.getLinkSpeed();    // get the negotiated speed (in Mb/sec) of the Wi-Fi link.
            String currentBSSID = wifiInfo.getBSSID();      // get the AP's MAC address
            if (apList != null) {
                // Compare the MAC address of the connected AP to the list of known APs.
                for (ListIterator<ScanResult> iter = apList.listIterator(); iter.hasNext(); ) {
                    ScanResult result = iter.next();
                    // The speed is returned only when the connected access point's BSSID also
                    // appears in the latest scan results; otherwise the method falls through to
                    // -1.
                    if (result.BSSID.equals(currentBSSID)) {
                        Log.i("DeviceConfig", "Wi-Fi link  " + currentBSSID + "  " + result.SSID + "  " + wifiLinkSpeed + " Mbps  " + result.level + " dBm");
                        return wifiLinkSpeed;
                    }
                }
            }
        }
        return -1;
    }
    
    public String getOSVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
    
    public String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }
    
    public String getOsType() {
        return "android";
    }
    
    public AndroidPlatformType getPlatformType() {
        // The manufacturer check runs before the installed-package check, so a matching
        // manufacturer wins even if the package is also present.
        if (getManufacturer().equals("Amazon")) {
            return AndroidPlatformType.AMAZON_KINDLE;
        }
        if (PlatformUtils.isInstalled("com.amazon.venezia")) {
            return AndroidPlatformType.GOOGLE_WITH_AMAZON;
        }
        return AndroidPlatformType.GOOGLE;
    }
    
    public String getProduct() {
        return Build.PRODUCT;
    }
    
    public String getRandomIdPath() {
        File f = this.context.getExternalFilesDir(null);
        // Precondition: getExternalFilesDir(null) must be non-null, or this throws
        // NullPointerException; readRandomId and saveRandomId check it first.
        return f.getAbsolutePath() + "/" + ".tinyid";
    }
    
    public int getRunNumber() {
        return this.preferences.getInt("runnumber-all", 0);
    }
    
    public int getRunNumberThisVersion() {
        // The key includes the version name, so each app version gets its own counter; an
        // unreadable version name gives the key "runnumber-".
        return this.preferences.getInt("runnumber-" + getSoftwareVersion(), 0);
    }
    
    public String getSoftwareVersion() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String[] getSupportedAbis() {
        return Build.SUPPORTED_ABIS;
    }
    
    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }
    
    public int getTimeZoneOffset() {
        // Raw offset in seconds, without daylight saving. Example: UTC+5:30 is 19800000 ms, which
        // gives 19800.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }
    
    public boolean hasAmazonBilling() {
        AndroidPlatformType platform = getPlatformType();
        // The middle platform type satisfies this check and hasGoogleBilling at the same time.
        return platform == AndroidPlatformType.AMAZON_KINDLE || platform == AndroidPlatformType.GOOGLE_WITH_AMAZON;
    }
    
    public boolean hasGoogleBilling() {
        AndroidPlatformType platform = getPlatformType();
        return platform == AndroidPlatformType.GOOGLE_WITH_AMAZON || platform == AndroidPlatformType.GOOGLE;
    }
    
    public void incrementRuns() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Example: with 4 total runs and 1 run of this version, the method stores 5 and 2; commit
        // writes the new values synchronously.
        int runs = getRunNumber();
        int runsThisVersion = getRunNumberThisVersion() + 1;
        editor.putInt("runnumber-all", runs + 1);
        editor.putInt("runnumber-" + getSoftwareVersion(), runsThisVersion);
        editor.commit();
    }
    
    public void setAppId(String appId) {
        this.appId = appId;
    }
}
