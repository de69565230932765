/*
 * Holds the server address settings and one Apache HttpClient with a single HttpContext that is
 * reused for every request, and runs each AbstractCall through them. It also creates the CallQueue
 * bound to itself on demand. At construction it creates a CacheManager, which later reads and
 * writes through the IStore given by setStore. execute is synchronized, so requests through one
 * connection run one at a time.
 */
package it.app3.android.libs.network;

import it.app3.android.libs.network.auth.CredentialsProvider;
import it.app3.android.libs.network.cache.CacheManager;
import it.app3.android.libs.store.IStore;
import it.app3.android.log.AppLog;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthState;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class ServerConnection { 
	private static final String logTag = ServerConnection.class.getSimpleName();

    private String protocol;
    private String host;
    private String path;
    private int port;
    private String userAgent;
    protected CallQueue callQueue;
    protected CredentialsProvider credentials;
    protected IStore store;
    protected CacheManager cacheManager;

    protected int connectTimeout;
    protected int socketTimeout;
    
    protected HttpClient httpClient; 
    protected HttpContext httpContext; 

    public ServerConnection() {
    	this.protocol = "http";
        this.host = null;
        this.path = "/";
        this.port = 80;
        this.userAgent = null;
        this.credentials = null;
        this.store = null;
        this.cacheManager = null;
        // Timeouts are in milliseconds. They are copied into the client params only below, so
        // later changes to these fields do not reach the client.
        this.connectTimeout = 5000;
        this.socketTimeout = 15000;
        
        //create client with timeouts and a shared context
        httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
		HttpConnectionParams.setSoTimeout(params, socketTimeout);
        httpContext = new BasicHttpContext();       
        cacheManager = new CacheManager(this);
    }
    
    public String getProtocol() {
		return protocol;
	}

    /**
	 * Executes the request
	 * 
	 * @return the response for http requests, or null if the request failed
	 */
	public synchronized HttpResponse execute(AbstractCall call) {
		HttpResponse response = null;
		try {
			// Any exception is logged and becomes a null return, so null means the request failed.
			// HTTP error statuses still come back as a response.
			response = httpClient.execute(call.getRequest(), httpContext);
		} catch (Exception e) {
			AppLog.logException(logTag, e);
		}
		return response;
	}
    
    public void setPort(int port) {
		this.port = port;
	}

	public void setStore(IStore store) {
		this.store = store;
	}    
    
    public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public void setFollowRedirects(boolean followRedirects) {
		httpClient.getParams().setParameter(ClientPNames.HANDLE_REDIRECTS, followRedirects);
	}	
	
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getUrl(){
		return getProtocol() + "://" + getHost() + ":" + getPort() + getPath();
	}
	
	public String getUserAgent() {
		return userAgent;
	}

	public CredentialsProvider getCredentials() {
		return credentials;
	}

	public IStore getStore() {
		return store;
	}

	public CacheManager getCacheManager() {
		return cacheManager;
	}
	
	/**
	 * Synchronized so that concurrent first calls share one queue. The queue's Handler is bound to
	 * the thread that makes this first call.
	 */
	public synchronized CallQueue getCallQueue(){
		if(callQueue == null){
			callQueue = new CallQueue();
			callQueue.connection = this;
		}
		return callQueue;
	}
	
	/**
	 * log authentication state (for debug)
	 */
	protected void logAuthState() {
		// HttpClient keeps the target auth state in the shared context, so this reflects requests
		// already made through execute; it can be null.
		AuthState authState = (AuthState) httpContext.getAttribute(ClientContext.TARGET_AUTH_STATE);
		if(authState==null)
			AppLog.verbose(logTag, "target auth scope is null");
		else{
			AppLog.verbose(logTag, "target auth scope: " + authState.getAuthScope());
			AppLog.verbose(logTag, "target auth scheme: " + authState.getAuthScheme());
			AppLog.verbose(logTag, "target auth credentials: " + authState.getCredentials());
		}
	}

}
