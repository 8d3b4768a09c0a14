/*
 * Binds one price row layout, giving typed access to its original price, name, price, price unit
 * and an inner layout. Inflation and binding both go through bind, which resolves the five
 * children one after another by id. The first child it cannot find stops the process with an
 * exception that names that id, so callers never get a partly filled binding. getRoot returns the
 * top ConstraintLayout, which is what a container or adapter should attach.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ItemPriceVipCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView tvVipName;
    @NonNull
    public final TextView tvVipPrice;
    @NonNull
    public final TextView tvVipPriceUnit;
    /**
     * A nested layout found by id, like the text fields; it is held apart from the private root.
     */
    @NonNull
    public final ConstraintLayout vipLayout;

    private ItemPriceVipCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvVipName,
            @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceUnit,
            @NonNull ConstraintLayout vipLayout) {
        this.rootView = rootView;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvVipName = tvVipName;
        this.tvVipPrice = tvVipPrice;
        this.tvVipPriceUnit = tvVipPriceUnit;
        this.vipLayout = vipLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPriceVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPriceVipCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the row is attached below, and only when
        // asked to be.
        View root = inflater.inflate(R.layout.item_price_vip_center, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPriceVipCenterBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            // Checks run in field order, from tvOriginalPrice through to vipLayout; the first one
            // that fails sets the id used in the error message.
            id = R.id.tvOriginalPrice;
            TextView tvOriginalPrice = rootView.findViewById(id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tvVipName;
            TextView tvVipName = rootView.findViewById(id);
            if (tvVipName == null) {
                break missingId;
            }

            id = R.id.tvVipPrice;
            TextView tvVipPrice = rootView.findViewById(id);
            if (tvVipPrice == null) {
                break missingId;
            }

            id = R.id.tvVipPriceUnit;
            TextView tvVipPriceUnit = rootView.findViewById(id);
            if (tvVipPriceUnit == null) {
                break missingId;
            }

            // The same id lookup is used for a layout as for text views; the assignment cast
            // expects a ConstraintLayout with this id.
            id = R.id.vipLayout;
            ConstraintLayout vipLayout = rootView.findViewById(id);
            if (vipLayout == null) {
                break missingId;
            }

            // Runs only when all five lookups succeed; the root must itself be a ConstraintLayout
            // or the cast fails.
            return new ItemPriceVipCenterBinding((ConstraintLayout) rootView, tvOriginalPrice,
                    tvVipName, tvVipPrice, tvVipPriceUnit, vipLayout);
        }
        // id still holds whichever resource id failed, for example R.id.tvVipPrice when only that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
