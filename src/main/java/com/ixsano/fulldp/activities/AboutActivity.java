/*
 * Builds the About screen by hand: it inflates activity_about, looks up each required child by id,
 * wraps them in an ActivityBinding kept in a field, then wires two click listeners and loads a
 * bundled HTML page into the WebView. The lookups run in a fixed order and stop at the first
 * missing view; id always holds the view being looked up, so the exception after the nested blocks
 * names exactly that view. The binding field must be set before any listener or the WebView is
 * touched.
 */
package com.ixsano.fulldp.activities;

import app.ui.AboutClickListener;

import layouts.ActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import host.ViewBindings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixsano.fulldp.R;

import androidx.appcompat.app.AppCompatActivity;

public final class AboutActivity extends AppCompatActivity {
    public ActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false; the root is cast to RelativeLayout
        // below, so the layout's top element must be one.
        View root = this.getLayoutInflater().inflate(R.layout.activity_about, null, false);
        int id = R.id.back;
        ImageView backArrow = (ImageView) ViewBindings.findChildViewById(id, root);
        if (backArrow != null) {
            id = R.id.btnYes;
            Button btnYes = (Button) ViewBindings.findChildViewById(id, root);
            if (btnYes != null) {
                id = R.id.ivLogo;
                ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(id, root);
                if (ivLogo != null) {
                    id = R.id.tbToolbar;
                    Toolbar tbToolbar = (Toolbar) ViewBindings.findChildViewById(id, root);
                    if (tbToolbar != null) {
                        id = R.id.tvHeading;
                        TextView tvHeading = (TextView) ViewBindings.findChildViewById(id, root);
                        if (tvHeading != null) {
                            id = R.id.tvMessage;
                            TextView tvMessage = (TextView) ViewBindings.findChildViewById(id, root);
                            if (tvMessage != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, root);
                                if (tvTitle != null) {
                                    id = R.id.wvMessageText;
                                    WebView wvMessageText = (WebView) ViewBindings.findChildViewById(id, root);
                                    if (wvMessageText != null) {
                                        // Arguments run root first, then the views in lookup
                                        // order; the casts below read second, third and ninth as
                                        // the back arrow, the button and the WebView.
                                        ActivityBinding binding = new ActivityBinding((RelativeLayout) root, backArrow, btnYes, ivLogo, tbToolbar, tvHeading, tvMessage, tvTitle, wvMessageText);
                                        this.binding = binding;
                                        // The root becomes the content view only after every
                                        // required view has been found, and before any listener is
                                        // set.
                                        this.setContentView(root);
                                        binding = this.binding;
                                        // Re-reading the field and checking it mirrors Kotlin
                                        // lateinit access;
                                        // throwUninitializedPropertyAccessException always throws,
                                        // so throw null only satisfies the compiler.
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        ((ImageView) binding.second).setOnClickListener(new AboutClickListener(this, 0));

                                        // Both listeners share one class, told apart by the mode
                                        // argument: 0 for the back arrow and 1 for the button.
                                        binding = this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        ((Button) binding.third).setOnClickListener(new AboutClickListener(this, 1));

                                        binding = this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((WebView) binding.ninth).loadUrl("file:///android_asset/about.html");
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the last id tried into
        // its full resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
