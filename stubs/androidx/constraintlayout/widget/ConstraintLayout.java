/*
 * Stand-in for AndroidX's ConstraintLayout, which no registry here serves: its children are laid out
 * in a plain row.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Constraint attributes given in layout XML have no effect here.
 */
public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
