/*
 * Shows a list of the files stored in the app's external copies folder. The constructor gives a
 * shared adapter an empty list; onCreate binds the views, loads the user's picture, wires two
 * click listeners, attaches the adapter and calls refreshCopies, which reloads the folder into the
 * adapter and toggles an empty-state text. refreshCopies reads the binding field, so it must run
 * only after onCreate has set it.
 */
package com.ixsano.fulldp.activities;

import app.ui.HistoryClickListener;
import app.ui.HistoryHolder;

import adapters.CopiesAdapter;

import bindings.BorderSettingsBinding;

import app.analytics.CrashReportingHelper;

import kotlin.jvm.internal.Intrinsics;

import host.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsano.fulldp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public final class HistoryActivity extends AppCompatActivity {
    public BorderSettingsBinding binding;
    /**
     * Final and created with the activity, so the RecyclerView set up in onCreate and every later
     * refresh work on the same adapter.
     */
    public final CopiesAdapter adapter;

    public HistoryActivity() {
        final CopiesAdapter adapter = new CopiesAdapter();
        // Starts empty so the adapter holds a non-null list before the first refresh.
        adapter.items = new ArrayList<>(0);
        this.adapter = adapter;
    }

    public final void refreshCopies() {
        // getExternalFilesDir returns null when external storage is unavailable, and listFiles
        // returns null when the path is not a readable directory; both give a null listing.
        final File externalFilesDir = this.getExternalFilesDir("copies");
        File[] files = null;
        if (externalFilesDir != null) {
            files = externalFilesDir.listFiles();
        }
        // A null listing leaves the adapter's previous items in place; a non-null one, even an
        // empty one, replaces them. For example, 3 files give 3 items and a hidden empty text,
        // while 0 files give 0 items and a visible text.
        if (files != null) {
            final ArrayList<File> content = new ArrayList<File>(10);
            // Copies the array into a fresh list instead of keeping the array itself; entries keep
            // the order listFiles returned, which is not sorted.
            content.addAll((Collection<? extends File>) Arrays.asList(files));
            this.adapter.items = content;
            // notifyDataSetChanged makes the RecyclerView rebind every row from the new list.
            this.adapter.notifyDataSetChanged();
        }
        // The empty-state text shows for both a null listing and an empty one.
        if (files != null && files.length != 0) {
            // sixth is read as the empty-state TextView, which onCreate passes as the sixth
            // constructor argument.
            final BorderSettingsBinding binding = this.binding;
            if (binding != null) {
                ((TextView) binding.sixth).setVisibility(View.GONE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final BorderSettingsBinding binding2 = this.binding;
        if (binding2 != null) {
            ((TextView) binding2.sixth).setVisibility(View.VISIBLE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the root must be a RelativeLayout because of the cast when
        // the binding is built.
        final View inflate = this.getLayoutInflater().inflate(R.layout.activity_history, null, false);
        int id = R.id.back;
        final ImageView viewById = (ImageView) ViewBindings.findChildViewById(id, inflate);
        if (viewById != null) {
            id = R.id.ivUserDp;
            final CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(id, inflate);
            if (circleImageView != null) {
                id = R.id.rvCopies;
                final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(id, inflate);
                if (recyclerView != null) {
                    id = R.id.tbToolbar;
                    // Here the tbToolbar id is read as a RelativeLayout.
                    final RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, inflate);
                    if (relativeLayout != null) {
                        id = R.id.tvEmptyState;
                        final TextView textView = (TextView) ViewBindings.findChildViewById(id, inflate);
                        if (textView != null) {
                            this.binding = new BorderSettingsBinding((RelativeLayout)inflate, viewById, circleImageView, recyclerView, relativeLayout, textView);
                            this.setContentView(inflate);
                            final BorderSettingsBinding binding = this.binding;
                            if (binding != null) {
                                // The circular image view, the binding's third entry, goes to
                                // CrashReportingHelper.loadPickedPhoto together with this
                                // activity.
                                CrashReportingHelper.loadPickedPhoto(this, (CircleImageView) binding.third);
                                final BorderSettingsBinding binding2 = this.binding;
                                // HistoryClickListener mode 0 serves the circular picture and mode
                                // 1 serves the back arrow.
                                if (binding2 != null) {
                                    ((CircleImageView) binding2.third).setOnClickListener(new HistoryClickListener(this, 0));
                                    final BorderSettingsBinding binding3 = this.binding;
                                    if (binding3 != null) {
                                        ((ImageView) binding3.second).setOnClickListener(new HistoryClickListener(this, 1));
                                        final BorderSettingsBinding binding4 = this.binding;
                                        if (binding4 != null) {
                                            ((RecyclerView) binding4.fourth).setAdapter(this.adapter);
                                            // The first refresh runs after the adapter is
                                            // attached, and the HistoryHolder listener is set on
                                            // the adapter only after that refresh.
                                            this.refreshCopies();
                                            this.adapter.listener = new HistoryHolder(this);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                else {
                                    // Each else branch throws through the Intrinsics call, so the
                                    // throw null after it is never reached.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                }
                                throw null;
                            }
                            else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                            }
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null; id names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
