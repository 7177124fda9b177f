/*
 * Reads the picture list from the intent and clamps the start index. It then builds a horizontal
 * RecyclerView that a PagerSnapHelper turns into a one-page-at-a-time pager. The adapter loads
 * each PhotoUrl's url with Glide into an ImageView that fills the page. The position label is set
 * once at start and again whenever scrolling changes state, from the first fully visible page.
 */
package com.galmenix.android.sdk.module.medicRecord;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.PhotoList;
import app.upload.PhotoUrl;

import com.bumptech.glide.Glide;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.uikit.HHActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Full-size pictures, one a page, swiped sideways: the JSON PhotoList in extra "doctor.photos",
 * opened at "doctor.photos.index".
 */
public class PhotoBrowserAct extends HHActivity {
    public RecyclerView pager;
    public TextView indexView;
    /**
     * Starts empty, so a missing or unparsable extra gives an empty pager rather than a null list;
     * it is replaced only when both the parsed list and its items are non-null.
     */
    public ArrayList<PhotoUrl> photos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_hh_photo_browser_layout;
    }

    @Override
    public void initViews() {
        PhotoList list = new Gson().fromJson(getIntent().getStringExtra("doctor.photos"), PhotoList.class);
        if (list != null && list.items != null) {
            photos = list.items;
        }
        // Clamped into 0..size-1, so with 3 photos an index of 7 gives 2 and -4 gives 0; with no
        // photos the upper bound is -1, Math.max turns the result into 0, and showIndex then
        // ignores it.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("doctor.photos.index", 0), photos.size() - 1));
        indexView = findViewById(IdRes.photo_index);
        pager = findViewById(IdRes.photo_pager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // -1 is MATCH_PARENT in both directions, so each page fills the pager and the snap
                // helper stops on exactly one picture.
                image.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(photos.get(position).url).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // findFirstCompletelyVisibleItemPosition returns -1 while no page is fully shown,
                // and showIndex skips that case, so the label keeps its last value.
                showIndex(layoutManager.findFirstCompletelyVisibleItemPosition());
            }
        });
        pager.scrollToPosition(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are zero-based but shown one-based, so position 1 of 5 photos reads "2/5".
        if (position >= 0 && !photos.isEmpty()) {
            indexView.setText((position + 1) + "/" + photos.size());
        }
    }
}
