/*
 * Binds one row layout made of four text cells, so callers can fill each cell through a typed
 * field. Both inflate overloads create the row from its layout resource and pass it to bind. bind
 * fetches the cells in order and builds the binding only once all four are present. The root
 * ConstraintLayout is kept privately and returned by getRoot for attaching.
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

public final class ItemTeleprompterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;
    @NonNull
    public final TextView tvItem3;
    @NonNull
    public final TextView tvItem4;

    /**
     * Only bind calls this, and only after each lookup has succeeded, so every field is set.
     */
    private ItemTeleprompterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItem1,
            @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvItem4) {
        this.rootView = rootView;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTeleprompterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTeleprompterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the row layout params that suit the
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.item_teleprompter, parent, false);
        // A true flag assumes a non-null parent; a null one fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTeleprompterBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            // Cells are checked from tv_item1 to tv_item4; if several are absent, the exception
            // names the lowest-numbered one.
            id = R.id.tv_item1;
            TextView tvItem1 = rootView.findViewById(id);
            if (tvItem1 == null) {
                break missingId;
            }

            id = R.id.tv_item2;
            TextView tvItem2 = rootView.findViewById(id);
            if (tvItem2 == null) {
                break missingId;
            }

            id = R.id.tv_item3;
            TextView tvItem3 = rootView.findViewById(id);
            if (tvItem3 == null) {
                break missingId;
            }

            id = R.id.tv_item4;
            TextView tvItem4 = rootView.findViewById(id);
            if (tvItem4 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root class throws ClassCastException
            // at this cast.
            return new ItemTeleprompterBinding((ConstraintLayout) rootView, tvItem1, tvItem2,
                    tvItem3, tvItem4);
        }
        // The numeric id is turned into its readable resource name, so the message shows which
        // cell was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
