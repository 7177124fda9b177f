/*
 * Builds the translation screen. The constructor inflates the layout, binds the loading, source,
 * result, history and target-container views, and attaches a history adapter over historyList. It
 * then clears the target buttons and, when remote config exists, starts a translation-config fetch
 * with a callback bound to this view. The target buttons live in targetViews: setTargetSelected
 * and setFirstSelected select those whose flag matches and unselect the rest. The other setters
 * toggle the source text's visibility, the adapter's mode and listeners.
 */
package com.galmenix.android.sdk.module.translate;

import app.common.CommonUtils;
import app.translate.PermissionRequestCallback;
import app.translate.TranslateConfigCallback;
import app.translate.history.TranslateHistoryAdapter;
import app.ui.tasks.TaskRunnable;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.common.widget.OneByOneTextView;
import com.galmenix.android.sdk.module.remoteConfig.RemoteConfig;

import config.AppConfig;

import java.util.ArrayList;

/**
 * 转译页面
 */
public class TranslateView extends FrameLayout {
    public final TextView loadingView;
    public final OneByOneTextView sourceTextView;
    public final OneByOneTextView resultTextView;
    public final RecyclerView historyRecycler;
    public final RelativeLayout translateLayout;
    public TranslateHistoryAdapter historyAdapter;
    public final ArrayList historyList = new ArrayList<>();
    public final LinearLayout targetContainer;
    /**
     * Target buttons in order; index 0 is the default picked by setFirstSelected.
     */
    public final ArrayList<TranslateTargetView> targetViews = new ArrayList<>();
    public PermissionRequestCallback targetSelectListener;
    public final TaskRunnable refreshHandler = new TaskRunnable(this, 3);

    public TranslateView(@NonNull Context context) {
        this(context, null);
    }

    public TranslateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this frame, so it must run before the findViewById calls
        // below, which search the attached layout.
        inflate(getContext(), LayoutRes.translate_layout, this);
        loadingView = findViewById(IdRes.loading);
        sourceTextView = findViewById(IdRes.translate_str);
        resultTextView = findViewById(IdRes.translate_result);
        historyRecycler = findViewById(IdRes.recycler_translate_his);
        translateLayout = findViewById(IdRes.relayout_translate);
        targetContainer = findViewById(IdRes.translate_target_container);
        //初始化记录列表
        if (historyRecycler != null) {
            String selfId = CommonUtils.getUuid(getContext());
            historyAdapter = new TranslateHistoryAdapter(historyList);
            // The starting mode comes from AppConfig; setIsTv can replace it later.
            historyAdapter.translateMode = AppConfig.getTranslateMode();
            // The device uuid from CommonUtils is handed to the adapter once, at construction.
            historyAdapter.selfId = selfId;
            historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            historyRecycler.setAdapter(historyAdapter);
        }
        //添加目标语选择按钮
        targetViews.clear();
        // Clearing both the list and the container's children keeps them in step; targetContainer
        // has no null check, so the layout must contain translate_target_container.
        targetContainer.removeAllViews();
        RemoteConfig remoteConfig = CommonUtils.remoteConfig;
        // When CommonUtils.remoteConfig is null, no fetch starts and the cleared container stays
        // empty here.
        if (remoteConfig != null) {
            remoteConfig.tvConfig().getTranslation();
            // The callback is built with this view, so whatever it receives can reach this
            // instance.
            CommonUtils.fetchTranslationConfig(getContext(), new TranslateConfigCallback(this));
        }
    }

    //设定第一个为默认选择
    public void setFirstSelected() {
        // An empty list means no button is selected and setTargetSelected is not called.
        if (targetViews == null || targetViews.isEmpty()) {
            return;
        }
        // Selection goes by flag, not by index, so a later button with the same flag as the first
        // is selected too.
        String firstFlag = targetViews.get(0).getFlag();
        setTargetSelected(firstFlag);
    }

    public void setIsTv(boolean isTv) {
        historyAdapter.translateMode = isTv;
    }

    public void setRawShow(boolean isShow) {
        if (sourceTextView != null) {
            // GONE rather than INVISIBLE, so the hidden source text gives up its space.
            sourceTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void setTargetSelectListener(PermissionRequestCallback targetSelectListener) {
        this.targetSelectListener = targetSelectListener;
    }

    public void setTargetSelected(String targetFlag) {
        for (TranslateTargetView targetView : targetViews) {
            String tmp = targetView.getFlag();
            // A button with a null flag is never selected; TextUtils.equals alone would treat two
            // nulls as equal and select it when targetFlag is also null.
            boolean selected = tmp == null ? false : TextUtils.equals(targetFlag, tmp);
            targetView.setSelected(selected);
        }
    }

    public void setTranslateListListener(View.OnClickListener l) {
        if (historyRecycler != null) {
            // Does nothing when the layout has no history recycler.
            historyRecycler.setOnClickListener(l);
        }
    }
}
