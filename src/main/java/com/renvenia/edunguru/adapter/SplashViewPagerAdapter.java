/*
 * Supplies the pages of an intro pager, one per layout id in layouts. instantiateItem inflates the
 * page, loads an image chosen by position into its img view, adds the page to the container and
 * returns the view as the page key. destroyItem removes that same view, and isViewFromObject
 * compares by identity because the key is the view itself.
 */
package com.renvenia.edunguru.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvenia.edunguru.R;
import com.squareup.picasso.Picasso;

public class SplashViewPagerAdapter extends PagerAdapter {

  public Context context;
  /**
   * Each layout must contain a view with id img, because every page loads an image into it.
   */
  public int[] layouts;
  public SplashViewPagerAdapter(Context context, int[] layouts) {
    this.context = context;
    this.layouts = layouts;
  }
  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // The object here is the view returned by instantiateItem, so it can be removed directly.
    container.removeView((View) object);
  }
  @Override
  public int getCount() {
    return layouts.length;
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    LayoutInflater layoutInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View pageView = layoutInflater.inflate(layouts[position], container, false);
    ImageView imageView = pageView.findViewById(R.id.img);
    // The image order is not the file order: page 0 shows intro_2, page 1 intro_3, page 2 intro_1,
    // and every later page intro_4.
    if (position == 0)
      Picasso.with(context).load(R.drawable.intro_2).fit().into(imageView);
    else if (position == 1)
      Picasso.with(context).load(R.drawable.intro_3).fit().into(imageView);
    else if (position == 2)
      Picasso.with(context).load(R.drawable.intro_1).fit().into(imageView);
    else
      Picasso.with(context).load(R.drawable.intro_4).fit().into(imageView);
    // The page was inflated with attach false, so it must be added here or it never appears.
    container.addView(pageView);
    return pageView;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return (view == object);
  }
}
