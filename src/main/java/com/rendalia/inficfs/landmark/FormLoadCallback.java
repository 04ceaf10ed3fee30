package com.rendalia.inficfs.landmark;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.LocalizedStrings;

class FormLoadCallback implements ResponseCallback{

	final LandmarkFormFragment owner;

	FormLoadCallback(LandmarkFormFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFailure(String tag, String message) {
		ToastUtil.showToast(owner.getContext().getApplicationContext(), LocalizedStrings.get(""));
	}
	
	@Override
	public void onSuccess(String tag, String response, HashMap<String, Object> data) {
		try {
			//creating map to hold variable values
			owner.entry = new HashMap<>();
			
			//setting up calendar to hold current date and time
			owner.calendar = Calendar.getInstance();
			
			//setting item name
			owner.entry.put(LocalizedStrings.get(""), owner.nameInput.getText().toString());
			
			//setting item type
			owner.entry.put(LocalizedStrings.get(""), owner.typeInput.getText().toString());
			
			//setting item code
			owner.entry.put(LocalizedStrings.get(""), owner.codeInput.getText().toString());
			
			//setting item details
			owner.entry.put(LocalizedStrings.get(""), owner.detailInput.getText().toString());
			
			//setting item category
			owner.entry.put(LocalizedStrings.get(""), owner.categories.get(owner.categorySpinner.getSelectedItemPosition()));
			
			//setting date/time created
			owner.entry.put(LocalizedStrings.get(""), new SimpleDateFormat(LocalizedStrings.get("")).format(owner.calendar.getTime()));
			
			//storing data in reference
			owner.reference.child(new SimpleDateFormat(LocalizedStrings.get("")).format(owner.calendar.getTime())).updateChildren(owner.entry);
			
		} catch (Exception e) {
			ToastUtil.showToast(owner.getContext().getApplicationContext(), LocalizedStrings.get("") + e.toString());
		}
		
	}
}
