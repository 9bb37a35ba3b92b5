/*
 * Inflates the settings_activity layout and holds typed references to its separator view, its
 * FrameLayout container and its Toolbar. Both inflate overloads end in bind, which looks up each
 * child by id and builds the instance only when all three are found. The root view must be a
 * LinearLayout, because bind casts it to one.
 */
package com.aldetia.soundrecorder2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.aldetia.soundrecorder2.R;

public final class SettingsActivityBinding {
    private final LinearLayout rootView;
    public final View sep;
    public final FrameLayout settings;
    public final Toolbar settingsToolbar;

    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand when z is true.
     * Passing a null viewGroup with z true therefore throws on addView.
     */
    public static SettingsActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.settings_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    private SettingsActivityBinding(LinearLayout linearLayout, View view, FrameLayout frameLayout, Toolbar toolbar) {
        this.rootView = linearLayout;
        this.sep = view;
        this.settings = frameLayout;
        this.settingsToolbar = toolbar;
    }

    public static SettingsActivityBinding bind(View view) {
        // i always holds the id being looked up, so the exception names the first missing child.
        // For example, when sep and settings exist but the toolbar does not, the message carries
        // the settings_toolbar resource name.
        int i = R.id.sep;
        View sepView = ViewBindings.findChildViewById(view, R.id.sep);
        if (sepView != null) {
            i = R.id.settings;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.settings);
            if (frameLayout != null) {
                i = R.id.settings_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.settings_toolbar);
                if (toolbar != null) {
                    return new SettingsActivityBinding((LinearLayout) view, sepView, frameLayout, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
