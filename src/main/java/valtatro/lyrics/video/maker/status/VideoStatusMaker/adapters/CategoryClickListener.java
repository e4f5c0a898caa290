/*
 * Handles a tap on a category tile. It plays the alpha animation on the tile's thumbnail, then
 * reports the position and category that were captured when the row was bound to the adapter's
 * listener.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.adapters;

import android.view.View;
import android.view.animation.AnimationUtils;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.Category;

class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final CategoryAdapter.CategoryViewHolder holder;
    final int position;
    final Category category;

    CategoryClickListener(CategoryAdapter categoryAdapter, CategoryAdapter.CategoryViewHolder categoryViewHolder, int position, Category category) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
        this.position = position;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        this.holder.thumbnail.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.alpha));
        // There is no null check, so the adapter's listener must already be set.
        this.adapter.listener.onCategoryClick(this.position, this.category);
    }
}
