/*
 * Plain view binding for a row: it only holds the four views given to its constructor. Unlike the
 * ViewDataBinding classes, it has no rebind cycle and no dirty state.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FlagRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imgFlag;

    @NonNull
    public final AppCompatImageView imgCheck;

    @NonNull
    public final AppCompatTextView tvCountryName;

    public FlagRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgFlag, @NonNull AppCompatImageView imgCheck, @NonNull AppCompatTextView tvCountryName) {
        this.rootView = rootView;
        this.imgFlag = imgFlag;
        this.imgCheck = imgCheck;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to the constructor. ViewBinding expects this to be the layout's
        // outermost view.
        return rootView;
    }

}
