/*
 * Reads every stored News row through DatabaseHandler into its adapter and redraws the list. A
 * receiver registered in onCreate for FCMActivity.newNotificationAction repeats that load whenever
 * the broadcast arrives, and onDestroy unregisters it, so the two calls must stay paired. Each row
 * shows the title, message and link as text, and the image URL through Glide.
 */
package com.github.evtevia.Notification.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.evtevia.Notification.Database.DatabaseHandler;
import com.github.evtevia.Notification.Database.News;
import com.github.evtevia.Notification.Push.FCMActivity;
import com.ul.screen.mirroring.R;

import java.util.ArrayList;

/**
 * Inbox of the stored push messages, newest first; it reloads when a new one is stored.
 */
public class Notification_MainActivity extends AppCompatActivity {

    public NewsAdapter adapter;

    /**
     * Stays registered from onCreate to onDestroy, not only while the screen is visible, so the
     * list also refreshes while the screen is in the background.
     */
    public BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNews();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_main);
        findViewById(R.id.push_back).setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.push_news_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        // The first fill runs before listening starts, so messages stored while the inbox was
        // closed appear straight away.
        loadNews();
        // Must be matched by unregisterReceiver in onDestroy; otherwise the receiver outlives the
        // activity.
        registerReceiver(newNotificationReceiver, new IntentFilter(FCMActivity.newNotificationAction));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(newNotificationReceiver);
        super.onDestroy();
    }

    public void loadNews() {
        // Replaces the whole list with a fresh query through a new DatabaseHandler each time, and
        // notifyDataSetChanged then rebinds every row.
        adapter.newsList = new DatabaseHandler(this).getAllNews(DatabaseHandler.TABLE_NEWS);
        adapter.notifyDataSetChanged();
    }

    public static class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder> {

        /**
         * Empty until loadNews runs, so getItemCount is 0 before that.
         */
        public ArrayList<News> newsList = new ArrayList<>();

        public static class Holder extends RecyclerView.ViewHolder {
            public TextView titleText, messageText, linkText;
            public ImageView imageView;

            public Holder(View view) {
                super(view);
                titleText = view.findViewById(R.id.news_title);
                messageText = view.findViewById(R.id.news_message);
                linkText = view.findViewById(R.id.news_link);
                imageView = view.findViewById(R.id.news_image);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because RecyclerView attaches the row
            // itself.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            News news = newsList.get(position);
            holder.titleText.setText(news.getTitle());
            holder.messageText.setText(news.getMessage());
            holder.linkText.setText(news.getLink());
            // Glide ties the load to the row's view. Calling into() on a recycled row replaces its
            // earlier request, so a reused row does not end up with the previous item's image.
            Glide.with(holder.imageView).load(news.getImageUrl()).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            return newsList.size();
        }
    }
}
