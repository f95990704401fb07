package com.ul.screen.mirroring.RK1_Ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_exit.RK1_Utility;

import java.util.Random;

public class RK1_QurekaAd_Activity extends AppCompatActivity
{

    public LinearLayout image_3;
    public ImageView icon;
    public TextView txtHeading, txtSubHeading, txtOfferHeading;
    public RatingBar ratingBar;
    /**
     * Layout index from 0 to 2, drawn in onCreate; the layout, action label and animation are
     * chosen from it before it is rewritten.
     */
    public int variant=0;
    public RK1_CustomAdModel ad;
    public LinearLayout otherFull;
    public LinearLayout install_close;
    /**
     * Read again from ad.getPackageName() before every http check, so each branch and click
     * handler tests the ad's current value.
     */
    public String link;
    public TextView txtOpen;
    /**
     * Points at txtOpen in every branch of onCreate; actionText holds the label it shows.
     */
    public TextView txtAction;
    public String actionText;
    public TextView small_txt;

    /**
     * Plays the fade_in_btn resource on the view and sets it VISIBLE only when the animation ends,
     * so a view that starts hidden appears when the fade completes.
     */
    public void FadeIn(View view)
    {
        final View fview=view;
        Animation fadeIn = AnimationUtils.loadAnimation(this,R.anim.fade_in_btn);
        fview.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                fview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }
    /**
     * Slides the view up from five of its own heights below its laid-out position; with a 600 ms
     * duration it covers that distance in 0.6 s. The view is made visible as the slide starts, and
     * fill-after keeps it at its final position.
     */
    public void animateSlideInLight(View view, int duration) {
        final View fview=view;
        int animHeight=5;
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animHeight, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(duration);
        slideUp.setFillAfter(true);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideUp.setFillEnabled(true);
        view.startAnimation(slideUp);
    }

    /**
     * Starts the blink animation and then the upward slide from 1.5 heights below. When the slide
     * ends, the listener starts blink_followup on the same view with fill-after, so the view
     * finishes in that animation's final state.
     */
    public void animateSlideInWithFollowUp(View view, int duration) {
        final View fview=view;
        Animation animBlink = AnimationUtils.loadAnimation(this,R.anim.blink);
        animBlink.setFillAfter(true);
        fview.startAnimation(animBlink);
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(duration);
        slideUp.setFillAfter(true);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation animFollowup = AnimationUtils.loadAnimation(RK1_QurekaAd_Activity.this,R.anim.blink_followup);
                animFollowup.setFillAfter(true);
                fview.startAnimation(animFollowup);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideUp.setFillEnabled(true);
        view.startAnimation(slideUp);
    }
    /**
     * Same slide as animateSlideInLight, but from 1.5 of the view's heights below its position.
     */
    public void animateSlideInFromBottom(View view, int duration) {
        final View fview=view;
        float animHeight=1.5f;
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animHeight, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(duration);
        slideUp.setFillAfter(true);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideUp.setFillEnabled(true);
        view.startAnimation(slideUp);
    }
    /**
     * The start offset of -2 places the view two of its own heights above its position, so it
     * drops down into place.
     */
    public void animateSlideInFromTop(View view, int duration) {
        final View fview=view;
        int animHeight=-2;
        TranslateAnimation slideUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, animHeight, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUp.setDuration(duration);
        slideUp.setFillAfter(true);
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                fview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideUp.setFillEnabled(true);
        view.startAnimation(slideUp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pick one of three layout variants at random
        int max=2;
        int min=0;
        Random r = new Random();
        // With max 2 and min 0, nextInt(2 - 0 + 1) is nextInt(3), which returns 0, 1 or 2, and
        // adding min leaves that range unchanged.
        variant=r.nextInt(max - min + 1) + min;
        int layoutId=0;
        if(variant==2)
        {
            layoutId = R.layout.activity_qureka_full_ad_three;
        }
        else if(variant==1)
        {
            layoutId = R.layout.activity_qureka_full_ad_two;
        }
        else if(variant==0)
        {
            layoutId = R.layout.activity_qureka_full_ad;
        }

        // layoutId stays 0 only for a variant outside 0..2, which the draw above never
        // produces.
        setContentView(layoutId);
        // Everything shown on this screen and every click target comes from this one ad object,
        // which is fetched once per creation.
        ad=RK1_Admob_Full_AD_New.getInstance().pickCustomAd("Interstitial");

        install_close=findViewById(R.id.install_close);
        icon = findViewById(R.id.icon);
        txtHeading = findViewById(R.id.head_text);
        txtSubHeading = findViewById(R.id.sub_text);
        txtOpen = findViewById(R.id.txtOpen);
        otherFull=findViewById(R.id.other_full);
        txtOfferHeading=findViewById(R.id.txtOfferHeading);
        ratingBar = findViewById(R.id.rate);
        image_3=findViewById(R.id.image_3);

        ImageView imageViewCenter=findViewById(R.id.flipImageCenter);
        // The logo goes into the centre image and the banner into the icon view;
        // DiskCacheStrategy.ALL caches both the source and the transformed images.
        Glide.with(this).load(ad.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewCenter);
        Glide.with(this).load(ad.getBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);

        txtHeading.setText(ad.getAppName());
        txtSubHeading.setText(ad.getShortDescription());
        txtOfferHeading.setText(ad.getRating());
        // The same getRating() text feeds both the offer heading and the rating, so it must be
        // numeric; Float.parseFloat throws NumberFormatException on text like "4 stars" and
        // NullPointerException on null.
        ratingBar.setRating(Float.parseFloat(ad.getRating()));
        small_txt=findViewById(R.id.small_text);

        small_txt.setText(ad.getDownloads());

        // An http link opens the web ad; anything else is a Play Store package name
        link=ad.getPackageName();

        // Non-http ads are app installs, so the install-related views are shown; web ads hide
        // them.
        if(!link.contains("http"))
        {
            otherFull.setVisibility(View.VISIBLE);
            install_close.setVisibility(View.VISIBLE);
            image_3.setVisibility(View.VISIBLE);
            // Only layout variant 1 gets the "Install" and "Play Game" wording; variants 0 and 2
            // get "Download" and "Play Now".
            if(variant==1)
            {
                txtAction=txtOpen;
                actionText="Install";
            }
            else
            {
                txtAction=txtOpen;
                actionText="Download";
            }
        }
        else
        {
            otherFull.setVisibility(View.GONE);
            install_close.setVisibility(View.GONE);
            image_3.setVisibility(View.GONE);
            if(variant==1)
            {
                txtAction=txtOpen;
                actionText="Play Game";
            }
            else
            {
                txtAction=txtOpen;
                actionText="Play Now";
            }
        }
        txtAction.setText(actionText);

        // Each branch starts an entrance sequence for its layout and then rewrites variant,
        // mapping 2 to 0, 1 to 2 and 0 to 1. The layout and label were already chosen from the
        // drawn value.
        if(variant==2)
        {
            variant=0;
            animateSlideInFromBottom(findViewById(R.id.flipContainer), 2000);
            Handler handler=new Handler();
            // The Handler is created on the main thread in onCreate, so the delayed fades run on
            // the UI thread. They start 1000 ms in, halfway through the 2000 ms slide of the
            // container.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FadeIn(findViewById(R.id.image_1));
                    FadeIn(findViewById(R.id.img_offer));
                    FadeIn(findViewById(R.id.ad_badge));

                    link=ad.getPackageName();
                    if(link.contains("http"))
                    {
                        // Web ads fade in the store button and install ads fade in image_3, so
                        // only one of the two call-to-action views appears.
                        FadeIn(findViewById(R.id.txtGoToStore));
                    }
                    else
                    {
                        FadeIn(findViewById(R.id.image_3));
                    }
                    FadeIn(findViewById(R.id.image_4));
                }
            },1000);
        }
        else if(variant==1)
        {
            variant++;
            animateSlideInWithFollowUp(findViewById(R.id.flipImageCenter), 2000);
            animateSlideInFromBottom(findViewById(R.id.bottom_text_layout), 2000);

            link=ad.getPackageName();
            if(link.contains("http"))
            {
                // In this layout txtGoToStore is switched on or off at once instead of being faded
                // in.
                findViewById(R.id.txtGoToStore).setVisibility(View.VISIBLE);
            }
            else
            {
                findViewById(R.id.txtGoToStore).setVisibility(View.GONE);
            }

            Handler handler1=new Handler();
            // The badge and install text fade in at 2200 ms, 200 ms after the two 2000 ms slides
            // end.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FadeIn(findViewById(R.id.ad_badge));
                    FadeIn(findViewById(R.id.txtInsatll));
                }
            },2200);
        }
        else
        {
            variant++;
            // The centre image drops in over 1000 ms. The posted block starts at 800 ms, before
            // that drop ends.
            animateSlideInFromTop(findViewById(R.id.flipImageCenter), 1000);
            Handler handler=new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The slide durations are staggered, with the header at 600 ms, image_3 at
                    // 1400 ms and image_4 at 1600 ms. Because all of them start together, they
                    // arrive one after another instead of at once.
                    animateSlideInLight(findViewById(R.id.head_text), 600);
                    animateSlideInLight(findViewById(R.id.details_layout), 1000);
                    animateSlideInLight(findViewById(R.id.sub_text), 1200);
                    link=ad.getPackageName();
                    if(link.contains("http"))
                    {
                        animateSlideInLight(findViewById(R.id.txtGoToStore), 900);
                    }
                    else
                    {
                        animateSlideInLight(findViewById(R.id.other_full), 800);
                        animateSlideInLight(findViewById(R.id.image_3), 1400);
                    }
                    animateSlideInLight(findViewById(R.id.image_4), 1600);
                }
            },800);

        }


        TextView btnGoToStore = findViewById(R.id.txtOpen);
        // txtOpen, the icon and the centre image share the same click routing, so all three open
        // the ad the same way.
        btnGoToStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                link=ad.getPackageName();
                if(link.contains("http"))
                {
                    RK1_Utility.openQurekaAd(RK1_QurekaAd_Activity.this);
                }
                else
                {
                    String packageName = link;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
            }
        });


        ImageView iconImage = findViewById(R.id.icon);
        iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                link=ad.getPackageName();
                if(link.contains("http"))
                {
                    RK1_Utility.openQurekaAd(RK1_QurekaAd_Activity.this);
                }
                else
                {
                    String packageName = link;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }

            }
        });

        ImageView centerImage = findViewById(R.id.flipImageCenter);
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                link=ad.getPackageName();
                if(link.contains("http"))
                {
                    RK1_Utility.openQurekaAd(RK1_QurekaAd_Activity.this);
                }
                else
                {
                    String packageName = link;
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
            }
        });

        View exit=findViewById(R.id.exit);
        // exit and install_close behave the same way: finish comes first, so the activity is
        // already closing when the singleton's pending callback runs.
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                RK1_Admob_Full_AD_New.getInstance().runPendingCallback();
            }
        });

        install_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                RK1_Admob_Full_AD_New.getInstance().runPendingCallback();
            }
        });

    }

    @Override
    public void onBackPressed() {
        return;
    }


}
