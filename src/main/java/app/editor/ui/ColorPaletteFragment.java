/*
 * Shows a horizontal strip of color choices for the host EditActivity. onCreateView inflates the
 * layout and collects seven entry views into an EightViewBinding, onAttach stores the host as
 * listener, and onViewCreated gives each entry its own ColorOptionClickListener with indices 0 to
 * 6, which later read listener to apply the choice. onViewCreated depends on binding, so it must
 * run after onCreateView; if binding is still null it throws through NullChecks.throwUninitialized
 * before any entry is wired.
 */
package app.editor.ui;

import com.ixsano.fulldp.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import base.ListFragmentBase;

import com.ixsano.fulldp.activities.EditActivity;

import checks.NullChecks;

import host.ViewLookup;

public final class ColorPaletteFragment extends ListFragmentBase {

    /**
     * Set only by onCreateView; holds the scroll view root and the seven entries, six cards and
     * one LinearLayout.
     */
    public android.support.v4.media.EightViewBinding binding;

    /**
     * Host activity from onAttach, read by each ColorOptionClickListener and by
     * CustomColorDialogListener at click time; ColorOptionClickListener casts it to EditActivity.
     */
    public PaletteListener listener;

    @Override
    public void onViewCreated(View view) {
        NullChecks.checkParameter(view, "view");
        // Clicking the card held in h sends Color.WHITE, since index 0 maps to white in
        // ColorOptionClickListener.
        android.support.v4.media.EightViewBinding binding = this.binding;
        if (binding == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding.h).setOnClickListener(new ColorOptionClickListener(this, 0));
        // Indices 1 to 5 follow the same pattern: black, green, red, then the two colors parsed
        // from hex strings.
        android.support.v4.media.EightViewBinding binding2 = this.binding;
        if (binding2 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding2.b).setOnClickListener(new ColorOptionClickListener(this, 1));
        android.support.v4.media.EightViewBinding binding3 = this.binding;
        if (binding3 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding3.c).setOnClickListener(new ColorOptionClickListener(this, 2));
        android.support.v4.media.EightViewBinding binding4 = this.binding;
        if (binding4 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding4.g).setOnClickListener(new ColorOptionClickListener(this, 3));
        android.support.v4.media.EightViewBinding binding5 = this.binding;
        if (binding5 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding5.e).setOnClickListener(new ColorOptionClickListener(this, 4));
        android.support.v4.media.EightViewBinding binding6 = this.binding;
        if (binding6 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((CardView) binding6.f).setOnClickListener(new ColorOptionClickListener(this, 5));
        // Index 6 is outside ColorOptionClickListener's fixed cases, so the view held in d opens
        // the custom color dialog instead of sending a color.
        android.support.v4.media.EightViewBinding binding7 = this.binding;
        if (binding7 == null) {
            NullChecks.throwUninitialized("_binding");
            throw null;
        }
        ((LinearLayout) binding7.d).setOnClickListener(new ColorOptionClickListener(this, 6));
    }

    /**
     * Unlike the other editor fragments, this one calls super.onAttach; the context must implement
     * PaletteListener and be an EditActivity, or a cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        NullChecks.checkParameter(context, "activity");
        super.onAttach(context);
        this.listener = (PaletteListener) context;
        EditActivity activity1 = (EditActivity) context;
    }

    /**
     * Inflates R.layout.fragment_color_palette without attaching it and requires seven children;
     * the root must be a HorizontalScrollView or its cast throws.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_color_palette, viewGroup, false);
        // lookupId always holds the ID currently being looked up, so the exception below names the first
        // missing view.
        int lookupId = R.id.paletteBlack;
        CardView cardView = (CardView) ViewLookup.findChildViewById(R.id.paletteBlack, inflate);
        // Each lookup runs only if the one before succeeded, so lookups stop at the first missing
        // view.
        if (cardView != null) {
            lookupId = R.id.paletteGreen;
            CardView cardView2 = (CardView) ViewLookup.findChildViewById(R.id.paletteGreen, inflate);
            if (cardView2 != null) {
                lookupId = R.id.paletteCustom;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.paletteCustom, inflate);
                if (linearLayout != null) {
                    lookupId = R.id.palettePink;
                    CardView cardView3 = (CardView) ViewLookup.findChildViewById(R.id.palettePink, inflate);
                    if (cardView3 != null) {
                        lookupId = R.id.palettePurple;
                        CardView cardView4 = (CardView) ViewLookup.findChildViewById(R.id.palettePurple, inflate);
                        if (cardView4 != null) {
                            lookupId = R.id.paletteRed;
                            CardView cardView5 = (CardView) ViewLookup.findChildViewById(R.id.paletteRed, inflate);
                            if (cardView5 != null) {
                                lookupId = R.id.paletteWhite;
                                CardView cardView6 = (CardView) ViewLookup.findChildViewById(R.id.paletteWhite, inflate);
                                if (cardView6 != null) {
                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) inflate;
                                    // Arguments go in as root, then the views found for black,
                                    // green, custom, pink, purple, red and white.
                                    binding = new android.support.v4.media.EightViewBinding(horizontalScrollView, cardView, cardView2, linearLayout, cardView3, cardView4, cardView5, cardView6);
                                    return horizontalScrollView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; lookupId is the ID of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(lookupId)));
    }
}
