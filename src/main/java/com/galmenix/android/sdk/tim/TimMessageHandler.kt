/*
 * Bundles several unrelated callbacks into one class whose untyped holder and payload fields are
 * cast to whatever the chosen role expects. The shared instance from getInstance keeps a Context
 * and parses incoming custom message bytes. Call commands become a delayed OnSegmentEvent on the
 * main thread; other commands go to an RtsMessageCallback or, if there is none, to
 * ImMessageDispatcher. Other roles serve window insets, show progress before a request, or open a
 * payment URL. Calling a method on an instance built for another role fails at that method's first
 * cast.
 */
package com.galmenix.android.sdk.tim

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import app.callback.ViewHelper
import app.im.ImMessageDispatcher
import app.log.Logger
import app.progress.UiHelper
import app.rtc.RtsMessageCallback
import app.galmenix.callbacks.DelegatingCallback
import drug.DrugRequestCallback
import incoming.OnSegmentEvent
import com.google.android.material.internal.ViewUtils
import com.google.gson.Gson
import com.galmenix.android.sdk.module.SDKRoute
import com.galmenix.android.sdk.module.call.HHCall
import com.galmenix.android.sdk.module.call.data.entity.Call
import com.galmenix.android.sdk.module.verify.data.TokenCallback
import request.BaseRequest
import java.io.Serializable
import app.internal.f_2
import app.internal.k_2
import alert.PermissionDeniedCallback

/**
 * kind picks the role, and each role needs its own holder/payload types: 0 = singleton with a
 * Context payload, 2 = ViewPager with a Rect, 3 = RelativePadding holder with a ViewUtils.OnApplyWindowInsetsListener payload, 4 = UiHelper with
 * a Context.
 */
class TimMessageHandler(val kind: Int) : OnApplyWindowInsetsListener, PermissionDeniedCallback {
    /**
     * Both fields are mutable and untyped, and every method casts them again when it runs, so
     * reassigning either one changes what later calls see.
     */
    var payload: Any? = null
    var holder: Any? = null

    /**
     * Lets the caller set holder, payload and kind directly; submit needs holder to be an HHCall
     * and payload a Call.
     */
    constructor(holder: Any?, payload: Serializable?, kind: Int): this(kind) {
        this.holder = holder
        this.payload = payload
    }

    /**
     * Each instance gets its own UiHelper, which verifyAndCall uses to show progress.
     */
    constructor(context: Context): this(4) {
        this.holder = UiHelper()
        this.payload = context
    }

    constructor(arg1: ViewUtils.OnApplyWindowInsetsListener, arg2: ViewUtils.RelativePadding): this(3) {
        this.payload = arg1
        this.holder = arg2
    }

    /**
     * The Rect is allocated once and reused as scratch space on every insets pass.
     */
    constructor(arg1: ViewPager): this(2) {
        this.holder = arg1
        this.payload = Rect()
    }

    /**
     * On confirmation, opens the Call payload's payUrl through SDKRoute.browser, using the HHCall
     * holder's mContext.
     */
    override fun submit() {
        SDKRoute.browser((holder as HHCall).mContext, (payload as Call).payUrl)
    }

    /**
     * Declining has no effect.
     */
    override fun cancel() {
    }

    /**
     * Shows progress first, then passes the request on together with a DrugRequestCallback
     * wrapping the caller's TokenCallback and a DelegatingCallback with code 25, both built with
     * this handler.
     */
    fun verifyAndCall(request: BaseRequest, callback: TokenCallback) {
        val progress = holder as UiHelper
        val context = payload as Context
        progress.showProgress(context)
        k_2.E(context, request, DrugRequestCallback(this, callback), DelegatingCallback(this, 25))
    }

    /**
     * Decodes the bytes with MessageEncoding.charset and parses them into Body; a null parse
     * result or any decoding exception is logged and the message is dropped.
     */
    fun parseCustomMessage(data: ByteArray) {
        val json: String
        val body: Body
        val needCallNow: Boolean
        try {
            json = String(data, MessageEncoding.charset)
            val parsed: Body? = Gson().fromJson(json, Body::class.java)
            if (parsed == null) {
                Logger.error("get new parserCustomMessage  body = null json-->$json elem.getData() size --->${data.size}")
                return
            }
            body = parsed
            Logger.error("new message command ---->${body.command}")
            // Only the exact, case-sensitive command "call" takes the immediate-call path; a null
            // command compares as false.
            needCallNow = TextUtils.equals(body.command, "call")
        } catch (e: Exception) {
            Logger.error(e.message)
            return
        }
        // This cast runs after parsing and sits outside both try blocks, so a payload that is not
        // a Context throws to the caller instead of being logged.
        val context = payload as Context
        try {
            if(needCallNow) {
                if (!TextUtils.isEmpty("TRTC")) {
                    ViewHelper.sdkName = "TRTC"
                }
                // Posts the event to the main handler 200 ms later, with mode 1 for "call";
                // "call_invite" below uses mode 0.
                HhSdkUtils.getMainHandler(context)
                    .postDelayed(
                        OnSegmentEvent(
                            context,
                            body,
                            1
                        ), 200
                    )
                return
            }
            if(TextUtils.equals(body.command, "call_invite")) {
                if (!TextUtils.isEmpty("TRTC")) {
                    ViewHelper.sdkName = "TRTC"
                }
                HhSdkUtils.getMainHandler(context).postDelayed(
                    OnSegmentEvent(context, body, 0),
                    200
                )
                return
            }
            // getInstance never sets holder, so the shared instance takes the dispatcher branch
            // unless an RtsMessageCallback is assigned to holder.
            val listener = holder as RtsMessageCallback?
            if (listener != null) {
                Logger.error("call back message listener")
                listener.doRtsMessage(
                        body,
                        json
                )
            } else {
                Logger.error("message listener is null")
                // Parses the same JSON a second time, this time into the message module's Body
                // type that the dispatcher expects.
                ImMessageDispatcher.getInstance().dispatchMessage(Gson().fromJson(json, com.galmenix.android.sdk.module.message.Body::class.java), json)

                // Reports each command that arrived with no listener, skipping waitUserInfo and
                // empty or null commands.
                if (!TextUtils.equals("waitUserInfo", body.command) && !TextUtils.isEmpty(body.command)) {
                    val map =
                            HhSdkUtils.createMap2("action", body.command, "log", "listener_null")
                    f_2.sendLog(context, map)
                }
            }
        } catch (e: Exception) {
            Logger.error(e.message)
        }
    }

    /**
     * Kind 2 handles ViewPager insets; every other kind, including 0 and 4, falls into the
     * RelativePadding branch and needs holder and payload of those types.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when(kind){
            2 -> {
                // Dispatch the insets to every page and report the smallest ones back
                var adjustedInsets: WindowInsetsCompat = ViewCompat.onApplyWindowInsets(v, insets)
                // If the pager consumed the insets, its children receive nothing and the insets
                // are returned unchanged.
                if (!adjustedInsets.isConsumed) {
                    val leftInset = adjustedInsets.systemWindowInsetLeft
                    // The rect starts as the pager's own insets, and each child can only lower a
                    // side, because the minimum per side wins. For example, with a pager top of 48
                    // and children returning 48 and 0, the reported top is 0.
                    val mTempRect = payload as Rect
                    mTempRect.left = leftInset
                    mTempRect.top = adjustedInsets.systemWindowInsetTop
                    mTempRect.right = adjustedInsets.systemWindowInsetRight
                    mTempRect.bottom = adjustedInsets.systemWindowInsetBottom
                    val vp = holder as ViewPager
                    val count = vp.getChildCount()
                    // With no children the range is empty, and the pager's own insets are
                    // reported.
                    for (i in 0..count-1) {
                        val child = vp.getChildAt(i)
                        val newInsets = ViewCompat.dispatchApplyWindowInsets(child, adjustedInsets)
                        mTempRect.left = Math.min(newInsets.systemWindowInsetLeft, mTempRect.left)
                        mTempRect.top = Math.min(newInsets.systemWindowInsetTop, mTempRect.top)
                        mTempRect.right = Math.min(newInsets.systemWindowInsetRight, mTempRect.right)
                        mTempRect.bottom = Math.min(newInsets.systemWindowInsetBottom, mTempRect.bottom)
                    }
                    adjustedInsets = adjustedInsets.replaceSystemWindowInsets(
                            mTempRect.left,
                            mTempRect.top,
                            mTempRect.right,
                            mTempRect.bottom
                    )
                }
                return adjustedInsets
            }
            else -> {
                // Pass a copy of the initial padding to the listener
                val padding = ViewUtils.RelativePadding(holder as ViewUtils.RelativePadding)
                return (payload as ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(v, insets, padding)
            }
        }
    }

    companion object {
        var instance: TimMessageHandler? = null

        /**
         * Lazily creates one shared kind-0 handler under a class lock; the context is stored only
         * on first creation, so later arguments, including null, are ignored.
         */
        @JvmStatic
        fun getInstance(context: Context?): TimMessageHandler {
            synchronized(TimMessageHandler::class.java) {
                if (instance == null) {
                    Logger.error("NewMessage create instance")
                    val newInstance = TimMessageHandler(0)
                    newInstance.payload = context
                    instance = newInstance
                }
                return instance!!
            }
        }
    }
}
