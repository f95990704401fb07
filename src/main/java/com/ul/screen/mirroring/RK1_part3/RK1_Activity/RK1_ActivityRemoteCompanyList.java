/*
 * Lists every brand name from a string array in a vertical RecyclerView, lets a search box filter
 * it, and rebuilds a column of clickable letters from the adapter's sections after each filter
 * pass. The activity implements RK1_Interface_MyItem, so a tapped brand can come back through
 * onItemAction. That method opens the remote screen with the brand, the direct flag set, and the
 * category read from the launching intent. category is read in onCreate before any tap can happen,
 * and onItemAction forwards it unchanged, so a missing extra is passed on as null.
 */
package com.ul.screen.mirroring.RK1_part3.RK1_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ul.screen.mirroring.R;
import com.ul.screen.mirroring.RK1_Interface_MyItem;
import com.ul.screen.mirroring.RK1_part3.RK1_Adapter.RK1_AdapterRemoteName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The brands of the category named by the "cate" extra, with a search box and a letter index.
 * A brand opens its remote, which saves it.
 */
public class RK1_ActivityRemoteCompanyList extends AppCompatActivity implements RK1_Interface_MyItem {

    /**
     * Held from onCreate for onItemAction; it is null if the launching intent had no "cate" extra.
     */
    public String category;
    public RK1_AdapterRemoteName adapter;
    /**
     * Kept as a field because each letter's click handler scrolls through it.
     */
    public LinearLayoutManager layoutManager;
    public LinearLayout sectionIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_company_list);
        category = getIntent().getStringExtra("cate");

        ImageView backButton = findViewById(R.id.company_back_button);
        backButton.setOnClickListener(view -> finish());

        // Copied into an ArrayList so the adapter gets a resizable list, which Arrays.asList alone
        // does not give.
        ArrayList<String> brands = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.remote_brand_names)));
        adapter = new RK1_AdapterRemoteName(this, this, brands, this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = findViewById(R.id.company_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        sectionIndex = findViewById(R.id.company_section_index);
        // Built once here for the full list; after this, only the filter's completion callback
        // rebuilds it.
        showSectionIndex();

        EditText searchEdit = findViewById(R.id.company_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The index is rebuilt in the filter's completion listener rather than right after
                // filter(). Filter.filter works asynchronously, so reading getSections straight
                // away would still describe the previous result.
                adapter.getFilter().filter(s, count1 -> showSectionIndex());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * One letter per section of the shown list; a letter scrolls to the first brand under it.
     */
    public void showSectionIndex() {
        // Cleared first so that each rebuild replaces the letters instead of appending to the old
        // ones.
        sectionIndex.removeAllViews();
        Object[] sections = adapter.getSections();
        for (int i = 0; i < sections.length; i++) {
            // Copied into an effectively final local so that each click lambda keeps its own
            // section number; the changing loop variable i cannot be captured.
            int section = i;
            TextView letter = new TextView(this);
            letter.setText((String) sections[i]);
            letter.setPadding(12, 4, 12, 4);
            // An offset of 0 puts the section's first brand at the top edge of the list, not
            // merely somewhere in view.
            letter.setOnClickListener(view -> layoutManager.scrollToPositionWithOffset(adapter.getPositionForSection(section), 0));
            sectionIndex.addView(letter);
        }
    }

    @Override
    public void onItemAction(int position, Object obj) {
        // obj is cast to String, so the adapter must hand back the brand name. "isdirect" true
        // marks an open from this list, while the saved list sends false and no category.
        startActivity(new Intent(this, RK1_RemoteControllerActivity.class)
                .putExtra("final_remote", (String) obj)
                .putExtra("isdirect", true)
                .putExtra("category", category));
    }
}
