/*
 * Turns a list of RowItem objects into list rows inflated from the layout given to the
 * constructor, each row showing a title, a description and an icon. getView keeps a ViewHolder in
 * each row view's tag. As a result, view lookup and font setup run only when a new row is
 * inflated, and recycled rows only get new data.
 */
package org.dalribex.Controller.Common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dalribex.Model.BO.RowItem;
import org.dalribex.R;

/**	CustomList View Adapter Class	**/
public class CustListViewAdpt extends ArrayAdapter<RowItem>
{
	Context context;
	/**
	 * The layout inflated for each new row. It must contain views with the ids desc, title and
	 * icon, or the holder fields end up null.
	 */
	int resourceId;
	
	public CustListViewAdpt(Context context, int resourceId,List<RowItem> items) 
	{
		super(context, resourceId, items);
		
		this.context = context;
		this.resourceId = resourceId;
		
	}
	
	/**	Create List View		**/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		RowItem rowItem = getItem(position);
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		if (convertView == null) 
		{	
			// Inflating with a null parent means the root's layout parameters are not resolved
			// against the list.
			convertView = mInflater.inflate(resourceId, null);
			holder = new ViewHolder();
			
			holder.txtDesc = (TextView) convertView.findViewById(R.id.desc);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
			
			// The font is loaded from assets once for every newly inflated row, not once for the
			// whole adapter.
			Typeface tfDef = Typeface.createFromAsset(getContext().getAssets(),"fonts/font2.ttf");
			holder.txtTitle.setTextSize(12);
			holder.txtTitle.setGravity(Gravity.CENTER);
			holder.txtTitle.setTypeface(tfDef);
			
			holder.txtDesc.setTextSize(12);
			holder.txtDesc.setTypeface(tfDef);
			holder.txtDesc.setGravity(Gravity.CENTER);
			
			convertView.setTag(holder);
		} 
		else
			holder = (ViewHolder) convertView.getTag();
		
		// Text and image are set on every call, because a recycled row still shows the item it
		// held before.
		holder.txtDesc.setText(rowItem.getDesc());
		holder.txtTitle.setText(rowItem.getTitle());
		holder.imageView.setImageResource(rowItem.getImageId());
		
		return convertView;
	}
	
	
	/**	Create View Holder		**/
	class ViewHolder 
	{
		TextView txtTitle;
		TextView txtDesc;
		ImageView imageView;
	}
}
