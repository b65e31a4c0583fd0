/*
 * Abstract RecyclerView view holder base whose constructor only passes the item view upward.
 */
package com.teldenor.gaokao.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
