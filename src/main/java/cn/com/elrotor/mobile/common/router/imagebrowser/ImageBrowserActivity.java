/*
 * Shows the picture urls from extra "imgs" full screen in a ViewPager, with one Glide-loaded
 * ImageView per page. It opens on page "point" and keeps a 1-based "n/total" label in step with
 * every page change. An absent or empty array closes the screen before any layout is set.
 */
package cn.com.elrotor.mobile.common.router.imagebrowser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import cn.com.elrotor.mobile.common.R;

/** The pictures of extra "imgs" full screen, one a page from "point" on, with "n/total" below; a tap closes it. */
public class ImageBrowserActivity extends AppCompatActivity {
    private String[] imgs;
    private TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgs = getIntent().getStringArrayExtra("imgs");
        if (imgs == null || imgs.length == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_image_browser);
        indexView = findViewById(R.id.image_browser_index);
        ViewPager pager = findViewById(R.id.image_browser_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Holds because instantiateItem returns the ImageView itself as the page key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Glide is bound to this activity, so loads stop when it is destroyed.
                Glide.with(ImageBrowserActivity.this).load(imgs[position]).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Dropped pages are removed; a page that comes back gets a fresh ImageView from
                // instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps point to 0..length-1, so point 7 with 5 pictures opens the last one.
        pager.setCurrentItem(getIntent().getIntExtra("point", 0));
        // Called directly because no page-selected event arrives for the page already current,
        // such as the default 0; with 5 pictures and point 2 it shows "3/5".
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexView.setText((position + 1) + "/" + imgs.length);
    }
}
