/*
 * Receives the picture list and start index through newInstance, then builds a ViewPager whose
 * adapter inflates one page per picture and loads it with Glide from its file path. A page-change
 * listener keeps the name label in step with the page shown. Call newInstance with a position
 * inside the list before the view is created, because onViewCreated reads that index directly.
 */
package com.ul.screen.mirroring.RK1_Images.RK1_Util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ul.screen.mirroring.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over the pictures, opened at the tapped one; the name of the picture shown
 * follows the page.
 */
public class RK1_pictureBrowserFragment extends Fragment {
    public ArrayList<RK1_pictureFacer> allImages = new ArrayList<>();
    public int position;
    public Context context;
    public ViewPager imagePager;
    public TextView imageName;

    public static RK1_pictureBrowserFragment newInstance(ArrayList<RK1_pictureFacer> allImages, int position, Context context) {
        RK1_pictureBrowserFragment fragment = new RK1_pictureBrowserFragment();
        fragment.allImages = allImages;
        fragment.position = position;
        fragment.context = context;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rk1_picture_browser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageName = view.findViewById(R.id.imageName);
        imagePager = view.findViewById(R.id.imagePager);
        imagePager.setAdapter(new ImagesPagerAdapter());
        imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                imageName.setText(allImages.get(page).getPictureName());
            }
        });
        // Jumps straight to the tapped picture; ViewPager reports onPageSelected only when the
        // page actually changes, so opening at page 0 would leave the label empty without the next
        // line.
        imagePager.setCurrentItem(position);
        imageName.setText(allImages.get(position).getPictureName());
    }

    public class ImagesPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return allImages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // Inflated without attaching because the next steps add it to the container
            // explicitly, which the pager expects from instantiateItem.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.rk1_picture_browser_item, container, false);
            ImageView image = view.findViewById(R.id.image);
            // Glide is bound to the fragment, so loads for pages still in flight stop with the
            // fragment's lifecycle.
            Glide.with(RK1_pictureBrowserFragment.this).load(Uri.fromFile(new File(allImages.get(page).getPicturePath()))).into(image);
            container.addView(view);
            // The view itself is the page key, which is why isViewFromObject compares identity and
            // destroyItem casts it back to a View.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
