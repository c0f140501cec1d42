/*
 * Feeds a ViewPager from an array of drawable resource ids, creating one ImageView for each page
 * when it is needed.
 */
package com.example.liteforfacebook.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page a help image.
 */
public class CustomPageAdapter extends PagerAdapter {
    Context context;
    int[] images;

    public CustomPageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        // The pager expects the adapter to add the page view to the container; a view that is
        // returned without being added would not show.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, using the key it returned.
        container.removeView((View) object);
    }
}
