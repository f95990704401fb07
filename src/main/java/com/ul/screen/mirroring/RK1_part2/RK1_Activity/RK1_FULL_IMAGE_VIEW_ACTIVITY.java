/*
 * Shows the photos of one album full screen, one photo per page of a swipeable pager. onCreate
 * reads an album index and a starting photo index from the intent, then starts AlbumPhotoLoadTask.
 * That task reads the album's photos off the main thread, then on the main thread hands them to
 * PhotoPagerAdapter and jumps to the starting photo. Each page inflates an item layout and has
 * Glide load the photo's URI into its ImageView.
 */
package com.ul.screen.mirroring.RK1_part2.RK1_Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Ads.Constant_ad;
import com.github.evtevia.Notification.Ads.SharePrefUtils;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_ALBUM_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Model.RK1_MODEL_GALLERY_PHOTO_MODEL;
import com.ul.screen.mirroring.RK1_part2.RK1_Utils.RK1_GetMedia;

import java.util.ArrayList;
import java.util.List;

public class RK1_FULL_IMAGE_VIEW_ACTIVITY extends AppCompatActivity {
    public RK1_GetMedia mediaLoader;
    /**
     * Both values default to 0, the first album and the first photo, when the caller omits the
     * extra.
     */
    public int folderPosition, position;
    public ViewPager pager;
    List<RK1_MODEL_GALLERY_ALBUM_MODEL> albumList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // finish() is called only from the helper's callback, so the screen stays open until the
        // helper reports it is done.
        RK1_Admob_Full_AD_New.getInstance().showBackAdWithFrequencyCap(RK1_FULL_IMAGE_VIEW_ACTIVITY.this, new RK1_Admob_Full_AD_New.MyCallback() {
            @Override
            public void onFinished() {
                finish();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden only when the stored flag is exactly "0"; the default "1"
        // keeps it visible when the key was never written.
        if (SharePrefUtils.getString(Constant_ad.SHOW_NAVIGATION_BAR, "1").equals("0")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.rk1_activity_image_full_view);
        mediaLoader = new RK1_GetMedia(RK1_FULL_IMAGE_VIEW_ACTIVITY.this);
        // The key is spelled "folderpostion", so the sender must use that exact string or album 0
        // is opened.
        folderPosition = getIntent().getIntExtra("folderpostion", 0);
        position = getIntent().getIntExtra("pos", 0);

        // Loading is asynchronous, so the pager has no adapter until onPostExecute runs.
        new AlbumPhotoLoadTask().execute();
    }


    @Override
    public void onPause() {
        super.onPause();
        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "0");
    }

    @Override
    public void onResume() {
        super.onResume();

        SharePrefUtils.putString(Constant_ad.ACTIVITY_RESUMED, "1");
    }

    public class AlbumPhotoLoadTask extends AsyncTask<String, String, List<RK1_MODEL_GALLERY_PHOTO_MODEL>> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public List<RK1_MODEL_GALLERY_PHOTO_MODEL> doInBackground(String... strings) {
            // Runs on a worker thread and re-reads every album, then takes the one at
            // folderPosition, which must be a valid index into the returned list.
            return mediaLoader.getAlbums(RK1_FULL_IMAGE_VIEW_ACTIVITY.this).get(folderPosition).getPhotos();
        }

        @Override
        public void onPostExecute(List<RK1_MODEL_GALLERY_PHOTO_MODEL> photoModelList) {
            super.onPostExecute(photoModelList);
            // The pager is looked up only here, so the field stays null until the first load
            // completes.
            pager = findViewById(R.id.view_pager);
            pager.setAdapter(new PhotoPagerAdapter(photoModelList));
            // Set after setAdapter so the index refers to the new adapter; for example, pos 4
            // opens the fifth photo.
            pager.setCurrentItem(position);

        }
    }

    public class PhotoPagerAdapter extends PagerAdapter {
        public List<RK1_MODEL_GALLERY_PHOTO_MODEL> photos;

        public PhotoPagerAdapter(List<RK1_MODEL_GALLERY_PHOTO_MODEL> photos) {
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added explicitly, so the view joins the
            // container exactly once.
            View view = LayoutInflater.from(RK1_FULL_IMAGE_VIEW_ACTIVITY.this).inflate(R.layout.rk1_image_full_item, container, false);

            ImageView img = view.findViewById(R.id.img);
            Glide.with(RK1_FULL_IMAGE_VIEW_ACTIVITY.this).load(photos.get(position).getPhotoUri()).into(img);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view added in instantiateItem, so removing it undoes that
            // add.
            container.removeView((View) object);
        }
    }
}
