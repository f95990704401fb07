/*
 * Finds spreadsheet files in the device's MediaStore and shows them in a RecyclerView, or an
 * empty-folder message when there are none. The query asks for PDF and application/vnd MIME types
 * sorted by size. The loop keeps only paths whose last-dot suffix is .xls or .xlsx, wraps each in
 * a PdfModel with a readable size, and appends it to the static docList. onCreateView sets the
 * host activity before calling loadDocuments and then hands docList to the adapter.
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

public class ExcelFragment extends Fragment {
    public ImageView emptyIcon;
    public TextView emptyText;

    public BaseActivity activity;
    public RecyclerView recyclerView;
    /**
     * One static list serves all instances of this class; loadDocuments empties it at the start of
     * every call.
     */
    public static ArrayList<PdfModel> docList = new ArrayList<>();
    public doc_Adapter adapter;

    /** Used when the system restores this fragment; onCreateView takes the host activity. */
    public ExcelFragment() {
    }

    /**
     * The stored activity lets loadDocuments run before the view exists; onCreateView later
     * overwrites it with the actual host.
     */
    public ExcelFragment(DocumentActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Chooses the unit by repeated powers of 1024 and prints at most one fractional digit. Sizes
     * of zero or less short-circuit to "0", because log10 of them is undefined.
     */
    public static String formatFileSize(long size) {
        String hrSize;

        if (size <= 0) return "0";

        double adjustSize;
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // The index comes from floor(log10(size) / log10(1024)). For example, 3,145,728 bytes
        // gives 2.15, hence index 2 ("MB"), and 3,145,728 / 1024² = 3, printed as "3 MB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        adjustSize = size/Math.pow(1024, digitGroups);
        DecimalFormat dec = new DecimalFormat("#,##0.#");
        hrSize = dec.format(adjustSize).concat(" ").concat(units[digitGroups]);
        return hrSize;
    }

    /**
     * Gives back the static docList, not a copy. If the query or any row throws, the exception is
     * printed and swallowed, and whatever was appended so far is returned.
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
            // This matches far more than spreadsheets; the suffix test in the loop does the real
            // selection.
            final String selection =
                    MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + "'" + "application/pdf" + "'" + ")" +
                            " OR " +
                            MediaStore.Files.FileColumns.MIME_TYPE + " LIKE " + "\'" + "application/vnd%" + "\'";

            // Rows arrive largest first, and appending keeps that order in docList.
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

                // An empty name results when the stored path has no slash.
                int index = data.lastIndexOf('/');
                String name = "";
                if (index != -1) {
                    name = data.substring(index + 1);
                }
                // Starts at the last dot, e.g. ".xlsx". A path without a dot gets an empty
                // extension and is skipped.
                String extension = data.lastIndexOf(".") == -1 ? "" : data.substring(data.lastIndexOf("."));

                // Only ".xls" and ".xlsx" pass, for example "budget.xlsx". A ".docx" row from the
                // same query is dropped, and so is ".XLSX", because the test is case-sensitive.
                if(extension.endsWith(".xls") || extension.endsWith(".xlsx"))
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
        // The cast fails with ClassCastException unless the host extends BaseActivity, and the
        // result replaces any activity given to the constructor.
        activity = (BaseActivity) requireActivity();
        View view = inflater.inflate(R.layout.excel_doc_layout, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyIcon = view.findViewById(R.id.emptyFolderIcon);
        emptyText = view.findViewById(R.id.tv_empty_folder);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // This must follow the assignment of activity, because loadDocuments queries through its
        // content resolver.
        loadDocuments();
        adapter = new doc_Adapter(activity, docList);
        // With no rows, the adapter is detached and the empty icon and text are shown; otherwise
        // they are hidden and the list is attached.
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
