/*
 * Gives typed access to the three views of the list_cell_calorie_counter_search_item layout: an
 * image, a title and a label. The binding uses plain ViewBinding, with no binding component,
 * variables or dirty tracking. inflate creates the tree and always hands it to bind. bind looks up
 * each required child by id and throws if any is absent, so an existing instance always holds
 * every view.
 */
package com.taldarel.ptd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldarel.ptd.R;

public final class ListCellCalorieCounterSearchItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot as the concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView foodItemImage;

    @NonNull
    public final TextView foodItemTitle;

    @NonNull
    public final TextView myFoodLabel;

    /**
     * Private, so instances can only come from bind, which has already found every view.
     */
    private ListCellCalorieCounterSearchItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView foodItemImage, @NonNull TextView foodItemTitle,
            @NonNull TextView myFoodLabel) {
        this.rootView = rootView;
        this.foodItemImage = foodItemImage;
        this.foodItemTitle = foodItemTitle;
        this.myFoodLabel = myFoodLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the caller adds the root later.
     */
    @NonNull
    public static ListCellCalorieCounterSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListCellCalorieCounterSearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and attaches separately afterward, so bind
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.list_cell_calorie_counter_search_item, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListCellCalorieCounterSearchItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error code, and id still
        // holds the id of the view that was missing.
        missingId: {
            // Views are checked in a fixed order. If both the image and the label are missing, the
            // error names the image.
            id = R.id.food_item_image;
            ImageView foodItemImage = rootView.findViewById(id);
            if (foodItemImage == null) {
                break missingId;
            }

            id = R.id.food_item_title;
            TextView foodItemTitle = rootView.findViewById(id);
            if (foodItemTitle == null) {
                break missingId;
            }

            id = R.id.my_food_label;
            TextView myFoodLabel = rootView.findViewById(id);
            if (myFoodLabel == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new ListCellCalorieCounterSearchItemBinding((LinearLayout) rootView, foodItemImage,
                    foodItemTitle, myFoodLabel);
        }
        // Converts the failing id to its resource name, so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
