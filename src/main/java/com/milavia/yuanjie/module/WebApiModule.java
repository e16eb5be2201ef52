/*
 * Builds the singleton WebApi Retrofit client for Dagger and holds the OkHttp pieces it uses. In
 * webApi(), an application interceptor first stamps device headers on each request and logs the
 * whole exchange through AppLog. A network interceptor then adds Connection: close. Gson parses
 * ResponseBean types with ResponseBeanAdapter, calls are adapted to RxJava2, and callbacks are
 * posted to the main thread. The File converter classes turn a File into a streamed octet-stream
 * request body.
 */
package com.milavia.yuanjie.module;

import adapter.ResponseBeanAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.milavia.yuanjie.AppContext;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.Enums;
import com.beltavik.interfaces.beans.base.ResponseBean;

import dagger.Provides;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import logging.AppLog;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class WebApiModule {
   private static final int DEFAULT_TIMEOUT = 20;
   private AppContext appContext;

   public WebApiModule(AppContext appContext) {
      this.appContext = appContext;
   }

   @Provides
   @Singleton
   public WebApi webApi() {
      WebApiModule.Log4JInterceptor interceptor = new WebApiModule.Log4JInterceptor();
      // The logging interceptor is an application interceptor, so it runs before the network
      // interceptor and its logged headers never show Connection: close. Retries after connection
      // failures are off, there is no response cache, and any system proxy is bypassed.
      OkHttpClient client = (new OkHttpClient.Builder()).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).retryOnConnectionFailure(false).addNetworkInterceptor(new WebApiModule.NetInterceptorimplements()).cache(null).proxy(Proxy.NO_PROXY).addInterceptor(interceptor).build();
      // The adapter is registered for the type hierarchy, so subclasses of ResponseBean are also
      // parsed by ResponseBeanAdapter.
      Gson gson = (new GsonBuilder()).registerTypeHierarchyAdapter(ResponseBean.class, new ResponseBeanAdapter()).create();
      // Callbacks run on the Android main thread because they are posted to a main-looper Handler.
      // The base URL comes from Enums.ServerAddress.atBackend.
      WebApi api = (new Retrofit.Builder()).client(client).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post).baseUrl(Enums.ServerAddress.atBackend("https://api.example")).build().create(WebApi.class);
      return api;
   }

   /**
    * Added with addNetworkInterceptor, this interceptor sees the request after Log4JInterceptor.
    * It asks the server to close the connection once the response is done.
    */
   public class NetInterceptorimplements implements Interceptor {
      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
         return chain.proceed(chain.request().newBuilder().addHeader("Connection", "close").build());
      }
   }

   /**
    * Returns a File-to-RequestBody converter whatever type Retrofit asks about.
    */
   public static class FileRequestBodyConverterFactory extends Converter.Factory {
      @Override
      public Converter<File, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
         return new WebApiModule.FileRequestBodyConverter();
      }
   }

   public static class FileRequestBodyConverter implements Converter<File, RequestBody> {
      @Override
      public RequestBody convert(File file) throws IOException {
         return new WebApiModule.FileRequestBody(file);
      }
   }

   /**
    * Streams a file as application/octet-stream. contentLength() reads File.length() on each call,
    * and that returns 0 for a file that does not exist.
    */
   public static class FileRequestBody extends RequestBody {
      private File file;

      public FileRequestBody(File file) {
         this.file = file;
      }

      @Override
      public long contentLength() {
         return this.file.length();
      }

      @Override
      public MediaType contentType() {
         return MediaType.parse("application/octet-stream");
      }

      @Override
      public void writeTo(BufferedSink sink) throws IOException {
         // Copies the file in chunks of up to 2048 bytes until read returns -1. Any exception is
         // printed and rethrown, so a failed read reaches the caller. The source is never closed
         // here.
         try {
            Source source = Okio.source(this.file);
            Buffer buffer = new Buffer();
            while (true) {
               long read = source.read(buffer, 2048L);
               if (read == -1L) {
                  return;
               }
               // Writing exactly read bytes drains the buffer, so it is empty again before the
               // next read.
               sink.write(buffer, read);
            }
         } catch (Exception e) {
            e.printStackTrace();
            throw e;
         }
      }
   }

   /**
    * Logs each request and response through AppLog, after adding the device headers that are
    * actually sent.
    */
   public static class Log4JInterceptor implements Interceptor {
      public static final Charset UTF8 = Charset.forName("UTF-8");

      /**
       * Any Content-Encoding other than identity, for example gzip, counts as encoded, and bodies
       * with such an encoding are not logged.
       */
      public boolean bodyEncoded(Headers headers) {
         String encoding = headers.get("Content-Encoding");
         return encoding != null && !encoding.equalsIgnoreCase("identity");
      }

      // Treats the body as text when its first code points contain no control characters other than whitespace.
      public boolean isPlaintext(Buffer buffer) {
         try {
            Buffer prefix = new Buffer();
            // Samples at most 64 bytes and at most 16 code points. A multi-byte character cut at
            // the 64-byte limit makes readUtf8CodePoint throw EOFException, and the body is then
            // treated as binary.
            buffer.copyTo(prefix, 0L, buffer.size() < 64L ? buffer.size() : 64L);
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
               int codePoint = prefix.readUtf8CodePoint();
               if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                  return false;
               }
            }
            return true;
         } catch (EOFException e) {
            return false;
         }
      }

      @Override
      public Response intercept(Interceptor.Chain chain) throws IOException {
         // These headers are both sent to the server and logged below: os, device model, app
         // version name and a fixed vest value.
         Request request = chain.request().newBuilder().addHeader("os", "Android").addHeader("model", DeviceUtils.getModel()).addHeader("app_version", AppUtils.getAppVersionName()).addHeader("vest", "13").build();
         RequestBody requestBody = request.body();
         boolean hasRequestBody = requestBody != null;
         Connection connection = chain.connection();
         // An application interceptor has no connection, so chain.connection() is null and the log
         // line falls back to HTTP/1.1.
         Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
         AppLog.log("--> " + request.method() + " " + request.url() + " " + protocol);
         if (hasRequestBody) {
            if (requestBody.contentType() != null) {
               AppLog.log("Content-Type: " + requestBody.contentType());
            }
            if (requestBody.contentLength() != -1L) {
               AppLog.log("Content-Length: " + requestBody.contentLength());
            }
         }
         Headers requestHeaders = request.headers();
         int requestHeaderCount = requestHeaders.size();
         for (int i = 0; i < requestHeaderCount; i++) {
            String name = requestHeaders.name(i);
            // Content-Type and Content-Length are skipped here because they were already logged
            // from the body.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
               AppLog.log(name + ": " + requestHeaders.value(i));
            }
         }
         if (!hasRequestBody) {
            AppLog.log("--> END " + request.method());
         } else if (bodyEncoded(request.headers())) {
            AppLog.log("--> END " + request.method() + " (encoded body omitted)");
         } else {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer only for logging. It is written again
            // when the request is sent, so a FileRequestBody reads its file twice.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
               // UTF-8 is used unless the content type names a charset.
               charset = contentType.charset(charset);
            }
            AppLog.log("");
            if (isPlaintext(buffer)) {
               AppLog.log(buffer.readString(charset));
               AppLog.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
            } else {
               AppLog.log("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)");
            }
         }
         long startNs = System.nanoTime();
         Response response;
         try {
            // A failed call is logged and the same exception is rethrown to the caller.
            response = chain.proceed(request);
         } catch (Exception e) {
            AppLog.log("<-- HTTP FAILED: " + e.toString());
            throw e;
         }
         long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
         ResponseBody responseBody = response.body();
         // A value of -1 means the length is unknown.
         long contentLength = responseBody.contentLength();
         if (contentLength != -1L) {
            new StringBuilder().append(contentLength).append("-byte");
         }
         AppLog.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
         Headers responseHeaders = response.headers();
         int responseHeaderCount = responseHeaders.size();
         for (int i = 0; i < responseHeaderCount; i++) {
            AppLog.log(responseHeaders.name(i) + ": " + responseHeaders.value(i));
         }
         if (!HttpHeaders.hasBody(response)) {
            AppLog.log("<-- END HTTP");
         } else if (bodyEncoded(response.headers())) {
            AppLog.log("<-- END HTTP (encoded body omitted)");
         } else {
            BufferedSource source = responseBody.source();
            // Buffers the whole response body in memory. The logged text is read from a clone of
            // that buffer, so the caller can still consume the body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
               charset = contentType.charset(charset);
            }
            if (!isPlaintext(buffer)) {
               AppLog.log("");
               AppLog.log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)");
               // A binary body returns early, still buffered and unread, so the caller gets it
               // intact.
               return response;
            }
            // An unknown length of -1 still gets printed; only a declared length of 0 skips the
            // body text.
            if (contentLength != 0L) {
               AppLog.log("");
               AppLog.logBody(buffer.clone().readString(charset));
            }
            AppLog.log("<-- END HTTP (" + buffer.size() + "-byte body)");
         }
         return response;
      }
   }
}
