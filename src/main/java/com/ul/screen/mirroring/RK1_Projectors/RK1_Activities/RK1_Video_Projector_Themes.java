/*
 * Builds a list of the ten theme drawables with a null entry after every four, lays it out in a
 * two-column grid where themes take one column and other rows take both, and hands it to the
 * adapter. A tap goes through the full-screen ad helper, and only the callback it is given starts
 * the show screen.
 */
package com.ul.screen.mirroring.RK1_Projectors.RK1_Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Ads.RK1_Admob_Full_AD_New;
import com.ul.screen.mirroring.RK1_Projectors.RK1_Utils.RK1_ThemesModel;

import java.util.ArrayList;

/**
 * Theme picker of the HD video hub: the same theme grid with ad rows as RK1_ScreenListActivity; a
 * theme opens RK1_Show_Theme_Activity with its grid position as "background", where it is
 * applied. The grid marks the stored theme.
 */
public class RK1_Video_Projector_Themes extends AppCompatActivity implements RK1_ImageListAdapter_Themes_New.OnImageItemClickListner {
    public RecyclerView themeRecyclerView;
    public ArrayList<Object> themeItems;
    public RK1_ImageListAdapter_Themes_New themeAdapter;
    /**
     * Order matters: the index in this array is the theme number stored on each model.
     */
    public int[] themeImageIds = {R.drawable.vt1, R.drawable.vt2, R.drawable.vt3, R.drawable.vt4, R.drawable.vt5,
            R.drawable.vt6, R.drawable.vt7, R.drawable.vt8, R.drawable.vt9, R.drawable.vt10};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.theme_activity);
        findViewById(R.id.iv_qureka_eng).setVisibility(View.GONE);
        findViewById(R.id.back).setOnClickListener(view -> onBackPressed());
        themeItems = new ArrayList<>();
        for (int i = 0; i < themeImageIds.length; i++) {
            RK1_ThemesModel themeModel = new RK1_ThemesModel();
            themeModel.setImage(themeImageIds[i]);
            themeModel.setPosition(i);
            // An ad row after every four themes, as in RK1_ScreenListActivity.
            if (i % 4 == 0 && i != 0) {
                themeItems.add(null);
            }
            themeItems.add(themeModel);
        }
        themeAdapter = new RK1_ImageListAdapter_Themes_New(this, this, themeItems);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 takes one of the two columns; any other type spans both.
                return themeAdapter.getItemViewType(position) == 0 ? 1 : 2;
            }
        });
        themeRecyclerView = findViewById(R.id.theme_recyclerview);
        themeRecyclerView.setLayoutManager(layoutManager);
        themeRecyclerView.setAdapter(themeAdapter);
    }

    @Override
    public void onItemClick(int position) {
        // The Intent is built inside the callback, so nothing opens until the ad helper runs it.
        RK1_Admob_Full_AD_New.getInstance().showAdWithFrequencyCap(this, () -> {
            Intent intent = new Intent(this, RK1_Show_Theme_Activity.class);
            intent.putExtra("background", position);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from RK1_Show_Theme_Activity: the check mark follows the stored theme.
        themeAdapter.notifyDataSetChanged();
    }
}
