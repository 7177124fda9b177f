/*
 * Builds the PDF picker on top of HHActivity. onCreate sets the layout from getLayoutId and then
 * runs initViews. initViews wires the toolbar, sets up a vertical list whose adapter is built over
 * results, and starts a background scan.
 */
package com.galmenix.android.sdk.pdf;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.galmenix.callbacks.DispatchListener;
import app.settings.SettingItemAdapter;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.uikit.HHActivity;

import java.util.ArrayList;

import video.player.MediaBackgroundTask;

/**
 * Lists the PDFs on the device (found by MediaBackgroundTask kind 1); the one tapped goes back to
 * the caller as the result's data (file URI).
 */
public class PDFSearchActivity extends HHActivity {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Handed to the adapter when it is built, and still empty at that point.
     */
    public final ArrayList results = new ArrayList();
    public RecyclerView recyclerView;
    public SettingItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_hh_pdf_search_layout;
    }

    @Override
    public void initViews() {
        // initActionBar returns early on a null toolbar, so a layout without one still opens.
        initActionBar((Toolbar) findViewById(IdRes.toolbar));
        recyclerView = findViewById(IdRes.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingItemAdapter(results, 1);
        // Row taps go to a DispatchListener bound to this activity.
        adapter.listener = new DispatchListener(this, 15);
        recyclerView.setAdapter(adapter);
        // Runs only after the adapter is attached, so the screen first shows an empty list.
        new MediaBackgroundTask(this, 1).start();
    }
}
