/*
 * Static bridge between the game's native code and Android. Shared state lives in static fields
 * that initialize fills and most other methods read: the current GameActivity, preferences, the
 * device configuration, the billing manager and a background task runner. Native code calls in to
 * read device facts, store preferences, schedule and show local notifications, start web requests
 * and downloads, and drive purchases. Results go back through native callbacks and broadcast
 * intents. Background tasks run on AsyncCallbackRunner's pool, but their callbacks fire only when
 * processAsyncResults polls it. scheduleLocalNotification, showNotification and clearNotifications
 * share stacked-notification state through two Bundles and two counters.
 */
package com.quaratra.griffin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quaratra.griffin.billing.BillingManager;
import com.quaratra.potter.BuildConfig;

import com.belbeza.notifications.customization.CustomizationParams;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"ReplaceArrayEqualityOp", "unused", "called from native", "FinalizeCalledExplicitly", "Finalize", "ResultOfMethodCallIgnored"})
public class PlatformUtils {
  private static final String TAG = "PlatformUtils";

  // Path of the installed package file (ApplicationInfo.sourceDir), filled by initialize.
  public static String bundleDir;
  // Set by initialize and dereferenced by nearly every method, so calls made before initialize
  // fail with NullPointerException.
  public static GameActivity activity;
  public static boolean canGetAccounts;
  public static boolean canWriteExternalStorage;
  public static boolean canGetPhoneState;
  // Created near the end of initialize and set to null by shutdown; web requests, downloads and
  // SMS tasks are all submitted through it.
  public static AsyncCallbackRunner callbackRunner;
  public static DeviceConfig deviceConfig;
  public static WindowManager windowManager;
  public static NotificationManager notificationManager;
  // True when the installed package carries FLAG_DEBUGGABLE, computed in initialize.
  public static boolean debuggable;
  public static PowerManager powerManager;
  // Screen-dim wake lock made in initialize and toggled by acquireWakeLock and releaseWakeLock.
  public static PowerManager.WakeLock wakeLock;
  // Cache of system font base names, filled on the first fontExists call and kept for the life of
  // the process.
  public static ArrayList fontNames;
  public static SharedPreferences preferences;
  // Shared editor handed out by getPreferencesEditor; commitPreferences applies it and clears this
  // field, so the next write starts a fresh editor.
  public static SharedPreferences.Editor preferencesEditor;
  public static BillingManager billingManager;
  // Guards initializeChannels so channels are created once per process.
  public static boolean channelsCreated;

  public static HashMap pendingRequests;

  // Channel used by showNotification when the bundle names none or an empty one.
  public static String defaultChannelId = "default";

  // Stored by setIdfa and added under "idfa" to the android_identifiers object in getDeviceInfo.
  public static String idfa;

  // Maps a stack key to the extras of the latest notification scheduled for it with stackAll. Each
  // stored bundle may hold its predecessor under "lastNotification", so the entries form chains.
  public static Bundle lastNotificationBundles = new Bundle();
  // Maps a stack key to its numeric stack id. A missing key reads as 0, which is why ids are
  // handed out starting from nextStackId = 1.
  public static Bundle notificationStackIds = new Bundle();
  public static int nextStackId = 1;

  // Request code for the next alarm PendingIntent, incremented once per scheduled notification.
  public static int notificationCounter;
  // A single bold span instance, applied to every title built by createNotificationText.
  public static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

  // getCurrentActivity, getActivity, getBaseActivity and getInitialActivity all return the same
  // static field.
  public static GameActivity getCurrentActivity() {
    return activity;
  }

  public static boolean acceptsNotifications() {
    return NotificationManagerCompat.from(activity.getApplicationContext()).areNotificationsEnabled();
  }

  // Wake locks are reference counted by default, so each acquire needs a matching release. No
  // timeout is given, so the lock is held until released.
  public static void acquireWakeLock() {
    wakeLock.acquire();
  }

  // True when a class with this fully qualified name can be loaded; any exception, such as
  // ClassNotFoundException, gives false.
  public static boolean adClassAvailable(String adClass) {
    try {
      Class.forName(adClass);
      return true;
    } catch( Exception e ) {
      return false;
    }
  }

  public static void addViewControlsView() {
    activity.addViewControlsView();
  }

  // Strips the last extension and looks the rest up as a resource of the given type: ("bgm.ogg",
  // "raw") checks raw/bgm. A name without a dot makes lastIndexOf return -1, and substring then
  // throws.
  public static boolean assetExists(String asset, String type) {
    asset = asset.substring(0, asset.lastIndexOf('.'));
    return activity.getResources().getIdentifier(asset, type,
            activity.getPackageName()) != 0;
  }

  // Free space on the storage directory's filesystem, as available blocks times block size. Both
  // factors are longs, so the product is computed in 64 bits. Needs getStorageDir to return a
  // path.
  public static long availableBytesOnDevice() {
    String filesDirPath = getStorageDir();

    StatFs fs = new StatFs(filesDirPath);
    long numAvailableBlocks = fs.getAvailableBlocks();
    long blockSizeInBytes = fs.getBlockSize();

    return numAvailableBlocks * blockSizeInBytes;
  }

  // Hands a native callback handle and a boolean result back to native code; sendSMS and
  // SmsRunnable report through it.
  public static void invokeNativeAction(final long callback, final boolean b) {
    doNativeActionWithParameter(callback, b);
  }

  public static void invokeSystemAlertCallback(final long callback, final String buttonLabel) {
    showSystemAlertCallback(callback, buttonLabel);
  }

  public static boolean canGetAccounts() {
    return canGetAccounts;
  }

  public static boolean canGetPhoneState() {
    return canGetPhoneState;
  }

  // hasVibrator can be missing at runtime on old platforms; the NoSuchMethodError fallback then
  // assumes a vibrator exists.
  public static boolean canVibrate() {
    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

    try {
      return v.hasVibrator();
    } catch (NoSuchMethodError e) {
      return true;
    }
  }

  public static boolean canWriteExternalStorage() {
    return canWriteExternalStorage;
  }

  // Both cancel methods go through the runner, so the future's callback entry is dropped along
  // with the task.
  public static void cancelAsyncDownload(Future<?> future) {
    callbackRunner.cancel(future);
  }

  public static void cancelAsyncWebRequest(Future<?> future) {
    callbackRunner.cancel(future);
  }

  // Does nothing until initialize has set activity.
  public static void clearNotifications() {
    if(activity != null) {
      clearNotifications(activity);
    }
  }

  // Cancels every alarm set by scheduleLocalNotification, then removes shown notifications and
  // forgets all stack state. Each alarm is matched by rebuilding a PendingIntent with the same
  // target class and request code, for every code from 0 up to the stored lastNotificationId.
  // Extras play no part in PendingIntent matching, so a bare intent is enough. Example: a stored
  // "3" cancels codes 0, 1 and 2.
  public static void clearNotifications(Context context) {
    // preferences can still be null when initialize has not run in this process, so they are
    // loaded here before the stored count is read.
    if (preferences == null) {
      preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    Intent i = new Intent(activity, NotificationAlarmReceiver.class);

    int lastNotificationId;
    try {
      // With nothing stored, getStringPreference returns "" and parseInt throws. No alarm is then
      // cancelled, but shown notifications and the stack maps are still cleared.
      lastNotificationId = Integer.parseInt(getStringPreference("lastNotificationId"));
    } catch( Exception e ) {
      lastNotificationId = 0;
    }

    AlarmManager alarmManager = (AlarmManager) activity
            .getSystemService(Context.ALARM_SERVICE);

    for( int notificationId = 0; notificationId < lastNotificationId; ++notificationId ) {
      try
      {
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pi);
      }
      catch ( Exception e )
      {
        // A failure for one request code skips only that code, and the loop moves on to the next.
        continue;
      }
    }

    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    if( nm != null ) {
      nm.cancelAll();
    }
    //clear from map when all pending notifications are cleared
    lastNotificationBundles = new Bundle();
    // nextStackId keeps counting, so stacks scheduled after this get ids that were not used
    // before.
    notificationStackIds = new Bundle();
  }

  // The web view is shown and hidden only by broadcast. Delivery is asynchronous, so these methods
  // return before the receiver acts.
  public static void closeWebView() {
    Intent i = new Intent("com.quaratra.webview.hide");
    activity.sendBroadcast(i);
  }

  // apply updates the in-memory preferences at once and writes to disk in the background. Nulling
  // the editor makes the next setter start a new one.
  public static void commitPreferences() {
    if (preferencesEditor != null) {
      preferencesEditor.apply();
      preferencesEditor = null;
    }
  }

  public static void confirmLastGoogleTransactions() {
    // Each billing call is skipped when initialize has not created the billing manager.
    if (billingManager != null) billingManager.queryPurchases();
  }

  public static void confirmPurchaseToGoogle(String productId) {
  }

  public static void consumeGoogleTransaction(String productId) {
    if (billingManager != null) billingManager.consumeAsync(productId);
  }

  public static native void contentLog(String logText);

  // Copy string to Android clipboard
  public static void copyToClipboard(final String text) {
    // The copy is posted to the UI thread, so it happens after this method returns.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ClipboardManager clipboard = (ClipboardManager) PlatformUtils.getCurrentActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("ExampleStudio", text );
        clipboard.setPrimaryClip(clip);
      }
    });
  }

  // Creates the directory tree if needed and adds a .nomedia marker, which tells Android media
  // scanners to skip the folder. Returns true only when this call created the marker; an existing
  // marker or a failed create gives false.
  public static boolean createCacheDir(String cacheDir) {
    File cacheDirFile = new File(cacheDir);
    if (!cacheDirFile.exists()) {
      cacheDirFile.mkdirs();
    }

    File noMedia = new File(cacheDir + "/.nomedia");
    if (!noMedia.exists()) {
      try {
        return noMedia.createNewFile();
      } catch (IOException e) {
        logException(e);
      }
    }

    return false;
  }

  // Creates the shared editor on first use. preferences must already be loaded, by initialize,
  // initializePreferences or one of the on-demand loads.
  public static SharedPreferences.Editor getPreferencesEditor() {
    if (preferencesEditor == null) {
      preferencesEditor = preferences.edit();
    }

    return preferencesEditor;
  }

  // Automatic token creation is switched off before the delete so a new token is not created on
  // its own; registerFCMToken switches it back on.
  public static void deleteFCMToken()
  {
    FirebaseMessaging.getInstance().setAutoInitEnabled(false);
    FirebaseMessaging.getInstance().deleteToken();
  }

  public static void displayWebView(String url) {
    Intent i = new Intent("com.quaratra.webview.show");
    i.putExtra("url", url);
    activity.sendBroadcast(i);
  }

  private static native void doNativeActionWithParameter(long callback, boolean b);

  public static GriffinHttpClient.GetFileResult downloadUrl(String url, String path) {
    return GriffinHttpClient.FileLoader.getFile(url, path);
  }

  // Runs the download on the runner's pool. DownloaderRequest's native doCallback fires later,
  // from processAsyncResults, once the future is done.
  public static Future<?> downloadUrlAsync(String url, String path, long callback) {
    return callbackRunner.submit(new DownloaderRequest(url, path, callback));
  }

  public static DeviceConfig getDeviceConfig() {
    return deviceConfig;
  }

  // finish runs on the UI thread; synchronized only serializes posting the task.
  public synchronized static void exitGracefully() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        PlatformUtils.getCurrentActivity().finish();
      }
    });
  }

  // Separates exception reports with ";". A buffer ending in a newline gets the ";" inserted
  // before it, so "A\n" becomes "A;\n" and the next report starts on a new line. Any other
  // non-empty buffer gets ";\n" appended. An empty buffer gets no separator.
  public static void appendExceptionToBuilder(StringBuilder b, Exception e) {
    if (b.length() > 0) {
      if (b.charAt(b.length() - 1) == '\n') {
        b.insert(b.length() - 1, ';');
      } else {
        b.append(";\n");
      }
    }

    b.append(logException(e));
  }

  // The relative path is resolved under the storage directory; File.length gives 0 for a missing
  // file.
  public static long fileSizeForPath(String path) {
    String dirPath = getStorageDir();

    return new File(dirPath, path).length();
  }

  // The first call lists /system/fonts for .ttf files and caches their names without the
  // extension. The argument may be given either way: "Foo" and "Foo.ttf" both match a cached
  // "Foo".
  public static boolean fontExists(String font) {
    if (fontNames == null) {
      FilenameFilter filter = new FilenameFilter() {
        @Override
        public boolean accept(File directory, String fileName) {
          return fileName.endsWith(".ttf");
        }
      };

      File[] fontFiles = new File("/system/fonts/").listFiles(filter);

      fontNames = new ArrayList();
      for (File f : fontFiles) {
        String name = f.getName();
        fontNames.add(name.subSequence(0, name.lastIndexOf(".ttf")).toString());
      }
    }

    int dotTTFIndex = font.lastIndexOf(".ttf");
    return fontNames.contains(font) || ((dotTTFIndex >= 0) && fontNames.contains(font
            .subSequence(0, dotTTFIndex)));
  }

  // Returns a fraction between 0 and 1, not a percentage: 1.5 GB available out of 4 GB total gives
  // 0.375. The float cast keeps the division from truncating to zero.
  public static float freeMemoryPercentage() {
    ActivityManager.MemoryInfo mi = getMemoryInfo();

    float freePercentage = 0;
    freePercentage = mi.availMem / (float) mi.totalMem;

    return freePercentage;
  }

  // Builds "title  message" with two spaces and bolds only the title: ("Gift", "Ready") gives
  // "Gift  Ready" with characters 0 to 3 bold. A null or empty title gives the message alone.
  public static SpannableString createNotificationText(String title, String message) {
    SpannableString result;

    if (title != null && title.length() > 0) {
      result = new SpannableString(String.format("%s  %s", title, message));
      result.setSpan(boldSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      result = new SpannableString(message);
    }

    return result;
  }

  public static GameActivity getActivity() {
    return activity;
  }

  public static Activity getBaseActivity() {
    return activity;
  }

  // Decodes an image from the app's assets. Returns null for a null or empty name, a missing asset
  // or a stream that can't be decoded. try-with-resources closes the stream in every case.
  public static Bitmap getBitmapFromAsset(Context context, String strName) {
    Bitmap tBitmap = null;
    if (strName != null && !strName.equals("")) {
      AssetManager assetManager = context.getAssets();

      try (InputStream istr = assetManager.open(strName)) {
        tBitmap = BitmapFactory.decodeStream(istr);
      } catch (Exception e) {
        Log.e(TAG, "Failed to load bitmap");
      }
    }
    return tBitmap;
  }

  // Missing keys read as false. preferences must be loaded first.
  public static boolean getBooleanPreference(String key) {
    return PlatformUtils.getBooleanPreference(key, false);
  }

  public static boolean getBooleanPreference(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public static String getBundleDir() {
    return bundleDir;
  }

  /*
   * Retrieves a list of contacts. This array contains {{contact id, name,
   * phone1, phone2}, {contact id, name, phone1, phone2}} Name can be nil
   */
  public static String[][] getContacts() {
    // The outer query keeps only contacts flagged has_phone_number=1. For each one, a second query
    // reads every number whose CONTACT_ID equals that contact's id. A contact whose phone query
    // comes back empty gets no row, and counter does not advance for it.
    Cursor phones = null;
    Cursor cur = null;
    String[][] contacts = null;
    int counter = 0;

    try {
      String id = ContactsContract.Contacts._ID;
      String hasphonenumber = ContactsContract.Contacts.HAS_PHONE_NUMBER;
      String nameDisplay = ContactsContract.Contacts.DISPLAY_NAME;
      String contactPhotoID = ContactsContract.Contacts.PHOTO_ID;
      String numberData = ContactsContract.CommonDataKinds.Phone.NUMBER;
      String contactId = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
      String contact_query_string = "has_phone_number=1";
      Uri phone_content_uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
      Uri contact_content_uri = ContactsContract.Contacts.CONTENT_URI;

      String[] pPeople = {
              id,
              nameDisplay,
              hasphonenumber,
              contactPhotoID
      };

      cur = activity.getContentResolver().query(contact_content_uri, pPeople,
              contact_query_string, null, null);

      if (cur != null && cur.getCount() > 0) {
        contacts = new String[cur.getCount()][];
        while (cur.moveToNext()) {
          String contact_id = cur.getString(cur.getColumnIndex(id));
          String name = cur.getString(cur.getColumnIndexOrThrow(nameDisplay));
          // The contact id is put into the selection text, not passed as a selection argument.
          phones = activity.getContentResolver().query(phone_content_uri, null,
                  contactId + " = " + contact_id, null, null);

          if (phones != null && phones.getCount() > 0) {

            String[] contactStrings = new String[phones.getCount() + 2];
            contactStrings[0] = contact_id;

            if (name != null) {
              contactStrings[1] = name;
            } else {
              contactStrings[1] = "";
            }

            int counter2 = 2;
            while (phones.moveToNext()) {
              String phoneNumber = phones.getString(phones
                      .getColumnIndex(numberData));
              contactStrings[counter2] = phoneNumber;
              counter2++;
            }

            contacts[counter] = contactStrings;
            counter++;
          }

          // The per-contact cursor is closed before moving to the next contact. The finally block
          // below closes it only when an exception left one open.
          if (phones != null) {
            phones.close();
            phones = null;
          }
        }
      } else {
        contacts = null;
      }
    } catch (Exception ex) {
      // On any exception, the rows gathered so far are still returned.
      Log.e(TAG, "Exception trying to read Contacts. " + ex);
    } finally {
      if (phones != null) {
        phones.close();
      }
      if (cur != null) {
        cur.close();
      }
    }
    // Callers always get a non-null array; no matching contacts gives a 0 by 0 array.
    if (contacts == null) {
      contacts = new String[0][0];
    }
    return contacts;

  }

  // Comes from the DeviceConfig, not from the activity.
  public static ContentResolver getContentResolver() {
    return deviceConfig.getContentResolver();
  }

  public static String getDeviceId() {
    return getDeviceConfig().getDeviceId();
  }

  // Works before initialize: it loads default preferences into the shared field and reads the id
  // through a throwaway DeviceConfig built with an empty package name.
  public static String getDeviceIdEarly(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    DeviceConfig tempDeviceConfig = new DeviceConfig(context, "");

    return tempDeviceConfig.getDeviceId();
  }

  public static boolean readyToSendSentryMessages;

  // The metadata (msgInterface, tags, extra) of a NativeCrashReporter message; "" holds the message
  // back, as before the reporter has set Sentry up.
  public static String createSentryMessage(String message) {
    if (!readyToSendSentryMessages) {
      return "";
    }
    try {
      return new JSONObject().put("msgInterface", new JSONObject()).put("tags", new JSONObject())
          .put("extra", new JSONObject()).toString();
    } catch (JSONException e) {
      return "";
    }
  }

  // Switched on once; nothing in this class switches it back off.
  public static void setReadyToSendSentryMessages() {
    readyToSendSentryMessages = true;
  }

  // Each field is read in its own try block, so a failing getter drops only its own key. All
  // failures are joined by appendExceptionToBuilder and stored under "error" at the end. Returns
  // the JSON object's string form.
  public static String getDeviceInfo() {
    DeviceConfig config = getDeviceConfig();
    JSONObject result = new JSONObject();
    StringBuilder buf = new StringBuilder();

    try {
      result.put("install_id", config.getInstallId());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("locale", config.getLocale());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("language", config.getLanguage());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("os_version", config.getOSVersion());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("os_version_name", config.getOSVersionName());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("network_info", config.getNetworkInfo());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("device_id", config.getDeviceId());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("device_model", config.getDevice());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("device_model_name", config.getModel());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("device_manufacturer", config.getManufacturer());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("run_number", config.getRunNumber());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("run_number_this_version", config.getRunNumberThisVersion());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("timezone_gmt_offset", config.getTimeZoneOffset());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("timezone_id", config.getTimeZoneId());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("appid", config.getAppId());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("software_version", config.getSoftwareVersion());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("os_type", config.getOsType());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("identifier_type", config.getIdType());
    }
    catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      // memory_cap is the per-app heap class from ActivityManager, in megabytes. native_memory_cap
      // is total device memory in bytes. starting_free_memory is getFreeMemory's figure in
      // megabytes.
      ActivityManager am = ((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE));
      int dalvikMemCap = am.getMemoryClass();

      result.put("memory_cap", dalvikMemCap);
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("native_memory_cap", getTotalMemory());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try {
      result.put("starting_free_memory", getFreeMemory());
    } catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("cores", getNumberOfCores());
    }
    catch (Exception e) {
      appendExceptionToBuilder(buf, e);
    }

    // The object from getAllIds gets the idfa added before it is nested.
    try {
      JSONObject androidIds = config.getAllIds();
      androidIds.put("idfa",idfa);
      result.put("android_identifiers", androidIds);
    } catch (Exception e) {
     appendExceptionToBuilder(buf, e);
    }

    if (buf.length() > 0) {
      try
      {
        result.put("error", buf.toString());
      } catch (JSONException e)
      {
        logException(e);
      }
    }

    return result.toString();
  }

  public static String getEnvVarTagString() {
    String result = BuildConfig.EnvVarTagString;

    // A null build constant becomes "".
    if (result == null){
      result = "";
    }

    return result;
  }

  // Follows the same per-field pattern as getDeviceInfo, for build details. device_cpu_abi and
  // device_cpu_abi2 are the first two entries of the supported ABI list. Each is written only when
  // the list is long enough.
  public static String getExtraDeviceInfo()
  {
    DeviceConfig config = getDeviceConfig();
    JSONObject result = new JSONObject();
    StringBuilder buf = new StringBuilder();

    try
    {
      result.put("device_board", config.getBoard());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_brand", config.getBrand());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_abis", new JSONArray(config.getSupportedAbis()));
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      String[] abis = config.getSupportedAbis();
      if (abis.length > 0) {
        result.put("device_cpu_abi", abis[0]);
      }
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      String[] abis = config.getSupportedAbis();
      if (abis.length > 1) {
        result.put("device_cpu_abi2", abis[1]);
      }
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_display", config.getDisplay());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_hardware", config.getHardware());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_build_id", config.getBuildId());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    try
    {
      result.put("device_product", config.getProduct());
    }
    catch (Exception e)
    {
      appendExceptionToBuilder(buf, e);
    }

    return result.toString();
  }

  // Both read string entries from the application's manifest meta-data and give "" when the entry
  // is absent.
  public static String getFlexionChannelId() {
    return getStringMetadata("CHANNEL");
  }

  public static String getFlexionStoreIntent() {
    return getStringMetadata("STOREINTENT");
  }

  // Reads the second line of /proc/meminfo, which on Linux is MemFree in kB, splits it on
  // whitespace and divides the number by 1024: "MemFree: 204800 kB" gives 200. Returns -1 when the
  // file can't be read.
  public static long getFreeMemory()
  {
    try
    {
      FileReader fstream = new FileReader("/proc/meminfo");
      BufferedReader in = new BufferedReader(fstream, 8192);
      String buf = in.readLine();
      buf = in.readLine();

      String[] arr = buf.split("\\s+");
      for (String str: arr) {
        Log.i(buf, str + "\t" );
      }

      int freeMem = Integer.valueOf(arr[1]) / 1024;
      in.close();
      return freeMem;
    }
    catch (IOException e)
    {
      return -1;
    }
  }

  public static GameActivity getInitialActivity() {
    return activity;
  }

  // Bundle.getInt gives 0 for a missing key, so 0 means the key is missing or the package was not
  // found.
  public static int getIntMetadata(String key) {
    int value = 0;    //Return 0 if the package cannot be found
    Context ctxt = getActivity();
    try {
      ApplicationInfo ai = ctxt.getPackageManager().getApplicationInfo(
              getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      value = bundle.getInt(key);
    } catch (PackageManager.NameNotFoundException e) {
      logException(e);
    }
    return value;
  }

  public static int getIntPreference(String key) {
    return PlatformUtils.getIntPreference(key, 0);
  }

  public static int getIntPreference(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  // Fills a MemoryInfo from ActivityManager and logs the totals, threshold and low-memory flag on
  // every call. getTotalMemory, isLowOnMemory and freeMemoryPercentage all go through it.
  public static ActivityManager.MemoryInfo getMemoryInfo()
  {
    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(mi);

    Log.i(TAG, "Total mem: " + mi.totalMem + "\n" + "Available mem: " + mi.availMem);
    Log.i(TAG, "Threshold: " + mi.threshold);
    Log.i(TAG, "Low on mem: " + mi.lowMemory);

    return mi;
  }

  // Return codes: -1 no active network, 0 an active network that is not connected, 101 Wi-Fi, 102
  // mobile, 103 any other connected type.
  public static int getNetworkReachability()
  {
    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context
            .CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
    if (activeNetworkInfo == null) {
      return -1;
    }

    // Is Internet connection possible at all?
    if (!activeNetworkInfo.isConnected()) {
      return 0;
    }

    switch (activeNetworkInfo.getType()) {
      case ConnectivityManager.TYPE_MOBILE:
        return 102;
      case ConnectivityManager.TYPE_WIFI:
        return 101;
      default:
        return 103;
    }
  }

  public static int getNumberOfCores()
  {
    return Runtime.getRuntime().availableProcessors();
  }

  public static native String getObfuscatedPlayerId();

  public static native String getOneProductId();

  public static String getPackageName()
  {
    return getActivity().getPackageName();
  }

  // Looks up the raw resource id for the name without its extension, builds an android.resource
  // URI from it and returns the path part, which is "/" plus the id as text. An unknown name gives
  // id 0 and path "/0".
  public static String getResourcePath(String name)
  {
    String packageName = activity.getApplicationContext().getPackageName();
    String baseName = name.substring(0, name.lastIndexOf('.'));
    Uri path = Uri.parse("android.resource://"+packageName+"/"+
            activity.getResources().getIdentifier(baseName,"raw", packageName));

    return path.getPath();
  }

  // Example: xdpi 401.3 and ydpi 403.4 give 401.
  public static int getScreenDpi() {
    int xdpi = 0;
    @SuppressWarnings("deprecation")
    Display screen = windowManager.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    screen.getMetrics(metrics);

    String.format("DisplayMetrics: xdpi = %.02f, ydpi = %.02f, densityDpi = %d",
            metrics.xdpi, metrics.ydpi, metrics.densityDpi);

    // we use the lesser of either x or y dpi
    xdpi = (int) Math.round(Math.min(metrics.xdpi, metrics.ydpi));
    return xdpi;
  }

  public static String getSoftwareVersion() {
    return deviceConfig.getSoftwareVersion();
  }

  public static String getStorageDir() {
    return getStorageDir(activity);
  }

  // The app's own directory on external storage. Returns null when external storage is not
  // available, which initialize treats as fatal.
  public static String getStorageDir(Context context) {
    File fileDir = context.getExternalFilesDir(null);
    if (fileDir == null) {
      Log.w(TAG, "unable to find cache dir");
      return null;
    }
    return fileDir.getAbsolutePath();
  }

  // The persistent-key methods are plain aliases of the string preference methods.
  public static String getStringForPersistentKey(String key, String defaultValue) {
    String ret = PlatformUtils.getStringPreference(key, defaultValue);
    return ret;
  }

  public static String getStringMetadata(String key) {
    String value = "";    //Return empty string if the key is missing or the package cannot be found
    Context ctxt = getActivity();
    try {
      ApplicationInfo ai = ctxt.getPackageManager().getApplicationInfo(
              getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;

      //Ensure that getString does not return null
      String tempString = bundle.getString(key);
      if(tempString != null) {
        value = tempString;
      }
    } catch (PackageManager.NameNotFoundException e) {
      logException(e);
    }
    return value;
  }

  public static String getStringPreference(String key) {
    return PlatformUtils.getStringPreference(key, "");
  }

  public static String getStringPreference(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  // Returns the contact's photo re-encoded as PNG. Returns an empty array when the id is not a
  // number, the contact has no photo or decoding fails. PNG is lossless, so the quality argument
  // of 100 has no effect.
  public static byte[] getThumbDataForContact(String contact_id) {

    byte[] thumbBytes = new byte[0];
    Bitmap photo = null;
    ByteArrayOutputStream baos = null;
    try {
      // try to convert contact_id into a long, since we need the Id for the
      // contact when calling
      // the Contact's API
      long contact_long = Long.parseLong(contact_id);
      Uri contact_photo = ContentUris.withAppendedId(
              ContactsContract.Contacts.CONTENT_URI, contact_long);
      InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(
              activity.getContentResolver(), contact_photo);
      if (input != null) {
        try {
          photo = BitmapFactory.decodeStream(input);
          if (photo != null) {
            baos = new ByteArrayOutputStream(5000);
            photo.compress(Bitmap.CompressFormat.PNG, 100, baos);
          }
        } catch (Exception e) {
          Log.e(TAG,
                  "Exception while trying to compress photo " + contact_id
                          + " "
                          + e);
        }

        if (baos != null) {
          thumbBytes = baos.toByteArray();
          baos.close();
        }

        input.close();
      }

    } catch (Exception ex) {
      Log.e(TAG, "Exception while trying to create input stream for"
              + contact_id + " " + ex);
    }

    return thumbBytes;
  }

  public static long getTotalMemory()
  {
    ActivityManager.MemoryInfo mi = getMemoryInfo();

    return mi.totalMem;
  }

  @SuppressWarnings("unused")
  public static void logTrace(String s, Object... args) {
    // Index 4 is a fixed frame depth. It assumes trace, traceEntry or traceExit sits between the
    // caller and this method; any other call path reads a different frame.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
    String className = caller.getClassName();
    int separator = className.lastIndexOf('.');
    String classSimpleName = className.substring(separator + 1);
    String callerId = classSimpleName + '.' + caller.getMethodName();
    String description = "";

    if (args.length > 0) {
      // toString is called directly on the first argument, so it must not be null. The other
      // arguments are joined with ", ".
      StringBuilder buf = new StringBuilder(args[0].toString());
      for (int i = 1; i < args.length; i++) {
        buf.append(", ").append(args[i]);
      }
      description = buf.toString();
    }

    String tag = "            ";
    String.format(tag + "TRACE-Dalvik  %s", s + "  " + callerId + "  " + description);
  }

  // Sends the whole task to the background instead of finishing the activity, so the process stays
  // alive.
  public synchronized static void handleBackKey() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        PlatformUtils.getCurrentActivity().moveTaskToBack(true);
      }
    });
  }

  public static void handleMenuKey() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        PlatformUtils.getCurrentActivity().openOptionsMenu();
      }
    });
  }

  public static boolean hasAmazonBilling() {
    return deviceConfig.hasAmazonBilling();
  }

  public static boolean hasGoogleBilling() {
    return deviceConfig.hasGoogleBilling();
  }

  // A static KeyCharacterMap query that needs no activity.
  public static boolean hasHardwareBackKey() {
    return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
  }

  public static boolean hasTelephony() {
    PackageManager pm = activity.getPackageManager();
    if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
      return true;
    } else {
      return false;
    }
  }

  // Must run before nearly every other method, and its order matters. Preferences are loaded
  // first. activity is assigned before getStorageDir, which reads it. A missing storage directory
  // ends startup early: the activity is finished and false is returned, before the runner and
  // billing are created. A missing package becomes a RuntimeException.
  public static boolean initialize(Activity initialActivity,
                                   String appPackageName, int preferencesFileId) {
    initializePreferences(initialActivity, preferencesFileId);

    deviceConfig = new DeviceConfig(initialActivity, appPackageName);
    deviceConfig.incrementRuns();

    windowManager = (WindowManager) initialActivity
            .getSystemService(Context.WINDOW_SERVICE);
    activity = (GameActivity) initialActivity;
    notificationManager = (NotificationManager) activity
            .getSystemService(Context.NOTIFICATION_SERVICE);
    powerManager = (PowerManager) activity
            .getSystemService(Context.POWER_SERVICE);
    wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK,
            "griffin:WakeLock");

    String packageName = initialActivity.getPackageName();

    // storage stuff
    PackageManager pm = initialActivity.getPackageManager();

    // getStorageDir reads the static activity, so this call must come after the assignment above.
    String storageDir = getStorageDir();
    if (storageDir == null) {
      String state = Environment.getExternalStorageState();
      // MEDIA_CHECKING means storage is still being checked, so the user is told to try again
      // later rather than told that storage is missing.
      if (state.equals(Environment.MEDIA_CHECKING)) {
        Toast.makeText(
                activity,
                "Your external storage is not ready yet.  Please try again later.",
                Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(activity, "This game needs external storage!",
                Toast.LENGTH_LONG).show();
      }
      activity.finish();
      return false;
    } else {
      createCacheDir(storageDir);
    }

    try {
      PackageInfo info = pm.getPackageInfo(packageName, 0);
      debuggable = (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

      // Debuggable builds show a short toast on every start.
      if( debuggable ) {
        Toast.makeText(initialActivity, "debuggable - not for release", Toast.LENGTH_SHORT)
                .show();
      }

      bundleDir = pm.getApplicationInfo(packageName, 0).sourceDir;
    } catch (PackageManager.NameNotFoundException e) {
      logException(e);
      throw new RuntimeException("Unable to locate package dir...", e);
    }

    callbackRunner = new AsyncCallbackRunner();
    pendingRequests = new HashMap();
    initializeBilling(activity);

    return true;
  }

  public static void initializeBilling(GameActivity activity_) {
    billingManager = new BillingManager(activity_);
  }

  // channelArgs is a flat list of (id, name, description) triples. size / 3 drops any leftover
  // entries, so a list of 7 creates 2 channels. Every channel is created with IMPORTANCE_MAX.
  public static void initializeChannels(ArrayList channelArgs) {
    if (!channelsCreated) {
      NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
      int channelCount = channelArgs.size() / 3;
      for (int i = 0; i < channelCount; i++) {
        int index = i * 3;
        String channelId = (String)channelArgs.get(index);
        String channelName = (String)channelArgs.get(index + 1);
        String channelDescription = (String)channelArgs.get(index + 2);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MAX);
        channel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(channel);
      }
      channelsCreated = true;
    }
  }

  // With readAgain false, the XML defaults are applied only the first time and never overwrite
  // saved values.
  public static void initializePreferences(Context activity, int preferencesFileId) {
    PreferenceManager.setDefaultValues(activity, preferencesFileId, false);
    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
  }

  public static boolean isAmazonBuild() {
    return false;
  }

  // Returns the result of a new CheckRoot's isDeviceRooted.
  public static boolean isCharged() {
    CheckRoot root = new CheckRoot();

    return root.isDeviceRooted();
  }

  public static boolean isFacebookBuild() {
    return false;
  }

  public static native boolean isFirePhone();

  public static boolean isFlexionBuild() {
    return false;
  }

  public static boolean isGoogleBuild() {
    return true;
  }

  public static boolean isGooglePlayOnPC() {
    return activity.getPackageManager().hasSystemFeature("com.google.android.play.feature.HPE_EXPERIENCE");
  }

  // True only for ConnectionResult.SUCCESS; any other status, such as services that are outdated
  // or disabled, counts as unavailable.
  public static boolean isGooglePlayServicesAvailable() {
    Context context = activity.getApplicationContext();
    int valid = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    return valid == ConnectionResult.SUCCESS;
  }

  // True only when a hardware keyboard is attached and not hidden.
  public static boolean isHardKeyboardAvailable() {
    Context context = activity.getApplicationContext();

    boolean hardKeyboard = context.getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS;
    boolean hardKeyboardHidden = (context.getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES);

    boolean keyboardHidden = (context.getResources().getConfiguration().keyboardHidden == Configuration.KEYBOARDHIDDEN_YES);

    new StringBuilder().append("hardKeyboard: attached: ").append(hardKeyboard).append(", hidden: ").append(hardKeyboardHidden).append(", keyboardHidden: ").append(keyboardHidden);

    return hardKeyboard && !hardKeyboardHidden;
  }

  // packagePattern is a Java regex that must match a whole package name, because matches is used
  // rather than find. Example: com\.example\..* matches any package under com.example. The scan
  // stops at the first match.
  public static boolean isInstalled(String packagePattern) {
    boolean result = false;
    PackageManager pm = activity.getPackageManager();
    List installedApplications = pm.getInstalledApplications(0);
    Pattern pattern = Pattern.compile(packagePattern);
    Iterator iterator = installedApplications.iterator();

    while (iterator.hasNext()) {
      ApplicationInfo applicationInfo = (ApplicationInfo) iterator.next();
      if (pattern.matcher(applicationInfo.packageName).matches()) {
        new StringBuilder().append("isInstalled(\"").append(packagePattern).append("\") matches application \"").append(pm.getApplicationLabel(applicationInfo)).append("\" (").append(applicationInfo.packageName).append(")");

        result = true;
        break;
      }
    }
    if (!result) {
      new StringBuilder().append("isInstalled(\"").append(packagePattern).append("\") matches no application");
    }

    return result;
  }

  public static boolean isKindleFire() {
    return deviceConfig.getPlatformType() == DeviceConfig.AndroidPlatformType.AMAZON_KINDLE;
  }

  public static boolean isLowOnMemory() {
    ActivityManager.MemoryInfo mi = getMemoryInfo();

    return mi.lowMemory;
  }

  // The large and xlarge screen size classes count as tablets; small and normal do not.
  public static boolean isTablet() {
    boolean largeScreen = (activity.getApplicationContext()
            .getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
    boolean xlargeScreen = (activity.getApplicationContext()
            .getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;

    return (largeScreen || xlargeScreen);
  }

  // Ends the process at once, with no lifecycle callbacks and no shutdown call.
  public static void killApp() {
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  // Both arguments must be ArrayLists or null, otherwise the cast throws ClassCastException.
  // Skipped without billing.
  public static void loadProductDetails(Object oSkuList, Object oSubscriptionList) {
    if (billingManager != null) {
      billingManager.querySkuDetailsAsync((ArrayList) oSkuList, (ArrayList) oSubscriptionList);
    }
  }

  public static int localeChangedCallback() {
    return LicenseUtil.getUserLicenseStatus();
  }

  public static String logException(Exception e) {
    return logException(e, null);
  }

  public static String logException(Exception e, String msg) {
    return logException(e, TAG, msg);
  }

  // Reports the exception to PlatformCrashlytics, then builds a text. The text holds the optional
  // message line, the exception, each cause in chain order and the full stack trace. It is logged
  // at error level under tag and also returned, which is how appendExceptionToBuilder collects
  // errors.
  public static String logException(Exception e, String tag, String msg) {
    PlatformCrashlytics.logException(e, msg);

    StringBuilder buf = new StringBuilder();
    if (msg != null)
      buf.append(msg).append('\n');

    buf.append("EXCEPTION SUMMARY:\n").append(e).append('\n');

    Throwable cause = e.getCause();
    while (cause != null) {
      buf.append("Caused by: ").append(cause).append('\n');
      cause = cause.getCause();
    }

    buf.append("EXCEPTION DETAIL:\n").append(Log.getStackTraceString(e));
    String detail = buf.toString();
    Log.e(tag, detail);

    return detail;
  }

  public static void onActivityResult(int requestCode, int resultCode,
                                      Intent data) {
    PlatformGoogle.onActivityResult(requestCode, resultCode, data);
  }

  public static native void onConnectivityStatusChanged();

  public static native void onGotProductDetails(String productDetails);

  public static void onGotProductDetailsCallback(String productDetails) {
    onGotProductDetails(productDetails);
  }

  public static native void onLocaleChanged();

  public static native void onLocaleReverted(int versionCode);

  public static native void onLowMemory();

  public static native void onNewUri(String uri);

  public static native void onProductsLoaded(String productInfo);

  // Unlike onGotProductDetailsCallback, which calls native code directly, this broadcasts the data
  // in the "productInfo" extra; onPurchaseCompleteCallback does the same with "purchaseInfo".
  public static void onProductsLoadedCallback(String productInfo) {
    Intent i = new Intent("com.quaratra.product.response");
    i.putExtra("productInfo",productInfo);
    activity.sendBroadcast(i);
  }

  public static native void onPurchaseComplete(String reason);

  public static void onPurchaseCompleteCallback(String reason) {
    Intent i = new Intent("com.quaratra.purchase.response");
    i.putExtra("purchaseInfo", reason);
    activity.sendBroadcast(i);
  }

  public static native void onPushNotifReceived(String idline);

  public static native void onPushRegistration(String deviceToken);

  public static native void onShutdown();

  public static native void onVideoButtonTapped(int button);

  public static void openSettings() {
    Intent intent = new Intent("com.quaratra.griffin.open_settings");
    activity.sendBroadcast(intent);
  }

  // Button codes sent to native: 1 for pause, 2 for skip (skipVideoTapped), 3 for play
  // (playVideoTapped).
  public static void pauseVideoTapped() {
    onVideoButtonTapped(1);
  }

  // Converts a UTC time in seconds since the epoch into a local time string.
  public static String platformDateStringFromUTC(long seconds) {
    String result = "";

    try {
      // Calendar.getInstance and SimpleDateFormat both use the device time zone, so the text shows
      // local time on a 12-hour clock. Example: 86400 seconds on a device set to UTC gives
      // "01/02/70 12:00 AM". The AM/PM text follows the default locale.
      Calendar cal = Calendar.getInstance();
      TimeZone gmt = TimeZone.getTimeZone("UTC");
      cal.setTimeInMillis(seconds * 1000L);
      cal.add(Calendar.MILLISECOND, gmt.getOffset(cal.getTimeInMillis()));
      DateFormat df = new SimpleDateFormat("MM/dd/yy hh:mm aa");
      result = df.format(cal.getTime());
    } catch (Exception e) {
      // leave result blank
    }

    return result;
  }

  public static void playVideoTapped() {
    onVideoButtonTapped(3);
  }

  // Copies the sound asset into the storage directory once, then returns a FileProvider content
  // URI for it. Read access is granted to the system UI package, which plays notification sounds.
  // A file already there is reused as it is. Returns null for an empty name, a missing storage
  // directory or any failure; showNotification then uses the default sound.
  public static Uri prepareNotificationSound(Context context, String sound) {
    try {
      if (sound != null && !sound.equals("")) {
        String storageDir = getStorageDir(context);
        if (storageDir != null && !storageDir.equals("")) {
          String fileName = storageDir + "/" + sound;
          File targetFile = new File(fileName);
          if (targetFile.exists() == false) {
            InputStream inputStream = context.getAssets().open(sound);
            try {
              OutputStream outputStream = new FileOutputStream(targetFile);

              byte[] buffer = new byte[1024];
              int size;
              try {
                while ((size = inputStream.read(buffer)) > 0) {
                  outputStream.write(buffer, 0, size);
                }
                outputStream.flush();
              }
              finally {
                outputStream.close();
              }
            }
            finally {
              inputStream.close();
            }
          }

          // The authority must match a provider declared as the package name plus ".fileprovider";
          // otherwise getUriForFile throws, and the catch below returns null.
          Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", targetFile);
          context.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

          return uri;
        }
      }
    }
    catch (Exception e) {
      Log.e(TAG, "Failed to load notification sound");
      logException(e);
    }
    return null;
  }

  // Callbacks of completed tasks run here, on the thread that calls processAsyncResults, not on
  // the pool threads.
  public static void processAsyncResults() {
    callbackRunner.doCallbacks();
  }

  public static String queryLocalizedItemPrice(String productId) {
    if(billingManager != null) {
      return billingManager.queryLocalizedItemPrice(productId);
    }
    return "";
  }

  // startActivity throws ActivityNotFoundException when no app can handle the URL.
  public static void redirectToURL(String url) {
    Uri webpage = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
    activity.startActivity(intent);
  }

  public static native void registerAmazonPushNotification(String pushId);

  public static void registerFCMToken() {
    FirebaseMessaging.getInstance().setAutoInitEnabled(true);
  }

  // isHeld prevents a release without a matching acquire, which would throw.
  public static void releaseWakeLock()  {
    if( wakeLock.isHeld() ) {
      wakeLock.release();
    }
  }

  public static void removePreference(String key) {
    getPreferencesEditor().remove(key);
    commitPreferences();
  }

  public static void removeViewControlsView() {
    activity.removeViewControlsView();
  }

  // Locks the background through GameActivity before the purchase flow starts. Nothing happens
  // without a billing manager.
  public static void requestGooglePurchase(String productId, String player) {
    if (PlatformUtils.billingManager != null) {
      GameActivity.lockBackground();

      PlatformUtils.billingManager.initiatePurchaseFlow(productId, player);
    }
  }

  // Clears every key but leaves the editor field set, so later setters reuse this editor.
  public static void resetPreferences() {
    getPreferencesEditor();
    preferencesEditor.clear();
    preferencesEditor.apply();
  }

  // Swaps in a new pool. Futures already in futureCallbacks stay registered.
  public static void restartAsyncRunner() {
    callbackRunner.restart();
  }

  // Schedules a one-shot RTC_WAKEUP alarm that carries all notification fields as extras to
  // NotificationAlarmReceiver. The delay is cut to whole seconds: 90.7 becomes 90.
  public static void scheduleLocalNotification(String message, double timeFromNowInSeconds, String statusbarTitle, String action, String bigPicture, String sound, String largeStatusbarIcon, String iconName, String notificationID, String shortMessage, String stackId, boolean stackAll, String stackTitle, String stackSummary, String stackExtraSummary, String priority, String channelId, String jsonCustomizationParams) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.SECOND, (int) timeFromNowInSeconds);

    // The stack key is stackId when given, otherwise notificationID. Calls that share a key share
    // one stack id, so they share one shown notification.
    String id = stackId.isEmpty()? notificationID : stackId;

    Bundle lastNotification = lastNotificationBundles.getBundle(id);
    int id_prev_length = notificationStackIds.getInt(id);
    int id_length = id_prev_length;

    // 0 means the key has no id yet. The first new key gets 1, the next new key gets 2, and a key
    // seen before keeps its id. These maps live only in memory, so ids start again from 1 in a new
    // process.
    if (id_length == 0){
      id_length = nextStackId;
      nextStackId = nextStackId + 1;
      notificationStackIds.putInt(id, id_length);
    }

    Intent intent = new Intent(activity, NotificationAlarmReceiver.class);

    intent.putExtra("message", message);
    intent.putExtra("shortMessage", shortMessage);
    intent.putExtra("label", statusbarTitle);
    intent.putExtra("title", statusbarTitle);
    intent.putExtra("action", action);
    intent.putExtra("param", bigPicture);
    intent.putExtra("sound", sound);
    intent.putExtra("image", largeStatusbarIcon);
    intent.putExtra("notificationID", notificationID);
    intent.putExtra("activity", activity.getClass().getCanonicalName());
    intent.putExtra("iconName", iconName);

    intent.putExtra("stackId", id_length);
    intent.putExtra("stackTitle", stackTitle);
    intent.putExtra("stackSummary", stackSummary);
    intent.putExtra("stackExtraSummary", stackExtraSummary);
    intent.putExtra("priority", priority);

    intent.putExtra("channelId", channelId);

    // With stackAll, a copy of the previous notification's extras is nested under
    // "lastNotification". That copy holds its own predecessor, so the chain grows by one with each
    // call.
    if (lastNotification != null && stackAll){
      intent.putExtra("lastNotification", new Bundle(lastNotification));
    }
    if(jsonCustomizationParams != null && !jsonCustomizationParams.isEmpty()) {
      intent.putExtra("customizationParams", jsonCustomizationParams);
    }

    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

    // The extras saved here, nested chain included, become the predecessor for the next stackAll
    // call with this key.
    if (stackAll){
      Bundle urgentBundle = intent.getExtras();
      lastNotificationBundles.putBundle(id, urgentBundle);
    }
    // A new request code on every call keeps FLAG_UPDATE_CURRENT from replacing an earlier pending
    // alarm.
    PendingIntent pi = PendingIntent.getBroadcast(activity,
            notificationCounter++, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) activity
            .getSystemService(Context.ALARM_SERVICE);
    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
            pi);

    // The stored count is one past the last request code used, which is the bound
    // clearNotifications loops up to.
    setStringPreference("lastNotificationId", Integer.toString(notificationCounter));
  }

  // Opens a chooser for a mailto SENDTO intent. With isHTML, the body is first turned into styled
  // text by Html.fromHtml. A NullPointerException, such as one before activity is set, is ignored.
  public static void sendEmail(String emailAddress, String emailSubject,
                               String emailMessage, boolean isHTML) {
    try {
      String recipient = "mailto:" + emailAddress;
      Uri destination = Uri.parse(recipient);

      Intent intent = new Intent("android.intent.action.SENDTO",
              destination);
      intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
      if (isHTML) {
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailMessage));
      } else {
        intent.putExtra(Intent.EXTRA_TEXT, emailMessage);
      }

      activity.startActivity(Intent.createChooser(intent, "Send mail..."));
    } catch (NullPointerException npe) {
    }
  }

  // This opens the SMS app with the number and the body prefilled, and the callback reports true
  // once the task is done, whatever the user does.
  public static Future<?> sendSMS(final String phoneNumber,
                                  final String message, final long callback) {
    // The sms: URI fills in the recipient and the body goes in the sms_body extra. The task only
    // starts the activity, so it finishes at once.
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNumber))
            .putExtra("sms_body", message);

    PlatformUtils.CallbackRunnable sms = new CallbackRunnable() {
      @Override
      public void run() {
        PlatformUtils.getCurrentActivity().startActivity(intent);
      }

      @Override
      public void doCallback() {
        PlatformUtils.invokeNativeAction(callback, true);
      }
    };

    return callbackRunner.submit(sms);
  }

  // Each setter writes one key and applies it at once through the shared editor.
  public static void setBooleanPreference(String key, boolean value) {
    getPreferencesEditor().putBoolean(key, value);
    commitPreferences();
  }

  public static void setCanGetAccounts(boolean set) {
    canGetAccounts = set;
  }

  public static void setCanGetPhoneState(boolean set) {
    canGetPhoneState = set;
  }

  public static void setCanWriteExternalStorage(boolean set) {
    canWriteExternalStorage = set;
  }

  public static void setIdfa(String idfa_) { idfa = idfa_;}

  public static void setIntPreference(String key, int value) {
    getPreferencesEditor().putInt(key, value);

    commitPreferences();
  }

  public static native void setLaunchAction(String action, String param);

  public static native void setLaunchUri(String uri);
  
  public static native void setStoreCurrency(String code);

  public static void setStringForPersistentKey(String key, String value) {
    PlatformUtils.setStringPreference(key, value);
  }

  public static void setStringPreference(String key, String value) {
    getPreferencesEditor().putString(key, value);
    commitPreferences();
  }

  // Builds a dialog that can't be cancelled, so only a button closes it. buttonLabel2 becomes the
  // positive button and buttonLabel1 the negative one; an empty label leaves its button out. Each
  // listener sends its own label to native code, which is how the callback tells the buttons
  // apart. Any exception is ignored.
  public static void showAlertDialog(String title, String message, String buttonLabel1,
                                     String buttonLabel2, long callback) {
    try {
      GameActivity ac = PlatformUtils.getActivity();

      if (ac != null) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ac);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);

        if (buttonLabel2 != null && buttonLabel2.length() > 0) {
          alertDialogBuilder.setPositiveButton(buttonLabel2,
                  new AlertDialogListener(buttonLabel2, callback));
        }

        if (buttonLabel1 != null && buttonLabel1.length() > 0) {
          alertDialogBuilder.setNegativeButton(buttonLabel1
                  , new AlertDialogListener(buttonLabel1, callback));
        }

        final AlertDialog.Builder builder = alertDialogBuilder;
        // The Thread is never started. runOnUiThread only calls its run method on the UI thread,
        // and that shows the dialog.
        getActivity().runOnUiThread(new Thread(new Runnable() {
          @Override
          public void run() {
            builder.show();
          }
        }));
      }
    } catch( Exception e ) {
      String errMsg = e.getLocalizedMessage();
    }
  }

  // Builds and posts a notification from bundle extras, as set by scheduleLocalNotification,
  // unless the disable_notifications preference is true. Returns the stack id, which is also the
  // notification id, so a later notification in the same stack replaces the shown one. Returns -1
  // when notifications are disabled or on any error.
  public static int showNotification(Context context, Bundle errorBundle, Class<? extends Activity> activityClass,
                                     CustomizationParams paramsForOverride) {
    try {
      if( preferences == null ) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
      }

      if (!PlatformUtils.getBooleanPreference("disable_notifications")) {
        String notifTitle = errorBundle.getString("title");

        String notifMessage = errorBundle.getString("message");
        // For the inbox lines, shortMessage falls back to the full message.
        String shortNotifMessage = errorBundle.getString("shortMessage",
                notifMessage);

        String notifIconNameToUse = errorBundle.getString("iconName");
        // getIdentifier gives 0 for an unknown icon name.
        int icon = context.getResources().getIdentifier(notifIconNameToUse,"drawable",context.getPackageName());

        String action = errorBundle.getString("action");
        String bigPicture = errorBundle.getString("param");
        String sound = errorBundle.getString("sound");
        String largeStatusbarIcon = errorBundle.getString("image");
        String priority = errorBundle.getString("priority");
        String channel = errorBundle.getString("channelId");

        if (channel == null || channel.isEmpty()){
          channel = defaultChannelId;
        }

        NotificationCompat.BigTextStyle big_style = new NotificationCompat.BigTextStyle();
        big_style.bigText(notifMessage);

        NotificationCompat.Style style;
        NotificationCompat.InboxStyle inbox_style = new NotificationCompat.InboxStyle();
        inbox_style.addLine(createNotificationText(notifTitle, shortNotifMessage));
        style = inbox_style;

        int stackId = errorBundle.getInt("stackId");
        Bundle lastNotif = errorBundle.getBundle("lastNotification");

        // Walks the lastNotification chain to count the stack. The inbox shows the current line
        // plus at most four earlier ones, five lines in all.
        int count = 1;
        while (lastNotif != null) {
          count = count + 1;
          String notifTitle_prev = lastNotif.getString("title");
          String notifMessage_prev = lastNotif.getString("shortMessage");
          if (count <= 5) {
            inbox_style.addLine(createNotificationText(notifTitle_prev, notifMessage_prev));
          }
          lastNotif = lastNotif.getBundle("lastNotification");
        }

        // With a stack, title and text switch to the stack strings and %1% is replaced by the
        // count. Example: a chain of 7 gives count 7, so a stackSummary of "%1% gifts" becomes "7
        // gifts". An extra summary of "+%1% more" reads "+2 more". A single notification uses the
        // big-text style instead.
        if (count > 1) {
          notifMessage = errorBundle.getString("stackSummary", notifTitle);
          String notifExtraSummary = errorBundle.getString("stackExtraSummary");
          notifTitle = errorBundle.getString("stackTitle");
          notifMessage = notifMessage.replaceAll("%1%", Integer.toString(count));
          if (count > 5 && notifExtraSummary != null) {
            inbox_style.setSummaryText(notifExtraSummary.replaceAll("%1%", Integer.toString(count - 5)));
          }
        } else {
          style = big_style;
        }

        Intent intent = new Intent(context, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", action);
        intent.putExtra("param", bigPicture);
        intent.putExtra("notificationID", errorBundle.getString("notificationID"));
        
        long now = System.currentTimeMillis();
        
        // The request code comes from the current time's hash, so each tap intent gets its own
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent
                .getActivity(
                        context, 
                        ((Long)now).hashCode(), 
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel);
        builder.setContentTitle(notifTitle)
                .setContentText(notifMessage)
                .setTicker(notifTitle)
                .setSmallIcon(icon)
                .setContentIntent(contentIntent)
                .setStyle(style)
                .setWhen(now)
                .setSortKey(priority);

        // Customization params are applied after the base settings but before the large icon and
        // sound are set.
        if(paramsForOverride != null){
          paramsForOverride.applyToBuilder(context, builder);
        }

        Bitmap b = getBitmapFromAsset(context, largeStatusbarIcon);
        if (b != null) {
          builder.setLargeIcon(b);
        }

        Uri uri = PlatformUtils.prepareNotificationSound(context, sound);
        if (uri != null) {
          builder.setSound(uri);
        } else {
          builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        Notification notification = builder.build();

        notificationManager.notify(stackId, notification);
        
        return stackId;
      }
    }
    catch( Exception e ) {
      Log.e( TAG, "Error showing notification: " + e.toString() );
    }
    
    return -1;
  }
  
  // Opens the system app-details screen for this package.
  public static void showNotificationSettings() {
    Intent intent = new Intent();

    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.fromParts("package", activity.getApplication().getPackageName(), null));

    activity.startActivity(intent);
  }

  public static void showReviewPrompt() {
    ReviewPrompter.showReviewPrompt(activity.getApplicationContext());
  }

  // Opens the Play Store subscriptions page for this package; any failure is ignored.
  public static void showSubscriptionDialog() {
    try {
      String url = "https://play.google.com/store/account/subscriptions?package=com.quaratra.potter";
      Uri intentUri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
      activity.startActivity(intent);
    }catch( Exception e ) {
      String msg = e.getLocalizedMessage();
    }
  }

  public static void showSubtitlesLine(String line, long duration) {
    activity.showSubtitlesLine(line, duration);
  }

  private static native void showSystemAlertCallback(long callbackDojo, String label);

  // Order: the runner stops taking tasks, billing is destroyed, then native code is told.
  // callbackRunner is left null until a later initialize creates a new one.
  public static void shutdown() {
    if (callbackRunner != null) {
      callbackRunner.shutdown();
      callbackRunner = null;
    }

    if (billingManager != null) {
      billingManager.destroy();
    }

    onShutdown();
  }

  public static void skipVideoTapped() {
    onVideoButtonTapped(2);
  }

  public static boolean supportsFullscreen() {
    return true;
  }

  // Both case conversions use the default locale's rules.
  @SuppressWarnings("unused")
  public static String tolower(String str) {
    return str.toLowerCase();
  }

  @SuppressWarnings("unused")
  public static String toupper(String str) {
    return str.toUpperCase();
  }

  public static void trace(Object... args) {
    logTrace("     ", args);
  }

  public static void traceEntry(Object... args) {
    logTrace("entry", args);
  }

  public static void traceExit(Object... args) {
    logTrace("exit ", args);
  }

  public static native void trackLaunchWithNotification(String notificationID);

  // Native code always gets a non-null string; "" stands for no notification id.
  public static void trackNotificationLaunch(String notificationID) {
    if (notificationID == null) {
      trackLaunchWithNotification("");
    } else {
      trackLaunchWithNotification(notificationID);
    }
  }

  public static void updateBGM(String result) {
    Intent i = new Intent("com.quaratra.griffin.BGM_UPDATED");
    i.putExtra("filename", result);
    activity.sendBroadcast(i);
  }

  // Derives a fixed identifier from a transaction id. The namespace UUID's 16 bytes, followed by
  // the id's bytes in the default charset, go to UUID.nameUUIDFromBytes, which makes an MD5-based
  // version 3 UUID. The same txnId always gives the same result. It is prefixed with
  // "TC_SHORTENED_", for 49 characters in all (13 + 36).
  public static String uuid3ForTransactionId(String txnId) {
    String target = "";
    String STRING_NS_ID = "9bb2cf9f-14ea-4599-8805-1d138e11fd71";
    String STRING_PREFIX = "TC_SHORTENED";

    long UUID_NS_MSB = UUID.fromString(STRING_NS_ID).getMostSignificantBits();
    long UUID_NS_LSB = UUID.fromString(STRING_NS_ID).getLeastSignificantBits();

    // ByteBuffer writes big-endian by default, which matches UUID's byte order.
    ByteBuffer buffer = ByteBuffer.allocate(16);
    buffer.putLong(UUID_NS_MSB);
    buffer.putLong(UUID_NS_LSB);

    byte[] STRING_UUID_NS = buffer.array();
    byte[] STRING_BYTE_SOURCE = txnId.getBytes();

    byte[] outputSet = new byte[STRING_UUID_NS.length+STRING_BYTE_SOURCE.length];
    System.arraycopy(STRING_UUID_NS, 0 , outputSet, 0, STRING_UUID_NS.length);
    System.arraycopy(STRING_BYTE_SOURCE, 0, outputSet, STRING_UUID_NS.length, STRING_BYTE_SOURCE.length);
    
    UUID uuid = UUID.nameUUIDFromBytes(outputSet);

    new StringBuilder().append("UUID generated for transaction: ").append(txnId);
    new StringBuilder().append("UUID: ").append(STRING_PREFIX+"_"+uuid.toString());

    target = STRING_PREFIX+"_"+uuid.toString();
    return target;
  }

  // Vibrates for 1500 ms.
  public static void vibrate() {
    Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(1500);
  }

  // Each overload logs an ApiException and returns null, so callers must check for null.
  public static Response webRequest(String url, String body) {
    Response response = null;

    try {
      response = GriffinHttpClient.ServerApi.sendPrebuiltRequest(url, body);
    } catch (ApiException e) {
      logException(e, "webRequest failed");
    }

    return response;
  }

  public static Response webRequest(String url, String body, String method, boolean json) {
    Response response = null;

    try {
      response = GriffinHttpClient.ServerApi.sendPrebuiltRequest(url, body, method, json);
    } catch (ApiException e) {
      logException(e, "webRequest failed");
    }

    return response;
  }

  public static Response webRequest(String url, byte[] body, String method, boolean json, Map<String, String> headers) {
    Response response = null;

    try {
      response = GriffinHttpClient.ServerApi.sendPrebuiltRequest(url, body, method, json, headers);
    } catch (ApiException e) {
      logException(e, "webRequest failed");
    }

    return response;
  }

  public static Future<?> webRequestAsync(String request, String data,
                                          long callback, int callbackDojo) {
    CallbackRunnable request_runnable = new WebRequest(request, data, callback,
            callbackDojo);
    return callbackRunner.submit(request_runnable);
  }

  public static Future<?> webRequestAsync(String request, byte[] data,
                                          long callback, int callbackDojo, String method, boolean json, String[] headers) {
    CallbackRunnable request_runnable = new WebRequest(request, data, callback,
            callbackDojo, method, json, headers);
    return callbackRunner.submit(request_runnable);
  }

  // body().bytes() reads the whole body. Returns an empty array for a null response or a read
  // error.
  public static byte[] webRequestSync(String request, String data) {
    byte[] response = new byte[0];

    try {
      Response r = webRequest(request, data);
      if (r != null) {
        response = r.body().bytes();
      }
    } catch (IOException e) {
      new StringBuilder().append("server error").append(e);
    }

    return response;
  }

  // One listener per button keeps that button's label, so a single native callback can tell which
  // one was pressed.
  public static class AlertDialogListener
          implements DialogInterface.OnClickListener {
    public String buttonLabel;
    public long callbackId;

    public AlertDialogListener(String label, long callback) {
      buttonLabel = label;
      callbackId = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
      PlatformUtils.invokeSystemAlertCallback(callbackId, buttonLabel);
    }
  }

  // run executes on a pool thread. doCallback runs later, on whichever thread calls
  // processAsyncResults, and only after run has finished.
  public interface CallbackRunnable extends Runnable {
    void doCallback();
  }

  // run copies the outcome of GetFileResult into fields. The native doCallback is invoked by
  // doCallbacks once the future is done.
  public static class DownloaderRequest implements CallbackRunnable {
    private final String url;
    private final long callback;
    private final String targetPath;
    private String extra;
    private int code;
    private int state;
    private int stateMax;

    @Override
    public native void doCallback();

    public DownloaderRequest(String url, String targetPath, long callback) {
      this.url = url;
      this.callback = callback;
      this.targetPath = targetPath;
    }

    @Override
    public void run() {
      GriffinHttpClient.GetFileResult ret = downloadUrl(url, targetPath);
      state = ret.resultState.getState();
      stateMax = ret.defaultState.getState();
      code = ret.httpStatus;
      extra = ret.errorMessage;
    }
  }

  // Pairs each submitted future with its task in a concurrent map, because workers finish on pool
  // threads while doCallbacks walks the map on the caller's thread.
  public static class AsyncCallbackRunner {
    public ExecutorService executor;
    public Map futureCallbacks;
    public ArrayList cancelledFutures;

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests don't
     * wait in a queue.
     */
    private AsyncCallbackRunner() {
      executor = Executors.newCachedThreadPool();
      futureCallbacks = new ConcurrentHashMap();
      cancelledFutures = new ArrayList();
    }

    /**
     * cancel(true) interrupts a running task. The future is taken out of the callback map so its
     * doCallback never runs, and it is also recorded in cancelledFutures.
     */
    public void cancel(Future<?> f) {
      boolean result = f.cancel(true);
      int lastfuture = 0;

      String tag = "Future cancelled: ";
      if(result)
        tag = tag + "success";
      else
        tag = tag + "failure";
      String.format(tag);

      if(futureCallbacks.remove(f) == null){
        lastfuture = 0;
      } else{
        lastfuture = 1;
      }

      tag = "Request removed: ";
      if(lastfuture == 1)
        tag = tag + "success";
      else
        tag = tag + "failure";
      String.format( tag );

      cancelledFutures.add(f);
    }

    /**
     * For each registered future: drop it if it was cancelled; if it is done, run its doCallback
     * once and drop it; otherwise leave it for the next poll. A task that threw still counts as
     * done and gets its callback. Removing through the iterator is allowed on a ConcurrentHashMap.
     */
    public void doCallbacks() {
      for (Iterator fm = futureCallbacks.entrySet().iterator(); fm.hasNext(); ) {
        Map.Entry me = (Map.Entry) fm.next();

        Future f = (Future) me.getKey();
        int cancelledFutureIndex = cancelledFutures.indexOf(f);

        if (cancelledFutureIndex != -1) {
          cancelledFutures.remove(cancelledFutureIndex);
          fm.remove();
        } else if (f.isCancelled()) {
          fm.remove();
        } else if (f.isDone()) {
          CallbackRunnable cr = (CallbackRunnable) me.getValue();
          cr.doCallback();
          fm.remove();
        }
      }
    }

    /**
     * shutdown lets tasks already submitted finish on the old pool. Their futures stay in the map,
     * so their callbacks still fire.
     */
    public void restart() {
      shutdown();
      executor = Executors.newCachedThreadPool();
    }

    public void shutdown() {
      executor.shutdown();
    }

    /**
     * The task may already be running or finished when its future is stored. doCallbacks only
     * checks isDone, so this order does no harm.
     */
    public Future<?> submit(CallbackRunnable task) {
      Future<?> f = executor.submit(task);
      futureCallbacks.put(f, task);
      return f;
    }
  }

  // One HTTP request for the runner. Results go into body, checksum, statusCode and success, and
  // the native doCallback runs on the polling thread afterwards.
  public static class WebRequest implements CallbackRunnable {
    private final String url;
    private final long callback;
    private final String request;
    private byte[] rawRequest;
    private byte[] body;
    private Map<String, String> headers;
    private int requestId;
    private boolean success;
    private String checksum;
    private int statusCode;
    private String method;
    private boolean json;

    /**
     * Constructor for a string body: no headers, method "post", json off.
     */
    public WebRequest(String url, String request, long callback, int requestId) {
      this.url = url;
      this.request = request;
      this.callback = callback;
      this.requestId = requestId;
      this.checksum = "";
      this.statusCode = 0;
      this.method = "post";
      this.json = false;
    }

    /**
     * headers is a flat array of names and values in turn: {"Content-Type", "image/png", "X-Id",
     * "7"} gives two entries. A last name with no value is dropped. An empty string where a name
     * is expected is skipped, which shifts the pairing. The body is also decoded as UTF-8 for the
     * text path.
     */
    public WebRequest(String url, byte[] request, long callback, int requestId, String method, boolean json, String[] headers) {
      this.url = url;
      this.rawRequest = request;
      this.request = new String(request, StandardCharsets.UTF_8);
      this.callback = callback;
      this.requestId = requestId;
      this.checksum = "";
      this.statusCode = 0;
      this.method = method;
      this.json = json;

      String key = "";
      this.headers = new HashMap<String, String>();

      for(String h : headers)
      {
        if(key.isEmpty()){
          key = h;
        }
        else{
          this.headers.put(key,h);
          key = "";
        }
      }
    }

    /**
     * True when a header named exactly "Content-Type" (case-sensitive) has a value starting with
     * application/ or text/.
     */
    public final boolean hasJsonContentType()
    {
      for (Map.Entry<String, String> entry : this.headers.entrySet()) {
        String headerKey = entry.getKey();
        String headerValue = entry.getValue();

        if(headerKey.equals("Content-Type") && (isTextOrApplicationType(headerValue))) {
          return true;
        }
      }
      return false;
    }

    public final boolean isTextOrApplicationType(String type)
    {
      return type.indexOf("application/") == 0 || type.indexOf("text/") == 0;
    }

    @Override
    public native void doCallback();

    @Override
    public void run() {
      try {
        Response response;

        // Requests built from a string have no headers and always go out as text
        if(headers != null && !hasJsonContentType() && !headers.isEmpty()) {
          // Raw bytes are sent with headers only when the header map is non-empty and has no text
          // or application Content-Type. Content-Type image/png takes this path; application/json
          // takes the text path below, which sends no headers. An empty raw body here sends
          // nothing, and success ends up false.
          if (rawRequest.length > 0)
            response = PlatformUtils.webRequest(url, rawRequest, method, json, headers);
          else
            response = null;
        }
        else
          response = PlatformUtils.webRequest(url, request, method, json);

        if (response != null) {
          // Reads the whole body. A digest header, when present, becomes the checksum, and success
          // means a 2xx status.
          body = response.body().bytes();

          String digest = response.headers().get(
                  "x-tc-digest");
          if (digest != null)
            this.checksum = digest;

          statusCode = response.code();
          success = (statusCode >= 200 && statusCode < 300);
        } else {
          success = false;
        }

        PlatformUtils.traceExit();
      } catch (IOException e) {
        success = false;
        logException(e, "server error");
      }
    }
  }

  // Blocks its pool thread until notifyOnDone delivers the SMS result, then logs it. doCallback
  // reports true only for RESULT_OK.
  public static class SmsRunnable implements CallbackRunnable {
    public String phoneNumber;
    public long callbackId;
    public int resultCode;
    public String errorMessage;
    public boolean done;

    /**
     * Result codes not listed here log nothing.
     */
    public final void logSmsResult() {
      switch (resultCode) {
        case Activity.RESULT_OK:
          Log.i(TAG, phoneNumber + " SMS success");
          break;

        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
          if (errorMessage != null) {
            Log.e(TAG, phoneNumber + " SMS failure - \""
                    + errorMessage + '"');
          } else {
            Log.e(TAG, phoneNumber
                    + " SMS failure - no further information available");
          }
          break;

        case SmsManager.RESULT_ERROR_NO_SERVICE:
          Log.e(TAG, phoneNumber
                  + " SMS failure - service is currently unavailable");
          break;

        case SmsManager.RESULT_ERROR_NULL_PDU:
          Log.e(TAG, phoneNumber + " SMS failure - no PDU provided");
          break;

        case SmsManager.RESULT_ERROR_RADIO_OFF:
          Log.e(TAG, phoneNumber
                  + " SMS failure - radio was explicitly turned off");
          break;
      }
    }

    /**
     * Loops on done so that spurious wakeups don't end the wait. An interrupt is logged and
     * waiting goes on, so cancel(true) does not end it.
     */
    public final synchronized void awaitDone() {
      while (!done) {
        try {
          this.wait();
        } catch (InterruptedException e) {
          logException(e);
        }
      }
    }

    @Override
    public void doCallback() {
      PlatformUtils.invokeNativeAction(callbackId, Activity.RESULT_OK == resultCode);
    }

    /**
     * Called from another thread with the result. done is set under the lock before notifyAll, so
     * awaitDone sees it when it wakes.
     */
    public synchronized void notifyOnDone(int resultCode,
                                          String errorMessage) {
      this.resultCode = resultCode;
      this.errorMessage = errorMessage;
      done = true;
      notifyAll();
    }

    @Override
    public void run() {
      PlatformUtils.traceEntry();

      awaitDone();

      logSmsResult();

      PlatformUtils.traceExit();
    }
  }
}
