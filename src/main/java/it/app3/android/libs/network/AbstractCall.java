/*
 * Runs one HTTP exchange for a subclass that fills in configure and parse. The base constructor
 * calls configure after setting defaults, and client must be set before execute. execute builds
 * url and request, tries cache and network by cacheMode, keeps the raw HttpResponse in response
 * and passes the body, possibly null, to parse. Listener events go out as notifier runnables and
 * are dropped without a dispatcher, except onCallRedirectError, which is called directly.
 */
package it.app3.android.libs.network;

import it.app3.android.libs.network.cache.CacheManager;
import it.app3.android.libs.network.cache.CacheManager.CacheMode;
import it.app3.android.log.AppLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Base HTTP call: builds the request, reads cache and network by cacheMode, hands the body to
 * parse, and posts listener events through the dispatcher.
 */
public abstract class AbstractCall
{
	private static final String TAG = AbstractCall.class.getSimpleName();

    /**
     * Relative to client.getUrl() unless absolute is true, in which case buildUrl returns it as
     * the whole URL.
     */
    protected String path;
    /**
     * Filled by the first buildRequest and reused afterwards, so parameters added after that no
     * longer reach the URL.
     */
    protected String url;
    protected boolean absolute;
    protected HttpMethod method;
    /**
     * Sent in the URL for GET and DELETE, as multipart parts for POST and as a form-encoded body
     * for PUT.
     */
    protected final List<NameValuePair> queryParams;
    /**
     * Only appended to the URL of a POST; never part of any body.
     */
    protected final List<NameValuePair> postParams;
    protected final List<BinaryParam> binaryParams;
    /**
     * Names whose values are shown as ***** in log output only; the real values are still sent.
     */
    protected final List<String> maskedNames;
    /**
     * Null turns off both cache reads and cache writes.
     */
    protected String cacheKey;
    protected ServerConnection client;
    protected HttpResponse response;
    protected HttpRequestBase request;
    protected CallListener listener;
    protected CallQueue dispatcher;
    protected boolean parsed;
    protected CacheMode cacheMode;
    
    public AbstractCall()
    {
        absolute = false;
        queryParams = new ArrayList<NameValuePair>();
        postParams = new ArrayList<NameValuePair>();
        binaryParams = new ArrayList<BinaryParam>();
        maskedNames = new ArrayList<String>();
        cacheKey = null;
        listener = new LoggingCallListener();
        cacheMode = CacheMode.Http;
        parsed = false;
        // configure runs inside the base constructor, so subclass fields with initializers are
        // assigned only after it returns and would overwrite values configure gave them.
        configure();
    }


    public CallListener getListener()
    {
        return listener;
    }

    public void setListener(CallListener listener)
    {
        this.listener = listener;
    }

    protected void post(Runnable runnable)
    {
        if(dispatcher != null)
            dispatcher.post(runnable);
    }

    protected void saveToCache(String data, CacheMode mode)
    {
        if(cacheKey == null || mode == CacheMode.None)
            return;
        // Modes other than Http use the cache manager's default lifetime and skip error pages.
        if(mode != CacheMode.Http)
        {
            if(response.getStatusLine().getStatusCode() < 400)
                client.getCacheManager().putObject(cacheKey, data, client.getCacheManager().getDefaultMaxAge());
            return;
        }
        // Http mode writes only when the max age derived from the response is above zero, and
        // stores the entry for exactly that age.
        int maxAge = CacheManager.parseMaxAge(response);
        if(maxAge > 0)
            client.getCacheManager().putObject(cacheKey, data, maxAge);
    }

    public void addParam(String name, String value)
    {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    protected void notifyFinish(boolean parsed)
    {
        post(new FinishNotifier(this, parsed));
    }

    public abstract boolean parse(String s);

    /**
     * Plain concatenation with no separator added, so the slash must come from the base URL or
     * from path.
     */
    public String buildUrl()
    {
        return absolute ? path : client.getUrl() + path;
    }

    public HttpRequestBase getRequest()
    {
        return request;
    }

    public HttpResponse getResponse()
    {
        return response;
    }

    protected abstract void configure();

    public String getMaskedQuery()
    {
        if(queryParams.isEmpty())
            return "";
        List<NameValuePair> maskedParams = new ArrayList<NameValuePair>();
        for(NameValuePair param : queryParams)
        {
            if(!maskedNames.contains(param.getName()))
                maskedParams.add(param);
            else
                maskedParams.add(new BasicNameValuePair(param.getName(), "*****"));
        }

        return "?" + URLEncodedUtils.format(maskedParams, "UTF-8");
    }

    public String getQueryString()
    {
        // An empty list gives an empty string, not a bare ?; e.g. (q, a b) and (n, 1) give
        // ?q=a+b&n=1.
        return queryParams.isEmpty() ? "" : "?" + URLEncodedUtils.format(queryParams, "UTF-8");
    }

    public String getPostQueryString()
    {
        return postParams.isEmpty() ? "" : "?" + URLEncodedUtils.format(postParams, "UTF-8");
    }

    protected void buildRequest()
    {
        // Skipping the rebuild on later calls keeps the query from being appended to url a second
        // time.
        if(url == null)
        {
            url = buildUrl();
            AppLog.debug(TAG, "HTTP uri = " + url);
            if(method == HttpMethod.Get || method == HttpMethod.Delete)
            {
                url = url + getQueryString();
                AppLog.debug(TAG, "HTTP query = " + getMaskedQuery());
            } else
            if(method == HttpMethod.Post && !postParams.isEmpty())
            {
                url = url + getPostQueryString();
                AppLog.debug(TAG, "HTTP query = " + getMaskedQuery());
            }
        }
        switch(method)
        {
        case Post: 
            AppLog.debug(TAG, "HTTP method = POST");
            request = new HttpPost(url);
            MultipartEntity entity = createMultipartEntity();
            for(NameValuePair nvp : queryParams)
            {
                // Parts with a null or empty name or a null value are skipped rather than sent.
                if(nvp.getName() == null || nvp.getName().length() <= 0 || nvp.getValue() == null)
                    continue;
                AppLog.debug(TAG, "POST parameter key " + nvp.getName() + ", value " + (maskedNames.contains(nvp.getName()) ? "*****" : nvp.getValue()));
                try
                {
                    // An encoding failure logs and drops only this part; the request is still sent
                    // with the rest.
                    StringBody part = new StringBody(nvp.getValue());
                    entity.addPart(nvp.getName(), part);
                }
                catch(UnsupportedEncodingException e)
                {
                    AppLog.logException(TAG, e);
                }
            }

            for(BinaryParam np : binaryParams)
            {
                if(np.getName() == null || np.getName().length() <= 0 || np.getData() == null )
                    continue;
                AppLog.debug(TAG, "POST binary parameter key " + np.getName());
                ByteArrayBody part = new ByteArrayBody(np.getData(), np.getContentType());
                entity.addPart(np.getName(), part);
            }

            ((HttpPost)request).setEntity(entity);
            break;

        case Get: 
            AppLog.debug(TAG, "HTTP method = GET");
            request = new HttpGet(url);
            break;

        case Delete:
            AppLog.debug(TAG, "HTTP method = DELETE");
            request = new HttpDelete(url);
            break;

        case Put:
            AppLog.debug(TAG, "HTTP method = PUT");
            request = new HttpPut(url);
            String body = "";
            // The PUT body is URL-encoded name=value pairs joined with "&", e.g. a=1&b=x+y.
            for(NameValuePair nvp : queryParams)
            {
                if(!body.equals(""))
                    body = body + "&";
                body = body + URLEncodedUtils.format(Collections.singletonList(nvp), "UTF-8");
            }

            AppLog.debug(TAG, "PUT entity " + body);
            // If encoding fails, the PUT goes out with no body at all.
            try
            {
                ((HttpPut)request).setEntity(new StringEntity(body));
            }
            catch(UnsupportedEncodingException e) { }
            break;

        default:
            // Reached only for an HttpMethod value with no case above; returning here skips the
            // header and leaves request as it was.
            post(new InternalErrorNotifier(this));
            AppLog.error(TAG, "unimplemented HTTP method");
            return;
        }
        // The header value comes from client.getUserAgent().
        request.addHeader("User-Agent", client.getUserAgent());
    }

    /**
     * Subclasses can override this to change the multipart mode or add parts up front, since
     * buildRequest adds its parts to whatever entity comes back.
     */
    protected MultipartEntity createMultipartEntity()
    {
        return new MultipartEntity(HttpMultipartMode.STRICT);
    }

    protected boolean execute()
    {
        // onCallStart is queued ahead of any error posted while the request is being built.
        notifyPrepare();
        AppLog.debug(TAG, "prepare request");
        buildRequest();
        String data = null;
        // None and NetworkThenLocal skip the first cache read; Local never goes to the network, so
        // a Local miss hands null to parse.
        if(cacheMode != CacheMode.None && cacheMode != CacheMode.NetworkThenLocal)
            data = readFromCache();
        if(data == null && cacheMode != CacheMode.Local)
        {
            data = fetchFromNetwork();
            // NetworkThenLocal falls back to the cache only when the network gave null; other
            // modes pass the null on.
            if(data != null && cacheMode != CacheMode.None)
                saveToCache(data, cacheMode);
            else
            if(cacheMode == CacheMode.NetworkThenLocal)
                data = readFromCache();
        }
        AppLog.verbose(TAG, "consuming response data");
        if(AppLog.isVerbose())
            AppLog.verbose(TAG, data != null ? data : "response data was null");
        // parse must handle null, and its result alone picks onCallSuccess or onCallError,
        // whatever the status code was.
        parsed = parse(data);
        notifyFinish(parsed);
        return parsed;
    }

    protected String fetchFromNetwork()
    {
    	String result = null;
    	AppLog.debug(TAG, "execute call");
        // A null response only logs a warning; no error notifier is posted, and execute still
        // calls parse with null.
        response = client.execute(this);
        if(response == null)
        {
            AppLog.warn(TAG, "HTTP response was empty");
        } else
        {
            // Status events are posted before the body is read, and the body of an error status is
            // still returned, so parse also sees, e.g., a 404 page.
            checkStatus();
            AppLog.debug(TAG, "parse response");
            result = readBody();
        }
        return result;
    }

    protected String readFromCache()
    {
        String data = null;
        // Only GET is served from cache, and only String entries count; anything else reads as a
        // miss.
        if(cacheKey != null && method == HttpMethod.Get)
        {
            Object object = client.getCacheManager().getObject(cacheKey);
            if(object != null && object.getClass() == String.class)
                data = (String)object;
        }
        return data;
    }

    /**
     * The checks are independent; only redirect statuses (301 to 399) reach the location check.
     */
    protected void checkStatus()
    {
        AppLog.debug(TAG, "HTTP response status code = " + response.getStatusLine().getStatusCode());
        if(response.getStatusLine().getStatusCode() == 404)
            post(new NotFoundNotifier(this));
        if(response.getStatusLine().getStatusCode() == 401)
        {
            client.logAuthState();
            post(new UnauthorizedNotifier(this));
        }
        if(response.getStatusLine().getStatusCode() >= 500)
            post(new ServerErrorNotifier(this));
        if(response.getStatusLine().getStatusCode() == 405)
            post(new MethodNotAllowedNotifier(this));
        // For example, 302 goes on to the location check, while 300 and 400 return here.
        if(response.getStatusLine().getStatusCode() < 301 || response.getStatusLine().getStatusCode() >= 400)
        	return;
		if(!response.containsHeader("location"))
		{
		    // Unlike the other events, this listener call runs at once on the thread running
		    // execute, even with no dispatcher.
		    if(getListener() != null)
		        getListener().onCallRedirectError(this);
		    return;
		}
		Header[] locations = response.getHeaders("location");
		if(locations == null || locations.length == 0)
		{
		    if(getListener() != null)
		        getListener().onCallRedirectError(this);
		} else
		{
		    // The whole array travels, but the notifier passes on only the first location value.
		    post(new RedirectNotifier(this, locations));
		}
    }

    /**
     * Returns null on a parse or IO error, after posting the matching notifier; a response with no
     * entity, such as 204, gives "".
     */
    protected String readBody()
    {
        AppLog.verbose(TAG, "reading HTTP response data");
        String body = null;
        try
        {
            // EntityUtils.toString decodes with the entity's declared charset, or with ISO-8859-1
            // when none is declared.
            body = response.getEntity() != null ? EntityUtils.toString(response.getEntity()) : "";
        }
        catch(ParseException e)
        {
            post(new ParseErrorNotifier(this));

            AppLog.logException(TAG, e);
        }
        catch(IOException e)
        {
            post(new NetworkErrorNotifier(this));

            AppLog.logException(TAG, e);
        }
        return body;
    }

    protected void notifyPrepare()
    {
        post(new StartNotifier(this));
    }

    public enum HttpMethod
    {
        Get,
        Post,
        Delete,
        Put
    }

}
