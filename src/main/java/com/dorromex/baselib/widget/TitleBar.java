/*
 * Title bar view that inflates its own layout as children and shows a title taken from the title
 * attribute or from setTitle. It passes clicks on its back and close images to a TitleBarListener.
 */
package com.dorromex.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.baselib.R;

public class TitleBar extends RelativeLayout {

    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    public String title;

    public TitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * attrs is null when built through the one-argument constructor, so no attribute is read.
     * Inflating with attachToRoot true adds the layout to this view and returns it, so the lookups
     * below search its children.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.base_lib_title_bar);
            title = typedArray.getString(R.styleable.base_lib_title_bar_title);
            typedArray.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.base_lib_view_title, this, true);
        backButton = view.findViewById(R.id.img_title_back);
        closeButton = view.findViewById(R.id.img_title_close);
        titleText = view.findViewById(R.id.tv_title_txt);

        // Clicks are ignored while no listener is set. The listener is read at click time, so
        // setting it later still takes effect.
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick();
            }
        });
        // An empty or missing title leaves the layout's own text unchanged.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Stores the title and shows it right away; unlike the constructor, it also applies empty or
     * null values.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public interface TitleBarListener {
        void onBackClick();

        void onCloseClick();
    }
}
