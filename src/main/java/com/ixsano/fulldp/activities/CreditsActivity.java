/*
 * Builds the Credits screen the same way as the About screen: it inflates activity_credits, finds
 * seven required children by id in a fixed order, keeps them in an EightViewBinding field, sets
 * one click listener and loads credits.html from the assets into the WebView. id tracks the view
 * being looked up, so a missing view raises a NullPointerException naming it.
 */
package com.ixsano.fulldp.activities;

import kotlin.jvm.internal.Intrinsics;

import host.ViewBindings;

import android.os.Bundle;
import android.support.v4.media.EightViewBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.datepicker.ScreenClickListener;

import com.ixsano.fulldp.R;

import androidx.appcompat.app.AppCompatActivity;

public final class CreditsActivity extends AppCompatActivity {
    public EightViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No parent is passed, and the root is later cast to RelativeLayout.
        View root = this.getLayoutInflater().inflate(R.layout.activity_credits, null, false);
        int id = R.id.back;
        ImageView backArrow = (ImageView) ViewBindings.findChildViewById(id, root);
        if (backArrow != null) {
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
                                    // The root comes first, then the seven views in lookup order;
                                    // below, the view read from b is cast to ImageView and the one
                                    // read from h to WebView.
                                    EightViewBinding binding = new EightViewBinding((RelativeLayout) root, backArrow, ivLogo, tbToolbar, tvHeading, tvMessage, tvTitle, wvMessageText);
                                    this.binding = binding;
                                    // The content view is set only after every lookup succeeds, so
                                    // a partial layout is never shown.
                                    this.setContentView(root);

                                    binding = this.binding;
                                    // Checks the field the way Kotlin lateinit does; the
                                    // Intrinsics call always throws, leaving throw null
                                    // unreachable. The listener that follows is a
                                    // ScreenClickListener with mode 6 and this activity.
                                    if (binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }

                                    ((ImageView) binding.b).setOnClickListener(new ScreenClickListener(6, this));

                                    binding = this.binding;
                                    if (binding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ((WebView) binding.h).loadUrl("file:///android_asset/credits.html");
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup; id holds the view that was missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
