/*
 * Shared SDK state and helpers for setup, URLs, easing, scrollbars, WebViews, request queues,
 * video preview layout and tap throttling. init validates the options and passes them to
 * applyOptions, which copies them into AppConfig and into the fields here, then restores the cache
 * and reloads the remote config. getProductId, getSdkVersion, getLibraryVersion and buildAuthUrl
 * later read those fields. The getters fall back to fixed defaults when a field is still empty, so
 * they also work before init. All state is plain mutable fields on one object, shared by every
 * caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package com.galmenix.android.sdk.tim

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.graphics.PathParser
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.galmenix.android.sdk.tim.NewMessageListener
import com.galmenix.android.sdk.R
import com.galmenix.android.sdk.base.net.volley.toolbox.BasicNetwork
import com.galmenix.android.sdk.base.net.volley.toolbox.DiskBasedCache
import com.galmenix.android.sdk.config.DeviceType
import com.galmenix.android.sdk.config.HHSDKOptions
import com.galmenix.android.sdk.config.Version
import com.galmenix.android.sdk.module.call.data.entity.Call
import com.galmenix.android.sdk.module.call.multi.HHOverHearer
import com.galmenix.android.sdk.module.system.InitTimeRequest
import com.galmenix.android.sdk.module.system.TimeSyncCallback
import com.galmenix.android.sdk.module.system.TimeSyncListener
import com.galmenix.android.sdk.module.video.VideoAct
import com.galmenix.zhca.module.browser.BrowserActivity
import com.galmenix.zhca.module.home.HomeWebActivity
import com.netease.mobsecurity.interfacejni.SecruityInfo
import app.common.CommonUtils
import app.common.MultiCallback
import app.log.LogDestination
import app.log.LogWriter
import app.log.Logger
import network.CacheDispatcher
import network.NetworkDispatcher
import network.RequestQueue
import session.CallStore
import app.callback.CallbackDispatcher
import config.AppConfig
import util.DensityUtil
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import kotlin.io.path.PathNode
import app.galmenix.callbacks.HomeActionHandler
import app.internal.e_2
import app.internal.f_2
import app.internal.k_2
import app.text.ErrorText

object HhSdkUtils {
    @JvmField
    var pendingConfig: HomeActionHandler? = null

    @JvmField
    var sharedBusListener: NewMessageListener? = null

    /**
     * Wall-clock millis of the last openBrowser call, including calls it ignored; used for its 300
     * ms gate.
     */
    @JvmField
    var lastOpenTime: Long = 0

    /**
     * Mirrors HHSDKOptions.dev as last passed to applyOptions.
     */
    @JvmField
    var isDev: Boolean = false

    /**
     * Set to true by applyOptions once the options have been copied; never reset here.
     */
    @JvmField
    var sdkInitialized: Boolean = false

    /**
     * Copy of AppConfig.debug taken in applyOptions; when true, applyOptions replaces the logger's
     * outputs.
     */
    @JvmField
    var debugMode: Boolean = false

    /**
     * Filled from the options by applyOptions; getProductId replaces an empty value with a fixed
     * default and stores it, so the field is not empty after that call.
     */
    @JvmField
    var productId: String? = null

    /**
     * Appended to auth URLs by buildAuthUrl unless the URL already contains "imei".
     */
    @JvmField
    var imei: String? = null

    /**
     * Assigned a fixed string by applyOptions; getSdkVersion supplies a different default when
     * this is still empty.
     */
    @JvmField
    var sdkVersion: String? = null

    /**
     * Taken from Version.getVersion() in applyOptions; getLibraryVersion falls back to
     * getSdkVersion when empty.
     */
    @JvmField
    var libraryVersion: String? = null

    /**
     * Reset to 0 by initTimeSync each time a sync request is sent.
     */
    @JvmField
    var initTime: Long = 0

    @JvmField
    var extraParam: String? = null

    /**
     * Created lazily by getMainHandler and reused afterwards.
     */
    @JvmField
    var mainHandler: Handler? = null

    /**
     * Wall-clock millis of the last isDoubleClick call, shared by every caller of that method.
     */
    @JvmField
    var lastTapTime: Long = 0

    @JvmField
    var hasStarted: Boolean = false

	/**
	 * Creates a new list when given null, otherwise mutates and returns the same instance;
	 * duplicates are detected with equals, so adding "a" to [a] leaves it as [a].
	 */
	@JvmStatic
	fun addIfAbsent(list: ArrayList<Any?>?, item: Any?): ArrayList<Any?> {
		return (list ?: ArrayList<Any?>()).also { target ->
			if (!target.contains(item)) {
				target.add(item)
			}
		}
	}

	/**
	 * Removes the first equal element in place. Returns null both when the list was null and when
	 * it becomes empty, e.g. [a] minus a gives null, so callers can drop lists that have emptied.
	 */
	@JvmStatic
	fun removeFromList(list: ArrayList<Any?>?, item: Any?): ArrayList<Any?>? {
		return list?.apply {
			remove(item)
		}?.takeIf { it.isNotEmpty() }
	}

	@JvmStatic
	fun isEmptyText(value: CharSequence?): Boolean {
		return value == null || value.isEmpty()
	}

	/**
	 * Keys may be null. If key1 equals key2, value2 overwrites value1 and the map holds one entry.
	 */
	@JvmStatic
	fun createMap2(key1: String?, value1: String?, key2: String?, value2: String?): HashMap<String?, String?> {
		return HashMap<String?, String?>().apply {
			put(key1, value1)
			put(key2, value2)
		}
	}

	@JvmStatic
	fun createMap1(value: Any?, key: String?) : HashMap<String?, Any?> {
		return HashMap<String?, Any?>().apply {
			put(key, value)
		}
	}

	@JvmStatic
	fun createMap3(key1: String?, value1: Any?, key2: String?, value2: Any?, key3: String?, value3: Any?): HashMap<String?, Any?> {
		return HashMap<String?, Any?>().apply {
			put(key1, value1)
			put(key2, value2)
			put(key3, value3)
		}
	}

	@JvmStatic
	fun createMap4(key1: String?, value1: Any?, key2: String?, value2: Serializable?, key3: String?, value3: Any?, key4: String?, value4: Any?): HashMap<String?, Any?> {
		return HashMap<String?, Any?>().apply {
			put(key1, value1)
			put(key2, value2)
			put(key3, value3)
			put(key4, value4)
		}
	}

	// Walks up the ancestors and reports whether one of them is the same file as the node.
	@JvmStatic
	fun createsCycle(node: PathNode): Boolean {
		var ancestor = node.parent
		while (ancestor != null) {
			val ancestorKey = ancestor.key
			val nodeKey = node.key
			// File keys are compared when both sides have one. Otherwise it falls back to
			// Files.isSameFile, which touches the filesystem.
			if (ancestorKey != null && nodeKey != null) {
				if (ancestorKey == nodeKey) {
					return true
				}
			} else {
				// An I/O or security failure counts as "not the same file", and the walk goes on
				// to the next ancestor.
				try {
					if (Files.isSameFile(ancestor.path, node.path)) {
						return true
					}
				} catch (e: IOException) {
				} catch (e: SecurityException) {
				}
			}
			ancestor = ancestor.parent
		}
		return false
	}

	// Returns the file key of the path, or null when the attributes cannot be read.
	@JvmStatic
	fun fileKeyOf(path: Path, options: Array<LinkOption>): Any? {
		var fileKey: Any? = null
		try {
			// The link options are passed through, so NOFOLLOW_LINKS reads the link itself;
			// fileKey() may itself return null on file systems without keys. Any Throwable ends in
			// a null result.
			val attributes = Files.readAttributes(path, BasicFileAttributes::class.java, *options)
			fileKey = attributes.fileKey()
		} catch (e: Throwable) {
		}
		return fileKey
	}

	@JvmStatic
	fun buildAuthUrl(host: HomeWebActivity, original: String?): String {
		val url = original
		if (url == null) {
			return ""
		}
		val params = f_2.buildDefaultParams(host, url)
		val sharedPreferences = host.getSharedPreferences("com.zhca", Context.MODE_PRIVATE)
		// Only a non-empty stored token is added as "token"; "userToken" is always removed,
		// whether or not a token was found.
		val token: String? = sharedPreferences.getString("com.zhca.login.accessToken", "")
		if (token != null && token.isNotEmpty()) {
			params["token"] = token
		}
		params.remove("userToken")
		// "pid" and "imei" are checked as plain substrings of the whole URL, not as parameter
		// names, so any occurrence of the text suppresses the parameter.
		if (!url.contains("pid")) {
			params["pid"] = getProductId()
		}
		if (!url.contains("imei")) {
			params["imei"] = imei
		}
        val encodedParams: String =
            CommonUtils.buildQueryString(e_2.addCommonParams(params))
        // The separator depends on whether the URL already has a query: a URL with "?a=1" gets "&"
        // plus the params, and one without gets "?" plus the params.
        return if (url.contains("?")) {
			"$url&$encodedParams"
        } else {
			"$url?$encodedParams"
        }
	}

	@JvmStatic
	fun resolveMotionEasing(context: Context, attr: Int, fallback: TimeInterpolator): TimeInterpolator {
		val value = TypedValue()
		return if (!context.getTheme().resolveAttribute(attr, value, true)) {
			fallback
		} else if (value.type != TypedValue.TYPE_STRING) {
			throw IllegalArgumentException("Motion easing theme attribute must be an " + "@interpolator resource for ?attr/motionEasing*Interpolator " + "attributes or a string for ?attr/motionEasing* attributes.")
		} else {
			val easingName = (value.string as CharSequence?).toString()
			if (!matchesFunction(easingName, "cubic-bezier") && !matchesFunction(easingName, "path")) {
				AnimationUtils.loadInterpolator(context, value.resourceId)
			} else {
				if (matchesFunction(easingName, "cubic-bezier")) {
					// Offset 13 is the length of "cubic-bezier(" and the last character is the
					// ")", so "cubic-bezier(0.2,0,0,1)" gives ["0.2","0","0","1"]; dropLastWhile
					// removes trailing empty pieces left by a trailing comma.
					val points = easingName.substring(13, easingName.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
					if (points.size != 4) {
						throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.size)
					}
                    PathInterpolatorCompat.create(
                        parseControlPoint(points, 0),
                        parseControlPoint(points, 1),
                        parseControlPoint(points, 2),
                        parseControlPoint(points, 3)
                    )
				} else if (matchesFunction(easingName, "path")) {
					// Offset 5 skips "path(", and the closing ")" is dropped; the rest must be SVG
					// path data accepted by PathParser.
					PathInterpolatorCompat.create(PathParser.createPathFromPathData(easingName.substring(5, easingName.length - 1)))
				} else {
					throw IllegalArgumentException("Invalid motion easing type: $easingName")
				}
			}
		}
	}

	@JvmStatic
	fun matchesFunction(value: String, prefix: String): Boolean {
		// Requires both the "name(" prefix and a trailing ")": "path(M0,0)" matches, while "path"
		// or "path(M0,0" do not.
		return value.startsWith("$prefix(") && value.endsWith(")")
	}

	@JvmStatic
	fun parseControlPoint(points: Array<String>, index: Int): Float {
		// A non-numeric piece throws NumberFormatException from toFloat. The accepted range is 0
		// to 1 inclusive.
		val controlPoint = points[index].toFloat()
		if (controlPoint < 0 || controlPoint > 1) {
			throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: $controlPoint")
		} else {
			return controlPoint
		}
	}

	@JvmStatic
	fun computeScrollOffset(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int {
		if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
			return 0
		}
		val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
		val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
		// The count of items before the visible range. Example: 100 items with positions 10..14
		// visible gives 10 normally, and 100-14-1 = 85 in reverse layout.
		val itemsBefore = if (reverseLayout) {
			Math.max(0, state.itemCount - maxPosition - 1)
		} else {
			Math.max(0, minPosition)
		}
		if (!smoothScrollbarEnabled) {
			return itemsBefore
		}
		// The average size per visible item scales itemsBefore into pixels. Example: 500 px across
		// 5 views is 100 px each, so 10 items give 1000, plus 30 if the start child is scrolled 30
		// px past the padding, giving 1030.
		val startSpace = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
		val viewsBetween: Int = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
		val rangePerView = startSpace.toFloat() / viewsBetween
		return Math.round(itemsBefore * rangePerView + (helper.startAfterPadding - helper.getDecoratedStart(startChild)))
	}

	@JvmStatic
	fun computeScrollRange(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
		return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
			0
		} else if (!smoothScrollbarEnabled) {
			state.itemCount
		} else {
            val focusSpace = (helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)).toFloat()
            val viewsBetween: Int =
                Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            val ratio = focusSpace / viewsBetween
            (ratio * state.itemCount).toInt()
		}
	}

	@JvmStatic
	fun computeScrollExtent(state: RecyclerView.State, helper: OrientationHelper, startChild: View?, endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
		return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
			0
		} else if (!smoothScrollbarEnabled) {
			Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
		} else {
            val scrolledDistance: Int =
                helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
            Math.min(helper.totalSpace, scrolledDistance)
		}
	}

	@JvmStatic
	fun getSdkVersion(): String {
		// The fixed default applies only while sdkVersion is empty, which is before applyOptions
		// assigns it.
		return if (TextUtils.isEmpty(sdkVersion)) "2.6.0" else sdkVersion!!
	}

	@JvmStatic
	fun configureWebView(web: WebView?) {
		if (web == null) {
            return
        }
		val settings = web.getSettings()
		settings.cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存
		settings.javaScriptEnabled = true //设置WebView支持JavaScript
		settings.loadWithOverviewMode = true
		settings.useWideViewPort = true
		settings.domStorageEnabled = true
		settings.databaseEnabled = true
		settings.setSupportZoom(true) // 设置WebView可以缩放
		settings.useWideViewPort = true //支持响应html的viewport
		settings.setGeolocationEnabled(true) // 设置定位
		// The suffix is appended to the current agent string, so calling this twice on the same
		// WebView adds it twice.
		settings.userAgentString = (settings.userAgentString + " hh_trtc/"
				+ getSdkVersion()) // 设置用户代理
		// Compatibility mode lets a secure page load some insecure subresources.
		settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		settings.setAllowFileAccessFromFileURLs(false)
		settings.setAllowUniversalAccessFromFileURLs(false)
	}

	@JvmStatic
	fun newRequestQueue(context: Context): RequestQueue {
        // Builds a queue with a disk cache under the app cache directory's "volley" folder. It
        // then ends any dispatcher threads the queue holds and starts new ones in their slots.
        val network = BasicNetwork(TimCallbackHub(12))
        val cacheDir = File(context.getCacheDir(), "volley")
        val queue = RequestQueue(DiskBasedCache(cacheDir), network)
		val oldCacheDispatcher = queue.cacheDispatcher
		if (oldCacheDispatcher != null) {
			oldCacheDispatcher.quit()
		}
		// Each old network dispatcher is flagged to quit and interrupted so it leaves a blocking
		// wait before its slot is overwritten.
		for (networkDispatcher in queue.networkDispatchers) {
			if (networkDispatcher != null) {
				networkDispatcher.quit = true
				networkDispatcher.interrupt()
			}
		}
		val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue,
			queue.cache, queue.delivery)
		queue.cacheDispatcher = cacheDispatcher
		cacheDispatcher.start()
		// The number of network threads is the length of the queue's own dispatcher array; all of
		// them share the queue's network queue, network, cache and delivery.
		for (i in queue.networkDispatchers.indices) {
			val networkDispatcher: NetworkDispatcher = NetworkDispatcher(queue.networkQueue, queue.network,
				queue.cache, queue.delivery)
			queue.networkDispatchers[i] = networkDispatcher
			networkDispatcher.start()
		}
		return queue
	}

	@JvmStatic
	fun getLibraryVersion(): String {
		// Resolution chain: libraryVersion, then sdkVersion, then the fixed default.
		return if (TextUtils.isEmpty(libraryVersion)) getSdkVersion() else libraryVersion!!
	}

	@JvmStatic
	fun applyLocalPreviewSize(activity: VideoAct, preview: View, fullScreen: Boolean) {
		Logger.debug("setLocalPreviewSize = $fullScreen")
		try {
			if (fullScreen) {
                //大窗口
                val screenWidth = DensityUtil.getDisplayMetrics(activity).widthPixels
                val screenHeight = DensityUtil.getDisplayMetrics(activity).heightPixels
				val layoutParams = preview.getLayoutParams() as LinearLayout.LayoutParams
				layoutParams.width = screenWidth
				layoutParams.height = screenHeight
				layoutParams.setMargins(0, 0, 0, 0) // 设置新的边距
				layoutParams.setMarginEnd(0)
				preview.setLayoutParams(layoutParams)
			} else {
				val layoutParams = createSmallVideoParams(activity)
				preview.setLayoutParams(layoutParams)
			}
        } catch (e: Exception) {
			e.printStackTrace()
        }
	}

	@JvmStatic
	fun getMainHandler(context: Context): Handler {
		// The first caller's context supplies the main looper; later contexts are ignored once the
		// handler exists.
		if (mainHandler == null) {
			mainHandler = Handler(context.getMainLooper())
		}
		return mainHandler!!
	}

	@JvmStatic
	fun attachOverHearer(call: Call, hearer: HHOverHearer) {
		try {
			// A uuid of zero or below is treated as unset and taken from the call before the call
			// is stored. Failures are only logged.
			if (hearer.uuid <= 0L) {
				hearer.uuid = call.realPatientUuid
			}
			CallStore.save(call)
		} catch (e: Exception) {
			Logger.debug(e.message)
		}
	}

	@JvmStatic
	fun createSmallFrameParams(context: Context, hasTimer: Boolean): FrameLayout.LayoutParams {
		var params = FrameLayout.LayoutParams(
			context.getResources().getDimensionPixelSize(R.dimen.hp_video_small_width),
			context.getResources().getDimensionPixelSize(R.dimen.hp_video_small_height)
		)
		if (!AppConfig.enableCustomPreviewSize) {
            val pixelHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72f, context.getResources().getDisplayMetrics()
            ).toInt()
            val pixelWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                context.getResources().getDisplayMetrics()
            ).toInt()

            // Tablet height is the longer screen side × 160 / 540, e.g. 2560 px gives 758 and
            // width 0.8125 × 758 = 615. On TV, 72 dp and 120 dp are scaled by 1.5, so at density 2
            // it is 216 tall and 360 wide. Phones get 150 dp by 100 dp.
            val height: Int = if (AppConfig.isTablet()) {
                (((Math.max(
                    DensityUtil.getDisplayMetrics(context).heightPixels,
                    DensityUtil.getDisplayMetrics(context).widthPixels
                )).toFloat() * 160) / 540f).toInt()
            } else if (AppConfig.isTv()) {
                ((pixelHeight * 1.5)).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 150f, context.getResources().getDisplayMetrics()
                ).toInt()
            }
            val width: Int = if (AppConfig.isTablet()) {
                ((0.8125f * height)).toInt()
            } else if (AppConfig.isTv()) {
                ((pixelWidth * 1.5)).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, context.getResources().getDisplayMetrics()
                ).toInt()
            }

            params = FrameLayout.LayoutParams(width, height)
		}
        // The top margin leaves room for a timer when hasTimer is set: 20 dp on tablets, 36 dp
        // elsewhere, otherwise 10 dp. The end margin is 20 dp on tablets and TVs and 10 dp
        // otherwise, and the bottom margin is 10 dp.
        val marginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            if (hasTimer) (if (AppConfig.isTablet()) 20f else 36f) else 10f,
            context.getResources().getDisplayMetrics()
        ).toInt()
        val marginRight = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()
		).toInt()
		params.setMargins(
			0, marginTop, if (AppConfig.isTablet() || AppConfig.isTv()) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics()
                ).toInt()
			} else marginRight, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()
            ).toInt()
		)
		return params
	}

	@JvmStatic
	fun createSmallVideoParams(context: VideoAct): LinearLayout.LayoutParams {
		var params = LinearLayout.LayoutParams(
			context.getResources().getDimensionPixelSize(R.dimen.hp_video_small_width),
			context.getResources().getDimensionPixelSize(R.dimen.hp_video_small_height)
		)
		if (!AppConfig.enableCustomPreviewSize) {
            val pixelHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 72f, context.getResources().getDisplayMetrics()
            ).toInt()
            val pixelWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                120f,
                context.getResources().getDisplayMetrics()
            ).toInt()

            val height: Int = if (AppConfig.isTablet()) {
                ((((Math.max(
                    DensityUtil.getDisplayMetrics(context).heightPixels,
                    DensityUtil.getDisplayMetrics(context).widthPixels
                )).toFloat() * 160) / 540f)).toInt()
            } else if (AppConfig.isTv()) {
                ((pixelHeight * 1.5)).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 150f, context.getResources().getDisplayMetrics()
                ).toInt()
            }
            val width: Int = if (AppConfig.isTablet()) {
                ((0.8125f * height)).toInt()
            } else if (AppConfig.isTv()) {
                ((pixelWidth * 1.5)).toInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 100f, context.getResources().getDisplayMetrics()
                ).toInt()
            }

            params = LinearLayout.LayoutParams(width, height)
		}
        val marginTop = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()
		).toInt()
        val marginRight = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 10f, context.getResources().getDisplayMetrics()
		).toInt()
		params.setMargins(
			0, marginTop, if (AppConfig.isTablet() || AppConfig.isTv()) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20f, context.getResources().getDisplayMetrics()
                ).toInt()
			} else marginRight, 0
		)
		return params
	}

	@JvmStatic
	fun getProductId(): String {
		// Storing the default means this getter also writes productId.
		if (TextUtils.isEmpty(productId)) {
			productId = "3001"
		}
		return productId!!
	}

	// Returns true when called again within 300 ms of the previous call.
	@JvmStatic
	fun isDoubleClick(): Boolean {
        // The timestamp is updated even when true is returned. Taps at 0, 250 and 600 ms give
        // false, true, false, because 600 − 250 = 350. Steady taps every 200 ms all count as
        // double clicks.
        val currentTimeMillis: Long = System.currentTimeMillis()
		if (currentTimeMillis - lastTapTime < 300) {
			lastTapTime = currentTimeMillis
			return true
		}
		lastTapTime = currentTimeMillis
		return false
	}

	@JvmStatic
	fun init(context: Context, options: HHSDKOptions?) {
		// The product id check is outside the try, so a missing one reaches the caller as an
		// exception. Everything after it only logs failures.
		if (options == null || TextUtils.isEmpty(options.sdkProductId)) {
			throw IllegalArgumentException("productId is null")
		}
		try {
			Log.i("HH", "init")
			// Options are applied first, so AppConfig is set before the cache is restored and the
			// remote config is cleared and reloaded.
			applyOptions(options)
			val callbackDispatcher = CallbackDispatcher.getInstance()
			callbackDispatcher.target = SecruityInfo(context)
			CommonUtils.restoreCache(context)
			CommonUtils.remoteConfig = null
			CommonUtils.loadRemoteConfig(context, null)
        } catch (e: Exception) {
            Log.e("HH", e.toString())
        }
	}

	@JvmStatic
	fun applyOptions(source: HHSDKOptions?) {
		if (source == null) {
			return
		}
		val lastDebug = AppConfig.debug
		if (source.dev) {
			AppConfig.devMode = true
		} else {
			AppConfig.devMode = false
		}
        val sdkProductId: String? = source.sdkProductId
		// An empty product id keeps AppConfig's previous value, but the productId field below is
		// overwritten anyway and getProductId then falls back to its default.
		if (!TextUtils.isEmpty(sdkProductId)) {
			AppConfig.productId = sdkProductId
		}
		AppConfig.debug = source.isDebug
		val debug = AppConfig.debug //绑定debug 上的标志位
        val deviceType: DeviceType? = source.mDeviceType
		// A null device type keeps the previous AppConfig value; the other settings below are
		// copied as given, nulls included.
		if (deviceType != null) {
			AppConfig.deviceType = deviceType
		}
		AppConfig.orientation = source.mOrientation
		AppConfig.useCustomRingSound = source.useCustomRingSound
		AppConfig.isOpenEvaluation = source.isOpenEvaluation
		AppConfig.videoDefaultFrontCamera = source.videoDefaultFrontCamera
		AppConfig.isEnableCallErrorToast = source.enableCallErrorToast
		AppConfig.useSoundStreamMusic = source.useSoundStreamMusic
		AppConfig.localRenderRotation = source.localRenderRotation
		AppConfig.enableAddMember = source.enableAddMember
		AppConfig.companySloganTip = source.mCompanySloganTip
		AppConfig.messageTitle = source.messageTitle
		AppConfig.extensionString = source.mExtensionString
		AppConfig.isEnableVideoFullScreen = source.enableVideoFullScreen
		AppConfig.isEnableActivate = source.enableActivate
		AppConfig.isEnableMedical = source.enableMedical
		AppConfig.enableCustomPreviewSize = source.enableCustomPreviewSize
		AppConfig.enableVipInfo = source.enableVipInfo
		AppConfig.enableAddMemberInDoc = source.enableAddMemberInDoc
		AppConfig.isTvSlogan = source.enableTvSlogan
		AppConfig.isEnableCloseCamera = source.enableCloseCamera
		AppConfig.isCallWithCameraClosed = source.isCloseCameraCall
		AppConfig.isHidePreviewVideo = source.isHiddenCamera
		AppConfig.applicationContext = source.applicationContext
		AppConfig.isTvShowQrCode = source.isShowTVQr
		AppConfig.audioSampleRate = source.audioSampleEx
		AppConfig.audioQuality = source.audioQuality
		AppConfig.bgVolume = source.bgVolume
		AppConfig.tvQrCodeSize = source.tvPhotoQrSize
		AppConfig.isFloatVideoWindow = source.isFloatVideoWin
		AppConfig.showHeadPhone = source.showHeadPhone
		AppConfig.showInBlackPage = source.showInBlackPage
		AppConfig.enableCustomCamera = source.enableCustomCamera
		AppConfig.isUseCustomFrontCamera = source.customFrontCamera
		debugMode = debug
		productId = source.sdkProductId
		isDev = source.dev
		sdkInitialized = true
		TextUtils.isEmpty(source.mCoopId)
		imei = source.mImei
		sdkVersion = "3.1.8"
		libraryVersion = Version.getVersion()
		if (debugMode) {
			// replace the logger's outputs with a single appender
			val config = LogWriter()
			config.enabled = false
			config.minLevel = 0
			if (config.config == null) {
				config.config = MultiCallback(3)
			}
			val writer = LogWriter()
			writer.minLevel = config.minLevel
			writer.enabled = config.enabled
			writer.config = config.config
			// The cast throws if the logger's list is not an ArrayList. Through init, that
			// exception is caught and logged.
			val streams = Logger.logger.secondary as ArrayList<LogDestination>
			streams.clear()
			streams.add(writer)
		}
	}

	@JvmStatic
	fun initTimeSync(context: Context, callback: TimeSyncListener?) {
		try {
			// The request is sent with two separate wrappers around the same listener. A failure
			// thrown while sending is logged with an "initTime error:" prefix.
			initTime = 0
			k_2.E(
				context,
				InitTimeRequest(null, null),
				TimeSyncCallback(callback), TimeSyncCallback(callback)
			)
        } catch (e: Exception) {
			Logger.debug(ErrorText.format(e, StringBuilder("initTime error:")))
		}
	}

	// Ignores a call made within 300 ms of the previous one.
	@JvmStatic
    fun openBrowser(context: Context?, title: String?, url: String?) {
        val now = System.currentTimeMillis()
        // The timestamp is refreshed even on ignored calls, so a steady stream of calls less than
        // 300 ms apart keeps being ignored.
        if (now - lastOpenTime < 300) {
			lastOpenTime = now
            return
        }
        lastOpenTime = now
		try {
            val intent = Intent(context, BrowserActivity::class.java)
			// Extras are added only for non-empty values; with a null context nothing is started.
			if (!TextUtils.isEmpty(url)) intent.putExtra("com.tv.browser.url", url)
			if (!TextUtils.isEmpty(title)) intent.putExtra("com.tv.browser.title", title)
			if (context != null) context.startActivity(intent)
        } catch (e: Exception) {
			e.printStackTrace()
        }
    }

	@JvmStatic
	fun hideKeyboard(context: Context?) {
		// Only an Activity with a focused view is handled. Focus is cleared first, and the
		// keyboard is then hidden using that view's window token.
		if (context is Activity) {
			val activity = context
			val currentFocus = activity.getCurrentFocus()
			if (currentFocus != null) {
				try {
					val imm = currentFocus.context
						.getSystemService("input_method") as InputMethodManager?
					currentFocus.clearFocus()
					if (imm != null) {
						imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
	}
}
