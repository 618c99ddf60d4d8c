/*
 * Inflates a row layout into this LinearLayout, binds its label and copies android:text from the
 * layout XML into that label, so a menu row is declared by its text alone.
 */
package mk.ekstrakt.fiscalit.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mk.ekstrakt.fiscalit.R;

/**
 * One clickable row of a menu list, showing the name given by android:text in the layout.
 */
public class ListButtonRowView extends LinearLayout {

    @BindView(R.id.tv_btn_name)
    TextView tvBtnName;

    public ListButtonRowView(Context context) {
        // Delegates with no attribute set, so no text is read from layout XML.
        this(context, null);
    }

    public ListButtonRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_list_button_row, this);
        ButterKnife.bind(this);

        // Read only after bind, since tvBtnName is set by ButterKnife.bind; the array is recycled
        // as soon as the text is copied.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvBtnName.setText(typedArray.getText(0));
        typedArray.recycle();
    }
}
