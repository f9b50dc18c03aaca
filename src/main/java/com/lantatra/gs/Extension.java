package com.lantatra.gs;

import android.util.Log;

/**
 * Logging and failure helpers shared by the extension classes.
 */
public class Extension {
	
	// ============================================================ //
	// Attributes
	// ============================================================ //
	
	private static boolean debug = true;
	
	
	// ============================================================ //
	// Methods
	// ============================================================ //
	
	public void dispose() {
	}
	
	public void initialize() {
	}
	
	/**
	 * Formats the given message when debug is enabled; the result is not logged.
	 * 
	 * @param message - A formatted message follow the specification from {@link String#format(String, Object...)}
	 * @param args - Essential arguments to format the messages
	 */
	public static void debug(String message, Object... args) {
    	// When debug is on, the message is formatted but not logged.
    	if(debug){
    		String.format(message, args);
    	}
    }
	
	/**
	 * Logs the given message as an error (logcat), then throws a
     * {@link RuntimeException} with the formatted message.
	 * 
	 * @param message - A formatted message follow the specification from {@link String#format(String, Object...)}
	 * @param args - Essential arguments to format the messages
	 * @throws RuntimeException - After writing the message to the console.
	 */
    public static <T> T fail(String message, Object... args) {
    	// The message is a format string, so a literal percent sign must be written as %%.
    	String logMessage = String.format(message, args);
        Log.e("ANE", logMessage);
		// Never returns normally; the generic return type lets callers write "return fail(...)"
		// from any method.
		throw new RuntimeException(logMessage);
	}
    
    /**
     * Logs the given message and the Throwable as an error (logcat), then throws a
     * {@link RuntimeException} with the formatted message and the Throwable as its cause.
     * 
     * @param t - The cause of the failure.
     * @param message - A formatted message follow the specification from {@link String#format(String, Object...)}
     * @param args - Essential arguments to format the messages
     * @throws RuntimeException - After writing the message to the console.
     */
    public static <T> T fail(Throwable t, String message, Object... args) {
    	message = String.format(message, args);
    	Log.e("ANE", message, t);
		// The original Throwable is kept as the cause so its stack trace survives.
		throw new RuntimeException(message, t);
	}
    
    public static boolean isDebug() {
		return debug;
	}
    
    public static void setDebug(boolean debug) {
		Extension.debug = debug;
	}
    
    /**
     * Logs a warning message (logcat).
     * 
	 * @param message - A formatted message follow the specification from {@link String#format(String, Object...)}
	 * @param args - Essential arguments to format the messages
     */
    public static void warn(String message, Object... args) {
    	// All output shares the "ANE" tag, so filter logcat on it.
    	Log.w("ANE", String.format(message, args));
    }

    /**
     * Logs a warning message together with the given Throwable (logcat).
     * 
     * @param t - The Throwable to log.
	 * @param message - A formatted message follow the specification from {@link String#format(String, Object...)}
	 * @param args - Essential arguments to format the messages
     */
    public static void warn(Throwable t, String message, Object... args) {
    	Log.w("ANE", String.format(message, args), t);
    }
	
}
