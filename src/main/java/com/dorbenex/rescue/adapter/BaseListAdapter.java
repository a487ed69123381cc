package com.dorbenex.rescue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbenex.rescue.model.Identifiable;

import java.util.List;

/**
 * A ListView adapter over a list the caller owns: each row is inflated from one layout and filled
 * by the ViewBinder. Call notifyDataSetChanged after changing the list.
 */
public class BaseListAdapter<T extends Identifiable> extends BaseAdapter {

    /** Fills a row view with its item. */
    public interface ViewBinder {
        void setViewValue(View view, Identifiable item, int position);
    }

    private final LayoutInflater inflater;
    private final List<T> items;
    private final int layoutRes;
    private final ViewBinder binder;

    public BaseListAdapter(Context context, List<T> items, int layoutRes, ViewBinder binder) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.layoutRes = layoutRes;
        this.binder = binder;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Integer id = getItem(position).getId();
        return id == null ? position : id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layoutRes, parent, false);
        if (binder != null) {
            binder.setViewValue(view, getItem(position), position);
        }
        return view;
    }
}
