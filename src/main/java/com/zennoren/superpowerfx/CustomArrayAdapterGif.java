/*
 * Works like the MainActivity1 adapter, but reads its mode from MainActivity1Gif.powerChoser. Each
 * row inflates custom_data_view and caches the ImageView in a Holder tag. The mode value (1 to 5)
 * picks one of five static drawable tables, and the row position picks the drawable. The item
 * strings only set the row count and are never displayed.
 */
package com.zennoren.superpowerfx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

public class CustomArrayAdapterGif extends ArrayAdapter<String> {

	Integer[] idss = {};
	/**
	 * Eighteen drawables for mode 1, indexed by row position 0 to 17.
	 */
	static Integer[] wigs = {
		R.drawable.wig_1, R.drawable.wig_2,R.drawable.wig_3,R.drawable.wig_4,R.drawable.wig_5,R.drawable.wig_6,R.drawable.wig_7,
		R.drawable.wig_8,R.drawable.wig_9,R.drawable.wig_10,R.drawable.wig_11,R.drawable.wig_12,R.drawable.wig_13,R.drawable.wig_14,R.drawable.wig_15,
		R.drawable.wig_16,R.drawable.wig_17,R.drawable.wig_18

};
	
	/**
	 * Twenty-three drawables for mode 2, positions 0 to 22.
	 */
	static Integer[] Weapons = {
		 R.drawable.weapon_1, R.drawable.weapon_2,R.drawable.weapon_3,R.drawable.weapon_4,R.drawable.weapon_5,R.drawable.weapon_6,R.drawable.weapon_7,
		R.drawable.weapon_8,R.drawable.weapon_9,R.drawable.weapon_10,R.drawable.weapon_11,R.drawable.weapon_12,R.drawable.weapon_13,R.drawable.weapon_14,R.drawable.weapon_15,
		R.drawable.weapon_16,R.drawable.weapon_17,R.drawable.weapon_18,R.drawable.weapon_19,R.drawable.weapon_20,R.drawable.weapon_21,R.drawable.weapon_22,R.drawable.weapon_23

};
	/**
	 * Thirty drawables for mode 3, positions 0 to 29.
	 */
	static Integer[] Aura = {
		R.drawable.aura_1, R.drawable.aura_2,R.drawable.aura_3,R.drawable.aura_4,R.drawable.aura_5,R.drawable.aura_6,R.drawable.aura_7,
		R.drawable.aura_8,R.drawable.aura_9,R.drawable.aura_10,R.drawable.aura_11,R.drawable.aura_12,R.drawable.aura_13,R.drawable.aura_14,R.drawable.aura_15,
		R.drawable.aura_16,R.drawable.aura_17,R.drawable.aura_18,R.drawable.aura_19,R.drawable.aura_20,R.drawable.aura_21,R.drawable.aura_22,
		R.drawable.aura_23,R.drawable.aura_24,R.drawable.aura_25,R.drawable.aura_26,R.drawable.aura_27,R.drawable.aura_28,R.drawable.aura_29,R.drawable.aura_30

};
	/**
	 * Twenty-four drawables for mode 4, positions 0 to 23.
	 */
	static Integer[] SuperPower1 = {
		R.drawable.power_1, R.drawable.power_2,R.drawable.power_3,R.drawable.power_4,R.drawable.power_5,R.drawable.power_6,R.drawable.power_7,
		R.drawable.power_8,R.drawable.power_9,R.drawable.power_10,R.drawable.power_11,R.drawable.power_12,R.drawable.power_13,R.drawable.power_14,R.drawable.power_15,
		R.drawable.power_16,R.drawable.power_17,R.drawable.power_18,R.drawable.power_19,R.drawable.power_20,R.drawable.power_21,R.drawable.power_22,R.drawable.power_23,
		
		R.drawable.power_24
		
};
	/**
	 * Eighty drawables for mode 5. The trailing comma adds no element.
	 */
	static Integer[] superPower2 = {
		R.drawable.zombi1, R.drawable.zombi2,R.drawable.zombi3,R.drawable.zombi4,R.drawable.zombi5,R.drawable.zombi6,R.drawable.zombi7,
		R.drawable.zombi8,R.drawable.zombi9,R.drawable.zombi10,R.drawable.zombi11,R.drawable.zombi12,R.drawable.zombi13,R.drawable.zombi14,R.drawable.zombi15,
		R.drawable.zombi16,R.drawable.zombi17,R.drawable.zombi18,R.drawable.zombi19,R.drawable.zombi20,R.drawable.zombi21,R.drawable.zombi22,R.drawable.zombi23,
		
		R.drawable.zombi24,R.drawable.zombi25,R.drawable.zombi26,R.drawable.zombi27,R.drawable.zombi28,R.drawable.zombi29,R.drawable.zombi30,R.drawable.zombi31,
		R.drawable.zombi32,R.drawable.zombi33,R.drawable.zombi34,R.drawable.zombi35,R.drawable.zombi36,R.drawable.zombi37,R.drawable.zombi38,R.drawable.zombi39,
		R.drawable.zombi40,R.drawable.zombi41,R.drawable.zombi42,R.drawable.zombi43,R.drawable.zombi44,R.drawable.zombi45,R.drawable.zombi46,R.drawable.zombi47,
		R.drawable.zombi48,R.drawable.zombi49,R.drawable.zombi50,R.drawable.zombi51,R.drawable.zombi52,R.drawable.zombi53,R.drawable.zombi54,R.drawable.zombi55,
		R.drawable.zombi56,R.drawable.zombi57,R.drawable.zombi58,R.drawable.zombi59,R.drawable.zombi60,R.drawable.zombi61,R.drawable.zombi62,R.drawable.zombi63,
		
		R.drawable.zombi64,R.drawable.zombi65,R.drawable.zombi66,R.drawable.zombi67,R.drawable.zombi68,R.drawable.zombi69,R.drawable.zombi70,R.drawable.zombi71,
		R.drawable.zombi72,R.drawable.zombi73,R.drawable.zombi74,R.drawable.zombi75,R.drawable.zombi76,R.drawable.zombi77,R.drawable.zombi78,R.drawable.zombi79,
		R.drawable.zombi80,
		
		
};

	/**
	 * Obtained once from the context and shared by every row inflation.
	 */
	private LayoutInflater mInflater;

	public CustomArrayAdapterGif(Context context, String[] items) {
		// getCount comes from the items array, so its length must fit within the active table or
		// binding throws ArrayIndexOutOfBoundsException.
		super(context, R.layout.custom_data_view, items);

		mInflater = (LayoutInflater) getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		final Holder holder;

		// A fresh row is inflated only when the list has nothing to recycle. With attachToRoot
		// false, the list view attaches the row itself.
		if (null == convertView) {
			view = mInflater.inflate(R.layout.custom_data_view, parent, false);

			holder = new Holder();
			// The id textView must name an ImageView, since the generic findViewById casts on
			// assignment.
			holder.imageView = view.findViewById(R.id.textView);

			// The tag carries the holder so recycled rows reuse the looked-up view.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		// The static mode is read on every bind. For example, mode 5 at position 79 gives
		// superPower2[79], which is zombi80. Any value other than 1 to 5 leaves a recycled row
		// showing its old background.
		if(MainActivity1Gif.powerChoser==1){
			
			// The drawable becomes the background and is stretched to fill the view.
			holder.imageView.setBackgroundResource(wigs[position]);
		}
		
		if(MainActivity1Gif.powerChoser==2){
			
			holder.imageView.setBackgroundResource(Weapons[position]);
		}
		if(MainActivity1Gif.powerChoser==3){
			
			holder.imageView.setBackgroundResource(Aura[position]);
		}
		
		if(MainActivity1Gif.powerChoser==4){
			holder.imageView.setBackgroundResource(SuperPower1[position]);
		}
		if(MainActivity1Gif.powerChoser==5){
			holder.imageView.setBackgroundResource(superPower2[position]);
		}



		return view;
	}

	/**
	 * imageView is looked up by id textView.
	 */
	private static class Holder {
		public ImageView imageView;
	}
}
