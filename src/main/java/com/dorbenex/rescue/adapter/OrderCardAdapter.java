/*
 * Keeps its own list of NewOrder2 and draws each order as one TextView card built in code, with no
 * layout file; clear, addAll and removeAt change that list and then call notifyDataSetChanged so
 * the stack redraws. getView reuses a recycled view only when it is a TextView and rebuilds the
 * card text on every call.
 */
package com.dorbenex.rescue.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbenex.rescue.model.NewOrder2;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the order stack (flingswipe.SwipeFlingAdapterView) on the legacy main screens: one
 * card per open order, showing where the car is, where it goes and how far it is. The first item
 * is the top card; removeAt(0) drops it once swiped away.
 */
public class OrderCardAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: addAll copies the given elements in, so later changes to the caller's
     * list do not reach the cards until addAll is called again.
     */
    private final List<NewOrder2> orders = new ArrayList<>();

    public void clear() {
        orders.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<NewOrder2> list) {
        // Appends after any cards still shown; call clear first to replace them. A null list
        // throws NullPointerException from ArrayList.addAll.
        orders.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        // Positions out of range are ignored without a redraw, so removeAt(0) on an empty stack is
        // a no-op.
        if (position >= 0 && position < orders.size()) {
            orders.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public NewOrder2 getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not order ids: after removeAt(0) the next card takes id 0, so ids are
        // not stable across changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and a fresh card is built.
        TextView card = convertView instanceof TextView ? (TextView) convertView : newCard(parent);
        NewOrder2 order = getItem(position);
        StringBuilder text = new StringBuilder("救援地点: ").append(nonNull(order.getAddress()));
        // The destination line is added only when the order has a non-empty destination; remarks
        // below follow the same rule.
        if (order.getDest_addr() != null && !order.getDest_addr().isEmpty()) {
            text.append("\n目的地: ").append(order.getDest_addr());
        }
        // One decimal place in the default locale, e.g. a take distance of 12.36 shows as 12.4,
        // and some locales print a comma instead of a point.
        text.append("\n距离: ").append(String.format("%.1f", order.getTake_distance())).append("公里");
        if (order.getRemark() != null && !order.getRemark().isEmpty()) {
            text.append("\n备注: ").append(order.getRemark());
        }
        card.setText(text);
        return card;
    }

    private static TextView newCard(ViewGroup parent) {
        TextView card = new TextView(parent.getContext());
        // 16dp converted to pixels for this screen, e.g. 32 px at density 2.0; the same value sets
        // the corner radius below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        card.setPadding(padding, padding, padding, padding);
        card.setTextColor(Color.DKGRAY);
        card.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Half the padding, so 16 px at density 2.0.
        background.setCornerRadius(padding / 2f);
        background.setStroke(1, Color.LTGRAY);
        card.setBackground(background);
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    private static String nonNull(String s) {
        // Keeps a missing address from printing as the text "null".
        return s == null ? "" : s;
    }
}
