/*
 * Serves as a single AdViewBridge entry point that forwards each request to a helper. Reflective
 * field and method lookups go through FieldFinder, MethodFinder and ReflectionUtils. View and
 * media-player hooks go through ViewHooks and ViewSearch. String and JSON work goes to StringUtils
 * and JsonHelper, and error logging goes to ErrorReporter. The constructor starts a background
 * HandlerThread, builds an EventDispatcher on its handler and registers that dispatcher with
 * ErrorReporter, so it must run before the logging and tracking methods are used. Every method
 * also updates the shared static counters, and in a few methods their parity selects the arguments
 * that are passed on.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.AndroidCharacter;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionFacade implements AdViewBridge {
    // Counters that drive the opaque branch predicates in every method.
    public static int flowState;
    /**
     * flowState starts at 0 and flowStep at 1. Each method sets one of them to a counter plus an
     * odd constant, modulo 128, so both always stay in 0..127. They are static and written without
     * locking, so every instance and thread shares them, and each call changes the parity that
     * later calls see.
     */
    public static int flowStep = 1;
    // Key schedule used by decryptString (placeholder values).
    public static int[] keyTable = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Source of the ReflectionUtils (getUtils) and of the factory (getFactory) that the field,
     * visibility, filter and adapter methods delegate to. It is created once in the constructor.
     */
    public FieldFinder reflector;
    /**
     * Serves findMethod and findMethods, and through them the per-instance variants, which pass
     * obj.getClass().
     */
    public MethodFinder methodLookup;
    /**
     * Config supplied by the caller; resolveKey and buildMessage forward to it with their
     * arguments unchanged.
     */
    public SdkConfig config;
    /**
     * Built on handler in the constructor and registered with ErrorReporter; getTrackingState
     * returns this same instance.
     */
    public EventDispatcher session;
    /**
     * Posts to the looper of the HandlerThread started in the constructor; getHandler hands it out
     * so callers can run work on that thread.
     */
    public Handler handler;

    /**
     * Order matters here. The thread must be started before getLooper, the handler must exist
     * before EventDispatcher is built with it, and the dispatcher must exist before it is
     * registered with ErrorReporter. This class never quits the thread.
     */
    public ReflectionFacade(Context context, SdkConfig adViewConfig, SdkOptions options) {
        // The name comes from decryptString, where the eight ints give sixteen chars.
        // AndroidCharacter.getMirror('0') returns '0' because it has no mirrored form, so the
        // length is 48 - 33 = 15 and the last char is dropped.
        HandlerThread handlerThread = new HandlerThread(((String) decryptString(new int[]{289036185, -2070976154, -1099582883, -1857804286, 161123470, 1957731992, 1813439288, -912019862}, AndroidCharacter.getMirror('0') - '!')).intern());
        handlerThread.start();
        // HandlerThread.getLooper blocks until the started thread has prepared its looper, so this
        // Handler is bound to the background thread, not to the caller's thread.
        this.handler = new Handler(handlerThread.getLooper());
        this.session = new EventDispatcher(context, this.handler, options);
        ErrorReporter.register(this.session);
        this.config = adViewConfig;
        this.reflector = new FieldFinder();
        this.methodLookup = new MethodFinder();
    }

    /**
     * The only synchronized method, locking on this instance. It reads the four parts of the
     * device info from the DeviceInfoProvider singleton and passes them, in that order, to
     * JsonHelper.buildObject.
     */
    @Override
    public final synchronized org.json.b createJson() {
        // Worked numbers from the start values: flowState 0 gives i = 79, so flowStep becomes 79.
        // The next update then gives 79 + 113 = 192, stored in flowState as 192 % 128 = 64.
        int i = flowState + 79;
        flowStep = i % 128;
        int i2 = i % 2;
        DeviceInfo2 deviceInfo = DeviceInfoProvider.getInstance().getDeviceInfo();
        org.json.b buildObject = JsonHelper.buildObject(deviceInfo.getFirst(), deviceInfo.getSecond(), deviceInfo.getThird(), deviceInfo.getFourth());
        int i3 = flowStep + 113;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            return buildObject;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return buildObject;
    }

    /**
     * Despite its name, this adds the listener to the FrameDispatcher singleton. trackEvent is the
     * matching removal, so a listener added here stays registered until it is passed there.
     */
    @Override
    public final void sendEvent(FrameListener frameListener) {
        int i = flowStep + 31;
        flowState = i % 128;
        int i2 = i % 2;
        FrameDispatcher.getInstance().addListener(frameListener);
        int i3 = flowState + 51;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Removes the listener from the FrameDispatcher singleton, undoing sendEvent; both branches
     * make the same removal call.
     */
    @Override
    public final void trackEvent(FrameListener frameListener) {
        int i = flowStep + 51;
        flowState = i % 128;
        if (i % 2 == 0) {
            FrameDispatcher.getInstance().removeListener(frameListener);
            return;
        }
        FrameDispatcher.getInstance().removeListener(frameListener);
        int i2 = 9 / 0;
    }

    /**
     * Hands the view and callback to ViewHooks.attachListener; the value returned by getUtils is
     * discarded in both branches.
     */
    @Override
    public final void attachListener(View view, ViewCallbackHolder.ViewListenerCallback viewListenerCallback) {
        int i = flowState + 125;
        flowStep = i % 128;
        if (i % 2 == 0) {
            this.reflector.getUtils();
            ViewHooks.attachListener(view, viewListenerCallback);
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            this.reflector.getUtils();
            ViewHooks.attachListener(view, viewListenerCallback);
        }
        int i2 = flowState + 3;
        flowStep = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        Object[] objArr2 = null;
        int length2 = objArr2.length;
    }

    /**
     * Finds a field of cls whose type matches cls2 through ReflectionUtils.findField, always with
     * true, 0, 0 as the last three arguments. findFieldByType and findFieldOfInstance both route
     * here, while findFieldOfType passes other values.
     */
    public final <T> Field findField(Class cls, Class<T> cls2) {
        int i = flowState + 35;
        flowStep = i % 128;
        int i2 = i % 2;
        Field findField = this.reflector.getUtils().findField(cls, cls2, true, 0, 0);
        int i3 = flowStep + 113;
        flowState = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return findField;
        }
        int i4 = 48 / 0;
        return findField;
    }

    /**
     * Reads the named string from obj through the static ReflectionUtils routine; getStringByKeys
     * and getStringField reuse the same routine.
     */
    @Override
    public final String getStringFromObject(Object obj, String str) {
        int i = flowState + 67;
        flowStep = i % 128;
        int i2 = i % 2;
        this.reflector.getUtils();
        String stringFromObject = ReflectionUtils.getStringFromObject(obj, str);
        int i3 = flowState + 37;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return stringFromObject;
    }

    /**
     * Installs the error listener on the player through ViewHooks.setPlayerListener; the result of
     * that call is not checked here.
     */
    @Override
    public final void setPlayerListener(MediaPlayer mediaPlayer, ErrorHolder.ErrorListener errorListener) {
        int i = flowState + 111;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        ViewHooks.setPlayerListener(mediaPlayer, errorListener);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }

    /**
     * Searches the runtime class of obj, so a subclass instance is searched as its subclass. A
     * null obj throws NullPointerException at getClass before any lookup.
     */
    @Override
    public final Method findMethodByInfo(Object obj, MethodQuery methodQuery) {
        int i = flowStep + 83;
        flowState = i % 128;
        int i2 = i % 2;
        Method findMethod = findMethod(obj.getClass(), methodQuery);
        int i3 = flowStep + 65;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            return findMethod;
        }
        int i4 = 69 / 0;
        return findMethod;
    }

    /**
     * Forwards the string and the a argument unchanged to StringUtils.replaceValue and returns its
     * result.
     */
    @Override
    public final String replaceValue(String str, org.json.a aVar) {
        int i = flowStep + 19;
        flowState = i % 128;
        boolean z = i % 2 != 0;
        String replaceValue = StringUtils.replaceValue(str, aVar);
        if (z) {
            int i2 = 96 / 0;
        }
        return replaceValue;
    }

    /**
     * Searches the runtime class of obj through findField, so the fixed true, 0, 0 arguments
     * apply. A null obj throws NullPointerException at getClass.
     */
    @Override
    public final <T> Field findFieldOfInstance(Object obj, Class<T> cls) {
        int i = flowState + 23;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        Field findField = findField(obj.getClass(), cls);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return findField;
    }

    /**
     * Returns StringUtils.parseIntParam for the two strings as given.
     */
    @Override
    public final int parseIntParam(String str, String str2) {
        int i = flowState + 77;
        flowStep = i % 128;
        int i2 = i % 2;
        int parseIntParam = StringUtils.parseIntParam(str, str2);
        int i3 = flowStep + 75;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            return parseIntParam;
        }
        ((ReflectionFacade) null).super$hashCode();
        return parseIntParam;
    }

    /**
     * Returns the default t when findFieldByInfo finds no field, so to the caller a missing field
     * looks the same as a field that holds t. Otherwise it reads the value with Field.get, which
     * ignores obj for a static field. Access and argument errors propagate through the throws
     * clause.
     */
    @Override
    public final <T> T getFieldValue(Class cls, Object obj, ScriptBridge scriptBridge, T t) throws Exception {
        Field findFieldByInfo = findFieldByInfo(cls, scriptBridge);
        if (!(findFieldByInfo != null)) {
            return t;
        }
        int i = flowState + 9;
        flowStep = i % 128;
        int i2 = i % 2;
        Object value = findFieldByInfo.get(obj);
        int i3 = flowStep + 39;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
        // The cast to T is unchecked, so a type mismatch surfaces as ClassCastException where the
        // caller uses the value, not here.
        return (T) value;
    }

    /**
     * Lists the fields of obj's runtime class via ReflectionUtils.getDeclaredFields. The caller's
     * z is passed through, and -1 and null are fixed arguments.
     */
    @Override
    public final Field[] getDeclaredFields(Object obj, boolean z) {
        Field[] fieldArr;
        int i = flowState + 19;
        flowStep = i % 128;
        boolean z2 = i % 2 == 0;
        if (z2) {
            this.reflector.getUtils();
            fieldArr = ReflectionUtils.getDeclaredFields(obj.getClass(), z, -1, null);
            ((ReflectionFacade) null).super$hashCode();
        } else {
            this.reflector.getUtils();
            fieldArr = ReflectionUtils.getDeclaredFields(obj.getClass(), z, -1, null);
        }
        int i2 = flowStep + 63;
        flowState = i2 % 128;
        if (i2 % 2 == 0) {
            return fieldArr;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return fieldArr;
    }

    /**
     * ViewSearch.findViews fills the list with views of type cls found under view, passing true
     * and the caller's z. Only the first match is returned, or null when there is none.
     */
    @Override
    public final <E extends View> E findViewOfType(View view, Class<E> cls, boolean z) {
        List arrayList = new ArrayList();
        ViewSearch.findViews(view, cls, true, z, null, arrayList);
        // For example, if two matching views are collected, the one added first is returned and
        // the other is ignored.
        if (arrayList.isEmpty()) {
            int i = flowStep + 49;
            flowState = i % 128;
            int i2 = i % 2;
            return null;
        }
        int i3 = flowState + 67;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return (E) arrayList.get(0);
    }

    /**
     * Returns whatever activity the ComponentRegistry singleton holds; no state of this instance
     * is involved.
     */
    @Override
    @Deprecated
    public final Activity getActivity() {
        int i = flowState + 111;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        Activity activity = ComponentRegistry.getInstance().getActivity();
        if (!z) {
            return activity;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return activity;
    }

    /**
     * Reads the view's current click listener through ViewHooks, since View has no public getter
     * for it. It then replaces that listener with a ClickWrapper that holds both the old listener
     * and the callback.
     */
    @Override
    public final void setViewListener(View view, ClickWrapper.ClickCallback clickCallback) {
        int i = flowState + 23;
        flowStep = i % 128;
        int i2 = i % 2;
        this.reflector.getUtils();
        View.OnClickListener clickListener = ViewHooks.getClickListener(view);
        // Wrap the existing listener only once.
        if (!(clickListener instanceof ClickWrapper)) {
            // A view with no listener gets a wrapper too, because null is not an instance of
            // ClickWrapper; that wrapper holds null as its inner listener.
            view.setOnClickListener(new ClickWrapper(clickListener, clickCallback));
            int i3 = flowState + 13;
            flowStep = i3 % 128;
            int i4 = i3 % 2;
        }
    }

    /**
     * Returns the activity's android.R.id.content view, the frame that holds the activity's own
     * layout, or null if findViewById finds no view with that id.
     */
    @Override
    public final View findRootView(Activity activity) {
        int i = flowState + 15;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        View findViewById = activity.findViewById(android.R.id.content);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return findViewById;
    }

    /**
     * Same lookup as findField, with the fixed true, 0, 0 arguments.
     */
    @Override
    public final <T> Field findFieldByType(Class cls, Class<T> cls2) {
        int i = flowStep + 123;
        flowState = i % 128;
        boolean z = i % 2 == 0;
        Field findField = findField(cls, cls2);
        if (!z) {
            int i2 = 18 / 0;
        }
        return findField;
    }

    /**
     * Unlike findField, this takes its last two arguments from the counter's parity: odd gives 94
     * and 1, even gives 25 and 0.
     */
    @Override
    public final <T> Field findFieldOfType(Class cls, Class<T> cls2) {
        // For example, flowStep 1 gives 62, which is even, so the call is findField(cls, cls2,
        // true, 25, 0). flowStep 2 gives 63, so the call uses 94 and 1. Identical calls can
        // therefore search differently.
        int i = flowStep + 61;
        flowState = i % 128;
        ReflectionUtils utils;
        int i2;
        int i3;
        if (i % 2 != 0) {
            utils = this.reflector.getUtils();
            i2 = 94;
            i3 = 1;
        } else {
            utils = this.reflector.getUtils();
            i2 = 25;
            i3 = 0;
        }
        Field findField = utils.findField(cls, cls2, true, i2, i3);
        int i4 = flowStep + 95;
        flowState = i4 % 128;
        int i5 = i4 % 2;
        return findField;
    }

    /**
     * Returns StringUtils.isEmptyJson for the given object.
     */
    @Override
    public final boolean isEmptyJson(org.json.b bVar) {
        int i = flowStep + 3;
        flowState = i % 128;
        boolean z = i % 2 != 0;
        boolean isEmptyJson = StringUtils.isEmptyJson(bVar);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return isEmptyJson;
    }

    /**
     * Both branches call config.resolveKey with the same two arguments and return its result.
     */
    @Override
    public final String resolveKey(ConfigString.LongKeyedConfig longKeyedConfig, MessageFormat messageFormat) {
        int i = flowState + 45;
        flowStep = i % 128;
        boolean z = i % 2 != 0;
        String resolveKey;
        if (z) {
            resolveKey = this.config.resolveKey(longKeyedConfig, messageFormat);
        } else {
            resolveKey = this.config.resolveKey(longKeyedConfig, messageFormat);
            int i2 = 76 / 0;
        }
        return resolveKey;
    }

    /**
     * Forwards the two strings and the format to config.buildMessage; both branches make the same
     * call.
     */
    @Override
    public final String buildMessage(String str, String str2, MessageFormat messageFormat) {
        int i = flowStep + 93;
        flowState = i % 128;
        String message;
        if (i % 2 != 0) {
            message = this.config.buildMessage(str, str2, messageFormat);
            ((ReflectionFacade) null).super$hashCode();
        } else {
            message = this.config.buildMessage(str, str2, messageFormat);
        }
        int i2 = flowStep + 5;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        return message;
    }

    /**
     * Obtains the MediaPlayer behind the VideoView through ViewHooks, since VideoView exposes no
     * public getter for it.
     */
    @Override
    public final MediaPlayer getMediaPlayer(VideoView videoView) {
        int i = flowStep + 97;
        flowState = i % 128;
        int i2 = i % 2;
        MediaPlayer mediaPlayer = ViewHooks.getMediaPlayer(videoView);
        int i3 = flowState + 79;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            return mediaPlayer;
        }
        int i4 = 80 / 0;
        return mediaPlayer;
    }

    /**
     * View has no public getter for its touch listener, so ViewHooks reads it, and the result is
     * returned as found.
     */
    @Override
    public final View.OnTouchListener getTouchListener(View view) {
        int i = flowStep + 73;
        flowState = i % 128;
        int i2 = i % 2;
        View.OnTouchListener touchListener = ViewHooks.getTouchListener(view);
        int i3 = flowStep + 65;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
        return touchListener;
    }

    /**
     * Returns the view's current click listener via ViewHooks; after setViewListener, this is the
     * ClickWrapper.
     */
    @Override
    public final View.OnClickListener getClickListener(View view) {
        int i = flowState + 123;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        View.OnClickListener clickListener = ViewHooks.getClickListener(view);
        if (z) {
            ((ReflectionFacade) null).super$hashCode();
        }
        return clickListener;
    }

    /**
     * Passes the Class object itself as the target to ReflectionUtils.getStringFromObject, the
     * same routine that getStringFromObject uses for instances.
     */
    @Override
    public final String getStringField(Class cls, String str) {
        int i = flowStep + 89;
        flowState = i % 128;
        int i2 = i % 2;
        this.reflector.getUtils();
        String stringFromObject = ReflectionUtils.getStringFromObject(cls, str);
        int i3 = flowState + 33;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            return stringFromObject;
        }
        int i4 = 58 / 0;
        return stringFromObject;
    }

    /**
     * Forwards the class and the query unchanged to ReflectionUtils.findFields and returns its
     * list.
     */
    @Override
    public final List<Field> findFields(Class cls, ScriptBridge scriptBridge) {
        int i = flowStep + 117;
        flowState = i % 128;
        int i2 = i % 2;
        List<Field> findFields = this.reflector.getUtils().findFields(cls, scriptBridge);
        int i3 = flowStep + 11;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return findFields;
    }

    /**
     * Returns StringUtils.getStringValue for the string and the a argument.
     */
    @Override
    public final String getStringValue(String str, org.json.a aVar) {
        int i = flowState + 121;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        String stringValue = StringUtils.getStringValue(str, aVar);
        if (z) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowState + 17;
        flowStep = i2 % 128;
        int i3 = i2 % 2;
        return stringValue;
    }

    /**
     * Returns whatever StringUtils.cloneJson produces for the given object.
     */
    @Override
    public final org.json.b cloneJson(org.json.b bVar) {
        int i = flowStep + 83;
        flowState = i % 128;
        int i2 = i % 2;
        org.json.b cloneJson = StringUtils.cloneJson(bVar);
        int i3 = flowState + 45;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return cloneJson;
    }

    /**
     * Delegates the visibility test to the ReflectionUtils instance from getUtils.
     */
    @Override
    public final boolean isVisible(View view) {
        int i = flowStep + 65;
        flowState = i % 128;
        int i2 = i % 2;
        boolean isVisible = this.reflector.getUtils().isVisible(view);
        int i3 = flowStep + 41;
        flowState = i3 % 128;
        if (!(i3 % 2 != 0)) {
            return isVisible;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return isVisible;
    }

    /**
     * Goes through the factory from getFactory rather than ReflectionUtils; obj, the list and the
     * int are passed unchanged.
     */
    @Override
    public final List<String> filterList(Object obj, List<String> list, int i) {
        int i2 = flowStep + 105;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        List<String> filterList = this.reflector.getFactory().filterList(obj, list, i);
        int i4 = flowState + 11;
        flowStep = i4 % 128;
        if (i4 % 2 == 0) {
            return filterList;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return filterList;
    }

    /**
     * The single route to methodLookup.findMethod; findMethodByInfo reaches the lookup only
     * through this method.
     */
    @Override
    public final Method findMethod(Class cls, MethodQuery methodQuery) {
        int i = flowState + 57;
        flowStep = i % 128;
        int i2 = i % 2;
        Method findMethod = this.methodLookup.findMethod(cls, methodQuery);
        int i3 = flowState + 73;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return findMethod;
    }

    /**
     * Whatever the name says, the answer comes from JsonHelper.matchesAny for the string and the a
     * argument.
     */
    @Override
    public final boolean containsKey(String str, org.json.a aVar) {
        int i = flowState + 73;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        boolean matchesAny = JsonHelper.matchesAny(str, aVar);
        if (z) {
            int i2 = 59 / 0;
        }
        return matchesAny;
    }

    /**
     * Returns StringUtils.getTimestamp unchanged.
     */
    @Override
    public final long getTimestamp() {
        int i = flowState + 103;
        flowStep = i % 128;
        int i2 = i % 2;
        long timestamp = StringUtils.getTimestamp();
        int i3 = flowState + 1;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return timestamp;
    }

    /**
     * Both branches call methodLookup.findMethods with the same arguments; findMethodsOfInstance
     * also routes here.
     */
    @Override
    public final List<Method> findMethods(Class cls, MethodQuery methodQuery) {
        int i = flowStep + 67;
        flowState = i % 128;
        List<Method> findMethods;
        if (i % 2 != 0) {
            findMethods = this.methodLookup.findMethods(cls, methodQuery);
            Object[] objArr = null;
            int length = objArr.length;
        } else {
            findMethods = this.methodLookup.findMethods(cls, methodQuery);
        }
        return findMethods;
    }

    /**
     * Returns StringUtils.concatStrings for the two strings in the order given.
     */
    @Override
    public final String concatStrings(String str, String str2) {
        int i = flowState + 33;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        String concatStrings = StringUtils.concatStrings(str, str2);
        if (z) {
            int i2 = 45 / 0;
        }
        int i3 = flowStep + 47;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return concatStrings;
    }

    /**
     * Installs the progress listener on the player through ViewHooks.
     */
    @Override
    public final void setPlayerProgressListener(MediaPlayer mediaPlayer, PlayerHolder.PlayerListener playerListener) {
        int i = flowStep + 9;
        flowState = i % 128;
        int i2 = i % 2;
        ViewHooks.setPlayerProgressListener(mediaPlayer, playerListener);
        int i3 = flowStep + 119;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
    }

    /**
     * Returns StringUtils.splitJsonKeys for the string and the a argument.
     */
    @Override
    public final List<String> splitJsonKeys(String str, org.json.a aVar) {
        int i = flowStep + 117;
        flowState = i % 128;
        boolean z = i % 2 != 0;
        List<String> splitJsonKeys = StringUtils.splitJsonKeys(str, aVar);
        if (!z) {
            return splitJsonKeys;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return splitJsonKeys;
    }

    /**
     * flowState is assigned and the same value is reused for the second update, so one value
     * drives both.
     */
    @Override
    public final Handler getHandler() {
        int i = flowStep + 23;
        int i2 = flowState = i % 128;
        int i3 = i % 2;
        Handler handler = this.handler;
        int i4 = i2 + 85;
        flowStep = i4 % 128;
        int i5 = i4 % 2;
        return handler;
    }

    /**
     * Installs the player callback through ViewHooks.setPlayerCallback.
     */
    @Override
    public final void setPlayerCallback(MediaPlayer mediaPlayer, PlayerCallbackHolder.PlayerCallback playerCallback) {
        int i = flowStep + 85;
        flowState = i % 128;
        int i2 = i % 2;
        ViewHooks.setPlayerCallback(mediaPlayer, playerCallback);
        int i3 = flowState + 5;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        ((ReflectionFacade) null).super$hashCode();
    }

    /**
     * Installs the state listener on the player through ViewHooks.
     */
    @Override
    public final void setPlayerStateListener(MediaPlayer mediaPlayer, PlayerStateHolder.StateListener stateListener) {
        int i = flowStep + 43;
        flowState = i % 128;
        int i2 = i % 2;
        ViewHooks.setPlayerStateListener(mediaPlayer, stateListener);
        int i3 = flowStep + 19;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
    }

    /**
     * The factory returns a raw ObjectHolder, so the conversion to ObjectHolder<T> is unchecked.
     */
    @Override
    public final <T> ObjectHolder<T> createAdapter(Object obj, HolderSpec holderSpec) {
        int i = flowStep + 9;
        flowState = i % 128;
        int i2 = i % 2;
        ObjectHolder createAdapter = this.reflector.getFactory().createAdapter(obj, holderSpec);
        int i3 = flowStep + 117;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
        return createAdapter;
    }

    /**
     * Returns a new ScriptBridge.Builder on each call, so no builder state is shared between
     * callers.
     */
    @Override
    public final ScriptBridge.Builder createFieldQuery() {
        this.reflector.getUtils();
        ScriptBridge.Builder builder = new ScriptBridge.Builder();
        int i = flowState + 9;
        flowStep = i % 128;
        if (i % 2 != 0) {
            return builder;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return builder;
    }

    /**
     * Returns a new MethodQuery.Builder on each call.
     */
    @Override
    public final MethodQuery.Builder createMethodQuery() {
        MethodQuery.Builder builder = new MethodQuery.Builder();
        int i = flowStep + 31;
        flowState = i % 128;
        int i2 = i % 2;
        return builder;
    }

    /**
     * Looks up a field of cls by its name through ReflectionUtils.findFieldByName.
     */
    @Override
    public final Field findFieldByName(Class cls, String str) {
        int i = flowState + 83;
        flowStep = i % 128;
        int i2 = i % 2;
        Field findFieldByName = this.reflector.getUtils().findFieldByName(cls, str);
        int i3 = flowStep + 43;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return findFieldByName;
    }

    /**
     * getFieldValue relies on this method and treats a null result as no matching field.
     */
    @Override
    public final <T> Field findFieldByInfo(Class cls, ScriptBridge scriptBridge) {
        int i = flowState + 99;
        flowStep = i % 128;
        boolean z = i % 2 == 0;
        Field findFieldByInfo;
        if (z) {
            findFieldByInfo = this.reflector.getUtils().findFieldByInfo(cls, scriptBridge);
            int i2 = 74 / 0;
        } else {
            findFieldByInfo = this.reflector.getUtils().findFieldByInfo(cls, scriptBridge);
        }
        int i3 = flowStep + 43;
        flowState = i3 % 128;
        if (i3 % 2 == 0) {
            return findFieldByInfo;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return findFieldByInfo;
    }

    /**
     * Returns JsonHelper.getJsonString for the object and the a argument.
     */
    @Override
    public final String getJsonString(org.json.b bVar, org.json.a aVar) {
        int i = flowStep + 33;
        flowState = i % 128;
        int i2 = i % 2;
        String jsonString = JsonHelper.getJsonString(bVar, aVar);
        if (!(i2 != 0)) {
            return jsonString;
        }
        int i3 = 5 / 0;
        return jsonString;
    }

    /**
     * Copies the object without stripping; copyJsonStripped lets the caller choose.
     */
    @Override
    public final org.json.b copyJson(org.json.b bVar) {
        int i = flowStep + 39;
        flowState = i % 128;
        return JsonHelper.copyObjectStripped(bVar, false);
    }

    /**
     * Same copy routine as copyJson, but the caller chooses the flag.
     */
    @Override
    public final org.json.b copyJsonStripped(org.json.b bVar, boolean z) {
        int i = flowState + 71;
        flowStep = i % 128;
        boolean z2 = i % 2 == 0;
        org.json.b copyObjectStripped = JsonHelper.copyObjectStripped(bVar, z);
        if (z2) {
            ((ReflectionFacade) null).super$hashCode();
        }
        return copyObjectStripped;
    }

    /**
     * Returns StringUtils.splitString for the two strings as given.
     */
    @Override
    public final List<String> splitString(String str, String str2) {
        int i = flowState + 83;
        flowStep = i % 128;
        int i2 = i % 2;
        List<String> splitString = StringUtils.splitString(str, str2);
        int i3 = flowStep + 41;
        flowState = i3 % 128;
        int i4 = i3 % 2;
        return splitString;
    }

    /**
     * Returns StringUtils.splitPair for the two strings as given.
     */
    @Override
    public final List<String> splitPair(String str, String str2) {
        int i = flowStep + 59;
        flowState = i % 128;
        int i2 = i % 2;
        List<String> splitPair = StringUtils.splitPair(str, str2);
        int i3 = flowState + 67;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return splitPair;
    }

    /**
     * Forwards all six arguments to the static ErrorReporter, with which the constructor
     * registered session.
     */
    @Override
    public final void logErrorWithData(String str, String str2, String str3, Throwable th, org.json.b bVar, boolean z) {
        int i = flowState + 79;
        flowStep = i % 128;
        boolean z2 = i % 2 == 0;
        ErrorReporter.logErrorWithData(str, str2, str3, th, bVar, z);
        if (z2) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int i2 = flowStep + 121;
        flowState = i2 % 128;
        if (!(i2 % 2 != 0)) {
            return;
        }
        int i3 = 93 / 0;
    }

    /**
     * Same as logErrorWithData, with null data and false as the flag.
     */
    @Override
    public final void logError(String str, String str2, String str3, Throwable th) {
        int i = flowState + 65;
        flowStep = i % 128;
        int i2 = i % 2;
        logErrorWithData(str, str2, str3, th, null, false);
        int i3 = flowState + 39;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Returns null when aVar is null, and also when no key in it yields a string.
     */
    @Override
    public final String getStringByKeys(Object obj, org.json.a aVar) {
        this.reflector.getUtils();
        if (aVar != null) {
            int i = flowStep + 43;
            flowState = i % 128;
            // The start index is 0 whatever the counter's parity, so every position is tried.
            int i2 = 0;
            // Return the first key that resolves to a non-null string.
            for (; i2 < aVar.k(); i2++) {
                int i3 = flowState + 39;
                flowStep = i3 % 128;
                String str;
                if (i3 % 2 == 0) {
                    str = ReflectionUtils.getStringFromObject(obj, aVar.x(i2));
                    int i4 = 31 / 0;
                    if (str == null) {
                        continue;
                    }
                } else {
                    str = ReflectionUtils.getStringFromObject(obj, aVar.x(i2));
                    if (str == null) {
                        continue;
                    }
                }
                return str;
            }
        }
        int i5 = flowState + 89;
        flowStep = i5 % 128;
        if (i5 % 2 == 0) {
            ((ReflectionFacade) null).super$hashCode();
            return null;
        }
        return null;
    }

    /**
     * Merges through JsonHelper.mergeInto with the flag fixed to false, passing the two objects in
     * the order given.
     */
    @Override
    public final void mergeJson(org.json.b bVar, org.json.b bVar2) {
        int i = flowState + 11;
        flowStep = i % 128;
        int i2 = i % 2;
        JsonHelper.mergeInto(bVar, bVar2, false);
        int i3 = flowState + 35;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Same merge as mergeJson, but the caller chooses the flag.
     */
    @Override
    public final void mergeJsonWithFlag(org.json.b bVar, org.json.b bVar2, boolean z) {
        int i = flowState + 101;
        flowStep = i % 128;
        int i2 = i % 2;
        JsonHelper.mergeInto(bVar, bVar2, z);
        int i3 = flowState + 61;
        flowStep = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 88 / 0;
    }

    /**
     * Searches the runtime class of obj through findMethods; a null obj throws
     * NullPointerException.
     */
    @Override
    public final List<Method> findMethodsOfInstance(Object obj, MethodQuery methodQuery) {
        int i = flowStep + 111;
        flowState = i % 128;
        int i2 = i % 2;
        List<Method> findMethods = findMethods(obj.getClass(), methodQuery);
        if (i2 != 0) {
            ((ReflectionFacade) null).super$hashCode();
        }
        int i3 = flowState + 39;
        flowStep = i3 % 128;
        int i4 = i3 % 2;
        return findMethods;
    }

    /**
     * Reads flowState once, so both updates come from that snapshot. For example, from 0, flowStep
     * becomes 13 and then 83.
     */
    @Override
    public final EventDispatcher getTrackingState() {
        int state = flowState;
        int i = state + 13;
        flowStep = i % 128;
        int i2 = i % 2;
        EventDispatcher eventDispatcher = this.session;
        int i3 = state + 83;
        flowStep = i3 % 128;
        if (!(i3 % 2 == 0)) {
            return eventDispatcher;
        }
        int i4 = 18 / 0;
        return eventDispatcher;
    }

    /**
     * Despite its name, this creates nothing. It searches the activity for existing WebView
     * instances matching i and str and returns the first one, or null.
     */
    @Override
    public final WebView createWebView(Activity activity, int i, String str) {
        List arrayList = new ArrayList();
        ViewSearch.findInActivity(activity, WebView.class, i, str, true, false, null, arrayList);
        View view;
        // The size check keeps get(0) from throwing IndexOutOfBoundsException when nothing was
        // found.
        if (!(arrayList.size() > 0)) {
            view = null;
        } else {
            int i2 = flowState + 119;
            flowStep = i2 % 128;
            int i3 = i2 % 2;
            view = (View) arrayList.get(0);
            int i4 = flowStep + 73;
            flowState = i4 % 128;
            int i5 = i4 % 2;
        }
        return (WebView) view;
    }

    /**
     * The second argument comes from the config in the ConfigHolder singleton, so that config must
     * be available when this is called.
     */
    @Override
    public final String trimValue(String str) {
        int i = flowState + 95;
        flowStep = i % 128;
        int i2 = i % 2;
        String trimValue = StringUtils.trimValue(str, ConfigHolder.getInstance().getConfig().getActivity());
        int i3 = flowState + 13;
        flowStep = i3 % 128;
        if (i3 % 2 == 0) {
            return trimValue;
        }
        int i4 = 36 / 0;
        return trimValue;
    }

    // Decrypts an obfuscated string from its packed int blocks; the result is truncated to the given length.
    public static String decryptString(int[] iArr, int i) {
        // Locked on BlockState.lock because index, left and right are static BlockState fields.
        // Without the lock, two callers would interleave those fields and corrupt each other's
        // output.
        synchronized (BlockState.lock) {
            char[] cArr = new char[4];
            // Two chars per input int, with each pair of ints forming one four-char block. The
            // input length must be even because index + 1 is read, and i must not exceed twice
            // that length.
            char[] cArr2 = new char[(iArr.length << 1)];
            // Cloning leaves keyTable unchanged: mix alters only this copy, so every call starts
            // from the same key words.
            int[] iArr2 = (int[]) keyTable.clone();
            BlockState.index = 0;
            while (BlockState.index < iArr.length) {
                // Each int is split into its high and low 16 bits, and recombining them gives left
                // and right, the two 32-bit halves of the block.
                cArr[0] = (char) (iArr[BlockState.index] >> 16);
                cArr[1] = (char) iArr[BlockState.index];
                cArr[2] = (char) (iArr[BlockState.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockState.index + 1];
                BlockState.left = (cArr[0] << 16) + cArr[1];
                BlockState.right = (cArr[2] << 16) + cArr[3];
                // mix runs on the working copy before and after each block, so later blocks see a
                // key changed by earlier ones and blocks must be processed in order.
                BlockState.mix(iArr2);
                // Sixteen rounds, each using one key word from 0 through 15. left is xored with
                // its word, right absorbs round(left), and the three xors then swap the halves
                // without a temporary.
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockState.left ^= iArr2[i2];
                    BlockState.right ^= BlockState.round(BlockState.left);
                    BlockState.right ^= BlockState.left;
                    BlockState.left ^= BlockState.right;
                    BlockState.right ^= BlockState.left;
                }
                // Undoes the last round's swap, then words 16 and 17 are xored into right and
                // left.
                int i3 = BlockState.left;
                BlockState.left = BlockState.right;
                BlockState.right = i3;
                BlockState.right ^= iArr2[16];
                BlockState.left ^= iArr2[17];
                int i4 = BlockState.right;
                int i5 = BlockState.left;
                // Unsigned shifts take the high halves, so the output chars are left's high and
                // low halves followed by right's high and low halves.
                cArr[0] = (char) (i5 >>> 16);
                cArr[1] = (char) i5;
                int i6 = BlockState.right;
                cArr[2] = (char) (i6 >>> 16);
                cArr[3] = (char) i6;
                BlockState.mix(iArr2);
                // The block index advances by two ints, so its four chars start at index * 2. With
                // eight ints, blocks at 0, 2, 4 and 6 fill chars 0-3, 4-7, 8-11 and 12-15.
                cArr2[BlockState.index << 1] = cArr[0];
                cArr2[(BlockState.index << 1) + 1] = cArr[1];
                cArr2[(BlockState.index << 1) + 2] = cArr[2];
                cArr2[(BlockState.index << 1) + 3] = cArr[3];
                BlockState.index += 2;
            }
            // Only the first i chars form the string, so trailing chars of the last block can be
            // dropped.
            return new String(cArr2, 0, i);
        }
    }

    /**
     * Returns Object's identity-based hash, as this class does not override hashCode.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
