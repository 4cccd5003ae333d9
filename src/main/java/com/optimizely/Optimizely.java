/*
 * Holds a lazily created singleton that backs a static API for experiments, code blocks, live
 * variables, event tracking and user ids. startOptimizely must run first: it validates the API
 * token, builds the event, log and view managers around one shared data store, and reads one-shot
 * mode flags from shared preferences. Edit mode then opens an editor socket with listeners per
 * message action. Normal and preview modes load the data file, from local storage or by blocking
 * on a network download, and schedule periodic re-downloads. Event flushing is debounced through a
 * handler, and user ids are resolved from a set id, a stored random UUID, or a new one.
 */
package com.optimizely;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.optimizely.CodeBlocks.OptimizelyCodeBlock;
import com.optimizely.CodeBlocks.OptimizelyCodeBlocks;
import com.optimizely.Core.OptimizelyBucketing;
import com.optimizely.Core.OptimizelyData;
import com.optimizely.Core.OptimizelyUtils;
import com.optimizely.Editor.OptimizelyClassLoader;
import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.LogAndEvent.OptimizelyDataStore;
import com.optimizely.LogAndEvent.OptimizelyEventsManager;
import com.optimizely.LogAndEvent.OptimizelyLogManager;
import com.optimizely.LogAndEvent.OptimizelyTimeSeriesEventsManager;
import com.optimizely.Network.OptimizelyNetworkResult;
import com.optimizely.Network.OptimizelyScreenshot;
import com.optimizely.Network.OptimizelySocket;
import com.optimizely.Network.Socket.Listeners.CodeBlockListener;
import com.optimizely.Network.Socket.Listeners.DeviceInfoListener;
import com.optimizely.Network.Socket.Listeners.GetDebugInfoListener;
import com.optimizely.Network.Socket.Listeners.NoOpListener;
import com.optimizely.Network.Socket.Listeners.RegisterCodeBlockListener;
import com.optimizely.Network.Socket.Listeners.RegisterVariableListener;
import com.optimizely.Network.Socket.Listeners.ScreenshotListener;
import com.optimizely.Network.Socket.Listeners.StartPreviewListener;
import com.optimizely.Network.Socket.Listeners.StopPreviewListener;
import com.optimizely.Network.Socket.Listeners.VariableListener;
import com.optimizely.Network.Socket.Listeners.ViewListener;
import com.optimizely.Network.Socket.Listeners.ViewPropertyListener;
import com.optimizely.Network.Socket.Listeners.ViewsHierarchyListener;
import com.optimizely.Preview.OptimizelyPreview;
import com.optimizely.Variable.LiveVariable;
import com.optimizely.Variable.OptimizelyVariables;
import com.optimizely.View.ActiveChangesStack;
import com.optimizely.View.GoalHandler;
import com.optimizely.View.OptimizelyViews;
import com.optimizely.crashreporting.OptimizelyUncaughtExceptionHandler;
import com.optimizely.utils.OptimizelySDKVerifier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

public class Optimizely {
    private static final String LOG_TAG = "Optimizely Logging";

    /**
     * Debounce delay in milliseconds for dispatchEvents; each call pushes the pending flush to 35
     * seconds after the latest call.
     */
    private static final long DEBOUNCE_THRESHOLD = 35000;

    private Context context;

    /**
     * Shared-preferences key under which the generated random user id is persisted.
     */
    private static final String kOptimizelyDefaultsUserIdKey = "OptimizelyUserId";

    /**
     * Shared-preferences key for an id set through setUserId, which takes precedence over the
     * random id.
     */
    private static final String kOptimizelyPPIDKey = "OptimizelyPPID";

    /**
     * Name of the private shared-preferences file that holds user ids and the one-shot edit and
     * preview mode flags.
     */
    private static final String kOptimizelyDefaultsKey = "OptimizelyUserData";

    /**
     * The API token must split on this separator into exactly two parts, and the second becomes
     * the project id; for example "abc~123" gives project id "123".
     */
    private static final String kTokenSeparator = "~";

    /**
     * Gates every verboseLog output, errors included, and decides whether preview mode opens a
     * debug socket, so it must be set before start to affect that.
     */
    boolean verboseLogging;

    /**
     * Zero or negative at start disables the periodic download; because the timer reads this field
     * on each reschedule, a later positive change takes effect at the next repost.
     */
    private long dataFileDownloadInterval = 120000;				// two minute default

    /**
     * Exposed through getNetworkTimeout; nothing in this class reads it otherwise.
     */
    private int networkTimeout = 2000;

    // Global optimizely instance
    static Optimizely sharedInstance;

    // View management
    OptimizelyViews views;

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that first creates the singleton.
     */
    private Handler dispatchHandler = new Handler();

    /**
     * When false, dispatchEvents schedules nothing and events go out only through sendEvents.
     */
    boolean automaticEventSending = true;

    private boolean editGestureEnabled = true;

    private long lastSentTime = 0;

    /**
     * Time-series events and logs are flushed on every run, while regular events are flushed only
     * in NORMAL mode; all of these use the exponential-backoff variants.
     */
    private Runnable dispatchRunnable = new Runnable() {
        public void run() {
            tsEventsManager.flushEventsWithExponentialBackoff();
            logManager.flushLogs();

            if (Optimizely.getRunningMode() == OptimizelyRunningMode.NORMAL) {
                eventsManager.flushEventsWithExponentialBackoff();
            }
        }
    };

    /**
     * The display names are printed in the "Running in ... mode" start message.
     */
    public enum OptimizelyRunningMode {
        NORMAL("Normal"),
        EDIT("Edit"),
        PREVIEW("Preview");

        private String runningModeName;

        OptimizelyRunningMode(String name) {
            runningModeName = name;
        }

        @Override
        public String toString() {
            return runningModeName;
        }
    };

    /**
     * Set to EDIT by enableEditor or a stored edit flag, and to PREVIEW by a stored preview flag;
     * setupPreviewMode falls back to NORMAL if preview data fails to load.
     */
    OptimizelyRunningMode runningMode = OptimizelyRunningMode.NORMAL;

    public enum OptimizelyStartState {
        NOT_STARTED, STARTING, STARTED;
    };

    /**
     * The private constructor sets NOT_STARTED; start moves it to STARTING and, after a successful
     * data load, to STARTED. Edit mode leaves it at STARTING, which isActive still treats as
     * active.
     */
    OptimizelyStartState startState;

    /**
     * Takes effect for the timer only if called before startOptimizely, since setupNetworkTimer
     * checks the interval once when it schedules the first run.
     */
    public static void setDataFileDownloadInterval(long milliseconds) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.dataFileDownloadInterval = milliseconds;
    }

    /**
     * Flushes immediately without backoff and does nothing before start or after a failed start,
     * when the state is NOT_STARTED.
     */
    public static void sendEvents() {
        if (Optimizely.sharedInstance().isActive()) {
            Optimizely.sharedInstance().tsEventsManager.flushEvents();
            Optimizely.sharedInstance().logManager.flushLogs();

            if (Optimizely.getRunningMode() == OptimizelyRunningMode.NORMAL) {
                Optimizely.sharedInstance().eventsManager.flushEvents();
            }
        }
    }

    public static void setAutomaticEventSending(boolean autoSend) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.automaticEventSending = autoSend;
    }

    public static void setNetworkTimeout(int timeout) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.networkTimeout = timeout;
    }

    /**
     * Calling this before start creates the singleton and reports the default NORMAL unless
     * enableEditor has already run.
     */
    public static OptimizelyRunningMode getRunningMode() {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.runningMode;
    }

    OptimizelyScreenshot screenshot;

    /**
     * The project id comes from the second part of the API token and is set only after the token
     * passes validation.
     */
    String projectId;
    String apiToken;
    OptimizelyData data;
    String userId;

    OptimizelyCodeBlocks codeBlocks;
    OptimizelyVariables variables;

    // Socket protocol support
    OptimizelySocket socket;
    OptimizelyEventsManager eventsManager;
    private OptimizelyLogManager logManager;
    private OptimizelyTimeSeriesEventsManager tsEventsManager;
    private Handler dataDownloadHandler;

    /**
     * Synchronized so that concurrent first calls create a single instance; every static API
     * method routes through here.
     */
    private static synchronized Optimizely sharedInstance() {
        if (sharedInstance != null) {
            return sharedInstance;
        } else {
            sharedInstance = new Optimizely();
        }

        return sharedInstance;
    }

    OptimizelyPreview previewManager;

    /**
     * Returns true only when the socket accepted the map. A null socket, a serialization
     * IOException or a NullPointerException from a socket that is not ready is logged and yields
     * false.
     */
    public boolean sendMap(@NonNull Map<String, Object> map) {
        boolean success = false;

        if (socket == null) {
            verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {

            try {
                socket.sendMap(map);

                success = true;
            } catch (IOException exception) {
                verboseLog(true, LOG_TAG, "Could not serialize message " + exception.getLocalizedMessage());
            } catch (NullPointerException ex) {
                verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            }
        }

        return success;
    }

    /**
     * Meant to pair with socketBatchEnd, whose IOException is logged as a send error rather than
     * thrown.
     */
    public void socketBatchBegin() {
        if (socket == null) {
            verboseLog(true, LOG_TAG, "Tried to send message on null socket");
        } else {
            socket.batchBegin();
        }
    }

    public void socketBatchEnd() {
        if (socket == null) {
            verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
        } else {

            try {
                socket.batchEnd();
            } catch (IOException exception) {
                verboseLog(true, LOG_TAG, "Error sending messages " + exception.getLocalizedMessage());
            } catch (NullPointerException ex) {
                verboseLog(true, LOG_TAG, "Tried to send message when the socket is not ready. Check your network connection and try entering edit mode again.");
            }
        }
    }

	/*
     * Class Methods
	 */

    /**
     * Starts Optimizely
     *
     * @param apiToken		Your project's API token.
     * @param application	The parent application using Optimizely.
     */
    public static void startOptimizely(String apiToken, Application application) {
        // A second call while the instance is starting or started returns at once without doing
        // anything.
        Optimizely optly = Optimizely.sharedInstance();
        optly.startOptimizelyInstance(apiToken, application);
    }

    /**
     * Enables the editor.
     */
    public static void enableEditor() {
        // If called before startOptimizely, start runs setupEditMode, unless a stored preview flag
        // switches the mode to PREVIEW first.
        Optimizely optly = Optimizely.sharedInstance();
        optly.runningMode = OptimizelyRunningMode.EDIT;
    }

    /**
     * Logs verbose output. Disabled by default.
     *
     * @param enableLogging Whether to enable logging.
     */
    public static void setVerboseLogging(boolean enableLogging) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.verboseLogging = enableLogging;
    }

    /**
     * Returns a map of the active experiments to their corresponding variations.
     *
     * @return A map of {experiment -> variation}
     */
    public static Map<String, String> getActiveExperiments() {
        // Keys are experiment ids from getExperimentsById and values are the ids of the active
        // variations; the map is empty when there is no data object.
        Map<String, String> experiments = new HashMap<String, String>();

        Optimizely optly = Optimizely.sharedInstance();
        OptimizelyData data = optly.getOptimizelyData();
        if (data != null) {
            HashMap<String, OptimizelyExperiment> activeExperiments = data.getExperimentsById();
            for (String experimentKey : activeExperiments.keySet()) {
                OptimizelyExperiment experiment = activeExperiments.get(experimentKey);
                experiments.put(experimentKey, experiment.getActiveVariation().getVariationId());
            }
        }

        return experiments;
    }

    /**
     * Delegates to the code-block registry, which the constructor creates, so this works before
     * start.
     */
    public static OptimizelyCodeBlock codeBlockWithBranchNames(String codeBlockName, String... branchNames) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.codeBlocks.makeCodeBlock(codeBlockName, branchNames);
    }

    public static LiveVariable<String> stringVariable(String variableKey, String defaultValue) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.stringVariable(variableKey, defaultValue);
    }

    public static LiveVariable<Boolean> booleanVariable(String variableKey, Boolean defaultValue) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.booleanVariable(variableKey, defaultValue);
    }

    public static LiveVariable<Integer> integerVariable(String variableKey, int defaultValue) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.integerVariable(variableKey, defaultValue);
    }

    public static LiveVariable<Float> floatVariable(String variableKey, float defaultValue) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.floatVariable(variableKey, defaultValue);
    }

    public static LiveVariable<Integer> colorVariable(String variableKey, int defaultValue) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.colorVariable(variableKey, defaultValue);
    }

    public static LiveVariable<Point> pointVariable(String variableKey, Point value) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.pointVariable(variableKey, value);
    }

    public static LiveVariable<Rect> rectVariable(String variableKey, Rect value) {
        Optimizely optly = Optimizely.sharedInstance();
        return optly.variables.rectVariable(variableKey, value);
    }

    /**
     * eventsManager is created only during startOptimizelyInstance, so trackEvent and trackRevenue
     * need start to have run.
     */
    public static void trackEvent(String eventKey) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.eventsManager.storeGoalDataForCustomEvent(eventKey);
    }

    public static void trackRevenue(int revenueCents) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.eventsManager.storeRevenueGoal(revenueCents);
    }

    /**
     * Writes to the OptimizelyData created in the private constructor, so it can be called before
     * start.
     */
    public static void setCustomTag(String key, String value) {
        Optimizely.sharedInstance().getOptimizelyData().setCustomTag(key, value);
    }

    public OptimizelyCodeBlocks getOptimizelyCodeBlocks() {
        return codeBlocks;
    }

    public OptimizelyVariables getOptimizelyVariables() {
        return variables;
    }

    public OptimizelyPreview getPreviewManager() {
        return previewManager;
    }

    /**
     * The message goes to the log manager and is counted as an ErrorOccurred metric only while the
     * instance is active. It is always passed on to verboseLog as an error, which prints it only
     * when verbose logging is on. For example, ("Net", "code %d", 5) gives "[Net] code 5".
     */
    public void errorInComponent(@NonNull String componentName, @NonNull String format, Object... args) {
        Optimizely optly = Optimizely.sharedInstance();
        String logMessage = String.format("[%1$s] %2$s", componentName, String.format(format, args));

        if (isActive()) {

            if (optly.logManager != null) {
                optly.logManager.log(logMessage);
            }

            if (optly.tsEventsManager != null) {
                optly.tsEventsManager.trackEventWithMetric(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.ErrorOccurred);
            }
        }

        // "(ERROR) " is prepended to the format string before formatting, so it appears after the
        // "[component]" prefix.
        verboseLog(true, componentName, "(ERROR) " + format, args);
    }

    public void verboseLog(@NonNull String componentName, @NonNull String format, Object... args) {
        verboseLog(false, componentName, format, args);
    }

    /**
     * Writes to logcat at error or debug level. In PREVIEW mode with a ready socket it also sends
     * {"action": "debugLog", "log": message} to the editor, and a failed send is logged only
     * locally.
     */
    public void verboseLog(boolean isError, @NonNull String componentName, @NonNull String format, Object... args) {
        if (verboseLogging) {
            String logMessage = String.format("[%1$s] %2$s", componentName, String.format(format, args));

            if (isError) {
                Log.e(LOG_TAG, logMessage);
            } else {
                Log.d(LOG_TAG, logMessage);
            }

            if (runningMode == OptimizelyRunningMode.PREVIEW && socket != null && socket.isReady()) {
                // send debug log commands to the editor if we are connected

                Map<String, Object> logMap = new HashMap<String, Object>(2);
                logMap.put("action", "debugLog");
                logMap.put("log", logMessage);

                try {
                    socket.sendMap(logMap);
                } catch (IOException e) {
                    Log.e(LOG_TAG, "Could not log message " + logMessage, e);
                }
            }
        }
    }

	/*
     * Initialize and Start
	 */

    protected Optimizely(@NonNull Context applicationContext) {
        this.context = applicationContext;

        OptimizelyDataStore dataStore = new OptimizelyDataStore(this);

        this.tsEventsManager = new OptimizelyTimeSeriesEventsManager(this, dataStore);
        this.codeBlocks = new OptimizelyCodeBlocks(this);
        this.variables = new OptimizelyVariables(this);
    }

    /**
     * Used only by sharedInstance. The context stays null until startOptimizelyInstance sets it,
     * so preference-backed methods such as getPPID and getRandomUserId need start first.
     */
    private Optimizely() {
        startState = OptimizelyStartState.NOT_STARTED;

        this.data = new OptimizelyData(this, new OptimizelyBucketing(this));
        this.codeBlocks = new OptimizelyCodeBlocks(this);
        this.variables = new OptimizelyVariables(this);
    }

    /**
     * Starts Optimizely.
     *
     * @param apiToken    Your project's API token.
     * @param application The parent application using Optimizely.
     * @return whether Optimizely started successfully
     */
    protected boolean startOptimizelyInstance(String apiToken, Application application) {
        // Returns true in edit mode without loading any data file. In other modes it returns
        // whether the download succeeded, or true when a local file was loaded and no error had
        // been reported by the time of the check.
        boolean success = true;

        // Makes repeated starts no-ops, including while an earlier start is still in the STARTING
        // state.
        if (startState != OptimizelyStartState.NOT_STARTED) {
            return success;
        }

        context = application;
        startState = OptimizelyStartState.STARTING;

        // Check tokens
        String[] apiTokenElements = apiToken.split(kTokenSeparator);
        if (!validateOptimizelyInstall(apiTokenElements)) {
            // Resetting to NOT_STARTED lets a later call retry with a corrected token.
            startState = OptimizelyStartState.NOT_STARTED;
            return false;
        }
        this.apiToken = apiToken;
        this.projectId = apiTokenElements[1];

        // Initialize variables and set default states
        initializeSubComponentsAndSetDefaults(application);

        // Installation verification runs only for apps that OptimizelyUtils does not identify as
        // app-store installs.
        if (!OptimizelyUtils.isAppStoreApp(application)) {
            OptimizelySDKVerifier.verifySDKInstallation(projectId);
        }

        // Detect other modes we might be in
        setupModeFlags();

        setupApplicationNotificationHandlers();

        // Set up the environment depending on what mode we're in
        final AtomicBoolean networkSuccess = new AtomicBoolean(true);
        if (runningMode == OptimizelyRunningMode.EDIT) {
            setupEditMode();
        } else {
            // Normal or preview mode, either way try to load the remote data file (a local one may have already been loaded)
            if (runningMode == OptimizelyRunningMode.PREVIEW) {
                setupPreviewMode();
            }

            // A successful local load means startup does not wait for the network, and the
            // background load flag is cleared.
            boolean hasLoadedInitialData = this.data.loadLocalDataFile();
            if (hasLoadedInitialData) {
                // no need to do this again in the background thread
                this.data.setShouldLoadData(false);
            }

            // Set up network timer
            setupNetworkTimer();

            // Grab the data file (if we haven't already loaded it from local storage) and block until it comes in from the network
            final Semaphore remoteDataFileLock = new Semaphore(0);
            final Long timeStarted = System.currentTimeMillis();
            this.data.fetchRemoteDataFile(new OptimizelyNetworkResult<String>() {
                @Override
                public void onDownloadFinished(String result) {
                    remoteDataFileLock.release();
                    tsEventsManager.trackEventWithMetric(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.WaitForDataFile, (System.currentTimeMillis() - timeStarted));
                }

                public void onDownloadError() {
                    networkSuccess.set(false);
                    remoteDataFileLock.release();
                }
            });

            // Blocks only when no local file exists. With a local file the code moves on, and
            // networkSuccess reflects the download only if its callback has already run.
            if (!hasLoadedInitialData) {
                // Wait for network request to finish
                try {
                    remoteDataFileLock.acquire();
                } catch (InterruptedException e) {
                    networkSuccess.set(false);
                    errorInComponent(LOG_TAG, "An error occurred while attempting to download the data file.");
                }
            }

            // Disable the shouldLoadData flag in case a timer-based network request steps on top of this one
            this.data.setShouldLoadData(false);

            // On failure, stopOptimizely resets the state to NOT_STARTED, so isActive turns false
            // and a later startOptimizely call can run again.
            if (networkSuccess.get()) {
                startState = OptimizelyStartState.STARTED;

                Log.v(LOG_TAG, "Optimizely SDK version " + Build.sdkVersion() + " started. Set verboseLogging(true) to see debug output");
                Log.v(LOG_TAG, "Running in " + runningMode.toString() + " mode.");
                tsEventsManager.trackEventWithMetric(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.StartSuccess);
            } else {
                tsEventsManager.trackEventWithMetric(OptimizelyTimeSeriesEventsManager.OptimizelyTimeSeriesMetric.StartFailed);
                Log.e(LOG_TAG, "Optimizely failed to start. Set verboseLogging(true) to see debug output");
                this.stopOptimizely();
            }
        }

        return networkSuccess.get();
    }

    /**
     * Requires views to be built, which initializeSubComponentsAndSetDefaults does before any path
     * reaches this.
     */
    private void stopOptimizely() {
        startState = OptimizelyStartState.NOT_STARTED;
        views.stop();
    }

    /**
     * Exactly two token parts pass; the invalid-token message is visible only with verbose logging
     * on.
     */
    private boolean validateOptimizelyInstall(String[] apiTokenElements) {
        boolean success = false;

        if (apiTokenElements.length != 2) {
            verboseLog(LOG_TAG, "Invalid Optimizely API Token");
        } else {
            success = true;
        }

        return success;
    }

    /**
     * All three event and log managers share one data store instance. This replaces any
     * time-series manager built by the protected constructor.
     */
    private void initializeSubComponentsAndSetDefaults(Application application) {
        OptimizelyDataStore sharedDataStore = new OptimizelyDataStore(this);
        this.tsEventsManager = new OptimizelyTimeSeriesEventsManager(this, sharedDataStore);
        this.eventsManager = new OptimizelyEventsManager(this, sharedDataStore);
        this.logManager = new OptimizelyLogManager(this, sharedDataStore);
        this.screenshot = new OptimizelyScreenshot(this);

        this.views = new OptimizelyViews(application, this, new GoalHandler(this), this.screenshot, new ActiveChangesStack());

        this.previewManager = new OptimizelyPreview(this);

        // event listener for unhandled exceptions. Must come after view setup
        OptimizelyUncaughtExceptionHandler.start(this);
    }

    /**
     * Each flag is cleared with an asynchronous apply as soon as it is read, so it affects only
     * one start. The preview flag is checked second, so it wins when both are set.
     */
    private void setupModeFlags() {
        // Detect if we should be in edit mode.
        SharedPreferences defaults = getUserDefaults(context);
        boolean editMode = defaults.getBoolean("OptimizelyEditMode", false);
        if (editMode) {
            SharedPreferences.Editor defaultsEditor = defaults.edit();
            defaultsEditor.putBoolean("OptimizelyEditMode", false);
            defaultsEditor.apply();
            this.runningMode = OptimizelyRunningMode.EDIT;
        }

        // Detect if we should be in preview mode.
        boolean previewMode = defaults.getBoolean("OptimizelyPreviewMode", false);
        if (previewMode) {
            SharedPreferences.Editor defaultsEditor = defaults.edit();
            defaultsEditor.putBoolean("OptimizelyPreviewMode", false);
            defaultsEditor.apply();
            this.runningMode = OptimizelyRunningMode.PREVIEW;
        }
    }

    private void setupApplicationNotificationHandlers() {
    }

    /**
     * Several listeners are registered under "getAll", and the screenshot listener is registered
     * under both "getAll" and "getScreenshot". All listeners are added before startSocket, and the
     * class loader runs before the code blocks and variables are sent to the editor.
     */
    private void setupEditMode() {
        this.socket = new OptimizelySocket(apiToken, OptimizelyUtils.deviceId(), this);

        // Add listeners
        this.socket.addListener("getAll", new DeviceInfoListener(context, apiToken, projectId, this));
        this.socket.addListener("getAll", new ViewsHierarchyListener(views, this));
        this.socket.addListener("getAll", new CodeBlockListener(this.codeBlocks));
        this.socket.addListener("getAll", new VariableListener(this.variables));
        this.socket.addListener("getAll", new ScreenshotListener(this.screenshot, this));

        this.socket.addListener("getView", new ViewListener(this.views, this));
        this.socket.addListener("setViewProperty", new ViewPropertyListener(this.views, this));
        this.socket.addListener("setCodeTest", new RegisterCodeBlockListener(this.codeBlocks, this));
        this.socket.addListener("setVariable", new RegisterVariableListener(this.variables, this));
        this.socket.addListener("getScreenshot", new ScreenshotListener(this.screenshot, this));
        this.socket.addListener("startPreview", new StartPreviewListener(this));

        this.socket.addListener("highlightView", new NoOpListener());

        this.socket.startSocket();

        new OptimizelyClassLoader(this).loadStaticOptimizelyFields();

        codeBlocks.sendCodeBlocks();
        variables.sendAllVariablesToEditor();
    }

    /**
     * On a failed load the mode falls back to NORMAL and the data file path continues. The
     * stop-preview and debug-info socket opens only when verbose logging was enabled before start.
     */
    private void setupPreviewMode() {
        boolean success = this.previewManager.loadPreviewData();
        if (!success) {
            this.runningMode = OptimizelyRunningMode.NORMAL;
            errorInComponent(LOG_TAG, "Failed to load preview data");
        } else {
            if (verboseLogging) {
                this.socket = new OptimizelySocket(this.apiToken, OptimizelyUtils.deviceId(), this);

                this.socket.addListener("stopPreview", new StopPreviewListener(this));
                this.socket.addListener("getDebugInfo", new GetDebugInfoListener(this));
                this.socket.startSocket();
            }
        }
    }

    /**
     * The handler is created once and reused. Each run fetches with no callback and then reposts
     * itself, reading the current interval each time.
     */
    private void setupNetworkTimer() {
        if (dataDownloadHandler == null) {
            dataDownloadHandler = new Handler();
        }

        if (dataFileDownloadInterval > 0) {
            dataDownloadHandler.postDelayed(new Runnable() {
                public void run() {
                    data.fetchRemoteDataFile(null);
                    dataDownloadHandler.postDelayed(this, dataFileDownloadInterval);
                }
            }, dataFileDownloadInterval);
        }
    }

    /**
     * Schedules a flush of the stored events DEBOUNCE_THRESHOLD milliseconds from now, replacing any pending
     * flush. Does nothing if automatic event sending is disabled.
     */
    public void dispatchEvents() {
        // For example, calls at 0 s and 10 s leave a single flush at 45 s, because each call
        // removes the pending runnable before reposting it.
        if (automaticEventSending) {
            dispatchHandler.removeCallbacks(dispatchRunnable);
            dispatchHandler.postDelayed(dispatchRunnable, DEBOUNCE_THRESHOLD);
        }
    }

    public OptimizelySocket getSocket() {
        return this.socket;
    }

    public OptimizelyViews getViews() {
        return this.views;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getApiToken() {
        return this.apiToken;
    }

    public OptimizelyData getOptimizelyData() {
        return this.data;
    }

    public OptimizelyViews getOptimizelyViews() {
        return this.views;
    }

    public OptimizelyTimeSeriesEventsManager getOptimizelyTimeSeriesEventManager() {
        return this.tsEventsManager;
    }

    public OptimizelyEventsManager getOptimizelyEventsManager() {
        return this.eventsManager;
    }

    /**
     * Resolution order is the cached userId, then the stored PPID, then the persisted random UUID.
     * The result is cached, so later PPID changes arrive only through setPPID.
     */
    public String instanceGetUserId() {
        String returnUserId;
        if (this.userId != null) {
            returnUserId = this.userId;
        } else {
            returnUserId = this.getPPID();
            if (returnUserId == null) {
                returnUserId = this.getRandomUserId();
            }
            this.userId = returnUserId;
        }
        return returnUserId;
    }

    public String getPPID() {
        SharedPreferences defaults = getUserDefaults(this.context);
        return defaults.getString(kOptimizelyPPIDKey, null);
    }

    /**
     * Updates the cache directly and persists the value with a synchronous commit, so the next
     * instanceGetUserId call returns it.
     */
    private void setPPID(String ppid) {
        this.userId = ppid;
        SharedPreferences defaults = getUserDefaults(this.context);
        defaults.edit().putString(kOptimizelyPPIDKey, ppid).commit();
    }

    /**
     * Generates a UUID only when none is stored and persists it, so the same id is returned across
     * launches until the app data is cleared.
     */
    public String getRandomUserId() {
        SharedPreferences defaults = getUserDefaults(this.context);
        String userId = defaults.getString(kOptimizelyDefaultsUserIdKey, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            defaults.edit().putString(kOptimizelyDefaultsUserIdKey, userId).commit();
        }

        return userId;
    }

    /**
     * Every preference read and write in this class goes through this private-mode file.
     */
    public SharedPreferences getUserDefaults(Context context) {
        return context.getSharedPreferences(kOptimizelyDefaultsKey, Context.MODE_PRIVATE);
    }

    public Context getCurrentContext() {
        return this.context;
    }

    public Activity getForegroundActivity() {
        return this.views.getCurrentActivity();
    }

    /**
     * Reflects the current running mode, so it is also true after enableEditor even before start.
     */
    public Boolean isEditorEnabled() {
        return this.runningMode == OptimizelyRunningMode.EDIT;
    }

    public boolean isEditGestureEnabled() {
        return editGestureEnabled;
    }

    public static void setEditGestureEnabled(boolean enabled) {
        Optimizely optly = Optimizely.sharedInstance();
        optly.editGestureEnabled = enabled;
    }

    /**
     * Sets the userId and stores it locally. If none is set, a random userId is generated and stored locally.
     *
     * @param userId The user id to use.
     */
    public static void setUserId(String userId) {
        Optimizely.sharedInstance().setPPID(userId);
    }

    /**
     * Returns the userId. If one has not been set, a stored or newly generated random id is returned.
     *
     * @return userId The user id.
     */
    public static String getUserId() {
        // Returns whatever instanceGetUserId resolves, which falls back to the random UUID when no
        // id was set.
        String ppid = null;

        String userId = Optimizely.sharedInstance().instanceGetUserId();

        if (userId != null) {
            ppid = userId;
        }

        return ppid;
    }

    public int getNetworkTimeout() {
        return this.networkTimeout;
    }

    /**
     * Both STARTING and STARTED count as active, so events and logs are recorded during start and
     * throughout edit mode.
     */
    public boolean isActive() {
        return startState != OptimizelyStartState.NOT_STARTED;
    }
}
