/*
 * Adapts the gallery library's ImageLoader interface to Glide: displayImage loads a local file
 * path into a GFImageView at the requested size. The default drawable is shown while loading and
 * on error. The pending Glide request is kept in a keyed view tag instead of the view's plain tag.
 * clearMemoryCache does nothing, and with memory caching disabled there is nothing of its own to
 * clear.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.com.elrotor.mobile.base.R;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void displayImage(Activity activity, String imagePath, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Disk and memory caching are both off, so every display decodes the file again, at width
        // by height.
        BaseRequestOptions options = new RequestOptions()
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(activity)
                .load("file://" + imagePath)
                .apply(options)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    public void setResource(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    // Glide reads and writes the target's request through these two methods to
                    // cancel an earlier load when the view is reused. Storing it under
                    // adapter_item_tag_key leaves the plain tag free.
                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                });
    }
}
