/*
 * Abstract Cocos2d-x activity base that ties the Android lifecycle to the game's platform layer.
 * It repeats licence checks, routes app broadcasts to registered action objects, keeps immersive
 * fullscreen, handles audio focus around pause and resume, and drives Google Play Games sign-in.
 * onCreate builds the action map and receivers, the first onResume registers them, and onDestroy
 * unregisters them and ends the process. A memory watcher is built on a background thread after
 * the window gains focus and is torn down in onPause; a semaphore and a generation counter keep
 * the two sides from racing. Video overlays and subtitles change only through tasks posted to the
 * main looper.
 */
package com.quaratra.griffin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.apps.internal.games.memoryadvice.MemoryAdvisor;
import com.google.android.apps.internal.games.memoryadvice.n;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesApiClient;
import com.quaratra.griffin.actions.BackgroundMusicUpdateAction;
import com.quaratra.griffin.actions.IGameActivityAction;
import com.quaratra.griffin.actions.LocaleChangeAction;
import com.quaratra.griffin.actions.OpenSettingsAction;
import com.quaratra.griffin.actions.ProductResponseAction;
import com.quaratra.griffin.actions.PurchaseResponseAction;
import com.quaratra.griffin.actions.RestartMusicAction;
import com.quaratra.griffin.actions.ShowWebViewAction;
import com.quaratra.potter.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.Semaphore;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.ResizeLayout;

/**
 * Subclasses must supply getBackgroundMusicFilename, which updateBackgroundMusic uses as the
 * default track.
 */
public abstract class GameActivity extends Cocos2dxActivity {

	// Immersive fullscreen flags, reapplied to the GL view whenever the system changes them
	static public int uiVisibilityFlags =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							 | View.SYSTEM_UI_FLAG_FULLSCREEN
							 | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	
	/**
	 * Static, so shared by every instance. lockBackground sets it and each onResume clears it;
	 * while it is true, onPause leaves audio focus alone.
	 */
	static public boolean backgroundLocked;
	/**
	 * Static track name. updateBackgroundMusic fills it only when it is null and music is not
	 * muted.
	 */
	static public String backgroundMusicFile;
	
	public static void lockBackground() {
		backgroundLocked = true;
	}
	
	public abstract String getBackgroundMusicFilename();
	
	// Broadcast actions mapped to their handlers, and the receivers registered in onResume
	// and unregistered in onDestroy.
	public HashMap<String, IGameActivityAction> actionMap;
	public BroadcastReceiver commandReceiver = null;
	/**
	 * Boxed flags that start false. onResume sets both in the same block, and onDestroy clears
	 * each one only after unregistering its receiver.
	 */
	public Boolean commandReceiverRegistered = false;
	public BroadcastReceiver screenReceiver = null;
	public Boolean screenReceiverRegistered = false;
	
	/**
	 * Used only by onKeyDown, which steers the music stream's volume.
	 */
	public AudioManager audioManager;
	public Timer timer;
	
	/**
	 * memoryAdvisor and memoryWatcher are installed together by the watcher thread and cleared
	 * together in onPause, both while memorySemaphore is held. A null memoryAdvisor is what lets
	 * onWindowFocusChanged start a new watcher.
	 */
	public MemoryAdvisor memoryAdvisor = null;
	public n memoryWatcher = null;
	
	public byte[] getObfuscationSalt() {
		// Placeholder; supply the app's own salt
		return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	}
	
	public boolean backgroundMusicReplay = false;
	/**
	 * Set by addViewControlsView; removeViewControlsView posts a removal only while it is
	 * non-null.
	 */
	public View videoControlsView = null;
	
	/**
	 * Each call makes a new VideoView, stores it in videoView and adds it to k at full width and
	 * wrapped height. Later removeVideoView calls remove only the view stored most recently.
	 */
	public VideoView getVideoView() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		videoView = new VideoView(this);
		videoView.setLayoutParams(params);
		this.k.addView(videoView);	
		return videoView;
	}
	
	/**
	 * Handed to LicenseChecker as its key on every checkLicense call.
	 */
	public String getPublicKey() {
		return "This is not the license key you are looking for";
	}


	
	/**
	 * The launch URI is stored before the first licence check starts. onResume repeats the check
	 * while the status is anything but 1.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		PlatformUtils.trace();
		super.onPostCreate(savedInstanceState);
		
		// Handle Uri if app was launched from url link
		String uri = getIntent().getDataString();
		if (uri != null) {
			PlatformUtils.setLaunchUri(uri);
		}
		
		LicenseUtil.checkLicense(this.getApplicationContext(), this.getPackageName(), getPublicKey(), getObfuscationSalt());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		PlatformUtils.trace();
		super.onCreate(savedInstanceState);
		
                // apply our custom immersive mode behavior to the window we will be using        
		setupUiVisibilityChangeListener();
		
		String apiMsg = "runtime Android API level " + Build.VERSION.SDK_INT;
		
		// StrictMode is switched on only for debuggable builds.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {			
			StrictMode.enableDefaults();
		}
                
                AudioFocus.setContext(getApplicationContext());
                // Built here but registered only in onResume.
                screenReceiver = new AudioFocus.ScreenReceiver();
		

		// Each key must also be added to the IntentFilter in onResume, because an action missing
		// from the filter never reaches commandReceiver.
		actionMap = new HashMap<String, IGameActivityAction>();
		registerAction(Intent.ACTION_LOCALE_CHANGED, new LocaleChangeAction());
		registerAction("com.quaratra.webview.show", new ShowWebViewAction());
		registerAction("com.quaratra.purchase.response", new PurchaseResponseAction());
		registerAction("com.quaratra.music.restart", new RestartMusicAction());
		registerAction("com.quaratra.griffin.open_settings", new OpenSettingsAction());
		registerAction("com.quaratra.product.response", new ProductResponseAction());
		registerAction("com.quaratra.griffin.BGM_UPDATED", new BackgroundMusicUpdateAction());

		
		// Looks the handler up by intent action. Actions with no handler, including a null action,
		// are dropped. A handler receives this activity, the receiver's context and the intent.
		commandReceiver = new BroadcastReceiver() {
		@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				IGameActivityAction command = GameActivity.this.actionMap.get(action);
				String msg = "Execute Command Action: "+action+" command:"+command;
				if (command != null){
					String executeMsg = "Execute Command Action: " +action;
					command.execute(GameActivity.this, context, intent);	
				}
			}
		};
		
		// Read by onKeyDown for the volume keys.
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);

		timer = new Timer();
	}
	
	public void registerObservers() {}

	/**
	 * A data URI takes priority over the "action" extra. Otherwise a non-empty action is stored
	 * with its "param" extra, which defaults to "". For example, action="x" with no param becomes
	 * setLaunchAction("x", "").
	 */
	@Override
	public void onNewIntent(Intent intent) {
		PlatformUtils.trace();
		
		// Handle Url
		String uri = intent.getDataString();
		if (uri != null) {
			PlatformUtils.onNewUri(uri);
		} else {
			String action = intent.getStringExtra("action");
			if (action != null && !action.equals("")) {
				String actionMsg = "Setting launch action " + action;
				String msg = "";
				String param = intent.getStringExtra("param");
				if (param != null) {
					msg = param;
				}
				String paramMsg = "Setting launch param " + msg;
				PlatformUtils.setLaunchAction(action, msg);
			}
		}
		
		// Log game notification click.
		if (intent.hasExtra("notificationID")) {
			PlatformUtils.trackNotificationLaunch(intent.getStringExtra("notificationID"));
			// Remove extra notification id to prevent logging duplicate click event for same intent.
			intent.removeExtra("notificationID");
		}
	}

	
	@Override
	public void onStart() {
		PlatformUtils.trace();
		super.onStart();
		// getAdvertisingIdInfo blocks and must not run on the main thread, so it runs on its own
		// thread. If it fails, the stack trace is printed and setIdfa is never called.
		new Thread(new Runnable() {
            @Override
            public void run() {
              try {
                  String idfa = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
                  PlatformUtils.setIdfa(idfa);
              } catch (Exception e) {
            	  e.printStackTrace();
              }
            }
         }).start();
		// Play Games signs in without UI when it can; the result reaches PlatformGoogle.
		googleSoftSignIn();
	}
	
	static public Cocos2dxGLSurfaceView getGLSurfaceView(GameActivity ga) {
		return ga.a_4;
	}
	
	static public int getUiVisibilityFlags() {
		return GameActivity.uiVisibilityFlags;
	}
	
	
	/**
	 * Does nothing unless fullscreen is supported and a_4 is non-null. Each call sets the flags
	 * and replaces the listener. If the system clears any flag, for example HIDE_NAVIGATION,
	 * (visibility & flags) no longer equals flags, so the full set is applied again.
	 */
	public void setupUiVisibilityChangeListener() {
		if (PlatformUtils.supportsFullscreen()) {
			Cocos2dxGLSurfaceView contentView = a_4;
			if (contentView != null) {
				contentView.setSystemUiVisibility(uiVisibilityFlags);
				contentView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
					@Override
					public void onSystemUiVisibilityChange(int visibility) {
						if ((visibility & getUiVisibilityFlags()) != getUiVisibilityFlags()) {
							getGLSurfaceView(GameActivity.this).setSystemUiVisibility(getUiVisibilityFlags());
						}
					}
				});
			}
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		PlatformUtils.trace();
		
        // Check the license again unless it is already confirmed.
        if (LicenseUtil.getUserLicenseStatus() != 1) {
        	LicenseUtil.checkLicense(this.getApplicationContext(), this.getPackageName(), getPublicKey(), getObfuscationSalt());	
        }
        
		// Register to receive commands from the app
		// Registered once, at the first resume: a second registration would deliver every command twice.
		if (!commandReceiverRegistered) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
			intentFilter.addAction("com.quaratra.webview.show");
			intentFilter.addAction("com.quaratra.purchase.response");
			intentFilter.addAction("com.quaratra.music.restart");
			intentFilter.addAction("com.quaratra.griffin.open_settings");
			intentFilter.addAction("com.quaratra.product.response");
			intentFilter.addAction("com.quaratra.griffin.BGM_UPDATED");
			// On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from
			// this app.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(commandReceiver, intentFilter);
			}
			commandReceiverRegistered = true;
		
			// Only screen on, screen off and user-present broadcasts reach screenReceiver.
			IntentFilter screenToggle = new IntentFilter(Intent.ACTION_SCREEN_ON);
			screenToggle.addAction(Intent.ACTION_SCREEN_OFF);
			screenToggle.addAction(Intent.ACTION_USER_PRESENT);
			registerReceiver(screenReceiver, screenToggle);
			screenReceiverRegistered = true;
		}
                
        PlatformUtils.restartAsyncRunner();
        
        // Clearing the flag here means a lockBackground call covers only the next onPause.
        backgroundLocked = false;
        
		// Reapply our custom immersive mode behavior to the window we will be using.        
        setupUiVisibilityChangeListener();
	}

	/**
	 * Audio focus is dropped unless lockBackground was called since the last resume. The memory
	 * watcher is torn down under the semaphore.
	 */
	@Override
	public void onPause() {
		PlatformUtils.trace();
		super.onPause();

		if (!backgroundLocked) {
                    AudioFocus.onFocusChanged(false);
                    
		}
		timer.cancel();
		timer.purge();
		
		// acquireUninterruptibly is used because onPause cannot throw InterruptedException and the
		// teardown must still happen.
		memorySemaphore.acquireUninterruptibly();
		// Bumping the generation makes an in-flight watcher thread discard its result. For
		// example, a thread that captured 3 finds 4 after the pause, so it closes its watcher
		// instead of installing it.
		memoryWatcherGeneration++;
		// Cleared so that the next focus gain can start a fresh watcher.
		memoryWatcherPending = false;
		if (memoryWatcher != null) {
			memoryWatcher.close();
			memoryWatcher = null;
			memoryAdvisor = null;
		}
		memorySemaphore.release();
	}

        @Override
        public void onUserLeaveHint() {
		PlatformUtils.trace();
		super.onUserLeaveHint();
        }
        
	
	@Override
	public void onStop() {
		PlatformUtils.trace();
		super.onStop();
	}

    @Override
	public void onRestart() {
		PlatformUtils.trace();
		super.onRestart();
	}
	
        
	@Override
	public void onDestroy() {
		PlatformUtils.trace();
		super.onDestroy();	
		
		// Unregister to receive commands from the app
		if (commandReceiverRegistered) {
			unregisterReceiver(commandReceiver);
			commandReceiverRegistered = false;
		}
		
		if (screenReceiverRegistered) {
			unregisterReceiver(screenReceiver);
			screenReceiverRegistered = false;
		}

		PlatformUtils.shutdown();	
		
		// Cleanup LVL check.
		LicenseUtil.cleanup();
		
		if(timer!=null) {
			timer.cancel();
			timer.purge();
		}
                
                    // Ends the whole process, so every cleanup step above must come before this
                    // call.
                    System.exit(0);
	}
	
	/**
	 * Volume keys adjust only the music stream and show the system volume UI. Other keys return
	 * false without reaching super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		default:
			return false;
		}
	}
	
	@Override
	public void onPostResume() {
		PlatformUtils.trace();
		super.onPostResume();
                // Runs after the resume has finished, so AudioFocus sees the activity as resumed.
                handleSoundState();
	}
	
	@Override
	public void onBackPressed() {
		PlatformUtils.trace();
		super.onBackPressed();
	}
        
        /**
         * Adds the WAITING state when AudioFocus.shouldWait is true; otherwise AudioFocus is
         * reset.
         */
        public void handleSoundState() {
            if (AudioFocus.shouldWait()) {
                AudioFocus.add(AudioFocus.StatesEnum.WAITING);
            } else {
                AudioFocus.reset();
            }
        }

	/**
	 * Every result goes to both PlatformFacebook and PlatformUtils, whatever its request code, so
	 * each must ignore codes it does not own.
	 */
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		Log.w("BPC", "onActivityResult for requestCode "+requestCode);
		super.onActivityResult(requestCode, responseCode, intent);
		PlatformFacebook.onActivityResult(requestCode, responseCode, intent);
		PlatformUtils.onActivityResult(requestCode, responseCode, intent);
	}

	
	// Google Play specific
	private GoogleApiClient googleApiClient;
	/**
	 * The client is built lazily on the first call and reused after that. A connection reports
	 * success or failure to PlatformGoogle, and suspensions are ignored. isGoogleSigningIn and
	 * isGoogleSignedIn can also trigger this construction.
	 */
	public GoogleApiClient getGoogleApiClient() {
		if (googleApiClient == null) {
			googleApiClient = new GamesApiClient(new GoogleApiClient.ConnectionCallbacks() {
				@Override
				public void onConnected(Bundle connectionHint) {
					PlatformGoogle.onGoogleSignInSucceeded();
				}

				@Override
				public void onConnectionSuspended(int cause) {}
			}, new GoogleApiClient.OnConnectionFailedListener() {
				@Override
				public void onConnectionFailed(ConnectionResult result) {
					PlatformGoogle.onGoogleSignInFailed(new com.google.a.a.b(result.getErrorCode()));
				}
			});
		}
		return googleApiClient;
	}
	public boolean isGoogleSigningIn() {
		return getGoogleApiClient().isConnecting();
	}
	public boolean isGoogleSignedIn() {
		return getGoogleApiClient().isConnected();
	}
	// The sign-in screen answers on request code 9220, which PlatformGoogle.onActivityResult reads.
	public void googleHardSignIn() {
		startActivityForResult(new Intent(this, GoogleOAuthActivity.class), 9220);
	}
	public void googleSoftSignIn() {
		getGoogleApiClient().connect();
	}
	public void googleSignOut() {
		getGoogleApiClient().disconnect();
	}
	public void showGoogleAchievements() {
		// Request code 0, so its result reaches onActivityResult with code 0.
		startActivityForResult(com.google.android.gms.games.b.g.a(getGoogleApiClient()), 0);
	}
	public void resetGoogleAchievements() {}
	public void openSettings() {}
	
	
	public VideoView videoView;
	public static VideoView getVideoViewOf(GameActivity ga) {
		return ga.videoView;
	}
	
	/**
	 * These five accessors all return k, so video views, control overlays, relayout and
	 * invalidation all act on the same layout.
	 */
	public static ResizeLayout getRootLayout(GameActivity ga) {
		return ga.k;
	}
	public static ResizeLayout getLayoutToInvalidate(GameActivity ga) {
		return ga.k;
	}
	public static ResizeLayout getLayoutToRelayout(GameActivity ga) {
		return ga.k;
	}
	public static ResizeLayout getVideoContainer(GameActivity ga) {
		return ga.k;
	}
	public static ResizeLayout getControlsContainer(GameActivity ga) {
		return ga.k;
	}
	public static View getVideoControlsView(GameActivity ga) {
		return ga.videoControlsView;
	}
	public static View setVideoControlsView(GameActivity ga, View view) {
		ga.videoControlsView = view;
		return view;
	}
	

	/**
	 * Single permit guarding memoryAdvisor, memoryWatcher, memoryWatcherGeneration and
	 * memoryWatcherPending, which the UI thread and the watcher thread both touch.
	 */
	public Semaphore memorySemaphore = new Semaphore(1);	
	private int memoryWatcherGeneration = 0;
	/**
	 * True from the moment a watcher thread starts until it installs its result or onPause clears
	 * it. This stops repeated focus gains from launching duplicate threads.
	 */
	private boolean memoryWatcherPending = false;
	public static MemoryAdvisor getMemoryAdvisor(GameActivity ga) {
		return ga.memoryAdvisor;
	}
	public static HashMap  getActionMap(GameActivity ga) {
		return ga.actionMap;
	}
	public static MemoryAdvisor setMemoryAdvisor(GameActivity ga, final MemoryAdvisor advisor) {
		ga.memoryAdvisor = advisor;
		return advisor;
	}
	public static n setMemoryWatcher(GameActivity ga, n watcher) {
		ga.memoryWatcher = watcher;
		return watcher;
	}
	
	/**
	 * Starts at 0. Each onTrimMemory logs it as the previous level before replacing it.
	 */
	public int lastTrimLevel = 0;
	
	@Override
	public void onTrimMemory(int level) {
		PlatformUtils.trace();
		super.onTrimMemory(level);
		PlatformCrashlytics.addLog("Received onTrimMemory, level: " + Integer.toString(level) + ", last: " + Integer.toString(lastTrimLevel));
		lastTrimLevel = level;
		// The level reaches the advisor's g only after the watcher thread has installed one.
		if (this.memoryAdvisor != null) {
			this.memoryAdvisor.g(level);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Starts the watcher only when focus is gained and no advisor is installed yet.
		if (hasFocus && memoryAdvisor == null) { // Haven't queried it yet
			startMemoryWatcher();			
		}
	}
	
	/**
	 * Holds the semaphore while checking and starting the thread, then releases it. The thread
	 * builds the advisor and watcher without the lock and takes the lock again to install them.
	 */
	public void startMemoryWatcher() {
		try {
			memorySemaphore.acquire();
			if (memoryAdvisor == null && !memoryWatcherPending) {
				memoryWatcherPending = true;
				new Thread(new Runnable() {
					private Context context;
					private int generation;
					// Called while the starter still holds the semaphore, so the captured
					// generation is the one current when the thread was launched.
					public Runnable init(Context context) {
						this.context = context;
						this.generation = memoryWatcherGeneration;
						return this;
					}
					@Override
					public void run() {
						final MemoryAdvisor advisor = new MemoryAdvisor(context);
						
						// The advisor is created first so that the watcher is handed a
						// non-null advisor.
						final n watcher = new n(advisor, 250L, new n.c() {
							@Override
							public void newState(MemoryAdvisor.MemoryState state) {
								String msg = "MemoryAdvisor update: " + state.toString();
								PlatformCrashlytics.addLog(msg);
								// In these three states, onLowMemory is posted with runOnGLThread
								// so it runs on the GL thread rather than on whichever thread
								// calls newState.
								switch (state) {
								case BACKGROUNDED: // These are states we want to relieve memory pressure for
								case CRITICAL:
								case APPROACHING_LIMIT:
									runOnGLThread(new Runnable() {
										@Override
										public void run() {
											PlatformUtils.onLowMemory();
										}
									});
									break;
								default: // Other states - no action needed
									break;
								}
							}});
						// If onPause ran in the meantime, the generations differ and the new
						// watcher is closed, so it cannot outlive the pause.
						memorySemaphore.acquireUninterruptibly();
						try {
							if (generation == memoryWatcherGeneration) {
								setMemoryAdvisor(GameActivity.this, advisor);
								setMemoryWatcher(GameActivity.this, watcher);
								memoryWatcherPending = false;
							} else {
								watcher.close();
							}
						} finally {
							memorySemaphore.release();
						}
					}
				}.init(GameActivity.this)).start();
			}
		} catch (Exception e) {
			// Failures here, such as an interrupted acquire, are logged rather than thrown.
			PlatformCrashlytics.logException(e, "Error initializing memory advisor");
		} finally {
			memorySemaphore.release();
		}
	}


	/**
	 * View changes are posted to the main looper. An empty line fades the subtitle out and keeps
	 * its text. Any other line replaces the text and fades it in from 0, both over
	 * animationDuration ms. line must not be null.
	 */
	public void showSubtitlesLine(final String line, final long animationDuration) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				TextView subtitleView = (TextView) findViewById(R.id.subtitleView);
				if(line.isEmpty()) {
					subtitleView.animate().alpha(0.0f).setDuration(animationDuration);
				}
				else {
					subtitleView.setText(line);
					subtitleView.setAlpha(0.0f);
					subtitleView.animate().alpha(1.0f).setDuration(animationDuration);
				}
			}
		});
	}
	
	/**
	 * videoView is checked on the caller's thread, but the removal reads it again later on the
	 * main thread.
	 */
	public void removeVideoView() {
		if(videoView != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					
					getVideoContainer(GameActivity.this).removeView(getVideoViewOf(GameActivity.this));
				}
			});
			
		}
	}
		
	/**
	 * All work is posted to the main looper. It inflates the control overlay into k, stores it and
	 * forces a layout and redraw, then wires the buttons. Tapping pause fades the play button in
	 * over 200 ms; tapping play fades it back out.
	 */
	public void addViewControlsView() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				
				View addedView = getLayoutInflater().inflate(R.layout.videoview, null, false);
				getRootLayout(GameActivity.this).addView(addedView);
				setVideoControlsView(GameActivity.this, addedView);
				getLayoutToRelayout(GameActivity.this).requestLayout();
				getLayoutToInvalidate(GameActivity.this).invalidate();
				
				ImageButton pauseButton = (ImageButton)GameActivity.this.findViewById(R.id.pauseButton);
				pauseButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PlatformUtils.pauseVideoTapped();
						ImageButton playButton = (ImageButton) GameActivity.this.findViewById(R.id.playButton);
						playButton.animate().alpha(1.0f).setDuration(200);
					}
				});

				ImageButton skipButton = (ImageButton)GameActivity.this.findViewById(R.id.skipButton);
				skipButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PlatformUtils.skipVideoTapped();
								
					}
				});
				
				ImageButton playButton = (ImageButton)GameActivity.this.findViewById(R.id.playButton);
				playButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PlatformUtils.playVideoTapped();
						v.animate().alpha(0.0f).setDuration(200);
					}
				});
				// The play button starts hidden and becomes visible only after a pause tap.
				playButton.setAlpha(0.0f);

				TextView subtitleView = (TextView) GameActivity.this.findViewById(R.id.subtitleView);
				// The subtitle view starts transparent, so the first showSubtitlesLine call fades
				// it in from zero.
				subtitleView.setAlpha(0.0f);
			}
		});
	}
	
	
	public void removeViewControlsView() {
		if(videoControlsView != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					getControlsContainer(GameActivity.this).removeView(getVideoControlsView(GameActivity.this));
				}
			});
		}
	}
	
	
	public void startWebView(Context context, Intent intent) {
		// All extras from the triggering intent are copied to the WebViewActivity intent.
		Intent webViewIntent = new Intent(context, WebViewActivity.class).putExtras(intent);
		startActivity(webViewIntent);
	}
	
	/**
	 * Registering an action a second time replaces the earlier handler.
	 */
	public void registerAction(String action, IGameActivityAction command) {
		actionMap.put(action, command);
	}
	
	public void setBackgroundMusicFile(String filename) {
		backgroundMusicFile = filename;
	}
	
	public String getBackgroundMusicFile() {
		return backgroundMusicFile;
	}
	
	public void setBackgroundMusicReplay(boolean shouldReplay) {
		backgroundMusicReplay = shouldReplay;
	}

	public boolean getBackgroundMusicReplay() {
		return backgroundMusicReplay;
	}
	
	public Cocos2dxGLSurfaceView getGLView() {
		// Uses the static Cocos2dxGLSurfaceView instance rather than a_4.
		return Cocos2dxGLSurfaceView.getInstance();
	}
	
        /**
         * For example, with muteMusic true and no file set, the file stays null. AudioFocus is
         * reset in every case.
         */
        public void updateBackgroundMusic() {
            if (!PlatformUtils.getBooleanPreference("muteMusic") && GameActivity.backgroundMusicFile == null) {
                GameActivity.backgroundMusicFile = getBackgroundMusicFilename();
            }
            AudioFocus.reset();
        }
}
