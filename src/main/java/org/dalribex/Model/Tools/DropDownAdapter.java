/*
 * Feeds a spinner from a list of strings. Both the closed view and each dropdown row are drawn
 * through initView, which uses the spinnerlayout layout and font2 at a size the caller gives.
 */
package org.dalribex.Model.Tools;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dalribex.R;

public class DropDownAdapter extends ArrayAdapter<String> {

	List<String> ListObjects = new ArrayList<String>();
	int fontSize = 20;

	/**
	 * textViewResourceId goes only to the superclass. Both view methods are overridden, so rows
	 * come from spinnerlayout instead.
	 */
	public DropDownAdapter(Context context, int textViewResourceId, List<String> objects, int fontsize) {
		super(context, textViewResourceId, objects);
		ListObjects = objects;
		this.fontSize = fontsize;
	}

	/**
	 * Reuses convertView when the list hands one back and otherwise inflates a new row. Position
	 * must lie within the list, or get throws IndexOutOfBoundsException.
	 */
	private View initView(int position, View convertView) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.spinnerlayout, null);
		}
		TextView tvName = (TextView) convertView.findViewById(R.id.txtSpinnerText);
		Typeface font2 = Typeface.createFromAsset(convertView.getContext().getAssets(), "fonts/font2.ttf");

		tvName.setTextSize(fontSize);
		tvName.setTypeface(font2);
		tvName.setText(ListObjects.get(position));

		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return initView(position, convertView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return initView(position, convertView);
	}
}
