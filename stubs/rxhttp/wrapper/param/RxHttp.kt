// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp, RxHttp): builds GET / form POST / JSON POST requests, runs them on the RxHttpPlugins OkHttpClient and returns RxJava3 Observables on Schedulers.io().
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.SimpleParser
import java.io.File
import java.io.IOException

class RxHttp private constructor(private val method: String, private val url: String, private val bodyKind: Int) {

    // Insertion order is kept: a JSON body must match strings callers sign by hand.
    private val params = LinkedHashMap<String, Any?>()
    private val headers = Headers.Builder()

    /** Query parameter for get, form field for postForm, JSON member for postJson. Null values are left out. */
    fun add(key: String, value: Any?): RxHttp {
        params[key] = value
        return this
    }

    fun addAll(map: Map<String, *>): RxHttp {
        params.putAll(map)
        return this
    }

    fun addHeader(key: String, value: String): RxHttp {
        headers.add(key, value)
        return this
    }

    fun <T : Any> asClass(type: Class<T>): Observable<T> = execute { response ->
        val body = response.body?.string()
        val value: T? = if (body.isNullOrEmpty()) null else GSON.fromJson(body, type)
        value ?: throw IOException("Empty response body from ${response.request.url}")
    }

    inline fun <reified T : Any> asClass(): Observable<T> = asClass(T::class.java)

    fun <T : Any> asParser(parser: SimpleParser<T>): Observable<T> = execute { parser.onParse(it) }

    /** Saves the response body to destPath and emits destPath. */
    fun asDownload(destPath: String): Observable<String> = download(destPath, null, null)

    /** As asDownload(destPath); progress (0..100) goes to progressConsumer on observeOnScheduler (or the IO thread when null). */
    fun asDownload(
        destPath: String,
        observeOnScheduler: Scheduler?,
        progressConsumer: Consumer<Progress>
    ): Observable<String> = download(destPath, observeOnScheduler, progressConsumer)

    private fun download(destPath: String, scheduler: Scheduler?, consumer: Consumer<Progress>?): Observable<String> =
        execute { response ->
            val body = response.body ?: throw IOException("Empty response body from ${response.request.url}")
            val file = File(destPath)
            file.parentFile?.mkdirs()
            val total = body.contentLength()
            var done = 0L
            var lastPercent = -1
            fun report(percent: Int) {
                if (consumer == null || percent == lastPercent) return
                lastPercent = percent
                val progress = Progress(percent)
                if (scheduler == null) consumer.accept(progress) else scheduler.scheduleDirect { consumer.accept(progress) }
            }
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) report((done * 100 / total).toInt())
                    }
                }
            }
            report(100)
            destPath
        }

    private fun <T : Any> execute(parse: (Response) -> T): Observable<T> = Observable.create<T> { emitter ->
        val call = RxHttpPlugins.getOkHttpClient().newCall(buildRequest())
        emitter.setCancellable { call.cancel() }
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) {
                    // Any non-2xx status ends the stream with a plain IOException holding the
                    // code, unlike RxHttp, which reports it as its own HttpStatusCodeException.
                    throw IOException("HTTP ${response.code} from ${response.request.url}")
                }
                val value = parse(response)
                emitter.onNext(value)
                emitter.onComplete()
            }
        } catch (e: Throwable) {
            emitter.tryOnError(e)
        }
    }.subscribeOn(Schedulers.io())

    private fun buildRequest(): Request {
        var httpUrl = resolve(url)
        if (bodyKind == QUERY && params.isNotEmpty()) {
            val builder = httpUrl.newBuilder()
            for ((key, value) in params) {
                if (value != null) builder.addQueryParameter(key, value.toString())
            }
            httpUrl = builder.build()
        }
        val requestHeaders = headers.build().newBuilder()
        val domain = RxHttpPlugins.getDomain()
        // Unlike RxHttp, which sends each request to the host in its URL, this stub rewrites a
        // request for any host in OUTSIDE_HOSTS once RxHttpPlugins.setRouteOutsideHosts(true) and
        // setDomain have both been called; with either missing, the URL is used unchanged.
        if (RxHttpPlugins.isRouteOutsideHosts() && domain != null && httpUrl.host in OUTSIDE_HOSTS) {
            // Same path and query on the stand-in server's origin; the real host travels in a header.
            val origin = domain.toHttpUrl()
            requestHeaders.set("X-Original-Host", httpUrl.host)
            httpUrl = httpUrl.newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build()
        }
        val body = when (bodyKind) {
            FORM -> FormBody.Builder().apply {
                for ((key, value) in params) {
                    if (value != null) add(key, value.toString())
                }
            }.build()
            JSON -> JSON_GSON.toJson(params.filterValues { it != null })
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            else -> null
        }
        return Request.Builder().url(httpUrl).headers(requestHeaders.build()).method(method, body).build()
    }

    companion object {
        private const val QUERY = 0
        private const val FORM = 1
        private const val JSON = 2

        private val OUTSIDE_HOSTS = setOf(
            "api.netease.im", "ye.dun.163.com", "api.weixin.qq.com", "asr.tencentcloudapi.com"
        )

        private val GSON = Gson()

        // No HTML escaping, so '=' and '&' in values are sent as they are.
        private val JSON_GSON = GsonBuilder().disableHtmlEscaping().create()

        @JvmStatic
        fun get(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("GET", format(url, formatArgs), QUERY)

        @JvmStatic
        fun postForm(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("POST", format(url, formatArgs), FORM)

        @JvmStatic
        fun postJson(url: String, vararg formatArgs: Any?): RxHttp = RxHttp("POST", format(url, formatArgs), JSON)

        private fun format(url: String, args: Array<out Any?>): String =
            if (args.isEmpty()) url else String.format(url, *args)

        private fun resolve(url: String): HttpUrl {
            if (url.startsWith("http://", true) || url.startsWith("https://", true)) return url.toHttpUrl()
            val domain = RxHttpPlugins.getDomain()
                ?: throw IllegalStateException("RxHttpPlugins.setDomain was not called; cannot resolve $url")
            return domain.toHttpUrl().resolve(url)
                ?: throw IllegalArgumentException("Cannot resolve $url against $domain")
        }
    }
}
