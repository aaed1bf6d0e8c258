/*
 * Turns annotated Java interfaces into request senders backed by one shared OkHttp client.
 * getInstance creates the single adapter with a disk cache, getMethod returns a dynamic proxy, and
 * each proxy call reads the method's and parameters' annotations into a RestParams that is
 * serialized to JSON. That JSON goes to RestService when a Context argument is passed, otherwise
 * to an AsyncRestTask when a listener is passed, and is returned to the caller in every case. Base
 * URL, account value and password observer are adapter-wide state read on every call.
 */
package com.priralor.okrest;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priralor.okrest.http.Account;
import com.priralor.okrest.http.Action;
import com.priralor.okrest.http.Event;
import com.priralor.okrest.http.Field;
import com.priralor.okrest.http.Get;
import com.priralor.okrest.http.Header;
import com.priralor.okrest.http.MapType;
import com.priralor.okrest.http.MediaType;
import com.priralor.okrest.http.Network;
import com.priralor.okrest.http.Ordered;
import com.priralor.okrest.http.Password;
import com.priralor.okrest.http.Path;
import com.priralor.okrest.http.Post;
import com.priralor.okrest.http.PostBody;
import com.priralor.okrest.http.Term;
import com.priralor.okrest.http.ThirdPart;
import com.priralor.okrest.model.HeaderValuePair;
import com.priralor.okrest.model.RestParams;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class RestAdapter {
    public static final String COOKIES = "cookies";
    public static final String EXTRA_TYPE = "type";
    /**
     * LOGOUT, NORMAL and ORDERED travel as the type extra to RestService; proxy calls only ever
     * choose NORMAL or ORDERED.
     */
    public static final int LOGOUT = 144;
    public static final int NORMAL = 0;
    public static final int ORDERED = 16;
    public static final String RESULT = "RESULT";
    public static final String SOURCE = "SOURCE";
    public static final String TYPE_JSON = "application/json; charset=utf-8";
    /**
     * The one instance; static helpers such as getAdapter read it, so getInstance must run before
     * any request is made.
     */
    private static RestAdapter adapter;
    private static byte[] lock = new byte[0];
    private static final String VALUE = "value";
    private String accountValue;
    private Cache cache;
    private String cachePath;
    private OkHttpClient client;
    private String mApiBaseUrl;
    private RestPasswordObserver observer;
    private String pkgName;
    protected static String userAgent;

    public static void setUserAgent(String userAgent) {
    }

    protected String getPkgName() {
        return this.pkgName;
    }

    private RestAdapter(String pkg, String baseUrl, boolean isDebug, OkHttpClient.Builder builder) {
        initHttpApi(baseUrl);
        RestProcess.setDebug(isDebug);
        setPkgName(builder, pkg);
        this.client = builder.build();
    }

    /**
     * Only the first call builds the adapter; later calls return it and ignore their arguments,
     * including a different base URL.
     */
    public static RestAdapter getInstance(String packageName, String baseUrl, boolean isDebug) {
        synchronized (lock) {
            if (adapter == null) {
                adapter = new RestAdapter(packageName, baseUrl, isDebug, new OkHttpClient.Builder());
            }
        }
        return adapter;
    }

    public static RestAdapter getInstance(String packageName, String baseUrl, boolean isDebug, OkHttpClient.Builder builder) {
        synchronized (lock) {
            if (adapter == null) {
                adapter = new RestAdapter(packageName, baseUrl, isDebug, builder);
            }
        }
        return adapter;
    }

    protected static RestAdapter getAdapter() {
        return adapter;
    }

    /**
     * The cache name uses the last dotted segment, e.g. org.sample.demo gives demo and a cache at
     * cacheDir/.demo_cache_response.tmp limited to 10485760 bytes (10 MiB).
     */
    private void setPkgName(OkHttpClient.Builder builder, String packageName) {
        this.pkgName = packageName.substring(packageName.lastIndexOf(".") + 1);
        this.cachePath = com.braritor.ARoadTourismAppLike.getInstance().getApplication().getCacheDir() + "/." + this.pkgName + "_cache_response.tmp";
        this.cache = new Cache(new File(this.cachePath), 10485760L);
        // The cache must be set on the builder before build() in the constructor, or the client
        // would run without it.
        builder.cache(this.cache);
    }

    /**
     * Always uses the static singleton, which is this same object once getInstance has run.
     */
    public <T> T getMethod(Class<T> clazz) {
        return adapter.create(clazz);
    }

    /**
     * The new client brings its own settings, so the cache attached in the constructor is not used
     * unless it sets it again.
     */
    public void setClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * The JSON from invoke is put under SOURCE, the key RestHandler reads from the bundle.
     */
    public void startService(Context context, String source, int type) {
        Intent intent = new Intent(context, RestService.class);
        intent.putExtra("SOURCE", source);
        intent.putExtra("type", type);
        context.startService(intent);
    }

    /**
     * Sends only the LOGOUT type, with no SOURCE extra.
     */
    public void logout(Context context) {
        Intent intent = new Intent(context, RestService.class);
        intent.putExtra("type", LOGOUT);
        context.startService(intent);
    }

    protected String formatPassword(String password) {
        return this.observer.formatPassword(password);
    }

    public void initHttpApi(String apiBaseUrl) {
        this.mApiBaseUrl = apiBaseUrl;
    }

    private <T> T create(final Class<T> cls) {
        if (!cls.isInterface()) {
            throw new IllegalArgumentException("Only interface endpoint definitions are supported.");
        }
        // Each call on the proxy lands in RestInvocationHandler.invoke.
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{cls}, new RestInvocationHandler());
    }

    protected OkHttpClient getClient() {
        return this.client;
    }

    public void setFormatPasswordObserver(RestPasswordObserver observer) {
        this.observer = observer;
    }

    public void setAccountValue(String accountValue) {
        this.accountValue = accountValue;
    }

    public Cache getCache() {
        return this.cache;
    }

    public void clearCache() {
        if (!TextUtils.isEmpty(this.cachePath)) {
            File file = new File(this.cachePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Returns 0 when no path is set or nothing exists at it.
     */
    public long getCacheSize() {
        if (!TextUtils.isEmpty(this.cachePath)) {
            File file = new File(this.cachePath);
            if (file.exists()) {
                return file.length();
            }
        }
        return 0L;
    }

    /**
     * Plain concatenation with no separator added, so the base URL and the annotation value must
     * carry the slash between them.
     */
    private String getFullUrl(Object target, boolean isOn) {
        StringBuilder builder = new StringBuilder();
        if (isOn) {
            builder.append(this.mApiBaseUrl);
        }
        builder.append(target);
        return builder.toString();
    }

    class RestInvocationHandler implements InvocationHandler {

        @Override // java.lang.reflect.InvocationHandler
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // toString, equals and hashCode are answered by the handler itself instead of becoming
            // requests.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // False means the annotation URL is used as written, without the base URL.
            boolean isOn = true;
            // 0 for POST, 1 for GET
            int type = 0;
            // extra passed to the service: NORMAL or ORDERED
            int serviceType = NORMAL;
            Object url = null;
            RestParams params = new RestParams();
            String accountKey = null;
            String mapValue = null;
            ArrayList<HeaderValuePair> headers = null;
            // Method annotations are read reflectively through value(); if both @Post and @Get
            // appear, the later one's URL wins, but type stays GET once @Get is seen.
            for (Annotation annotation : method.getAnnotations()) {
                Class<?> annotationType = annotation.annotationType();
                if (annotationType == MapType.class) {
                    mapValue = (String) annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]);
                } else if (annotationType == Account.class) {
                    accountKey = (String) annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]);
                } else if (annotationType == Action.class) {
                    params.setAction((String) annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]));
                } else if (annotationType == MediaType.class) {
                    params.setMediaType((String) annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]));
                } else if (annotationType == Post.class) {
                    url = annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]);
                } else if (annotationType == Get.class) {
                    type = 1;
                    url = annotationType.getMethod(RestAdapter.VALUE, new Class[0]).invoke(annotation, new Object[0]);
                } else if (annotationType == ThirdPart.class) {
                    isOn = false;
                }
                // Kept outside the else-if chain so these flags combine with a verb annotation.
                if (annotationType == Ordered.class) {
                    serviceType = ORDERED;
                }
                if (annotationType == Network.class) {
                    params.setNetwork(true);
                }
            }
            String urlStr = RestAdapter.this.getFullUrl(url, isOn);
            Annotation[][] parameterAnnotations = method.getParameterAnnotations();
            Map<String, Object> fieldMap = null;
            Context context = null;
            OnRestCompletedListener listener = null;
            for (int i = 0; i < parameterAnnotations.length; i++) {
                // Null arguments are skipped entirely, so a null @Field or @Header adds nothing to
                // the request.
                if (args[i] != null && parameterAnnotations[i] != null) {
                    Annotation[] annotationArr = parameterAnnotations[i];
                    // Unannotated arguments are only checked for a Context or a completion
                    // listener; anything else is ignored.
                    if (annotationArr.length == 0) {
                        if (args[i] instanceof Context) {
                            context = (Context) args[i];
                        }
                        if (args[i] instanceof OnRestCompletedListener) {
                            listener = (OnRestCompletedListener) args[i];
                        }
                    } else {
                        for (Annotation annotation2 : annotationArr) {
                            Class<?> annotationType2 = annotation2.annotationType();
                            if (annotationType2 == PostBody.class) {
                                // A @PostBody value makes the field, password, account and MapType
                                // handling below be skipped.
                                params.setParams(String.valueOf(args[i]));
                            } else if (annotationType2 == Header.class) {
                                if (headers == null) {
                                    headers = new ArrayList<>();
                                }
                                String headerKey = ((Header) annotation2).value();
                                HeaderValuePair pair = new HeaderValuePair();
                                pair.setKey(headerKey);
                                // Headers keep parameter order and duplicates, since they are held
                                // in a list rather than a map.
                                pair.setValue(args[i]);
                                headers.add(pair);
                            } else if (annotationType2 == Field.class) {
                                if (fieldMap == null) {
                                    fieldMap = new HashMap<>();
                                }
                                // A repeated field name keeps the later parameter's value.
                                fieldMap.put(((Field) annotation2).value(), args[i]);
                            } else if (annotationType2 == Password.class) {
                                if (fieldMap == null) {
                                    fieldMap = new HashMap<>();
                                }
                                fieldMap.put(((Password) annotation2).value(), RestAdapter.this.formatPassword(String.valueOf(args[i])));
                            } else if (annotationType2 == Path.class) {
                                // String.replace swaps every occurrence of the placeholder text,
                                // e.g. @Path("{id}") with 7 turns users/{id} into users/7.
                                urlStr = urlStr.replace(((Path) annotation2).value(), String.valueOf(args[i]));
                            } else if (annotationType2 == Term.class) {
                                params.setProviderUri(String.valueOf(args[i]));
                            } else if (annotationType2 == Event.class) {
                                params.setEvent(String.valueOf(args[i]));
                            }
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(params.getParams())) {
                // The adapter-wide account value is added only when the method names a key with
                // @Account and setAccountValue has given a non-empty value.
                if (!TextUtils.isEmpty(accountKey) && !TextUtils.isEmpty(RestAdapter.this.accountValue)) {
                    if (fieldMap == null) {
                        fieldMap = new HashMap<>();
                    }
                    fieldMap.put(accountKey, RestAdapter.this.accountValue);
                }
                if (!TextUtils.isEmpty(mapValue)) {
                    if (fieldMap == null) {
                        fieldMap = new HashMap<>();
                    }
                    // @MapType adds its name as a field with the number 1.
                    fieldMap.put(mapValue, 1);
                }
                if (fieldMap != null) {
                    // POST sends the fields as one JSON object body; GET appends them as a query
                    // string.
                    if (type == 0) {
                        params.setParams(JSON.toJSONString(fieldMap));
                    } else {
                        // Keys go in unencoded and values URL-encoded, in HashMap order, with the
                        // size counter keeping a trailing & off; e.g. {id=5, q=a b} gives
                        // ?id=5&q=a+b or ?q=a+b&id=5.
                        StringBuilder urlParams = new StringBuilder("?");
                        Set<Map.Entry<String, Object>> entrys = fieldMap.entrySet();
                        int size = entrys.size();
                        for (Map.Entry<String, Object> entry : entrys) {
                            urlParams.append(entry.getKey());
                            urlParams.append("=");
                            urlParams.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                            size--;
                            if (size > 0) {
                                urlParams.append("&");
                            }
                        }
                        urlStr = urlStr + urlParams;
                    }
                }
            }
            if (headers != null) {
                params.setHeaders(headers);
            }
            // Only the URL matching the verb is set; the other stays unset in the serialized
            // params.
            if (type == 0) {
                params.setPostUrl(urlStr);
            } else {
                params.setGetUrl(urlStr);
            }
            // The whole request travels as this JSON string, which AsyncRestTask and RestHandler
            // parse back into RestParams.
            String source = JSON.toJSONString(params);
            // A Context wins over a listener; with neither, nothing is sent and the caller only
            // gets the JSON.
            if (context == null) {
                if (listener != null) {
                    new AsyncRestTask(listener).execute(source);
                }
                // The proxy returns a String, so interface methods need a return type that accepts
                // one.
                return source;
            }
            // serviceType reaches RestService as the type extra, NORMAL or ORDERED depending on
            // @Ordered.
            RestAdapter.this.startService(context, source, serviceType);
            return source;
        }
    }
}
