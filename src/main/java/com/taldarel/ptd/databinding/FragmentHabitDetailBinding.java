/*
 * Holds direct references to the habit detail layout's app bar, tabs, pager and toolbar, plus its
 * root ConstraintLayout, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which looks up each view by id once and fails at once if any view is absent. The
 * finished object never changes and only hands out these references.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.taldarel.ptd.R;

public final class FragmentHabitDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TabLayout habitTabs;

    @NonNull
    public final ViewPager2 habitViewPager;

    @NonNull
    public final Toolbar toolbar;

    private FragmentHabitDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TabLayout habitTabs,
            @NonNull ViewPager2 habitViewPager, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.habitTabs = habitTabs;
        this.habitViewPager = habitViewPager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHabitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no LayoutParams from a
        // container until the code that adds it supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHabitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches by hand below, while the parent still supplies
        // LayoutParams for the root. When attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_habit_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHabitDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // A failed lookup breaks out of this block with id still holding that view's id. The
        // return inside the block runs only when all four views are found.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.habitTabs;
            TabLayout habitTabs = rootView.findViewById(id);
            if (habitTabs == null) {
                break missingId;
            }

            id = R.id.habit_view_pager;
            ViewPager2 habitViewPager = rootView.findViewById(id);
            if (habitViewPager == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new FragmentHabitDetailBinding((ConstraintLayout) rootView, appBarLayout,
                    habitTabs, habitViewPager, toolbar);
        }
        // getResourceName turns the numeric id into its full name, e.g.
        // "com.taldarel.ptd:id/habitTabs", so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
