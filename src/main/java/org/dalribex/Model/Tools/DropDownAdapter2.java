/*
 * Feeds a spinner from a list of integers. ArrayAdapter builds the closed view, which is then
 * restyled at 18 through its txtSpinnerText child, while dropdown rows keep the superclass view
 * and only get font2 at 20.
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

public class DropDownAdapter2 extends ArrayAdapter<Integer> {

	List<Integer> ListObjects = new ArrayList<Integer>();

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The cast requires the textViewResourceId layout to be a bare TextView, which
		// ArrayAdapter also needs when it is given no field id.
		View view = super.getDropDownView(position, convertView, parent);
		Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");
		((TextView) view).setTypeface(font2);
		((TextView) view).setTextSize(20);
		return view;
	}

	public DropDownAdapter2(Context context, int textViewResourceId, List<Integer> objects) {
		super(context, textViewResourceId, objects);
		ListObjects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);

		if (row == null) {
			row = View.inflate(getContext(), R.layout.spinnerlayout, null);

		}
		// findViewById also matches the view itself, so this works whether txtSpinnerText is the
		// root TextView or a child.
		TextView tvName = (TextView) row.findViewById(R.id.txtSpinnerText);
		Typeface font2 = Typeface.createFromAsset(row.getContext().getAssets(), "fonts/font2.ttf");

		tvName.setTextSize(18);
		tvName.setTypeface(font2);

		// Sets the text again from the same entry, so 42 shows as 42, and a null entry throws
		// here.
		tvName.setText((ListObjects.get(position)).toString());

		return row;
	}
}
