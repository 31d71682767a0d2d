/*
 * Inflates the tips layout, then wraps the anchor view and the tips in a new FrameLayout placed
 * where the anchor was, so the tip views lie over the anchor. The show and hide methods switch the
 * visibility of the loading, error and empty views. Each show first hides the tips that must not
 * appear with it. The error view's click handler goes back through hideError and showLoading
 * before calling the refresh listener. Apart from the views, the only state is forNewsList, which
 * picks the empty text.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * The tips of one view: the view is wrapped, in its place, in a frame that also holds the tips
 * layout, so the tips cover exactly that view. Tapping the error tip shows loading and calls the
 * refresh listener.
 */
public class DefaultTipsHelper implements TipsHelper {
    public interface RefreshListener {
        void callRefresh();
    }

    private final Context context;
    private final View loading;
    private final View error;
    private final TextView errorText;
    private final View empty;
    private final TextView emptyText;
    private final ImageView emptyImage;
    private boolean forNewsList = true;

    public DefaultTipsHelper(Context context, View anchor, RefreshListener listener) {
        this.context = context;
        // Inflated with no parent; the frame below gives it its layout params when adding it.
        View tips = LayoutInflater.from(context).inflate(R.layout.tips_layout, null);
        loading = tips.findViewById(R.id.tips_loading);
        error = tips.findViewById(R.id.tips_error);
        errorText = tips.findViewById(R.id.tips_error_text);
        empty = tips.findViewById(R.id.tips_empty);
        emptyText = tips.findViewById(R.id.tips_empty_text);
        emptyImage = tips.findViewById(R.id.tips_empty_image);
        // A retry hides the error and shows the loading tip before the listener runs, so a refresh
        // that fails at once can put the error back.
        error.setOnClickListener(v -> {
            hideError();
            showLoading(true);
            if (listener != null) {
                listener.callRefresh();
            }
        });
        ViewGroup parent = (ViewGroup) anchor.getParent();
        // An anchor with no parent is left alone and the tips are never attached, so showing or
        // hiding them then changes nothing on screen.
        if (parent != null) {
            int index = parent.indexOfChild(anchor);
            // The anchor's own params go to the frame, so the frame takes the anchor's size and
            // place in the parent while the anchor fills the frame.
            ViewGroup.LayoutParams params = anchor.getLayoutParams();
            // Removing by index and adding the frame at that same index keeps the sibling order:
            // an anchor at index 2 leaves the frame at index 2.
            parent.removeViewAt(index);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(anchor, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the anchor, the tips are drawn above it.
            frame.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
    }

    /** The picture of the empty tip (0: none). */
    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
        // Resource id 0 hides the image view, so the empty text shows alone.
        emptyImage.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading(boolean firstPage) {
        hideError();
        hideEmpty();
        // With firstPage false nothing covers the list; only the error and empty tips are cleared.
        loading.setVisibility(firstPage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showError(boolean isEmpty, String msg) {
        hideLoading();
        if (isEmpty) {
            hideEmpty();
            // A null or empty message falls back to the tips_error string.
            errorText.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.tips_error) : msg);
            error.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(msg)) {
            MyToast.show(context, msg);
        }
    }

    @Override
    public void hideError() {
        error.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        hideError();
        // The text is chosen on every call, so setForNewsList takes effect at the next showEmpty.
        emptyText.setText(forNewsList ? R.string.tips_empty_news : R.string.tips_empty);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        empty.setVisibility(View.GONE);
    }

    /** These tips have no log-in state, so nothing shows it. */
    @Override
    public void hideNoLogin() {
    }

    @Override
    public void setForNewsList(boolean forNewsList) {
        this.forNewsList = forNewsList;
    }
}
