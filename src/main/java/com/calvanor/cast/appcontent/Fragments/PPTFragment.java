/*
 * Collects presentation files from the device's MediaStore and lists them in a RecyclerView, with
 * an empty-folder message when none exist. The content query returns PDF and application/vnd MIME
 * types in size order. The loop admits only paths ending in .ppt or .pptx, storing path, readable
 * size, name and suffix in a PdfModel appended to the static docList. onCreateView must set
 * activity before loadDocuments runs, then binds docList to the adapter.
 */
package com.calvanor.cast.appcontent.Fragments;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvanor.cast.R;
import com.calvanor.cast.adservice.service.BaseActivity;
import com.calvanor.cast.appcontent.Acitivties.DocumentActivity;
import com.calvanor.cast.appcontent.Adapter.doc_Adapter;
import com.calvanor.cast.appcontent.Models.PdfModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PPTFragment extends Fragment {
    public ImageView emptyIcon;
    public TextView emptyText;

    public BaseActivity activity;
    public RecyclerView recyclerView;
    /**
     * All instances of this class share this static list; each load empties it first.
     */
    public static ArrayList<PdfModel> docList = new ArrayList<>();
    public doc_Adapter adapter;

    /** Used when the system restores this fragment; onCreateView takes the host activity. */
    public PPTFragment() {
    }

    /**
     * Lets loadDocuments work before any view exists; onCreateView swaps in the host activity.
     */
    public PPTFragment(DocumentActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Scales by 1024 per unit step and formats with up to one decimal digit. A non-positive size
     * returns "0" before log10 is reached.
     */
    public static String formatFileSize(long size) {
        String hrSize;

        if (size <= 0) return "0";

        double adjustSize;
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The unit index is the floor of log base 1024. For example, 5,242,880 bytes gives 2.23,
        // hence index 2, and 5,242,880 / 1,048,576 = 5 prints "5 MB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        adjustSize = size/Math.pow(1024, digitGroups);
        DecimalFormat dec = new DecimalFormat("#,##0.#");
        hrSize = dec.format(adjustSize).concat(" ").concat(units[digitGroups]);
        return hrSize;
    }

    /**
     * Returns the shared static list. Failures are caught and printed, leaving docList with the
     * rows appended before the exception.
     */
    public ArrayList<PdfModel> loadDocuments() {
        try {
            docList.clear();
            String[] projection = {
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.SIZE
            };
            // The MIME test admits PDFs and every application/vnd type; presentations are picked
            // out later by suffix.
            final String selection =
                    MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + "'" + "application/pdf" + "'" + ")" +
                            " OR " +
                            MediaStore.Files.FileColumns.MIME_TYPE + " LIKE " + "\'" + "application/vnd%" + "\'";

            // The biggest files are listed first, because rows are appended in the cursor's order.
            String orderBy = MediaStore.Files.FileColumns.SIZE + " DESC";

            ContentResolver cr = activity.getContentResolver();
            Cursor cursor = cr.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    selection,
                    null,
                    orderBy
            );
            final int dataColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
            final int sizeColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
            while (cursor.moveToNext()) {
                String data = cursor.getString(dataColumn);

                // A path with no slash produces an empty name.
                int index = data.lastIndexOf('/');
                String name = "";
                if (index != -1) {
                    name = data.substring(index + 1);
                }
                // Taken from the last dot, e.g. ".pptx". A path with no dot gets an empty
                // extension and is skipped.
                String extension = data.lastIndexOf(".") == -1 ? "" : data.substring(data.lastIndexOf("."));

                // Accepts only the two presentation suffixes, case-sensitively; "deck.pptx"
                // passes, while "deck.PPTX" and any ".xlsx" row are skipped.
                if(extension.endsWith(".ppt") || extension.endsWith(".pptx"))
                {
                    PdfModel model = new PdfModel();
                    model.setPath(cursor.getString(dataColumn));
                    model.setSize(formatFileSize(cursor.getLong(sizeColumn)));
                    model.setName(name);
                    model.setExtension(extension);
                    docList.add(model);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return docList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This replaces any activity passed to the constructor; a host that is not a BaseActivity
        // causes ClassCastException.
        activity = (BaseActivity) requireActivity();
        View view = inflater.inflate(R.layout.ppt_doc_layout, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyIcon = view.findViewById(R.id.emptyFolderIcon);
        emptyText = view.findViewById(R.id.tv_empty_folder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This depends on activity being set above, since the query uses its content resolver.
        loadDocuments();
        adapter = new doc_Adapter(activity, docList);
        // An empty result detaches the adapter and shows the empty icon and text; otherwise those
        // views are hidden and the list is shown.
        if (adapter.getItemCount() == 0) {
            emptyIcon.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        } else {
            emptyIcon.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
        }
        return view;
    }
}
