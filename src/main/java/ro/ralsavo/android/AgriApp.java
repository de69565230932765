/*
 * Holds process-wide static state: the API client, the client query suffix and the tablet flag.
 * onCreate registers the Android log printer and sets the tablet flag from resources. The client
 * stays null until initApiClient runs, which initAsync does on a new thread through AppInitTask
 * before calling the listener.
 */
package ro.ralsavo.android;

import android.app.Application;
import android.content.Context;

import it.app3.android.log.AndroidLogPrinter;
import it.app3.android.log.AppLog;
import it.app3.android.libs.network.ServerConnection;
import it.app3.android.libs.store.FileStore;

public class AgriApp extends Application {

    public final static String TAG = AgriApp.class.getSimpleName();

    /**
     * Null until initApiClient runs, and each call to it replaces the client with a new instance.
     */
    private static ServerConnection apiClient = null;

    private static String clientParam = "?client=android";

    private static boolean tablet;

    @Override
    public void onCreate() {
        super.onCreate();

        // add logging
        AppLog.getLoggers().add(new AndroidLogPrinter());
        // set up log level
        AppLog.setLevel(0);
        // Read from the isTablet boolean resource, so isTablet returns false before onCreate has
        // run.
        tablet = getResources().getBoolean(R.bool.isTablet);
    }

    // api client

    public static ServerConnection getApiClient() {
        return apiClient;
    }

    public static void initApiClient(Context context) {

        // create and init api client
        apiClient = new ServerConnection();
        apiClient.setHost("0.0.0.0");
        apiClient.setProtocol("http");
        apiClient.setPort(80);
        apiClient.setPath("/base/path");
        apiClient.setStore(new FileStore(context));
        apiClient.setUserAgent("Android");

        // Integer.MAX_VALUE as the default max age: entries cached outside Http mode never expire.
        apiClient.getCacheManager().setDefaultMaxAge(Integer.MAX_VALUE);
        // With redirects off, FinderCall can read the location header of the response itself.
        apiClient.setFollowRedirects(false);
    }

    // async initialization

    public static void initAsync(Context context, InitListener listener) {

        new Thread(new AppInitTask(context, listener)).start();
    }

    public static String getClientParam() {
        return clientParam;
    }

    public static boolean isTablet() {
        return tablet;
    }
}
