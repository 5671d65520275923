/*
 * Feeds a grid with one cell per entry of items, each cell showing the icon at the same index of
 * icons above the item's text, and uses the position itself as the item id.
 */
package com.example.justinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Function:桌面九宫格的适配器，每一格是图标加文字（gv.xml）
 */
public class MyAdapter extends BaseAdapter {
	private Context context;
	private String[] items;
	private int[] icons;

	public MyAdapter(Context context, String[] items, int[] icons) {
		this.context = context;
		this.items = items;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is, so both views are set again on every call; icons
		// must be at least as long as items, or getView throws for the positions it lacks.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gv,
					parent, false);
		}
		((ImageView) convertView.findViewById(R.id.icon))
				.setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.text)).setText(items[position]);
		return convertView;
	}
}
