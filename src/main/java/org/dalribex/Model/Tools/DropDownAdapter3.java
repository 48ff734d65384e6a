/*
 * Same as DropDownAdapter2 but with smaller text: dropdown rows get font2 at 18 and the closed
 * view gets 16, with spinnerlayout3 as its inflate layout.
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

public class DropDownAdapter3 extends ArrayAdapter<Integer> {

	List<Integer> ListObjects = new ArrayList<Integer>();

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Dropdown rows come straight from ArrayAdapter, so the textViewResourceId layout must be
		// a TextView for the cast to work.
		View view = super.getDropDownView(position, convertView, parent);
		Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/font2.ttf");
		((TextView) view).setTypeface(font2);
		((TextView) view).setTextSize(18);
		return view;
	}

	public DropDownAdapter3(Context context, int textViewResourceId, List<Integer> objects) {
		super(context, textViewResourceId, objects);
		ListObjects = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);

		if (row == null) {
			row = View.inflate(getContext(), R.layout.spinnerlayout3, null);

		}
		TextView tvName = (TextView) row.findViewById(R.id.txtSpinnerText);
		Typeface font2 = Typeface.createFromAsset(row.getContext().getAssets(), "fonts/font2.ttf");

		tvName.setTextSize(16);
		tvName.setTypeface(font2);

		// Integer entries are shown through toString, so 7 appears as "7", and a null entry throws
		// NullPointerException.
		tvName.setText((ListObjects.get(position)).toString());

		return row;
	}
}
